/*
 * Wraps the private SharedPreferences file "qmkx" with typed get and set methods. Every write
 * calls commit(), so it runs synchronously on the caller's thread.
 */
package com.velverix.zgby.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
  private Context mContext;
  private SharedPreferences mSp;
  private final String FILE_NAME = "qmkx";
  public static final String USER_KEY = "user";

  public SPUtils(Context context) {
    mContext = context;
    mSp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
  }

  /**
   * 存储字符串
   */
  public void set(String key, String value) {
    // commit() returns whether the write succeeded, but the result is dropped here, so a failed
    // write goes unnoticed.
    mSp.edit().putString(key, value).commit();
  }

  /**
   * 存储长整型数据
   */
  public void set(String key, long value) {
    mSp.edit().putLong(key, value).commit();
  }

  /**
   * 获取存储的信息
   */
  public String get(String key, String defaultValue) {
    return mSp.getString(key, defaultValue);
  }

  /**
   * 获取存储的信息，默认为空
   */
  public String get(String key) {
    return mSp.getString(key, "");
  }

  /**
   * 获取存储的信息，默认为-1
   */
  public Long getLong(String key) {
    // An absent key gives -1, which is boxed into a Long, so callers cannot tell a stored -1 from
    // a missing key.
    return mSp.getLong(key, -1L);
  }

  /**
   * 存储布尔型数据
   */
  public void set(String key, boolean value) {
    mSp.edit().putBoolean(key, value).commit();
  }

  /**
   * 取出数据
   */
  public boolean get(String key, boolean defalutValue) {
    return mSp.getBoolean(key, defalutValue);
  }

  /**
   * 清空所有的数据
   */
  public void clear() {
    // This removes every key in the "qmkx" file, not just USER_KEY.
    mSp.edit().clear().commit();
  }
}
