/*
 * Dialog click handler that finishes the MainActivity given at construction, whatever button index
 * it receives.
 */
package com.bk.Activity;

import android.content.DialogInterface;

class ExitYesClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ExitYesClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Yes closes the app.
        activity.finish();
    }
}
