package com.bk.TopicCategory;

import android.util.Log;

class MessageErrorListener implements c.a.a.s.a_2 {
    final CategoryApi owner;
    MessageErrorListener(CategoryApi api) {
        owner = api;
    }
    @Override
    public void a(c.a.a.x volleyError) {
        // Failures are only logged; the callback is never called, so callers receive no failure
        // signal.
        Log.e("VOLLEY", volleyError.toString());
    }
}
