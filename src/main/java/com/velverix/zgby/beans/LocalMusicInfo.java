package com.velverix.zgby.beans;

public class LocalMusicInfo implements java.io.Serializable {
}
