// Stand-in for ARouter's IRouteRoot (arouter-api 1.5.2), which the served arouter-compiler's route root implements.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
