// Stand-in for ARouter's SerializationService (com.alibaba.android.arouter): the JSON service the
// injectors fetch with ARouter.navigation(SerializationService.class). They call none of its
// methods, so it declares none.
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
}
