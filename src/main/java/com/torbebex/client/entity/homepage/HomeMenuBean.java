/*
 * Declares no members beyond those of BaseData.
 */
package com.torbebex.client.entity.homepage;

import com.client.ytkorean.library_base.module.BaseData;

public class HomeMenuBean extends BaseData {
}
