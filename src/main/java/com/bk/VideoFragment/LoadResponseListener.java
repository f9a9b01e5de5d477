package com.bk.VideoFragment;

/**
 * Success callback for the video request. It hands the body unchanged to the loader.
 */
class LoadResponseListener implements c.a.a.s.b_2<String> {
    final VideoListLoader task;

    LoadResponseListener(VideoListLoader videoListLoader) {
        task = videoListLoader;
    }

    @Override
    public void a(String response) {
        task.handleResponse(response);
    }
}
