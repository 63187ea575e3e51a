/*
 * Fills CampTermListActivity's routed field: inject copies the "campId" string extra from the
 * activity's launch intent into campId. The field stays null when the extra is absent.
 */
package com.galdeto.fitnow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CampTermListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CampTermListActivity substitute = (CampTermListActivity)target;
    substitute.campId = substitute.getIntent().getStringExtra("campId");
  }
}
