// Stand-in for ARouter's IRouteGroup (com.alibaba.android.arouter): implemented by the checked-in
// route tables ARouter$$Group$$<group>, which put their routes into the map keyed by path.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
