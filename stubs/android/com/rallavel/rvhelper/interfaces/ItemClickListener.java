// Stand-in for the rvhelper SDK's ItemClickListener: a click on a row (or a view the row's holder listens to).
package com.rallavel.rvhelper.interfaces;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);
}
