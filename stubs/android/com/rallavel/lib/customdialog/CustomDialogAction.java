// Stand-in for the SDK's customdialog CustomDialogAction: which button of a CustomDialog was pressed.
package com.rallavel.lib.customdialog;

public enum CustomDialogAction {
    POSITIVE,
    NEGATIVE
}
