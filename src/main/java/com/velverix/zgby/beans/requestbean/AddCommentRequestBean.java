package com.velverix.zgby.beans.requestbean;

public class AddCommentRequestBean implements java.io.Serializable {
}
