// Stand-in for ARouter's ISyringe (com.alibaba.android.arouter): implemented by the checked-in
// <class>$$ARouter$$Autowired injectors, which copy intent extras into the target's fields.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
