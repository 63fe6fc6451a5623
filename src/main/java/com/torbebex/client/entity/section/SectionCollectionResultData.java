/*
 * Types a BaseDataT response whose payload is a single String.
 */
package com.torbebex.client.entity.section;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

public class SectionCollectionResultData extends BaseDataT<String> implements Serializable {
}
