package com.velverix.zgby.beans;

public class MediaNotice implements java.io.Serializable {
}
