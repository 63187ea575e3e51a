/*
 * Copies the launch intent's extras into TaskDetailActivity's autowired fields when inject is
 * called with that activity. The two ids are read as strings, and the boolean keeps the field's
 * current value when its extra is absent.
 */
package com.galdeto.fitnow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskDetailActivity substitute = (TaskDetailActivity)target;
    substitute.taskGroupId = substitute.getIntent().getStringExtra("taskGroupId");
    substitute.memberTaskId = substitute.getIntent().getStringExtra("memberTaskId");
    substitute.isShowTrainning = substitute.getIntent().getBooleanExtra("isShowTrainning", substitute.isShowTrainning);
  }
}
