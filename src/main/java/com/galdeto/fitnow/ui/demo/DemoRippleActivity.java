/*
 * Demonstrates a circular reveal on a background layout. The start button grows a circle from the
 * middle of the button's top edge out to the layout's height. The reverse button shrinks the
 * circle to zero and hides the layout once the animation ends. ButterKnife binds the views in
 * onCreate after the content view is set, and both buttons share one click handler.
 */
package com.galdeto.fitnow.ui.demo;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeto.fitnow.R;

public class DemoRippleActivity extends AppCompatActivity {
    @BindView(R.id.btn_start)
    Button btnStart;

    @BindView(R.id.btn_reverse)
    Button btnReverse;

    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ripple);
        // Binding must follow setContentView, because the annotated ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_start,R.id.btn_reverse})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                int startLocation[] = new int[2];
                //获取圆心的坐标
                btnStart.getLocationOnScreen(startLocation);
                // Centre x is the button's left edge plus half its measured width, and y is its
                // top edge. For example, a button at x=100 with width 200 gives cx=200.
                int cx = startLocation[0] + btnStart.getMeasuredWidth() / 2;
                int cy = startLocation[1];
                // The circle starts at half the button's width and expands until its radius equals
                // the layout's height.
                Animator animator = ViewAnimationUtils.
                        createCircularReveal(llBg,
                                cx,
                                cy,
                                btnStart.getWidth() / 2,
                                llBg.getHeight());
                animator.setDuration(400);
                // The layout must be visible before the animation starts, or the growing circle
                // would not be drawn.
                llBg.setVisibility(View.VISIBLE);
                animator.start();
                break;
            case R.id.btn_reverse:
                // This branch reads the start button's position within the window rather than on
                // screen, and animates from the layout's height down to a radius of zero.
                int reverseLocation[] = new int[2];
                //获取圆心的坐标
                btnStart.getLocationInWindow(reverseLocation);
                int reverseCx = reverseLocation[0] + btnStart.getMeasuredWidth() / 2;
                int reverseCy = reverseLocation[1];
                Animator animatorreverse = ViewAnimationUtils.createCircularReveal(llBg,
                        reverseCx,
                        reverseCy,
                        llBg.getHeight(), 0);
                animatorreverse.setDuration(400);
                // Hiding waits for onAnimationEnd so the layout stays visible until the circle has
                // fully closed; hiding earlier would remove it before the shrink is seen.
                animatorreverse.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        llBg.setVisibility(View.INVISIBLE);
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorreverse.start();
                break;

        }
    }
}
