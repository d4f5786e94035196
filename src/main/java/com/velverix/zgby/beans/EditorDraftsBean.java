package com.velverix.zgby.beans;

public class EditorDraftsBean implements java.io.Serializable {
}
