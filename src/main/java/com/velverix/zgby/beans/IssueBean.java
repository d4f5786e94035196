package com.velverix.zgby.beans;

public class IssueBean implements java.io.Serializable {
}
