// Stand-in for ARouter's API (com.alibaba:arouter-api 1.5.2): the served library finds its route table
// by scanning the APK's dex files, which don't exist under Robolectric, so no route was found. This
// keeps the members the app calls; its table is the one the served arouter-compiler writes from the
// @Route annotations (ARouter$$Root$$app and its groups, AROUTER_MODULE_NAME=app in pom.xml).
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, RouteMeta> ROUTES = new HashMap<>();
    private static Context context;

    private ARouter() {
    }

    /** Loads the route table once and keeps the application that starts the screens. */
    public static synchronized void init(Application application) {
        context = application;
        if (!ROUTES.isEmpty()) {
            return;
        }
        try {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$app")
                    .getConstructor().newInstance()).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                group.getConstructor().newInstance().loadInto(ROUTES);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter: no route table", e);
        }
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The screen registered under the path, or null. */
    public static Class<?> destination(String path) {
        RouteMeta meta = ROUTES.get(path);
        return meta == null ? null : meta.getDestination();
    }

    public static Context context() {
        return context;
    }
}
