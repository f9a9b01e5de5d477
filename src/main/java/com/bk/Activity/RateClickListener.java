/*
 * Handles the exit dialog's Rate button by opening the app's store page through
 * MainActivity.openRatePage.
 */
package com.bk.Activity;

import android.content.DialogInterface;

class RateClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    RateClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {


        activity.openRatePage();
    }
}
