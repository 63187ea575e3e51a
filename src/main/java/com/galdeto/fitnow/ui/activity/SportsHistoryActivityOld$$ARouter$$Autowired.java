/*
 * Reads the isRun boolean extra from the launching intent into SportsHistoryActivityOld, fetching
 * the router's SerializationService first.
 */
package com.galdeto.fitnow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SportsHistoryActivityOld$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SportsHistoryActivityOld substitute = (SportsHistoryActivityOld)target;
    // Passing the field's current value as the default keeps false when the extra is absent.
    substitute.isRun = substitute.getIntent().getBooleanExtra("isRun", substitute.isRun);
  }
}
