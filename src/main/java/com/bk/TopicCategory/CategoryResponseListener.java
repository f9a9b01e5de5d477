/*
 * Logs the category-names answer and hands it to the owning API's callback with isCategory true;
 * with a null callback the answer is only logged.
 */
package com.bk.TopicCategory;

import android.util.Log;

import com.android.volley.Response;

class CategoryResponseListener implements Response.Listener<String> {
    final CategoryApi owner;
    CategoryResponseListener(CategoryApi api) {
        owner = api;
    }

    @Override
    public void onResponse(String response) {
        Log.e("VOLLEY Response = ", "Category Res" + response);
        if (owner.callback != null) {
            owner.callback.onCategoriesLoaded(response, true);
        }
    }
}
