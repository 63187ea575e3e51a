/*
 * Copies the launching Intent's extras into the fields of the InDoorRunFinishActivity passed to
 * inject, so the finish screen starts with the run's totals, task identifiers, start time and
 * history flag. Several extra keys differ from the field they fill, such as name for taskName,
 * duration for targetDuration and the lowercase stepcount for stepCount.
 */
package com.galdeto.step.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InDoorRunFinishActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InDoorRunFinishActivity substitute = (InDoorRunFinishActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.memberTaskId = substitute.getIntent().getStringExtra("memberTaskId");
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
    substitute.taskName = substitute.getIntent().getStringExtra("name");
    substitute.targetDuration = substitute.getIntent().getStringExtra("duration");
    substitute.targetExerciseAmount = substitute.getIntent().getStringExtra("exerciseAmount");
    // Numeric and boolean extras pass the field's current value as the default, so a missing key
    // leaves the field unchanged; string extras have no default and become null when absent.
    substitute.speed = substitute.getIntent().getDoubleExtra("speed", substitute.speed);
    substitute.distance = substitute.getIntent().getDoubleExtra("distance", substitute.distance);
    substitute.time = substitute.getIntent().getLongExtra("time", substitute.time);
    substitute.stepCount = substitute.getIntent().getLongExtra("stepcount", substitute.stepCount);
    substitute.maxSpeed = substitute.getIntent().getDoubleExtra("maxSpeed", substitute.maxSpeed);
    substitute.startTime = substitute.getIntent().getStringExtra("startTime");
    substitute.isFromHistory = substitute.getIntent().getBooleanExtra("isFromHistory", substitute.isFromHistory);
    substitute.mongoDBId = substitute.getIntent().getStringExtra("mongoDBId");
  }
}
