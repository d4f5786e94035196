package com.velverix.zgby.beans;

import java.io.Serializable;

/**
 * The answer of a notice read; nothing of it is read back.
 */
public class NoticeDetail implements Serializable {
}
