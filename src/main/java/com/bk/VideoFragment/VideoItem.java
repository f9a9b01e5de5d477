/*
 * Holds one feed row: the id used as the paging cursor, the playable video URL and the thumbnail
 * URL.
 */
package com.bk.VideoFragment;

public class VideoItem {
    long videoId;
    String videoUrl;
    String imageUrl;

    public VideoItem(long videoId,String videoUrl,String imageUrl) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
    }

    public long getVideoId() {
        return videoId;
    }
}
