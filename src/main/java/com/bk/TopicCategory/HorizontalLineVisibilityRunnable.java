/*
 * Shows a text row's horizontal line only when its title spans more than 10 lines, and hides it
 * otherwise; run by posting to the title view, so the line count is read once the text is laid
 * out.
 */
package com.bk.TopicCategory;

import android.view.View;

class HorizontalLineVisibilityRunnable implements Runnable {
    final MessageAdapter adapter;
    final MessageAdapter.TextMessageViewHolder holder;

    HorizontalLineVisibilityRunnable(MessageAdapter adapterParam,
                                     MessageAdapter.TextMessageViewHolder holderParam) {
        this.adapter = adapterParam;
        this.holder = holderParam;
    }

    public void run() {
        holder.horizontalLine.setVisibility(holder.titleTextView.getLineCount() > 10 ? View.VISIBLE : View.GONE);
    }
}
