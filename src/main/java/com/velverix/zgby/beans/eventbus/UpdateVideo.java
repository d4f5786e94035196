/*
 * Event carrying a reviewer count and a current video position, both passed to the constructor as
 * strings.
 */
package com.velverix.zgby.beans.eventbus;

public class UpdateVideo {
    public  String infomationrReviewerCount;
    public String currentVideoPostion;
    public UpdateVideo(String infomationrReviewerCount,String currentVideoPostion){
        this.infomationrReviewerCount=infomationrReviewerCount;
        this.currentVideoPostion=currentVideoPostion;
    }
}
