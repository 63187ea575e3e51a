/*
 * Copies intent extras into the matching fields of an InDoorRunActivity when inject is called. The
 * two int extras fall back to the field's current value when absent, while the three string extras
 * are read with no default.
 */
package com.galdeto.step.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InDoorRunActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InDoorRunActivity substitute = (InDoorRunActivity)target;
    // Passing the field as the default keeps its existing value when the extra is missing.
    substitute.targetDistance = substitute.getIntent().getIntExtra("targetDistance", substitute.targetDistance);
    substitute.targetTime = substitute.getIntent().getIntExtra("targetTime", substitute.targetTime);
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.memberTaskId = substitute.getIntent().getStringExtra("memberTaskId");
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
  }
}
