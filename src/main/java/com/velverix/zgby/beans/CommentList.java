package com.velverix.zgby.beans;

public class CommentList implements java.io.Serializable {
}
