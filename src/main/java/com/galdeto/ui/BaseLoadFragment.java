package com.galdeto.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdeto.base.R;

/**
 * Fragment whose content can be covered by a loading, empty or failed state. The state layer is
 * added as the last child of the view getLoadLayoutContainer() names, filling it, so that view
 * should be a FrameLayout around the content. The layer is hidden until a show method is called;
 * showLoadSuccessStatus hides it again.
 */
public abstract class BaseLoadFragment extends BaseFragment {
    private FrameLayout mStatusLayout;
    private View mLoadingView;
    private View mEmptyView;
    private View mFailedView;
    private Button mBtnRetry;
    private boolean isFailedShowRetryBtn = true;

    /**
     * Id of the view that receives the state layer.
     */
    protected abstract int getLoadLayoutContainer();

    /**
     * Background of the state layer, a color value.
     */
    public int getLoadLayoutBackgroundColor() {
        return Color.WHITE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup loadContainer = view.findViewById(getLoadLayoutContainer());

        mStatusLayout = new FrameLayout(getContext());
        mStatusLayout.setBackgroundColor(getLoadLayoutBackgroundColor());
        // Not clickable: touches outside the retry button reach the content below, so e.g. a
        // pull to refresh still works in the failed state.
        mStatusLayout.setVisibility(View.GONE);

        mLoadingView = new ProgressBar(getContext());
        mStatusLayout.addView(mLoadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mEmptyView = inflater.inflate(R.layout.view_commonempty, mStatusLayout, false);
        mStatusLayout.addView(mEmptyView);

        LinearLayout failedLayout = new LinearLayout(getContext());
        failedLayout.setOrientation(LinearLayout.VERTICAL);
        failedLayout.setGravity(Gravity.CENTER);
        TextView tvFailed = new TextView(getContext());
        tvFailed.setText("加载失败");
        failedLayout.addView(tvFailed);
        mBtnRetry = new Button(getContext());
        mBtnRetry.setText("重新加载");
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        failedLayout.addView(mBtnRetry);
        mFailedView = failedLayout;
        mStatusLayout.addView(mFailedView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadContainer.addView(mStatusLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void showLoadingStatus() {
        showStatus(mLoadingView);
    }

    public void showEmptyStatus() {
        showStatus(mEmptyView);
    }

    public void showLoadFailedStatus() {
        mBtnRetry.setVisibility(isFailedShowRetryBtn ? View.VISIBLE : View.GONE);
        showStatus(mFailedView);
    }

    public void showLoadSuccessStatus() {
        mStatusLayout.setVisibility(View.GONE);
    }

    /**
     * Whether the failed state offers the retry button (it does unless set to false).
     */
    public void setFailedShowRetryBtn(boolean isShow) {
        isFailedShowRetryBtn = isShow;
    }

    private void showStatus(View statusView) {
        mLoadingView.setVisibility(statusView == mLoadingView ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(statusView == mEmptyView ? View.VISIBLE : View.GONE);
        mFailedView.setVisibility(statusView == mFailedView ? View.VISIBLE : View.GONE);
        mStatusLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds this fragment's view, so init runs again and makes its requests anew.
     */
    private void retry() {
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }
}
