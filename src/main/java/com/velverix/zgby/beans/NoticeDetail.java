package com.velverix.zgby.beans;

import java.io.Serializable;

public class NoticeDetail implements Serializable {
    private String id;
    private String title;
    private String content;
    private String publishTime;
}
