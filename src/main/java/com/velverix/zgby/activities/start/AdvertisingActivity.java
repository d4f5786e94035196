/*
 * Shows a cached advertisement image with a seconds countdown and then opens HomePageActivity.
 * onCreate reads the image and JSON that StartAppActivity stored in Session.adverCache, parses the
 * JSON once into httpResult, and starts the countdown. From then on, handler, runnable and setText
 * loop until the count reaches zero. A tap on the image reports the ad id to the presenter, opens
 * home and passes the ad's link and title to MyJPushReceiver.gotoActivity. A tap on the skip area
 * leaves early only when the ad allows skipping.
 */
package com.velverix.zgby.activities.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.beans.AdverBean;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.AdvertisingPresenter;
import com.velverix.zgby.receiver.MyJPushReceiver;

public class AdvertisingActivity extends BaseActivity<AdvertisingPresenter> {
    ImageView advertis_image;
    TextView tv_delayed_time;
    LinearLayout linear_skip;
    /**
     * Seconds left in the countdown; onCreate replaces this start value with the ad's own
     * duration.
     */
    private int DelayedTime = 3;
    /**
     * Each message is one tick: it takes a second off, opens home at zero, or shows the new count
     * and posts the next tick. With a duration of 3 the screen shows 3, then 2 at 2 s, 1 at 3 s,
     * and home opens at 4 s, because the first tick waits 2 s.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DelayedTime--;
            if (DelayedTime == 0) {
                AdvertisingActivity.this.startActivity(new Intent(AdvertisingActivity.this, HomePageActivity.class));
                AdvertisingActivity.this.finish();
            } else if (DelayedTime > 0) {
                setText();
                handler.postDelayed(runnable, 1000);
            }
        }
    };
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };
    private HttpResult<AdverBean> httpResult;

    public void setText() {
        // Ads that cannot be skipped show only the count; skippable ones add a label before it.
        if (!httpResult.getData().isSkip()) {
            tv_delayed_time.setText(String.format("%ds", DelayedTime));
        } else {
            tv_delayed_time.setText(String.format("跳过%ds", DelayedTime));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advertising;
    }

    @Override
    protected AdvertisingPresenter createPresenter() {
        return new AdvertisingPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session.adverCache must be set before this screen starts, and the view fields must
        // already be bound when super.onCreate returns.
        advertis_image.setImageBitmap(Session.adverCache.getBitmap());
        Gson gson = new Gson();
        httpResult = gson.fromJson(Session.adverCache.getJson(), new TypeToken<HttpResult<AdverBean>>() {
        }.getType());
        DelayedTime = httpResult.getData().getShowDuration();
        // Durations outside 1 to 5 fall back to 3, so a value of 0 or 7 both become 3.
        if (DelayedTime <= 0 || DelayedTime > 5) {
            DelayedTime = 3;
        }
        setText();
        handler.postDelayed(runnable, 2000);
    }

    public void picOnclick() {
        mPresenter.statisAdverSkip(httpResult.getData().getId());
        // The pending tick is cancelled so the countdown cannot open home a second time; home is
        // started before the ad's target.
        handler.removeCallbacks(runnable);
        startActivity(new Intent(this, HomePageActivity.class));
        // An ad with an empty name gets a fixed default title.
        MyJPushReceiver.gotoActivity(this, httpResult.getData().getGotoUrl(), TextUtils.isEmpty(httpResult.getData().getName()) ? "广告" : httpResult.getData().getName());
        finish();
    }

    public void skipOnclick() {
        // When skipping is off the tap does nothing and the countdown carries on.
        if (httpResult.getData().isSkip()) {
            handler.removeCallbacks(runnable);
            startActivity(new Intent(this, HomePageActivity.class));
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallowing the back key keeps the user here until the countdown or a tap moves on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean isEnableSwipeLayout() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clears the pending tick and any queued message so no home screen opens after this
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
