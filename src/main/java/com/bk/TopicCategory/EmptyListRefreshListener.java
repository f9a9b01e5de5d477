/*
 * Handles pull-to-refresh on the category grid: categories load again only while the shared
 * TopicListFragment.categories list is empty; otherwise the spinner just stops.
 */
package com.bk.TopicCategory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class EmptyListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryGridFragment owner;

    EmptyListRefreshListener(CategoryGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (TopicListFragment.categories.size() == 0) {
            owner.loadCategories();
        } else {
            owner.refreshLayout.setRefreshing(false);
        }
    }
}
