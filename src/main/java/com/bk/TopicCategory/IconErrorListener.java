package com.bk.TopicCategory;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IconErrorListener implements Response.ErrorListener {
    final CategoryApi owner;
    IconErrorListener(CategoryApi api) {
        owner = api;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The callback gets a null response, so callers stop their loading indicators.
        Log.e("VOLLEY", volleyError.toString());
        if (owner.callback != null) {
            owner.callback.onCategoriesLoaded(null, false);
        }
    }
}
