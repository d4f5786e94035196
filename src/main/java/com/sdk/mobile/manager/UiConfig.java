/*
 * Holds display and request settings for the authorization screen. UiOauthManager writes its
 * timeout to preferences, passes its mode to MobileHandler.getAuthoriseCode and puts the whole
 * object into the OauthActivity Intent, which is why it is Serializable.
 */
package com.sdk.mobile.manager;

import java.io.Serializable;

public class UiConfig implements Serializable {

    /**
     * Any constructor that does not set them keeps these defaults: the loading text, mode 0, a
     * timeout of 60 and system-bar adaptation on.
     */
    private String starMessage = "请稍后...";
    private int mode = 0;
    private int timeOut = 60;
    private boolean isAdapterSystemBar = true;

    public UiConfig() {

    }

    /**
     * @param subMode 模式
     * @param timeOut 超时时间
     */
    public UiConfig(int subMode, int timeOut){
        // Keeps the default loading text and system-bar adaptation; neither value is range-checked
        // here.
        this.mode = subMode;
        this.timeOut = timeOut;
    }

    public UiConfig(String starMessage,int mode,int timeOut){
        this.starMessage = starMessage;
        this.mode = mode;
        this.timeOut = timeOut;
    }

    public UiConfig(String starMessage,int mode,int timeOut, boolean isAdapterSystemBar){
        this.starMessage = starMessage;
        this.mode = mode;
        this.timeOut = timeOut;
        this.isAdapterSystemBar = isAdapterSystemBar;
    }

    /**
     * 获取模式
     * @return 模式
     */
    public int getMode() {
        return mode;
    }

    public String getStarMessage() {
        return starMessage;
    }

    /**
     * 获取超时时间
     * @return 超时时间
     */
    public int getTimeOut() {
        return timeOut;
    }
    public boolean isAdapterSystemBar() {
        return isAdapterSystemBar;
    }

    /**
     * 是否需要SDK处理状态栏问题,默认为true
     * @param adapterSystemBar true为适配状态栏；
     */
    public void setAdapterSystemBar(boolean adapterSystemBar) {
        isAdapterSystemBar = adapterSystemBar;
    }

    /**
     * 设置模式
     * @param mode 模式
     */
    public void setMode(int mode) {
        // Passed as the type argument to MobileHandler.getAuthoriseCode; unlike MobileManager,
        // UiOauthManager does not map it to 0 or 1.
        this.mode = mode;
    }

    /**
     * 加载提示文字，默认为“请稍后...”
     * @param starMessage 提示文字
     */
    public void setStarMessage(String starMessage) {
        this.starMessage = starMessage;
    }

    /**
     * 超时时间
     * @param timeOut 超时时间
     */
    public void setTimeOut(int timeOut) {
        // Stored as given and copied into preferences unchanged, so a value below 1 is not
        // replaced by 60 as MobileBuilder does.
        this.timeOut = timeOut;
    }
}
