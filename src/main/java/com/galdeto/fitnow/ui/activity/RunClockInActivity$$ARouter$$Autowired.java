/*
 * Copies six string extras from the RunClockInActivity's launching intent into its package-visible
 * fields, using each field's own name as the key. getStringExtra returns null for a missing key,
 * so an absent extra leaves its field null.
 */
package com.galdeto.fitnow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RunClockInActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any object that is not a
    // RunClockInActivity.
    RunClockInActivity substitute = (RunClockInActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.memberTaskId = substitute.getIntent().getStringExtra("memberTaskId");
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.duration = substitute.getIntent().getStringExtra("duration");
    substitute.exerciseAmount = substitute.getIntent().getStringExtra("exerciseAmount");
  }
}
