// Stand-in for ARouter's LogisticsCenter (com.alibaba.android.arouter): resolves a postcard's path
// to its route. The route tables are the checked-in classes
// com.alibaba.android.arouter.routes.ARouter$$Group$$<group> (group = the path's first segment),
// loaded by reflection the first time a path of that group is asked for.
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LogisticsCenter {
    private static final Map<String, RouteMeta> routes = new HashMap<>();
    private static final Set<String> loadedGroups = new HashSet<>();

    /**
     * Fills the postcard's destination and type from its route. Throws a RuntimeException when
     * the group's table or the path is missing.
     */
    public static synchronized void completion(Postcard postcard) {
        String group = postcard.getGroup();
        if (group != null && loadedGroups.add(group)) {
            try {
                Class<?> table = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group);
                ((IRouteGroup) table.getConstructor().newInstance()).loadInto(routes);
            } catch (ReflectiveOperationException e) {
                // No table for this group: every path in it stays unknown.
            }
        }
        RouteMeta meta = routes.get(postcard.getPath());
        if (meta == null) {
            throw new RuntimeException("ARouter::There is no route match the path [" + postcard.getPath()
                    + "], in group [" + group + "]");
        }
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
    }
}
