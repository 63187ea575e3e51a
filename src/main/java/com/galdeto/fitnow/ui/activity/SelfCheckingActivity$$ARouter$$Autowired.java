/*
 * Copies the "classId" and "memberTaskId" string extras from the target activity's launching
 * intent into its fields of the same names. An extra that is absent leaves the field null.
 */
package com.galdeto.fitnow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class SelfCheckingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfCheckingActivity substitute = (SelfCheckingActivity)target;
    // The cast above requires the target to be a SelfCheckingActivity; each intent key matches the
    // field name it fills.
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.memberTaskId = substitute.getIntent().getStringExtra("memberTaskId");
  }
}
