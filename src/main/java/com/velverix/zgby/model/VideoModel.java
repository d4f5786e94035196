/*
 * Loads the video feed and uploads read duration through VideoAPI, discarding each Subscription
 * that toSubscriber returns.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.VideoAPI;

import java.util.Map;

import rx.Observer;

public class VideoModel extends BaseModel<VideoAPI> {
    public VideoModel() {
        super(VideoAPI.class);
    }

    public void getVideoList(long timeStamp, long lastTimeStamp, int requestCode, String minHotTime,Observer observer) {
        Map<String, String> urlMap;
        // requestCode 1 sends timeStamp with lastTimeStamp and ignores minHotTime; any other code
        // sends timeStamp with minHotTime and ignores lastTimeStamp, e.g. requestCode 2 sends only
        // timeStamp and minHotTime.
        if (requestCode==1) {
             urlMap= getParams(new String[]{"timeStamp", "lastTimeStamp"}, new Object[]{timeStamp, lastTimeStamp});
        } else {
            urlMap= getParams(new String[]{"timeStamp", "minHotTime"}, new Object[]{timeStamp, minHotTime});
        }
        mHttpMethods.toSubscriber(mAPI.getVideoList(urlMap), observer);

    }
    /**
     * The three keys match the read-duration uploads in the other models; readDuration travels as
     * a string.
     */
    public void upReadDuration(String infomationId, String channelId, String readDuration, Observer observer){
        Map<String, String> urlMap = getParams(new String[]{"infomationId","channelId","readDuration"},new Object[]{infomationId,channelId,readDuration});
        mHttpMethods.toSubscriber(mAPI.upReadDuration(urlMap), observer);

    }
}
