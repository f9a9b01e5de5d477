/*
 * Starts playback as soon as the player has prepared the URI the activity set, so the user does
 * not need to tap.
 */
package com.bk.VideoFragment;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

class PlayerPreparedListener implements OnPreparedListener {
    final VideoPlayActivity activity;

    PlayerPreparedListener(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
    }

    @Override
    public void onPrepared() {
        activity.videoView.start();
    }
}
