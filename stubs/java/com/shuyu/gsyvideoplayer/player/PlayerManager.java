// Stand-in for GSYVideoPlayer's player manager: opens a source (its duration only) and holds its ClockMediaPlayer.
package com.shuyu.gsyvideoplayer.player;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayerManager {

    private volatile ClockMediaPlayer mediaPlayer;

    /**
     * Reads the source's duration from its metadata; throws when the source cannot be opened.
     */
    public void initVideoPlayer(String url, Map<String, String> header) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, header != null ? header : new HashMap<String, String>());
            } else {
                retriever.setDataSource(url.startsWith("file://") ? url.substring(7) : url);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mediaPlayer = new ClockMediaPlayer(TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration));
        } finally {
            retriever.release();
        }
    }

    public ClockMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        ClockMediaPlayer player = mediaPlayer;
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        ClockMediaPlayer player = mediaPlayer;
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        ClockMediaPlayer player = mediaPlayer;
        return player != null ? player.getDuration() : 0;
    }

    public void release() {
        ClockMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.release();
            mediaPlayer = null;
        }
    }
}
