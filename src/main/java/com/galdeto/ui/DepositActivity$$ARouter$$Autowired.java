/*
 * Copies the classId and data extras from the launching Intent into the DepositActivity passed to
 * inject. The target is cast without a check, so passing any other object throws
 * ClassCastException. A data extra of another type fails the same way.
 */
package com.galdeto.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdeto.base.model.requestmodel.ClassDetailDTO;

public class DepositActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DepositActivity substitute = (DepositActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.data = (ClassDetailDTO.DataBean) substitute.getIntent().getSerializableExtra("data");
  }
}
