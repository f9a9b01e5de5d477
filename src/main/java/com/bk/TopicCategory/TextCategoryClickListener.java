/*
 * Opens the tapped text row's category through the adapter's openCategory, which does nothing when
 * the adapter disables category opening.
 */
package com.bk.TopicCategory;

import android.view.View;

class TextCategoryClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final Topic item;

    TextCategoryClickListener(MessageAdapter adapterParam, Topic itemParam) {
        this.adapter = adapterParam;
        this.item = itemParam;
    }

    public void onClick(View v) {
        adapter.openCategory(item.getCategory());
    }
}
