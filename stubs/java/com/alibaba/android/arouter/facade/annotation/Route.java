// Stand-in for ARouter's @Route (com.alibaba.android.arouter:arouter-annotation): marks a routed
// screen. The route tables are the checked-in ARouter$$Group$$* classes, so nothing reads it.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Route {
    String path();
}
