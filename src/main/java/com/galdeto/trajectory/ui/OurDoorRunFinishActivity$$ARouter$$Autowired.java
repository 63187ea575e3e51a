/*
 * Fills the fields of an OurDoorRunFinishActivity from the extras of the intent that started it,
 * through the ISyringe inject callback that ARouter uses for its Autowired fields.
 */
package com.galdeto.trajectory.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OurDoorRunFinishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up from the ARouter instance again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    OurDoorRunFinishActivity substitute = (OurDoorRunFinishActivity)target;
    // A string or Serializable field becomes null when its extra is absent.
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.memberTaskId = substitute.getIntent().getStringExtra("memberTaskId");
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
    substitute.taskName = substitute.getIntent().getStringExtra("name");
    substitute.targetDuration = substitute.getIntent().getStringExtra("duration");
    substitute.targetExerciseAmount = substitute.getIntent().getStringExtra("exerciseAmount");
    substitute.recordId = substitute.getIntent().getStringExtra("recordId");
    // For primitive extras the field's current value is passed as the default, so a missing key
    // leaves the field as it was.
    substitute.distanceKm = substitute.getIntent().getDoubleExtra("distanceKm", substitute.distanceKm);
    substitute.duration = substitute.getIntent().getLongExtra("duration", substitute.duration);
    substitute.calories = substitute.getIntent().getIntExtra("calories", substitute.calories);
    substitute.stepCount = substitute.getIntent().getIntExtra("stepCount", substitute.stepCount);
    substitute.imgs = substitute.getIntent().getSerializableExtra("imgs");
    substitute.maxSpeed = substitute.getIntent().getDoubleExtra("maxSpeed", substitute.maxSpeed);
    substitute.startTime = substitute.getIntent().getStringExtra("startTime");
    substitute.isFromHistory = substitute.getIntent().getBooleanExtra("isFromHistory", substitute.isFromHistory);
    substitute.mongoDBId = substitute.getIntent().getStringExtra("mongoDBId");
  }
}
