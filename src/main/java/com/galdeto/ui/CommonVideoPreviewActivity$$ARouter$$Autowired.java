/*
 * Copies the "url" String extra of the launching Intent into CommonVideoPreviewActivity.url when
 * ARouter injects it. If the extra is missing, url stays null and is passed to the player as is.
 */
package com.galdeto.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonVideoPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonVideoPreviewActivity substitute = (CommonVideoPreviewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
