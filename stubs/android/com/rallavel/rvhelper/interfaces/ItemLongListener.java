// Stand-in for the rvhelper SDK's ItemLongListener: a long press on a row; true consumes it.
package com.rallavel.rvhelper.interfaces;

import android.view.View;

public interface ItemLongListener {

    boolean onItemLongClick(View view, int position);
}
