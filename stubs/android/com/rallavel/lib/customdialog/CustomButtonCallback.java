// Stand-in for the SDK's customdialog CustomButtonCallback: told which button of the dialog was pressed.
package com.rallavel.lib.customdialog;

public interface CustomButtonCallback {

    void onClick(CustomDialog dialog, CustomDialogAction which);
}
