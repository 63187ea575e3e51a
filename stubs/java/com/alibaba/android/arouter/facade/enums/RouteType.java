// Stand-in for ARouter's RouteType (com.alibaba.android.arouter): the kinds of route the route
// tables hold.
package com.alibaba.android.arouter.facade.enums;

public enum RouteType {
    ACTIVITY,
    FRAGMENT
}
