// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener (manager to view events).
package com.shuyu.gsyvideoplayer.listener;

/**
 * Declares only some of the library's callbacks; buffering and seek reports are not here.
 */
public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onError(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
