/*
 * Event that pairs a page number with an int show value, both set by the constructor.
 */
package com.velverix.zgby.beans.eventbus;

/**
 * 首页的那个浮动View点击事件
 */
public class ButtonClick {
    public ButtonClick(int page,int show){
        this.page=page;
        this.show=show;
    }
    public int page;
    public int show;
}
