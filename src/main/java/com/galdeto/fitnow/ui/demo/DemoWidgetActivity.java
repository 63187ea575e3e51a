/*
 * Shows the demo widget layout and sets its CircleProgress view to the values 50 and 40;
 * findViewById only works after setContentView has run.
 */
package com.galdeto.fitnow.ui.demo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galdeto.base.widget.CircleProgress;
import com.galdeto.fitnow.R;

public class DemoWidgetActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_demowidget);

        CircleProgress circleProgress = findViewById(R.id.view);
        circleProgress.setParams(50, 40);

    }
}
