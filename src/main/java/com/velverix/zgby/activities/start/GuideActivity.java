/*
 * Shows guide pages in a ViewPager, one page per drawable in imgs, and closes the screen only from
 * the last page. On that page a touch listener records where a press starts. When the press ends
 * or is cancelled, it finishes the activity if the finger moved more than 50 px to the left. The
 * ivNow image on that page also finishes it on a tap, while earlier pages hide ivNow and have no
 * exit handler.
 */
package com.velverix.zgby.activities.start;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.adapter.start.GuideAdapter;
import com.velverix.zgby.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.vpGuide)
    ViewPager vpGuide;

    /**
     * Press and release points of the last page's gesture, written by onTouch and doJump; only the
     * horizontal pair decides the jump.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    Long uTime;
    Long dTime;
    private List<View> viewList;
    //用于存放导航栏背景图
    private static int[] imgs = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }


    private void initView() {
        viewList = new ArrayList<>(imgs.length);
        for (int i = 0; i < imgs.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
            RelativeLayout rlBackGround = view.findViewById(R.id.rlBackGround);
            rlBackGround.setBackgroundResource(imgs[i]);
            ImageView ivNow = view.findViewById(R.id.ivNow);

            // Only the last page, index imgs.length - 1, gets the exit handlers; with three images
            // that is index 2.
            if (i == imgs.length - 1) {
                rlBackGround.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            x1 = event.getX();
                            y1 = event.getY();
                            dTime = System.currentTimeMillis();
                        }
                        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                            doJump(event);
                        }

                        // Returning true claims the gesture from ACTION_DOWN on, so the later UP
                        // or CANCEL event reaches this listener.
                        return true;
                    }
                });

                ivNow.setVisibility(View.VISIBLE);
                ivNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpToMain();
                    }
                });

            } else {
                ivNow.setVisibility(View.GONE);
            }
            viewList.add(view);
        }

        GuideAdapter guideAdapter = new GuideAdapter(viewList);
        vpGuide.setAdapter(guideAdapter);
    }

    /**
     * Closing the guide is just finishing it; no other screen is started here.
     */
    public void jumpToMain() {
        finish();
    }

    public void doJump(MotionEvent event) {
        x2 = event.getX();
        y2 = event.getY();
        uTime = System.currentTimeMillis();
        Log.i("x1", x1 + "");
        Log.i("x2", x2 + "");
        Log.i("y1", y1 + "");

        // The press must end more than 50 px left of where it began: moving from x 400 to 300
        // gives 100 and closes the guide, while 400 to 370 or any rightward move does nothing.
        if (x1 - x2 > 50) {
            jumpToMain();
        }
    }


}
