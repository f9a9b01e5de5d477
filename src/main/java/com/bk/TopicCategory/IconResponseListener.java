package com.bk.TopicCategory;

import android.util.Log;

class IconResponseListener implements c.a.a.s.b_2<String> {
    final CategoryApi owner;
    IconResponseListener(CategoryApi api) {
        owner = api;
    }
    @Override
    public void a(String response) {
        Log.e("VOLLEY Response = ", "Icons" + response);
        // Goes through onCategoriesLoaded with false, so the callback treats the body as icon
        // data.
        if (owner.callback != null) {
            owner.callback.onCategoriesLoaded(response, false);
        }
    }
}
