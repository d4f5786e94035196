package com.velverix.zgby.api;

/**
 * 关注页面的接口
 */

public interface AttentionInterFace {
    //关注
    void onClickAtten(int position);

}
