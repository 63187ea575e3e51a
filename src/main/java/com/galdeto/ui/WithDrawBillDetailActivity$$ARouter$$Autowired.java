/*
 * Fills the target activity's `transactionId` field from the launching intent's "transactionId"
 * string extra whenever ARouter injects into a `WithDrawBillDetailActivity`.
 */
package com.galdeto.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithDrawBillDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithDrawBillDetailActivity substitute = (WithDrawBillDetailActivity)target;
    // The cast needs `target` to be a `WithDrawBillDetailActivity`.
    substitute.transactionId = substitute.getIntent().getStringExtra("transactionId");
  }
}
