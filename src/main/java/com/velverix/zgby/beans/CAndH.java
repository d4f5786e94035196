package com.velverix.zgby.beans;

import java.io.Serializable;

/**
 * des: 公聘 && 招考 实体
 */
public class CAndH implements Serializable {
}
