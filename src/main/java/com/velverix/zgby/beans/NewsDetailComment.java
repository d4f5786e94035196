package com.velverix.zgby.beans;

/**
 * desc:新闻详情评论实体
 */
public class NewsDetailComment {
}
