package com.bk.Activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Sends tab selections from the home screen to its pager.
 */
class TabSelectedListener implements TabLayout.c_2 {
    final MainActivity activity;

    TabSelectedListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {

        // Moves the pager to the page whose index is tab.c().
        activity.viewPager.setCurrentItem(tab.c());
    }

    @Override
    public void c(TabLayout.Tab tab) {

    }
}
