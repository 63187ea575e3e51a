/*
 * Copies the launching Intent's extras into the matching fields of a CommonHistoryActivity, using
 * the key names its annotated fields declare. The router calls inject with the activity as target,
 * before the activity reads those fields. String fields become null when their extra is absent.
 * The int, long and boolean fields fall back to their current values instead. A
 * SerializationService is looked up from the router and kept in a field.
 */
package com.galdeto.fitnow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonHistoryActivity substitute = (CommonHistoryActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.memberTaskId = substitute.getIntent().getStringExtra("memberTaskId");
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
    substitute.mongoDBId = substitute.getIntent().getStringExtra("mongoDBId");
    substitute.taskName = substitute.getIntent().getStringExtra("name");
    substitute.targetDuration = substitute.getIntent().getStringExtra("duration");
    substitute.targetExerciseAmount = substitute.getIntent().getStringExtra("exerciseAmount");
    substitute.dateId = substitute.getIntent().getStringExtra("dateId");
    // Passing the field's own value as the default keeps the declared default (zero or false) when
    // the launcher did not supply this key.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.startTime = substitute.getIntent().getLongExtra("startTime", substitute.startTime);
    substitute.endTime = substitute.getIntent().getLongExtra("endTime", substitute.endTime);
    // The key "duration" is read here as a long and also read earlier as a String into
    // targetDuration.
    substitute.duration = substitute.getIntent().getLongExtra("duration", substitute.duration);
    substitute.isFromHistory = substitute.getIntent().getBooleanExtra("isFromHistory", substitute.isFromHistory);
    substitute.historyId = substitute.getIntent().getStringExtra("historyId");
  }
}
