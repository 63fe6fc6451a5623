// Stand-in for contrarywind WheelView's OnItemSelectedListener: told the index a wheel stopped on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
