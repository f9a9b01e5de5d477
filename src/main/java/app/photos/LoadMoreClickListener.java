/*
 * Load-more button handler: starts a fetch keyed by the fragment's lastId and swaps the button
 * label to a loading message.
 */
package app.photos;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final PhotoListFragment fragment;

    LoadMoreClickListener(PhotoListFragment viewModel) {
        fragment = viewModel;
    }

    @Override
    public void onClick(View v) {
        fragment.fetchPage(fragment.lastId);
        fragment.loadMoreButton.setText("लोड हो रहा है...");
    }
}
