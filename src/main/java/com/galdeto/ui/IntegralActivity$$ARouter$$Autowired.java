/*
 * Copies the "classId" and "integral" String extras of the launching Intent into IntegralActivity
 * when ARouter injects it. A missing extra leaves its field null.
 */
package com.galdeto.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegralActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegralActivity substitute = (IntegralActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.integral = substitute.getIntent().getStringExtra("integral");
  }
}
