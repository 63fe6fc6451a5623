/*
 * Binds BaseDataT's type parameter to String as a named class.
 */
package com.client.ytkorean.netschool.module.works;

import com.client.ytkorean.library_base.module.BaseDataT;

public class WaitWorkDateBean extends BaseDataT<String> {
}
