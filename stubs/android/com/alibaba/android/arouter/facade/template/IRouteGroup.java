// Stand-in for ARouter's IRouteGroup (arouter-api 1.5.2), which the served arouter-compiler's route groups implement.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
