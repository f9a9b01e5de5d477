package com.bk.TopicCategory;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoryErrorListener implements Response.ErrorListener {
    final CategoryApi owner;
    CategoryErrorListener(CategoryApi api) {
        owner = api;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Failures are only logged; the callback is never called, so callers receive no failure
        // signal.
        Log.e("VOLLEY", volleyError.toString());
    }
}
