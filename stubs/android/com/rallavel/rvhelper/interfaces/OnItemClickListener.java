// Stand-in for the rvhelper SDK's data-binding OnItemClickListener: a click on a bound row, with its item.
package com.rallavel.rvhelper.interfaces;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View view, int position, T item);
}
