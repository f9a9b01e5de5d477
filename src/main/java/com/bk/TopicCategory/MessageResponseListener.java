package com.bk.TopicCategory;

import android.util.Log;

class MessageResponseListener implements c.a.a.s.b_2<String> {
    final CategoryApi owner;
    MessageResponseListener(CategoryApi api) {
        owner = api;
    }
    @Override
    public void a(String response) {
        Log.i("VOLLEY Response = ",response );
        // Passed on only when a callback is set; otherwise it is just logged.
        if (owner.callback != null) {
            owner.callback.onMessagesLoaded(response);
        }
    }
}
