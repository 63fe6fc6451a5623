// Stand-in for the rvhelper SDK's data-binding OnItemLongClickListener: the type a bound row's long-press variable holds (nothing calls it here).
package com.rallavel.rvhelper.interfaces;

public interface OnItemLongClickListener<T> {
}
