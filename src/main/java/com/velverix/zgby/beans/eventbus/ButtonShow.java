/*
 * Event that carries a page number and an int show value given at construction.
 */
package com.velverix.zgby.beans.eventbus;

/**
 * 首页的那个浮动View显示(或隐藏)事件 用EventBus
 */
public class ButtonShow {
    public ButtonShow(int page,int show){
        this.page=page;
        this.show=show;
    }
    public int page;
    public int show;
}
