package com.velverix.zgby;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.velverix.zgby";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 104;
  public static final String VERSION_NAME = "1.0.4";
  public static final String HOST = "https://api.newsapp.example/";
}
