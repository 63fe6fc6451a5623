/*
 * A BaseData subclass that adds no members of its own.
 */
package com.torbebex.client.entity;

import com.client.ytkorean.library_base.module.BaseData;

public class DataErrorMes extends BaseData {
}
