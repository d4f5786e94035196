/*
 * Single-method callback handing over the CommentDetail.CommentBean that was picked.
 */
package com.velverix.zgby.util.myinterface;

import com.velverix.zgby.beans.CommentDetail;

/**
 * 点击回复某条评论
 */
public interface OnClickCommentInput {
    void onClickInput(CommentDetail.CommentBean bean);
}
