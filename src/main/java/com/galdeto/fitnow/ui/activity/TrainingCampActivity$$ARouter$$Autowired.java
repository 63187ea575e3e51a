/*
 * Fills TrainingCampActivity's classifyId and classifyName from the string extras of its launch
 * intent when inject is called with that activity; a missing extra leaves the field null.
 */
package com.galdeto.fitnow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainingCampActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainingCampActivity substitute = (TrainingCampActivity)target;
    substitute.classifyId = substitute.getIntent().getStringExtra("classifyId");
    substitute.classifyName = substitute.getIntent().getStringExtra("classifyName");
  }
}
