// Stand-in for ZLoading's Z_TYPE: the loading animation kinds the app picks.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    DOUBLE_CIRCLE
}
