package com.velverix.zgby.util.music;

import android.content.Intent;

import com.velverix.zgby.constants.Session;
import com.velverix.zgby.service.MusicPlayService;

/**
 * Starts the music service and passes play, pause and continue to it. Until the service has
 * been created the commands are dropped.
 */
public class MusicController {

    public static void initMusicService() {
        if (MusicPlayService.musicPlayService == null) {
            Session.app.startService(new Intent(Session.app, MusicPlayService.class));
        }
    }

    public static void startPlay(String source) {
        if (MusicPlayService.musicPlayService != null) {
            MusicPlayService.musicPlayService.startPlay(source);
        }
    }

    public static void pausePlay() {
        if (MusicPlayService.musicPlayService != null) {
            MusicPlayService.musicPlayService.pausePlay();
        }
    }

    public static void continuePlay() {
        if (MusicPlayService.musicPlayService != null) {
            MusicPlayService.musicPlayService.continuePlay();
        }
    }
}
