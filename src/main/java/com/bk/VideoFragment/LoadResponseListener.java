/*
 * Forwards each successful response string, unchanged, to the loader's handleResponse.
 */
package com.bk.VideoFragment;

import com.android.volley.Response;

class LoadResponseListener implements Response.Listener<String> {
    final VideoListLoader task;

    LoadResponseListener(VideoListLoader videoListLoader) {
        task = videoListLoader;
    }

    @Override
    public void onResponse(String response) {
        task.handleResponse(response);
    }
}
