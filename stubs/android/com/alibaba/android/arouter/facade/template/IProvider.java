// Stand-in for ARouter's IProvider (arouter-api 1.5.2): the served arouter-compiler looks the type up; the app has no providers.
package com.alibaba.android.arouter.facade.template;

public interface IProvider {
}
