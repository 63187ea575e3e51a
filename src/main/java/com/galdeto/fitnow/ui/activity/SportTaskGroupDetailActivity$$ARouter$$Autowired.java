/*
 * Fills in the two string fields that SportTaskGroupDetailActivity reads to build its task-group
 * request path, taking each from the launching intent's extras under the same key name; the
 * router's SerializationService is fetched first.
 */
package com.galdeto.fitnow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SportTaskGroupDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SportTaskGroupDetailActivity substitute = (SportTaskGroupDetailActivity)target;
    // A missing extra leaves the field null, and the null is then concatenated into the request
    // path.
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.memberTaskId = substitute.getIntent().getStringExtra("memberTaskId");
  }
}
