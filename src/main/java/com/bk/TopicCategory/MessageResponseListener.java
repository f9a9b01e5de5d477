/*
 * Logs the messages answer and hands it to the owning API's callback through onMessagesLoaded;
 * with a null callback, as after a refresh, the answer is only logged.
 */
package com.bk.TopicCategory;

import android.util.Log;

import com.android.volley.Response;

class MessageResponseListener implements Response.Listener<String> {
    final CategoryApi owner;
    MessageResponseListener(CategoryApi api) {
        owner = api;
    }
    @Override
    public void onResponse(String response) {
        Log.i("VOLLEY Response = ",response );
        if (owner.callback != null) {
            owner.callback.onMessagesLoaded(response);
        }
    }
}
