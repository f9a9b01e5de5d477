package com.bk.VideoFragment;

/**
 * Set as the player's prepared listener in setupVideoView, once the video URI is set.
 */
class PlayerPreparedListener implements c.c.a.a.b.d_2 {
    final VideoPlayActivity activity;

    PlayerPreparedListener(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
    }

    @Override
    public void onPrepared() {
        activity.videoView.g();
    }
}
