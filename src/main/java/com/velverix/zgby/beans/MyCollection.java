package com.velverix.zgby.beans;

import java.io.Serializable;

/**
 * des: 我的收藏
 */
public class MyCollection implements Serializable {
}
