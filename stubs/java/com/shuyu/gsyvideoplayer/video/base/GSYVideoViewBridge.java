// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge (what a player view needs of its manager).
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.Map;

public interface GSYVideoViewBridge {

    GSYMediaPlayerListener listener();

    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    void setLastListener(GSYMediaPlayerListener lastListener);

    String getPlayTag();

    void setPlayTag(String playTag);

    int getPlayPosition();

    void setPlayPosition(int playPosition);

    int getLastState();

    void setLastState(int lastState);

    /**
     * Only url and headers here; the library's prepare also takes looping, speed and cache.
     */
    void prepare(String url, Map<String, String> header);

    void releaseMediaPlayer();

    void start();

    void pause();

    void seekTo(long time);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();
}
