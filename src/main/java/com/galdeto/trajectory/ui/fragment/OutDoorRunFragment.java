/*
 * Running dashboard page that shows elapsed time, pace, distance, calories and GPS signal bars,
 * and drives the hosting OutDoorRunActivity through its pause, continue, finish, lock, map,
 * settings and camera controls. Every cast of mContext assumes that host, so placing the page in
 * another activity fails with ClassCastException. GPS updates arrive as LocationInfoEvent over
 * EventBus between registration in init and unregistration in onDestroyView. Pause and continue
 * swap the pause icon and the ll_1 panel using two shared animations.
 */
package com.galdeto.trajectory.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.galdeto.base.widget.ProgressButton;
import com.galdeto.trajectory.R;
import com.galdeto.trajectory.R2;
import com.galdeto.trajectory.event.LocationInfoEvent;
import com.galdeto.trajectory.ui.OutDoorRunActivity;
import com.galdeto.trajectory.ui.adapter.SignalAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

public class OutDoorRunFragment extends OutDoorRunBaseFragment {

    /**
     * Both are shared by pause and continue: in scales a view up from its centre and out fades one
     * away, so each click reassigns their listeners before starting them.
     */
    private Animation in, out;

    @Override
    protected int getContentView() {
        return R.layout.fragment_outdoorrun;
    }

    @BindView(R2.id.root_view)
    View rootView;
    @BindView(R2.id.tv_gpsmsg)
    TextView mTvGpsMsg;
    @BindView(R2.id.tv_status)
    TextView mTvStatus;
    @BindView(R2.id.iv_finish)
    ProgressButton mIvFinish;
    @BindView(R2.id.iv_continue)
    ImageView mIvContinue;
    @BindView(R2.id.iv_pause)
    ImageView mIvPause;
    @BindView(R2.id.ll_1)
    LinearLayout mLl1;
    @BindView(R2.id.tv_daily_time)
    TextView mTvTime;
    private SignalAdapter mSignalAdapter;
    @BindView(R2.id.signalrv)
    RecyclerView signalRv;
    @BindView(R2.id.tv_averagepace)
    TextView mTvAveragePace;
    @BindView(R2.id.tv_distance)
    TextView mTvDistance;
    @BindView(R2.id.tv_calories)
    TextView mTvCalories;

    @BindView(R2.id.iv_lock)
    ImageView ivLock;




    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Adds the status bar height to the top padding so the content clears a status bar drawn
        // over the page.
        rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + ScreenUtils.getStatusBarHeight(getContext()), rootView.getPaddingRight(), rootView.getPaddingBottom());
        in = getScaleAnimation(true);
        out = getScaleAnimation(false);
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signalRv.setLayoutManager(linearLayoutManager);

        // Three bars, all unlit until the first LocationInfoEvent sets a strength.
        mSignalAdapter = new SignalAdapter(0, 3);
        signalRv.setAdapter(mSignalAdapter);
        // Finishing runs in this order: stop the location and step services, save the record
        // through the map fragment, then open the finish screen.
        mIvFinish.setListener(new ProgressButton.ProgressButtonFinishCallback() {
            @Override
            public void onFinish() {
                ((OutDoorRunActivity)mContext).stop();
                ((OutDoorRunMapFragment)((OutDoorRunActivity)mContext).outDoorRunMapFragment).saveRecord();
                ((OutDoorRunActivity)mContext).turnToRunFinishActivity();
            }
        });
    }

    @Override
    public void setAveragePaceAndDistance(String averagePace, String dis, String kcal) {
        mTvAveragePace.setText(averagePace);
        mTvDistance.setText(dis);
        mTvCalories.setText(kcal);
    }

    @OnClick({R2.id.iv_pause, R2.id.iv_continue, R2.id.iv_finish, R2.id.iv_lock, R2.id.iv_map, R2.id.iv_setting, R2.id.iv_camera})
    void onClicked(View v) {
        // The finish button is listed but has no branch here; in this class, finishing happens
        // through the ProgressButton callback set in init.
        int id = v.getId();
        if (id == R.id.iv_pause) {
            // Pausing removes the pending tick and calculate messages so the timer and metric
            // updates stop, and it stores when the pause began.
            mTvStatus.setText("已暂停");
            ((OutDoorRunActivity)mContext).setPause(true);
            ((OutDoorRunActivity)mContext).handler.removeMessages(OutDoorRunActivity.WHAT_TIME_TICK);
            ((OutDoorRunActivity)mContext).handler.removeMessages(OutDoorRunActivity.WHAT_CALCULATE);
            ((OutDoorRunActivity)mContext).timePausedStamp = System.currentTimeMillis();
            // When the fade ends, the pause icon becomes invisible and unclickable, so it cannot
            // be tapped while the panel is shown.
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    mIvPause.setVisibility(View.INVISIBLE);
                    mIvPause.setClickable(false);
                }
            });
            // Finish and continue become clickable only once the panel has finished scaling in.
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    mLl1.setVisibility(View.VISIBLE);
                    mIvFinish.setClickable(true);
                    mIvContinue.setClickable(true);
                }
            });
            mIvPause.startAnimation(out);
            mLl1.startAnimation(in);
            // The panel is made visible at once so its scale-in animation is drawn, since a GONE
            // view does not show an animation.
            mLl1.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_continue) {
            // Continuing reposts the time and calculation messages, then reverses the swap: the
            // panel fades out and the pause icon scales back in.
            mTvStatus.setText("运动中");
            ((OutDoorRunActivity)mContext).setPause(false);
            ((OutDoorRunActivity)mContext).postHandler();
            ((OutDoorRunActivity)mContext).postCalcuHandler();
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    mLl1.setVisibility(View.GONE);
                    mIvContinue.setClickable(false);
                }
            });
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    mIvPause.setVisibility(View.VISIBLE);
                    // Finish is made unclickable again once the pause icon is back.
                    mIvFinish.setClickable(false);
                    mIvPause.setClickable(true);
                }
            });
            mIvPause.startAnimation(in);
            mLl1.startAnimation(out);
        } else if (id == R.id.iv_lock) {
            ((OutDoorRunActivity) mContext).lock();
            // The icon shows locked here; onResume sets it back to unlocked whenever the page
            // resumes, such as after the unlock screen closes.
            ivLock.setImageResource(R.drawable.ic_indoor_lock);
        } else if (id != R.id.iv_finish) {
            if (id == R.id.iv_map) {
                ((OutDoorRunActivity)mContext).setAdapterPosition(1);
            } else if (id == R.id.iv_setting) {
                ARouter.getInstance().build("/base/MotionSettingActivity").navigation();
            } else if (id == R.id.iv_camera) {
                // Started with request code 0 on the activity, so any result goes to the
                // activity's onActivityResult.
                ARouter.getInstance().build("/base/CommonCameraActivity").navigation(((OutDoorRunActivity)mContext),0);
            }
        }
    }

    @Subscribe
    public void onLocationInfoEvent(LocationInfoEvent event) {
        mTvGpsMsg.setText(event.getMsg());
        // The strength is used as the number of lit bars out of three.
        mSignalAdapter.setCurrent(event.getGpsStatusStrength());
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with registering in init, so events stop reaching views that no
        // longer exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * true gives a 200 ms scale from nothing to full size around the view's centre; false gives a
     * 200 ms fade from opaque to transparent, not a scale.
     */
    private Animation getScaleAnimation(boolean IsBig) {
        //正常情况 0 1 0 1，第一个参数为x轴开始进行变化时的大小，第二个参数为变化完后x轴的大小，后面两个表示y轴的变化
        // 第5、7个参数表示中轴点的参照类型，1表示相对自身。
        // 第6、8个参数是中轴点的位置，0.5表示中轴点是自身中心，也就是在自身不动。
        Animation mScaleAnimation;
        if (IsBig) {
            mScaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                    .RELATIVE_TO_SELF, 0.5f);
            mScaleAnimation.setDuration(200);
        } else {
            mScaleAnimation = new AlphaAnimation(1, 0);
            mScaleAnimation.setDuration(200);
        }
        // Keeping the end state leaves a faded view transparent until a later animation replaces
        // it.
        mScaleAnimation.setFillAfter(true);
        return mScaleAnimation;
    }

    @Override
    public void setTimeNow(long timeElapsed) {
        // spf.format reads the long as milliseconds, so 65000 shows "00:01:05".
        mTvTime.setText(spf.format(timeElapsed));
    }

    @Override
    public void onResume() {
        super.onResume();
        ivLock.setImageResource(R.drawable.ic_indoor_unlock);
    }

    /**
     * Only switches the icon; the activity's lock method is what opens the unlock screen.
     */
    public void lock() {
        ivLock.setImageResource(R.drawable.ic_indoor_lock);
    }
}
