// Stand-in for ARouter's @Autowired (com.alibaba.android.arouter:arouter-annotation): marks a field
// filled from an extra. The injectors are the checked-in *$$ARouter$$Autowired classes.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {
    String name() default "";
}
