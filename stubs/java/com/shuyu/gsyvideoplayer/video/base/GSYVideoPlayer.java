// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer: a player on the default GSYVideoManager.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoManager.instance();
    }

    @Override
    public int getFullId() {
        return GSYVideoManager.FULLSCREEN_ID;
    }

    /**
     * The fullscreen player while one is shown, else this one.
     */
    public GSYVideoPlayer getCurrentPlayer() {
        // Only the fullscreen player is checked here; the library's getCurrentPlayer also returns
        // its small floating-window player while one is shown.
        View full = getViewGroup().findViewById(getFullId());
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : this;
    }

    public void startPlayLogic() {
        prepareVideo();
    }
}
