package com.velverix.zgby.beans;

import java.io.Serializable;

/**
 * des: 评论Intent携带的参数
 */
public class CommentIntent implements Serializable{

    //资讯文章id
    public String infomationId;

    //发表评论类型的第一级层主评论id参数
    public String firstLevelId;

    //评论距离层主的层级
    public int level;

    //文章作者或者层主的用户名
    public String toCommentName;

    //文章作者或者层主的用户id
    public String toCommentId;

    //文章作者或者层主的用户头像
    public String toCommentIcon;

    //被评论内容
    public String toContent;

    //  文章作者的userId
    public String toUserId;
}
