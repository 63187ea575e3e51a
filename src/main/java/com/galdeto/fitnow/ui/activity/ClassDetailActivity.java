/*
 * Shows one training class: a header with the class details, a horizontal strip of day cells
 * covering the term, the task groups for the chosen day, and three pages (sport, diet, self-check)
 * in a pager. init() creates the pages, then starts the detail request, builds the day strip off
 * the main thread and sets up the task list. While the strip is built, the cell for today becomes
 * selectedDate and its task groups are requested. Tapping another day reloads the task groups and
 * passes the day to every page. Header actions open other routes, show confirm dialogs, or call
 * the server to toggle auto-joining or to leave the class.
 */
package com.galdeto.fitnow.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galdeto.base.event.ClassChangeEvent;
import com.galdeto.base.event.TaskClockingInEvent;
import com.galdeto.base.model.ClassDetailCalendarModel;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.BaseDTO;
import com.galdeto.base.model.requestmodel.ClassDetailDTO;
import com.galdeto.base.model.requestmodel.ClassTaskGroupDTO;
import com.galdeto.base.widget.ScrollListenScrollView;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.ClassDetailCalendarAdapter;
import com.galdeto.fitnow.ui.adapter.ClassTaskGroupAdapter;
import com.galdeto.fitnow.ui.fragment.ClassDetailDietFragment;
import com.galdeto.fitnow.ui.fragment.ClassDetailSelfTestFragment;
import com.galdeto.fitnow.ui.fragment.ClassDetailSportFragment;
import com.galdeto.ui.BaseActivity;
import com.galdeto.ui.adapter.CommonFragmentAdapter;
import com.galdeto.ui.popup.WxApplietPupup;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ParallaxBack
public class ClassDetailActivity extends BaseActivity {

    /**
     * Tab titles for the pager, in the same order the pages are added in init(): index 0 is sport,
     * 1 is diet, 2 is self-check. The start-training switch in onClicked relies on this order.
     */
    private static final String[] CONTENT = new String[]{"运动", "饮食", "自检"};

    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_real_num)
    TextView mTvRealNum;
    @BindView(R.id.iv_class_pic)
    ImageView mIvClassPic;
    @BindView(R.id.tv_student_no)
    TextView mTvStudentNo;
    @BindView(R.id.tv_join_class_auto)
    TextView mTvJoinClassAuto;
    @BindView(R.id.tv_leader_name)
    TextView mTvLeaderName;
    @BindView(R.id.iv_leader_icon)
    ImageView mIvLeaderIcon;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.llCompare)
    LinearLayout mLlCompare;
    @BindView(R.id.tv_class_leader)
    TextView mTvClassLeader;
    @BindView(R.id.iv_class_teacher_icon)
    ImageView mIvClassTeacherIcon;
    @BindView(R.id.rv_calendar)
    RecyclerView mRvCalendar;
    @BindView(R.id.rv_task)
    RecyclerView mRvTask;
    @BindView(R.id.btn_start_training)
    AppCompatButton mBtnTraining;
    @BindView(R.id.btn_exit)
    TextView btnExit;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.scrollView)
    ScrollListenScrollView scrollView;


    /**
     * Filled from intent extras by the generated injector. The two term times must be "yyyy-MM-dd"
     * strings, because initDateData parses them with that pattern.
     */
    String classId, termStartTime, termEndTime;
    private WxApplietPupup mWxApplietPupup;

    //是否显示暂无数据
    private boolean showEmpty = false;


    private List<Fragment> mFragments;
    private SimpleDateFormat mSpf;
    private Disposable disposable;
    /**
     * Index of today's cell in the day strip. It is set while the strip is built and stays 0 if no
     * cell matches today.
     */
    private int scrollToPosition;
    /**
     * The list most recently handed to mClassTaskGroupAdapter, so a tap position on the task list
     * indexes the same items the adapter shows.
     */
    private List<ClassTaskGroupDTO.DataBean> classTaskGroup;
    private ClassDetailDTO.DataBean classDetail;
    private ClassTaskGroupAdapter mClassTaskGroupAdapter;
    private ClassDetailCalendarAdapter mClassDetailCalendarAdapter;
    /**
     * Index of the last tapped day cell, used to ignore repeat taps. It starts at -1 and is not
     * set when the strip loads with today pre-selected, so the first tap on today's cell still
     * reloads.
     */
    private int lastCalendarPosition = -1;
    private ClassDetailSportFragment mSportFragment;
    private ClassDetailDietFragment mDietFragment;
    private ClassDetailSelfTestFragment mSelfTestFragment;
    private View topView;
    private int toolBarPositionY;
    private CommonFragmentAdapter mCommonFragmentAdapter;
    /**
     * Day whose task groups are shown, as "yyyy-MM-dd". It is sent as the "date" parameter of
     * getClassTaskGroup and is set either to today while the strip is built or to a tapped cell.
     */
    private String selectedDate;
    private boolean isNeedRefreshBottom;

    @Override
    protected int getStatusBarColor() {
        return R.color.color_c7c7c7;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_classdetail;
    }

    @Override
    protected void init() {
        mTvTitle.setText("班级详情");
        // Each page gets classId before it is added, so classId has to be injected before init()
        // runs.
        mSportFragment = new ClassDetailSportFragment();
        mSportFragment.setClassId(classId);
        mDietFragment = new ClassDetailDietFragment();
        mDietFragment.setClassId(classId);
        mSelfTestFragment = new ClassDetailSelfTestFragment();
        mSelfTestFragment.setClassId(classId);
        mFragments = new ArrayList<>();
        mFragments.add(mSportFragment);
        mFragments.add(mDietFragment);
        mFragments.add(mSelfTestFragment);
        // The adapter pairs mFragments with CONTENT by position, so both lists must keep the same
        // order.
        mCommonFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), mFragments, CONTENT);
        viewpager.setAdapter(mCommonFragmentAdapter);
        // Shared loading dialog. Both getClassInfo and getClassTaskGroup dismiss it on success or
        // error, so whichever finishes first hides it.
        mLoadingDialog.show();
        getClassInfo();
        initCalendarData();
        initTaskList();

    }

    /**
     * Public hook taking a page index. The training button is hidden only if that page is the one
     * currently showing. When output is true the compare layout is shown; nothing here hides it
     * again.
     */
    public void hideBottomBtn(int position, boolean output) {
        if (viewpager.getCurrentItem() == position) {
            mBtnTraining.setVisibility(View.INVISIBLE);
        }

        if (output)
            mLlCompare.setVisibility(View.VISIBLE);
    }

    private void initCalendarData() {
        mRvCalendar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mClassDetailCalendarAdapter = new ClassDetailCalendarAdapter(null);
        mRvCalendar.setAdapter(mClassDetailCalendarAdapter);
        mClassDetailCalendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (lastCalendarPosition == position) //点同一位置，不进行操作
                    return;
                // Marks only the tapped cell as selected and clears every other cell, then redraws
                // the whole strip.
                List<ClassDetailCalendarModel> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                lastCalendarPosition = position;
                adapter.notifyDataSetChanged();

                mLoadingDialog.show();
                // The cell's "yyyy-MM-dd" time becomes the day used by the task-group request just
                // below.
                selectedDate = data.get(position).getTime();
                getClassTaskGroup();
                // The pages show the same day; one not created yet loads it when it is.
                mSportFragment.setCurrentDate(selectedDate, mSportFragment.isAdded());
                mDietFragment.setCurrentDate(selectedDate, mDietFragment.isAdded());
                mSelfTestFragment.setCurrentDate(selectedDate, mSelfTestFragment.isAdded());
            }
        });
        //时间
        initDateData(termStartTime, termEndTime);
    }

    private void initTaskList() {
        mRvTask.setLayoutManager(new LinearLayoutManager(this));
        mClassTaskGroupAdapter = new ClassTaskGroupAdapter(null);
        mRvTask.setAdapter(mClassTaskGroupAdapter);
        mClassTaskGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from classTaskGroup rather than from the adapter. This works
                // because getClassTaskGroup gives the adapter the same list.
                ClassTaskGroupDTO.DataBean dataBean = classTaskGroup.get(position);
                String memberTaskId = dataBean.getMemberTaskId();
                int taskGroupType = dataBean.getTaskGroupType(); //taskGroupType：任务组类型 1--运动，2--饮食，3--自检
                // Each route receives classId and the item's memberTaskId. Any taskGroupType other
                // than 1, 2 or 3 opens nothing.
                switch (taskGroupType) {
                    case 1:
                        ARouter.getInstance().build("/main/SportTaskGroupDetailActivity")
                                .withString("classId", classId)
                                .withString("memberTaskId", memberTaskId)
                                .navigation();
                        break;
                    case 2:
                        ARouter.getInstance().build("/main/DietActivity")
                                .withString("classId", classId)
                                .withString("memberTaskId", memberTaskId)
                                .navigation();
                        break;
                    case 3:
                        ARouter.getInstance().build("/main/SelfCheckingActivity")
                                .withString("classId", classId)
                                .withString("memberTaskId", memberTaskId)
                                .navigation();
                        break;
                }


            }
        });
    }

    /**
     * Exposes the scroll view so other code, such as the pages, can use it.
     */
    public ScrollListenScrollView getScrollView() {
        return scrollView;
    }


    /**
     * Switches between the empty placeholder and the pager based on showEmpty.
     */
    private void checkShowEmpty() {
        if (showEmpty) {
            mLlEmpty.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.GONE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
            viewpager.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.iv_back, R.id.ll_score, R.id.ll_jnyz, R.id.tv_join_class_auto, R.id.btn_exit, R.id.ll_qingjia, R.id.ll_yanshi, R.id.btn_start_training})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ll_score:
                // The score route needs the loaded detail for its "integral" extra, so nothing
                // opens until getClassInfo has succeeded.
                if (classDetail != null) {
                    ARouter.getInstance().build("/base/IntegralActivity")
                            .withString("classId", classId)
                            .withString("integral", classDetail.getScore())
                            .navigation();
                }
                break;
            case R.id.ll_jnyz:
                // Passes classDetail as a serializable extra, which is null if the detail request
                // has not succeeded yet.
                ARouter.getInstance().build("/base/DepositActivity")
                        .withString("classId", classId)
                        .withSerializable("data", classDetail)
                        .navigation();
                break;
            case R.id.tv_join_class_auto:
                showSwitchAutoHintDialog();
                break;
            case R.id.btn_exit:
                showExitHintDialog();
                break;
            case R.id.ll_qingjia:
            case R.id.ll_yanshi:
                if (classDetail != null) {
                    // Leave and delay requests both show a popup whose button opens the
                    // mini-program's class-detail page for this classId.
                    mWxApplietPupup = new WxApplietPupup(this, "请假延时须在小程序中申请", new WxApplietPupup.OnButtonClickedListener() {
                        @Override
                        public void onClicked() {
                            turnToWXApplets("/fitnow/pages/classDetail/classDetail?classId=" + classId);
                        }
                    });
                    mWxApplietPupup.setPopupGravity(Gravity.CENTER);
                    mWxApplietPupup.showPopupWindow();
                }
                break;
            case R.id.btn_start_training:
                // Routes the button by the visible page: sport jumps to its first unfinished task,
                // while diet and self-check upload their data.
                int currentItem = viewpager.getCurrentItem();
                switch (currentItem) {
                    case 0: //运动
                        mSportFragment.jump2FirstUnFinishedTask();
                        break;
                    case 1: //饮食
                        mDietFragment.uploadData();
                        break;
                    case 2: //自检
                        mSelfTestFragment.uploadData();
                        break;
                }
                break;
        }
    }

    /**
     * Asks for confirmation before leaving the class. The dialog can't be cancelled by back or
     * outside touch, so the user must pick one of its two buttons.
     */
    private void showExitHintDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示").setMessage("确定退出此班级吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        exitClass();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same confirm pattern as the exit dialog, but confirming calls switchAutoJoinClass.
     */
    private void showSwitchAutoHintDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示").setMessage("确定自动参班吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switchAutoJoinClass();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Fills the header from classDetail. It returns early while classDetail is still null.
     */
    private void initHeader() {
        if (classDetail == null)
            return;
        mTvClassName.setText(classDetail.getName());
        //班级状态： 1 预热期  2 押金期  3 进行中  4 退押金 5 结束
        if (!ObjectUtils.isEmpty(classDetail.getClassStatus())) {
            // Status values outside 1 to 5 leave the status text and background unchanged.
            int classStatus = classDetail.getClassStatus();
            switch (classStatus) {
                case 1:
                    mTvStatus.setText("预热期");
                    mTvStatus.setBackgroundResource(R.drawable.shape_class_status_preheat);
                    break;
                case 2:
                    mTvStatus.setText("押金期");
                    mTvStatus.setBackgroundResource(R.drawable.shape_class_status_deposit);
                    break;
                case 3:
                    mTvStatus.setText("进行中");
                    mTvStatus.setBackgroundResource(R.drawable.shape_class_status_ongoing);
                    break;
                case 4:
                    mTvStatus.setText("退押金");
                    mTvStatus.setBackgroundResource(R.drawable.shape_class_status_return_deposit);
                    break;
                case 5:
                    mTvStatus.setText("已结束");
                    mTvStatus.setBackgroundResource(R.drawable.shape_class_status_end);
                    break;
            }
        }

        // For example, a totalMember of 30 shows "共30人".
        mTvRealNum.setText("共" + classDetail.getTotalMember() + "人");
        Glide.with(this).load(classDetail.getCampPic()).into(mIvClassPic);
        mTvStudentNo.setText(classDetail.getMemberClassNum());
        // Any value other than 1 shows the auto-join toggle as unselected.
        if (classDetail.getJoinClassAutomatic() != 1) {
            mTvJoinClassAuto.setSelected(false);
        } else {
            mTvJoinClassAuto.setSelected(true);
        }

        mTvLeaderName.setText(classDetail.getAssistantName());
        Glide.with(this).load(classDetail.getAssistantPic()).into(mIvLeaderIcon);
        mTvScore.setText(classDetail.getScore());
        mTvClassLeader.setText(classDetail.getMasterName());
        Glide.with(this).load(classDetail.getMasterPic()).into(mIvClassTeacherIcon);
    }

    /**
     * Builds one cell per day from termStartTime to termEndTime inclusive, on an io thread, then
     * hands the list to the strip on the main thread.
     */
    private void initDateData(String termStartTime, String termEndTime) {

        disposable = Observable.create(new ObservableOnSubscribe<List<ClassDetailCalendarModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ClassDetailCalendarModel>> emitter) throws Exception {
                // A new SimpleDateFormat is created per build, since the class is not thread-safe
                // and this runs off the main thread.
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date start = dateFormat.parse(termStartTime);
                Date end = dateFormat.parse(termEndTime);
                // Formatting and re-parsing drops the time of day, so today compares equal to a
                // parsed term date at midnight.
                Date today = dateFormat.parse(dateFormat.format(new Date()));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(start);
                List<ClassDetailCalendarModel> data = new ArrayList<>();
                int i = 0;
                // The loop adds a day at a time until a cell equals end exactly. For example, a
                // three-day term yields cells at indices 0, 1 and 2.
                while (true) {
                    ClassDetailCalendarModel clm;
                    Date cellDate = calendar.getTime();

                    // Today's cell is labelled "今天" and starts selected. It also records its
                    // index, sets selectedDate and requests that day's task groups. Other cells
                    // show the weekday name.
                    if (cellDate.compareTo(today) == 0) {    //今天
                        clm = new ClassDetailCalendarModel("今天", dayFormat.format(cellDate), dateFormat.format(cellDate), true);
                        scrollToPosition = i;
                        selectedDate = dateFormat.format(cellDate);
                        getClassTaskGroup();
                    } else {
                        clm = new ClassDetailCalendarModel(TimeUtils.getChineseWeek(cellDate), dayFormat.format(cellDate), dateFormat.format(cellDate), false);
                    }
                    i++;
                    data.add(clm);

                    if (cellDate.compareTo(end) == 0) {
                        break;
                    } else {
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }
                emitter.onNext(data);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ClassDetailCalendarModel>>() {
                    @Override
                    public void accept(List<ClassDetailCalendarModel> data) throws Exception {
                        mClassDetailCalendarAdapter.setNewData(data);
                        // Scrolls so the cell five before today is first in view. For example, if
                        // today is index 7, position 2 is brought to the start and today sits a
                        // few cells in.
                        mRvCalendar.scrollToPosition(scrollToPosition - 5);
                    }
                });
    }

    /**
     * Loads the class detail for classId. Only a response whose code string is "200" replaces
     * classDetail and refreshes the header; other codes and errors only dismiss the loading
     * dialog.
     */
    private void getClassInfo() {
        mHttpRequestManager.get("https://api.service.example/api/fitnow-tools/member/class/detail/" + classId,
                new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mLoadingDialog.dismiss();
                        // The body is parsed with the base class's Gson into ClassDetailDTO.
                        ClassDetailDTO classDetailDTO = mGson.fromJson(response.body().toString(), ClassDetailDTO.class);
                        if ("200".equals(classDetailDTO.getCode())) {
                            classDetail = classDetailDTO.getData();
                            initHeader();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Requests the task groups of classId for selectedDate. It is called when the strip finds
     * today, on a day tap, and on a TaskClockingInEvent.
     */
    private void getClassTaskGroup() {
        HttpParams body = new HttpParams();
        body.put("date", selectedDate);
        mHttpRequestManager.get("https://api.service.example/api/fitnow-tools/member/class/task-group-info/" + classId, body,
                new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mLoadingDialog.dismiss();
                        ClassTaskGroupDTO classTaskGroupDTO = mGson.fromJson(response.body().toString(), ClassTaskGroupDTO.class);
                        if ("200".equals(classTaskGroupDTO.getCode())) {
                            // On code "200" the new list replaces classTaskGroup and the adapter
                            // data together, keeping tap positions in line.
                            classTaskGroup = classTaskGroupDTO.getData();
                            mClassTaskGroupAdapter.setNewData(classTaskGroup);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Asks the server to switch auto-joining for this class. On code "200" the toggle is flipped
     * locally instead of reloading the detail.
     */
    private void switchAutoJoinClass() {
        mLoadingDialog.show();
        mHttpRequestManager.get("https://api.service.example/api/fitnow-tools/member/class/join/class/auto/" + classId,
                new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mLoadingDialog.dismiss();
                        BaseDTO switchAutoDTO = mGson.fromJson(response.body().toString(), BaseDTO.class);
                        if ("200".equals(switchAutoDTO.getCode())) {
                            mTvJoinClassAuto.setSelected(!mTvJoinClassAuto.isSelected());
                        }
                        // The server message is toasted whether or not the code was "200".
                        ToastUtils.show(getApplicationContext(), switchAutoDTO.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Asks the server to remove the member from this class.
     */
    private void exitClass() {
        mLoadingDialog.show();
        mHttpRequestManager.get("https://api.service.example/api/fitnow-tools/member/class/retreat/class/" + classId,
                new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mLoadingDialog.dismiss();
                        BaseDTO exitDTO = mGson.fromJson(response.body().toString(), BaseDTO.class);
                        if ("200".equals(exitDTO.getCode())) {
                            // On success a ClassChangeEvent is posted so subscribers elsewhere
                            // learn the membership changed, then this screen closes.
                            EventBus.getDefault().post(new ClassChangeEvent());
                            finish();
                        }
                        ToastUtils.show(getApplicationContext(), exitDTO.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Runs on the main thread when a TaskClockingInEvent is posted, and reloads the task groups
     * for the day currently selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskClockingInEvent event) {
        getClassTaskGroup();
    }

    @Override
    protected void onDestroy() {
        // Disposes the day-strip subscription so its consumer cannot update the adapter after the
        // activity is destroyed.
        if (disposable != null)
            disposable.dispose();
        super.onDestroy();
    }
}
