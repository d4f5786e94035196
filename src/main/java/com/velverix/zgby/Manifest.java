/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.velverix.zgby;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.velverix.zgby.permission.JPUSH_MESSAGE";
  }
}
