package com.velverix.zgby.beans;

public class NoticeDetail implements java.io.Serializable {
}
