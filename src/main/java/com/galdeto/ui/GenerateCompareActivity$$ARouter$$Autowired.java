/*
 * Fills a GenerateCompareActivity's classId and date fields from the same-named string extras of
 * its launching Intent. The target must be that activity type, or the cast fails.
 */
package com.galdeto.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GenerateCompareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GenerateCompareActivity substitute = (GenerateCompareActivity)target;
    // Either field stays null when its extra is missing, and the activity then sends that null as
    // a request parameter.
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.date = substitute.getIntent().getStringExtra("date");
  }
}
