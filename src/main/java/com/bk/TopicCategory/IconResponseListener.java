/*
 * Logs the icon answer and hands it to the owning API's callback with isCategory false; with a
 * null callback the answer is only logged.
 */
package com.bk.TopicCategory;

import android.util.Log;

import com.android.volley.Response;

class IconResponseListener implements Response.Listener<String> {
    final CategoryApi owner;
    IconResponseListener(CategoryApi api) {
        owner = api;
    }
    @Override
    public void onResponse(String response) {
        Log.e("VOLLEY Response = ", "Icons" + response);
        if (owner.callback != null) {
            owner.callback.onCategoriesLoaded(response, false);
        }
    }
}
