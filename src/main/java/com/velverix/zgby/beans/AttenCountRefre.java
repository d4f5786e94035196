package com.velverix.zgby.beans;

public class AttenCountRefre implements java.io.Serializable {
}
