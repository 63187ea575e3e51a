/*
 * Fills CommonImgPreviewActivity's @Autowired fields from its launching Intent when ARouter
 * injects it. Each boolean falls back to its field's current value when its extra is missing, so
 * both default to false. filePath becomes null when its extra is absent.
 */
package com.galdeto.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonImgPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonImgPreviewActivity substitute = (CommonImgPreviewActivity)target;
    substitute.isFilePath = substitute.getIntent().getBooleanExtra("isFilePath", substitute.isFilePath);
    substitute.filePath = substitute.getIntent().getStringExtra("filePath");
    substitute.isToUri = substitute.getIntent().getBooleanExtra("isToUri", substitute.isToUri);
  }
}
