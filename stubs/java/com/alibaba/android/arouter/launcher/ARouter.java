// Stand-in for ARouter's launcher (com.alibaba.android.arouter:arouter-api). build(path) gives a
// Postcard; navigation starts the route's activity (extras, flags, request code, transition) or
// creates its fragment with the extras as arguments. A path without a route is reported in the
// log and navigation returns null. inject(target) runs the checked-in
// <class>$$ARouter$$Autowired injector of the target's class and of its own superclasses.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Unlike ARouter, this launcher runs no interceptors, has no degrade service and finds no
 * providers in the route tables, so a lost route is only logged.
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static volatile ARouter instance;
    private static Application application;

    private ARouter() {
    }

    public static void init(Application application) {
        ARouter.application = application;
    }

    public static ARouter getInstance() {
        if (application == null) {
            // ARouter throws its own InitException with this message, not an
            // IllegalStateException.
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        if (instance == null) {
            synchronized (ARouter.class) {
                if (instance == null) {
                    instance = new ARouter();
                }
            }
        }
        return instance;
    }

    public Postcard build(String path) {
        if (path == null || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            throw new IllegalArgumentException("ARouter::Parameter is invalid! path: " + path);
        }
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)));
    }

    public void inject(Object target) {
        for (Class<?> clazz = target.getClass(); clazz != null && !clazz.getName().startsWith("android");
             clazz = clazz.getSuperclass()) {
            ISyringe syringe;
            try {
                syringe = (ISyringe) Class.forName(clazz.getName() + "$$ARouter$$Autowired")
                        .getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                continue;
            }
            syringe.inject(target);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        // Only SerializationService resolves here, to a new empty instance on each call, and any
        // other service gives null; ARouter looks providers up in its route tables and keeps one
        // instance of each.
        if (service == SerializationService.class) {
            return (T) new GsonSerializationService();
        }
        return null;
    }

    /**
     * Carries out a postcard: the activity is started from the given context (the application,
     * with FLAG_ACTIVITY_NEW_TASK, when none is given), for a result when requestCode >= 0 and
     * the context is an activity.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        try {
            LogisticsCenter.completion(postcard);
        } catch (RuntimeException e) {
            Log.w(TAG, e.getMessage());
            return null;
        }
        Context currentContext = context == null ? application : context;
        if (postcard.getType() == RouteType.FRAGMENT) {
            return newFragment(postcard);
        }
        Intent intent = new Intent(currentContext, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(currentContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode >= 0 && currentContext instanceof Activity) {
            ((Activity) currentContext).startActivityForResult(intent, requestCode);
        } else {
            currentContext.startActivity(intent);
        }
        if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && currentContext instanceof Activity) {
            ((Activity) currentContext).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
        }
        return null;
    }

    private Object newFragment(Postcard postcard) {
        Object fragment;
        try {
            fragment = postcard.getDestination().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Fetch fragment instance error", e);
            return null;
        }
        // Only support-library fragments get the extras as arguments here, while ARouter also sets
        // them on android.app.Fragment instances.
        if (fragment instanceof Fragment) {
            ((Fragment) fragment).setArguments(postcard.getExtras());
        }
        return fragment;
    }

    private static class GsonSerializationService implements SerializationService {
    }
}
