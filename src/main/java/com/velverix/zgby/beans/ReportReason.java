package com.velverix.zgby.beans;

public class ReportReason implements java.io.Serializable {
}
