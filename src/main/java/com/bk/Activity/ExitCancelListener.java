/*
 * Handles the exit dialog's No button by cancelling the dialog, which leaves the user on the main
 * screen.
 */
package com.bk.Activity;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener

{
    final MainActivity activity;

    ExitCancelListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();
    }
}
