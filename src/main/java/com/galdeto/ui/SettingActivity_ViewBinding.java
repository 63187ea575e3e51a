/*
 * Attaches SettingActivity's title text and title bar to its fields, and wires eight clickable
 * views to the single target.onClicked. These are the back icon, the logout text and six rows:
 * auth, about us, risk, logout, user protocol and privacy protocol. onClicked gets only the
 * clicked View, so it has to tell them apart by id. Every click passes through a
 * DebouncingOnClickListener, so rapid repeated taps are collapsed. unbind nulls the two fields,
 * removes all eight listeners and clears target, and calling it twice throws.
 */
package com.galdeto.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.R;

/**
 * Binds SettingActivity's title views and routes every settings row click to onClicked.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind. unbind then uses that null as its check that the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * This and the following view fields exist only so unbind can remove each listener; the
     * activity itself never receives these views.
     */
    private View ivBackView;

    private View tvLogoutView;

    private View llAuthView;

    private View llAboutusView;

    private View llRiskView;

    private View llLogoutView;

    private View llUserprotocolView;

    private View llPrivacyprotocolView;

    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        // tv_logout and ll_logout are two separate views with their own listeners. Both reach the
        // same onClicked, so the activity has to distinguish them by view id.
        tvLogoutView = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClicked'");
        tvLogoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        llAuthView = Utils.findRequiredView(source, R.id.ll_auth, "method 'onClicked'");
        llAuthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        llAboutusView = Utils.findRequiredView(source, R.id.ll_aboutus, "method 'onClicked'");
        llAboutusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        llRiskView = Utils.findRequiredView(source, R.id.ll_risk, "method 'onClicked'");
        llRiskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        llLogoutView = Utils.findRequiredView(source, R.id.ll_logout, "method 'onClicked'");
        llLogoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        llUserprotocolView = Utils.findRequiredView(source, R.id.ll_userprotocol, "method 'onClicked'");
        llUserprotocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        llPrivacyprotocolView = Utils.findRequiredView(source, R.id.ll_privacyprotocol, "method 'onClicked'");
        llPrivacyprotocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind. Because target is nulled last, a repeat call fails here
        // with a clear message instead of with a NullPointerException on an already-nulled view
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mRlTitleContent = null;

        // Each anonymous listener captures target. Removing the listeners means the views no
        // longer hold the activity after unbind.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        llAuthView.setOnClickListener(null);
        llAuthView = null;
        llAboutusView.setOnClickListener(null);
        llAboutusView = null;
        llRiskView.setOnClickListener(null);
        llRiskView = null;
        llLogoutView.setOnClickListener(null);
        llLogoutView = null;
        llUserprotocolView.setOnClickListener(null);
        llUserprotocolView = null;
        llPrivacyprotocolView.setOnClickListener(null);
        llPrivacyprotocolView = null;

        this.target = null;
    }
}
