package com.galdeto.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.speek.BaiDuAiSpeekManager;
import com.google.gson.Gson;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. The view is inflated from getContentView() and bound, then
 * init(savedInstanceState) runs from onViewCreated. The host must be a BaseActivity: requests go
 * through a manager tied to it. Fragments that subscribe to EventBus register themselves.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The host activity.
     */
    protected Context mContext;
    protected HttpRequestManager mHttpRequestManager;
    protected Gson mGson;
    protected BaiDuAiSpeekManager baiDuAiSpeekManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mGson = new Gson();
        mHttpRequestManager = new HttpRequestManager((BaseActivity) context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    protected abstract int getContentView();

    protected abstract void init(Bundle savedInstanceState);

    /**
     * Opens a page of the mini-program in WeChat, through the host activity.
     */
    protected void turnToWXApplets(String path) {
        ((BaseActivity) getActivity()).turnToWXApplets(path);
    }
}
