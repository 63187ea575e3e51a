/*
 * Copies launch extras from the activity's Intent into its fields when ARouter injects the
 * activity. Each int field keeps the value it already holds when its extra is absent, while each
 * string field becomes null. The fields are package-private so this class in the same package can
 * assign them.
 */
package com.galdeto.trajectory.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OutDoorRunActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OutDoorRunActivity substitute = (OutDoorRunActivity)target;
    substitute.targetDistance = substitute.getIntent().getIntExtra("targetDistance", substitute.targetDistance);
    substitute.targetTime = substitute.getIntent().getIntExtra("targetTime", substitute.targetTime);
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.memberTaskId = substitute.getIntent().getStringExtra("memberTaskId");
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
  }
}
