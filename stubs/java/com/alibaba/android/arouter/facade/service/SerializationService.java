// Stand-in for ARouter's SerializationService (com.alibaba.android.arouter): turns objects into
// JSON and back. ARouter.navigation(SerializationService.class) hands out a Gson-backed one.
package com.alibaba.android.arouter.facade.service;

import java.lang.reflect.Type;

public interface SerializationService {
    String object2Json(Object instance);

    <T> T json2Object(String input, Class<T> clazz);

    <T> T parseObject(String input, Type clazz);
}
