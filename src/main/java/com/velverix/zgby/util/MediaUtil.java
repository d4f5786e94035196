/*
 * Builds the follow or unfollow request for a media account from the current Session.user, which
 * must be set before the call.
 */
package com.velverix.zgby.util;

import android.text.TextUtils;

import com.velverix.zgby.beans.requestbean.AttentionRequestBean;
import com.velverix.zgby.constants.Session;

public class MediaUtil {


    //关注请求参数
    public static AttentionRequestBean requestFollow(String mediaId,
                                                     String mediaName,
                                                     boolean status){
        AttentionRequestBean attentionRequestBean=new AttentionRequestBean();
        attentionRequestBean.setMediaId(mediaId);
        attentionRequestBean.setMediaName(mediaName);
        // A user with no media id follows as "USER"; otherwise they follow as "MEDIA", and their
        // own media id is sent as the fans media id.
        if(TextUtils.isEmpty(Session.user.getMediaId())){
            attentionRequestBean.setUserAuthType("USER");
        }else{
            attentionRequestBean.setUserAuthType("MEDIA");
            attentionRequestBean.setFansMediaId(Session.user.getMediaId());
        }
        attentionRequestBean.setFansName(Session.user.getNickName());
        // status is the current follow state: false gives "ATTEN" and true gives "UNATTEN", so
        // passing the current state produces the opposite action.
        if(status==false){
            attentionRequestBean.setStatus("ATTEN");
        }else{
            attentionRequestBean.setStatus("UNATTEN");
        }
        return attentionRequestBean;
    }
}
