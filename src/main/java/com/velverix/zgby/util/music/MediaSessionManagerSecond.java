/*
 * Keeps a MediaSessionCompat in step with the hot-list playback of VideoPlayService. It publishes
 * the list in Session.playerBean as the queue, the item at its current position as metadata, and
 * the playing, paused or stopped state. Media buttons and transport controls come back through the
 * callback and go to service methods. cancel deactivates the session and prepare reactivates it.
 * After release, the session must not be used again.
 */
package com.velverix.zgby.util.music;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.service.VideoPlayService;

import java.util.ArrayList;
import java.util.List;

/**
 * Media session of the hot-list playback in VideoPlayService: publishes the play list, the item
 * now playing and the play state, and passes play, pause, next and previous from headsets and the
 * system media controls to the service.
 */
public class MediaSessionManagerSecond {

    private static final String TAG = "MediaSessionManagerSecond";
    /**
     * The actions offered to controllers. A button outside this set is not shown as available.
     */
    private static final long MEDIA_SESSION_ACTIONS = PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_STOP;

    private final VideoPlayService mService;
    private MediaSessionCompat mMediaSession;

    /**
     * The session is active as soon as it is built, so it takes media buttons from construction
     * on.
     */
    public MediaSessionManagerSecond(VideoPlayService service) {
        mService = service;
        mMediaSession = new MediaSessionCompat(service, TAG);
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mMediaSession.setCallback(mCallback);
        mMediaSession.setActive(true);
    }

    public void updatePlaybackState(boolean isPlaying) {
        int state = isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        setState(state);
    }

    /**
     * Each state update records the player's position at that moment, at speed 1, so controllers
     * can extrapolate progress from it.
     */
    private void setState(int state) {
        long position = 0;
        if (GSYVideoManager.instance() != null) {
            position = GSYVideoManager.instance().getCurrentPosition();
        }
        mMediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(MEDIA_SESSION_ACTIONS)
                .setState(state, position, 1)
                .build());
    }

    /**
     * Publishes the item at the session's current position as the one playing.
     */
    public void updateLocMsg() {
        HotspotList.HotspotListBean bean = currentItem();
        // With no valid item, the metadata is cleared instead of left showing the previous item.
        if (bean == null) {
            mMediaSession.setMetadata(null);
            return;
        }
        MediaMetadataCompat.Builder metaData = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, bean.getId())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, bean.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, bean.getSource())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, bean.getCoverImageUrl());
        // Session.playerBean is non-null here, because currentItem returned an item from it.
        List<HotspotList.HotspotListBean> list = Session.playerBean.getHotspotListBeanList();
        if (list != null) {
            metaData.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, list.size());
        }
        mMediaSession.setMetadata(metaData.build());
    }

    /**
     * Publishes the session's play list as the queue.
     */
    public void initPlayList() {
        // Session.playerBean must be set before this call, as it is read without a check. A null
        // list publishes an empty queue.
        List<HotspotList.HotspotListBean> list = Session.playerBean.getHotspotListBeanList();
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                HotspotList.HotspotListBean bean = list.get(i);
                MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                        .setMediaId(bean.getId())
                        .setTitle(bean.getTitle())
                        .setSubtitle(bean.getSource())
                        .build();
                // Queue ids are the list indices, so id i matches getCurrentPositon() == i.
                queue.add(new MediaSessionCompat.QueueItem(description, i));
            }
        }
        mMediaSession.setQueue(queue);
    }

    private HotspotList.HotspotListBean currentItem() {
        if (Session.playerBean == null) {
            return null;
        }
        List<HotspotList.HotspotListBean> list = Session.playerBean.getHotspotListBeanList();
        int position = Session.playerBean.getCurrentPositon();
        // A negative position or one past the end counts as nothing playing. For example, position
        // 5 in a 5-item list returns null.
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    /**
     * Playback was cancelled: the session reports stopped and stops taking media buttons.
     */
    public void cancel() {
        // The stopped state is published first, while the session is still active, so controllers
        // see it before the session stops taking buttons.
        setState(PlaybackStateCompat.STATE_STOPPED);
        mMediaSession.setActive(false);
    }

    /**
     * Playback goes on again: the session takes media buttons again.
     */
    public void prepare() {
        mMediaSession.setActive(true);
    }

    public void release() {
        // The callback is removed first, so no late controller command reaches the service during
        // teardown.
        mMediaSession.setCallback(null);
        mMediaSession.setActive(false);
        mMediaSession.release();
    }

    /**
     * Maps controller commands to service calls, in the order given for onStop.
     */
    private final MediaSessionCompat.Callback mCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            mService.startPlay();
        }

        @Override
        public void onPause() {
            mService.handlePausePlay();
        }

        @Override
        public void onSkipToNext() {
            mService.handleNextPlay();
        }

        @Override
        public void onSkipToPrevious() {
            mService.handleCurrentPrePlay();
        }

        @Override
        public void onStop() {
            // Stop pauses playback first and then cancels it, which also leads to cancel() through
            // the service.
            mService.handlePausePlay();
            mService.cancelPlay();
        }
    };
}
