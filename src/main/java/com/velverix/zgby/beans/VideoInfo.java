package com.velverix.zgby.beans;

public class VideoInfo implements java.io.Serializable {
}
