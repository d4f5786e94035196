/*
 * An event that carries the id of an information item whose video is blocked. The id is set in the
 * constructor and can be replaced through the setter.
 */
package com.velverix.zgby.eventbus;

import java.io.Serializable;

public class ForbiddenVideo implements Serializable {//视频封禁


    private String informationId;

    public ForbiddenVideo(String informationId) {
        this.informationId = informationId;
    }

    public String getInformationId() {
        return informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

}
