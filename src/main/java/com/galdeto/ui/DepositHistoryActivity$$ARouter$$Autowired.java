/*
 * Copies the "classId" string extra of the launching Intent into a DepositHistoryActivity's
 * classId field. The object passed to inject must be that activity, or the cast throws a
 * ClassCastException.
 */
package com.galdeto.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DepositHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DepositHistoryActivity substitute = (DepositHistoryActivity)target;
    // getStringExtra gives null when the extra is absent, and classId then stays null.
    substitute.classId = substitute.getIntent().getStringExtra("classId");
  }
}
