package com.velverix.zgby.beans;

import java.io.Serializable;

/**
 * Posted when a follow has changed the follow counts.
 */
public class AttenCountRefre implements Serializable {
}
