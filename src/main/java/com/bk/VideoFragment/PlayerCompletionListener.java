/*
 * Loops playback: when the video ends, the player restarts it. This repeats until the activity
 * pauses or is destroyed.
 */
package com.bk.VideoFragment;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

class PlayerCompletionListener implements OnCompletionListener {
    final VideoPlayActivity activity;

    PlayerCompletionListener(VideoPlayActivity videoPlayActivity) {
        activity = videoPlayActivity;
    }

    @Override
    public void onCompletion() {
        activity.videoView.restart();
    }
}
