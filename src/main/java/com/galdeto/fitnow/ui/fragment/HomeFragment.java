/*
 * Builds the home screen from three independent GET requests: a banner carousel, the member's
 * current class card, and a list of camp categories. Each request's callback parses the JSON body
 * with mGson, checks for code "200" and non-empty data, and then updates its own views and the
 * list fields that later click handlers read from. Only the category request moves the page
 * between its loaded and failed states. A pull-to-refresh re-issues all three requests. A
 * ClassChangeEvent received over EventBus reloads only the class card.
 */
package com.galdeto.fitnow.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.galdeto.base.event.ClassChangeEvent;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.CampClassificationDTO;
import com.galdeto.base.model.requestmodel.HomeBannerDTO;
import com.galdeto.base.model.requestmodel.HomeMyClassInfoDTO;
import com.galdeto.base.util.BannerImageLoader;
import com.galdeto.base.widget.CommonItemDecoration;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.CampClassificationAdapter;
import com.galdeto.ui.BaseLoadFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseLoadFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_classinfo)
    TextView mTvClassInfo;
    @BindView(R.id.tv_student_no)
    TextView mTvStudentNo;
    @BindView(R.id.iv_classpic)
    ImageView mIvClassPic;
    @BindView(R.id.term_progress_bar)
    ProgressBar termProgressBar;
    @BindView(R.id.tv_term_progress)
    TextView mTvTermProgress;
    @BindView(R.id.ll_class)
    LinearLayout mLlClass;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.btn_status)
    AppCompatButton mBtnStatus;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * Replaced wholesale by each successful banner response; banner taps index into it, so it must
     * stay in the same order as bannerImgs.
     */
    private List<HomeBannerDTO.DataBean> bannerData = new ArrayList<>();
    /**
     * Starts as an empty ArrayList and is later swapped for the parsed list, which is also handed
     * to the adapter, so adapter positions and this list always match.
     */
    private List<CampClassificationDTO.DataBean> campClassificationData = new ArrayList<>();
    /**
     * Null until the first successful class-info response. It holds only the first class the
     * server returns.
     */
    private HomeMyClassInfoDTO.DataBean mClassBean;
    private List<String> bannerImgs = new ArrayList<>();
    private CampClassificationAdapter mCampClassificationAdapter;

    @Override
    protected int getLoadLayoutContainer() {
        return R.id.load_container;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so registration follows the view's
        // lifecycle rather than the fragment's.
        EventBus.getDefault().register(this);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setHasFixedSize(true);
        // Lets an enclosing scrolling parent drive the scroll instead of the list scrolling on its
        // own.
        mRv.setNestedScrollingEnabled(false);
        mRv.addItemDecoration(new CommonItemDecoration(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_16)));
        // Created with no data; setNewData in getCampInfo fills it once categories arrive.
        mCampClassificationAdapter = new CampClassificationAdapter(null);
        mCampClassificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast below needs the list to be an ArrayList of Parcelable items. Gson's
                // default list type and the initial empty ArrayList both meet the first part.
                ARouter.getInstance().build("/main/TrainingCampActivity")
                        .withString("classifyId", campClassificationData.get(position).getId())
                        .withString("classifyName", campClassificationData.get(position).getClassifyName())
                        .withParcelableArrayList("classifyList", (ArrayList<? extends Parcelable>) campClassificationData)
                        .navigation();
            }
        });
        mRv.setAdapter(mCampClassificationAdapter);
        // The three requests run concurrently, and their callbacks may arrive in any order.
        getBanner();
        getMyClassInfo();
        getCampInfo();
        setFailedShowRetryBtn(false);
        // Only getCampInfo's callbacks leave this loading state, by calling showLoadSuccessStatus
        // or showLoadFailedStatus.
        showLoadingStatus();
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores a tap whose index no longer exists in bannerData.
                if (bannerData.size() > position) {
                    ARouter.getInstance().build("/base/CommonWebActivity")
                            .withString("url", bannerData.get(position).getContentUrl())
                            .navigation();
                }
            }
        });
        mSrl.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Every callback of all three requests calls setRefreshing(false). The spinner
                // therefore stops when the first response returns, not when all three have
                // finished.
                getBanner();
                getMyClassInfo();
                getCampInfo();
            }
        });
    }

    @OnClick({R.id.btn_status, R.id.tv_more, R.id.iv_noclass})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_status:
                // Reads mClassBean directly, so this button needs a prior successful
                // getMyClassInfo to have set it.
                ARouter.getInstance().build("/main/ClassDetailActivity")
                        .withString("classId", mClassBean.getClassId())
                        .withString("termStartTime", mClassBean.getTermStartTime())
                        .withString("termEndTime", mClassBean.getTermEndTime())
                        .navigation();
                break;
            case R.id.tv_more:
                ARouter.getInstance().build("/main/ClassActivity")
                        .navigation();
                break;
            // Bound to the click handler but deliberately takes no action.
            case R.id.iv_noclass:
                break;
        }
    }

    private void initClassData() {
        // The bar's max is the class length and its progress is the elapsed days. For example,
        // over 12 and total 30 gives a bar at 12/30 and the text "12/30天".
        termProgressBar.setMax(mClassBean.getClassTotalDay());
        termProgressBar.setProgress(mClassBean.getClassOverDay());
        mTvTermProgress.setText(mClassBean.getClassOverDay() + "/" + mClassBean.getClassTotalDay() + "天");
        // Joins camp, term and class names with " · " and adds the 期 and 班 suffixes. For example,
        // camp "A", term "3" and class "2" give "A · 3期 · 2班".
        mTvClassInfo.setText(String.format("%s · %s · %s", mClassBean.getCampName(), mClassBean.getTermName() + "期", mClassBean.getClassName() + "班"));
        // Loads the picture asynchronously, tied to this fragment's lifecycle.
        Glide.with(this).load(mClassBean.getClassPic()).into(mIvClassPic);
        mTvStudentNo.setText(mClassBean.getMemberClassNumber());
    }

    /**
     * 获取健身营分类
     */
    private void getCampInfo() {
        mHttpRequestManager.get("https://api.sample-host.example/api/fitnow-tools/home/camp/classify", new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> responseInfo) {
                CampClassificationDTO dto = mGson.fromJson(responseInfo.body(), CampClassificationDTO.class);
                // An empty category list counts as a failure, so the page shows its failed state
                // even when the server returns "200".
                if ("200".equals(dto.getCode()) && dto.getData() != null && dto.getData().size() > 0) {
                    // Both the adapter and the item-click handler now use this new list instance.
                    campClassificationData = dto.getData();
                    mCampClassificationAdapter.setNewData(campClassificationData);
                    showLoadSuccessStatus();
                } else {
                    showLoadFailedStatus();
                }
                // Clears the refresh spinner on both the success and failure branches.
                mSrl.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mSrl.setRefreshing(false);
                showLoadFailedStatus();
            }
        });
    }

    /**
     * 获取我的课程信息
     */
    private void getMyClassInfo() {
        mHttpRequestManager.get("https://api.sample-host.example/api/fitnow-tools/home/member/class/list", new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> responseInfo) {
                mSrl.setRefreshing(false);
                HomeMyClassInfoDTO dto = mGson.fromJson(responseInfo.body(), HomeMyClassInfoDTO.class);
                // Only the first class in the response is shown. An empty list or a non-200 code
                // hides the whole class card.
                if ("200".equals(dto.getCode()) && dto.getData() != null && dto.getData().size() > 0) {
                    mClassBean = dto.getData().get(0);
                    initClassData();
                    mLlClass.setVisibility(View.VISIBLE);
                } else {
                    // This hides the card even if a previous load had filled it, so stale class
                    // data is not left visible.
                    mLlClass.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                mLlClass.setVisibility(View.GONE);
                mSrl.setRefreshing(false);
            }
        });
    }

    /**
     * 获取首页Banner
     */
    private void getBanner() {
        mHttpRequestManager.get("https://api.sample-host.example/api/fitnow-tools/home/banner/list", new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> responseInfo) {
                mSrl.setRefreshing(false);
                HomeBannerDTO dto = mGson.fromJson(responseInfo.body(), HomeBannerDTO.class);
                // On a non-200 code or an empty list, nothing changes, so the previously shown
                // banners stay in place.
                if ("200".equals(dto.getCode()) && dto.getData() != null && dto.getData().size() != 0) {
                    bannerData = dto.getData();
                    // Cleared before refilling so that repeated refreshes do not append duplicate
                    // images.
                    bannerImgs.clear();
                    for (HomeBannerDTO.DataBean bean : bannerData) {
                        bannerImgs.add(bean.getPicUrl());
                    }
                    mBanner.setImages(bannerImgs);
                    mBanner.start();
                }
            }

            @Override
            public void onError(Throwable e) {
                mSrl.setRefreshing(false);
            }
        });
    }

    /**
     * Runs on the main thread so it can touch the views, and it reloads only the class card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClassChangeEvent event){
        getMyClassInfo();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
