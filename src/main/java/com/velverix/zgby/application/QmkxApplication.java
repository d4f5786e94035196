/*
 * Runs once per process at start. onCreate publishes this instance through Session.app, starts
 * JPush, and then restores the skin from values saved through SPUtils. The skin step sets a theme
 * and a day or night skin type on SkinManager. scanMusic is separate and runs only when other code
 * calls it: it refills MusicUtil's shared play list from the device's audio store.
 */
package com.velverix.zgby.application;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velverix.zgby.beans.LocalMusicInfo;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.DateUtils;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.music.MusicUtil;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：保存全局 Application，初始化推送，恢复保存的主题与夜间模式
 */
public class QmkxApplication extends Application {

    // 当前的热点播放页
    public Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps, so anything they reach that reads Session.app gets this
        // instance.
        Session.app = this;

        // Debug mode is set before init, so init already runs with the debug setting from
        // Session.Constant.IS_DEBUG.
        JPushInterface.setDebugMode(Session.Constant.IS_DEBUG);
        JPushInterface.init(this);

        initSkin();
    }

    /**
     * 自动夜间模式开启时按当前时间选日夜皮肤，否则用上次保存的
     */
    private void initSkin() {
        SPUtils spUtils = new SPUtils(this);
        // The saved flag, defaulting to SKIN_AUTO's current value, decides below whether the clock
        // or the saved skin type chooses day or night.
        SkinManager.SKIN_AUTO = spUtils.get(Session.Constant.AUTO_SKIN_ATNIGHT, SkinManager.SKIN_AUTO);
        SkinManager skinManager = SkinManager.getInstance(this);

        String theme = spUtils.get(Session.Constant.SP_THEME_TYPE, SkinManager.Default);
        // A missing or unknown theme name falls back to Default. Calling equals on the constant
        // also keeps a null theme from throwing.
        if (SkinManager.OCEAN.equals(theme)) {
            skinManager.setThemeType(SkinManager.OCEAN);
        } else if (SkinManager.SUNNY.equals(theme)) {
            skinManager.setThemeType(SkinManager.SUNNY);
        } else {
            skinManager.setThemeType(SkinManager.Default);
        }

        boolean night;
        if (SkinManager.SKIN_AUTO) {
            // In auto mode the skin is night whenever DateUtils.timeInterval() returns false.
            night = !DateUtils.timeInterval();
        } else {
            // Otherwise the skin is night only if the saved type equals SKIN_DARK; a missing value
            // defaults to SKIN_DAY, which means day.
            night = SkinManager.SKIN_DARK.equals(spUtils.get(Session.Constant.SP_SKIN_TYPE, SkinManager.SKIN_DAY));
        }
        // SkinManager compares the skin type by reference, so only its own constants are set.
        skinManager.setSkinType(night ? SkinManager.SKIN_DARK : SkinManager.SKIN_DAY);
    }

    /**
     * 扫描本机音乐，填入播放列表
     */
    public void scanMusic() {
        List<LocalMusicInfo> list = MusicUtil.getInstance().getPlayMusicList();
        // The shared list is emptied first, so a null cursor leaves it empty rather than holding
        // an earlier scan.
        list.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        if (cursor == null) {
            return;
        }
        // Only the DATA column is queried, so index 0 is each track's file path as the store
        // reports it. Other LocalMusicInfo fields stay unset.
        while (cursor.moveToNext()) {
            LocalMusicInfo info = new LocalMusicInfo();
            info.setSource(cursor.getString(0));
            list.add(info);
        }
        cursor.close();
    }
}
