package app.photos;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PhotoListFragment fragment;

    RefreshListener(PhotoListFragment viewModel) {
        fragment = viewModel;
    }

    @Override
    public void onRefresh() {
        // A page still on its way would land in the cleared list, so its loader is cancelled.
        if (fragment.loader != null) {
            fragment.loader.cancel(true);
        }
        // Clearing the shared list and resetting page makes ad insertion start again at index 6.
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.page = 1;
        fragment.startLoader(0);
    }
}
