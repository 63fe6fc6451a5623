// Stand-in for ARouter's IProviderGroup (arouter-api 1.5.2), which the served arouter-compiler's provider list implements.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IProviderGroup {
    void loadInto(Map<String, RouteMeta> providers);
}
