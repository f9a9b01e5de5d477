package com.bk.VideoFragment;

/**
 * Set as the player's completion listener in setupVideoView.
 */
class PlayerCompletionListener implements c.c.a.a.b.b_2 {
    final VideoPlayActivity activity;

    PlayerCompletionListener(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
    }

    @Override
    public void a() {
        activity.videoView.e();
    }
}
