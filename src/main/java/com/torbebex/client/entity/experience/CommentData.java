/*
 * Names the BaseDataT type carrying a list of CommentBean, adding no members of its own.
 */
package com.torbebex.client.entity.experience;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class CommentData extends BaseDataT<List<CommentBean>> {
}
