package com.velverix.zgby.beans.requestbean;

public class AttentionRequestBean implements java.io.Serializable {
}
