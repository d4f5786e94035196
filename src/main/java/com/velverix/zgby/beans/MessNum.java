package com.velverix.zgby.beans;

import java.io.Serializable;

/**
 * Posted when the unread message count has changed.
 */
public class MessNum implements Serializable {
}
