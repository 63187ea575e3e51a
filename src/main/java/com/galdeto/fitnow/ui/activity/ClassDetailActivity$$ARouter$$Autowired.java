/*
 * Copies the launch intent's "classId", "termStartTime" and "termEndTime" string extras into the
 * matching fields of a ClassDetailActivity. init() and the day-strip build read these fields, so
 * inject has to run before them. The looked-up serialization service is stored but not used for
 * these three string fields.
 */
package com.galdeto.fitnow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClassDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassDetailActivity substitute = (ClassDetailActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.termStartTime = substitute.getIntent().getStringExtra("termStartTime");
    substitute.termEndTime = substitute.getIntent().getStringExtra("termEndTime");
  }
}
