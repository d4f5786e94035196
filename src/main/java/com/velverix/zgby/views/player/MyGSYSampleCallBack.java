package com.velverix.zgby.views.player;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Player callbacks with one more event: onPauseComplete, sent by the app's players when playback
 * completes, or by MyTopRadusVideoPlayer when it pauses, with the list position that was playing
 * and the manager's current position.
 */
public class MyGSYSampleCallBack extends GSYSampleCallBack {

    public void onPauseComplete(int position, long duration) {
    }
}
