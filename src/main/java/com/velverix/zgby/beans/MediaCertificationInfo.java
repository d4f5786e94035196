package com.velverix.zgby.beans;

public class MediaCertificationInfo implements java.io.Serializable {
}
