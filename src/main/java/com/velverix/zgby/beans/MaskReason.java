package com.velverix.zgby.beans;

public class MaskReason implements java.io.Serializable {
}
