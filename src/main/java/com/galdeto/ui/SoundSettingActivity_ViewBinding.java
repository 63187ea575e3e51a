/*
 * Fills SoundSettingActivity's title bar, title, two sound text labels and four Switch fields from
 * the source view. It then routes four clickable views to target.onClicked through debounced
 * listeners: the back icon, the two setting rows and the test text. The binding attaches no
 * listener to any of the switches. unbind reverses both steps and clears target, and a second call
 * throws IllegalStateException.
 */
package com.galdeto.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdeto.base.R;

/**
 * Binds SoundSettingActivity's views and routes the back, voice, frequency and test clicks to
 * onClicked.
 */
public class SoundSettingActivity_ViewBinding<T extends SoundSettingActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View llSoungvoiceView;

    private View llFrequencyView;

    private View tvTestView;

    public SoundSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRlTitleContent = Utils.findRequiredViewAsType(source, R.id.rl_title_content, "field 'mRlTitleContent'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSoundVoice = Utils.findRequiredViewAsType(source, R.id.tv_sound_voice, "field 'mTvSoundVoice'", TextView.class);
        target.mTvFrquency = Utils.findRequiredViewAsType(source, R.id.tv_frquency, "field 'mTvFrquency'", TextView.class);
        // Each Switch is fetched with its expected class. If the view under that id has another
        // type, findRequiredViewAsType throws at bind time instead of producing a bad cast later.
        target.mSwitchTime = Utils.findRequiredViewAsType(source, R.id.switch_time, "field 'mSwitchTime'", Switch.class);
        target.mSwitchDistance = Utils.findRequiredViewAsType(source, R.id.switch_distance, "field 'mSwitchDistance'", Switch.class);
        // The field name and the id differ here (mSwitchAverageSpeed against switch_avergespeed).
        // The id has to match the layout resource and the field has to match the activity, so
        // changing one does not change the other.
        target.mSwitchAverageSpeed = Utils.findRequiredViewAsType(source, R.id.switch_avergespeed, "field 'mSwitchAverageSpeed'", Switch.class);
        target.mSwitchIsSoundOpen = Utils.findRequiredViewAsType(source, R.id.switch_issoundopen, "field 'mSwitchIsSoundOpen'", Switch.class);
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        // The row itself receives the click, not any field of the activity, and the activity
        // learns which row was tapped only from the View it is passed.
        llSoungvoiceView = Utils.findRequiredView(source, R.id.ll_soungvoice, "method 'onClicked'");
        llSoungvoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        llFrequencyView = Utils.findRequiredView(source, R.id.ll_frequency, "method 'onClicked'");
        llFrequencyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        tvTestView = Utils.findRequiredView(source, R.id.tv_test, "method 'onClicked'");
        tvTestView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeat call finds target already null and stops here before any view field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlTitleContent = null;
        target.mTvTitle = null;
        target.mTvSoundVoice = null;
        target.mTvFrquency = null;
        target.mSwitchTime = null;
        target.mSwitchDistance = null;
        target.mSwitchAverageSpeed = null;
        target.mSwitchIsSoundOpen = null;

        // Each listener is removed before its view reference is dropped, because after the field
        // is nulled nothing can reach that listener any more.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llSoungvoiceView.setOnClickListener(null);
        llSoungvoiceView = null;
        llFrequencyView.setOnClickListener(null);
        llFrequencyView = null;
        tvTestView.setOnClickListener(null);
        tvTestView = null;

        this.target = null;
    }
}
