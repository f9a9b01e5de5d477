/*
 * Keeps DetailedActivity's toolbar title showing the selected page as a one-based position out of
 * the item count. It also counts page changes in the activity's pageChangeCount field.
 */
package com.bk.Activity;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final DetailedActivity activity;

    PageChangeListener(DetailedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        int i1 = activity.pageChangeCount % 8;

        activity.pageChangeCount++;


        // Example: title "Love", i = 4 (the fifth page) and 20 items give "Love - 5/20".
        String s = activity.title + " - " + (i + 1) + "/" + activity.items.size();
        activity.getSupportActionBar().setTitle(s);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
