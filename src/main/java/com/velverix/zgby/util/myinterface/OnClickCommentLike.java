/*
 * Single-method callback passing the id string of the comment concerned.
 */
package com.velverix.zgby.util.myinterface;

/**
 * 点赞某条评论
 */
public interface OnClickCommentLike {
    void onClickLike(String id);
}
