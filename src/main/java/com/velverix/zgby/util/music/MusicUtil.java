package com.velverix.zgby.util.music;

import com.velverix.zgby.beans.LocalMusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the local music play list and the item now playing.
 */
public class MusicUtil {

    private static MusicUtil instance;

    private final List<LocalMusicInfo> playMusicList = new ArrayList<>();
    private LocalMusicInfo currPlayMusicInfo;

    public static synchronized MusicUtil getInstance() {
        if (instance == null) {
            instance = new MusicUtil();
        }
        return instance;
    }

    /**
     * The list itself, so a music scan can fill it.
     */
    public List<LocalMusicInfo> getPlayMusicList() {
        return playMusicList;
    }

    public LocalMusicInfo getCurrPlayMusicInfo() {
        return currPlayMusicInfo;
    }

    public void setCurrPlayMusicInfo(LocalMusicInfo currPlayMusicInfo) {
        this.currPlayMusicInfo = currPlayMusicInfo;
    }
}
