/*
 * Fills DietActivity's routed fields: inject copies the "classId" and "memberTaskId" string extras
 * from the launch intent. Either stays null when its extra is missing, and a null memberTaskId is
 * then sent as null in the clock-in request.
 */
package com.galdeto.fitnow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DietActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DietActivity substitute = (DietActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.memberTaskId = substitute.getIntent().getStringExtra("memberTaskId");
  }
}
