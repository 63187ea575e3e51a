// Stand-in for ParallaxBackLayout (com.github.anzewei.parallaxbacklayout.ParallaxBack): marks an
// activity for swipe-back (closing it by a swipe from the left edge).
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {
}
