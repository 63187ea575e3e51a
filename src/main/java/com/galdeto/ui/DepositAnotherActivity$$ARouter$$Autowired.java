/*
 * Fills DepositAnotherActivity's three @Autowired fields from its launching Intent when ARouter
 * injects it. depositBean and data are read as Serializable extras and cast to their DataBean
 * types, so a caller must put exactly those types under those keys or the cast throws. Any missing
 * extra leaves its field null.
 */
package com.galdeto.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdeto.base.model.requestmodel.ClassDetailDTO;
import com.galdeto.base.model.requestmodel.DepositResultDTO;

public class DepositAnotherActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DepositAnotherActivity substitute = (DepositAnotherActivity)target;
    substitute.depositBean = (DepositResultDTO.DataBean) substitute.getIntent().getSerializableExtra("depositBean");
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.data = (ClassDetailDTO.DataBean) substitute.getIntent().getSerializableExtra("data");
  }
}
