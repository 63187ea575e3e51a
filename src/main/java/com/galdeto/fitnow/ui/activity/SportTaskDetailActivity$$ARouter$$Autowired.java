/*
 * Copies SportTaskDetailActivity's intent extras into its fields: three ids, three flags and a run
 * type. A string extra that is absent leaves its field null. A boolean that is absent falls back
 * to the value the field already holds. The run type is read from the extra named "type".
 */
package com.galdeto.fitnow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SportTaskDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SportTaskDetailActivity substitute = (SportTaskDetailActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.memberTaskId = substitute.getIntent().getStringExtra("memberTaskId");
    substitute.mongoDBId = substitute.getIntent().getStringExtra("mongoDBId");
    substitute.clockingInAble = substitute.getIntent().getBooleanExtra("clockingInAble", substitute.clockingInAble);
    substitute.timeIsOk = substitute.getIntent().getBooleanExtra("timeIsOk", substitute.timeIsOk);
    substitute.isAttendanceTask = substitute.getIntent().getBooleanExtra("isAttendanceTask", substitute.isAttendanceTask);
    substitute.runType = substitute.getIntent().getStringExtra("type");
  }
}
