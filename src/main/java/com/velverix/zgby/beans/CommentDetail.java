package com.velverix.zgby.beans;

public class CommentDetail implements java.io.Serializable {
}
