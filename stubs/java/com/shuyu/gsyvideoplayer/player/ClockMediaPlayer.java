// Stand-in for the decoder behind GSYVideoPlayer: a playback clock over one data source; no media is decoded.
package com.shuyu.gsyvideoplayer.player;

import android.os.SystemClock;

public class ClockMediaPlayer {

    /**
     * 0 when the source gave no duration: the clock then runs without an end.
     */
    private final long duration;

    private long position;

    /**
     * elapsedRealtime when playback started, -1 while not playing.
     */
    private long startedAt = -1;

    private boolean released;

    ClockMediaPlayer(long duration) {
        this.duration = duration;
    }

    public synchronized boolean isPlaying() {
        return startedAt >= 0;
    }

    public synchronized long getCurrentPosition() {
        long current = startedAt >= 0 ? position + SystemClock.elapsedRealtime() - startedAt : position;
        return duration > 0 ? Math.min(current, duration) : current;
    }

    public long getDuration() {
        return duration;
    }

    public synchronized void start() {
        if (startedAt < 0 && !released) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void pause() {
        position = getCurrentPosition();
        startedAt = -1;
    }

    public synchronized void seekTo(long msec) {
        position = duration > 0 ? Math.min(Math.max(msec, 0), duration) : Math.max(msec, 0);
        if (startedAt >= 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    synchronized void release() {
        pause();
        released = true;
    }
}
