package com.velverix.zgby.util.floatwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.velverix.zgby.service.VideoPlayService;
import com.velverix.zgby.util.AnimatorUtil;

/**
 * The floating player window over other apps (FloatWindowBigView) and, while it is dragged, the
 * quarter circle in the bottom-right corner whose two wedges return to the app or close playback.
 * Needs the overlay permission; without it no window is created.
 */
public class MyWindowManager {

    // Must match the radius FloatWindowBigView tests the wedges with.
    private static final int CANCEL_RADIUS = 520;

    private static FloatWindowBigView bigWindow;
    private static WindowManager.LayoutParams bigWindowParams;
    private static CancelView cancelWindow;
    private static WindowManager mWindowManager;

    public static void createFloatWindow(Context context) {
        if (bigWindow != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        bigWindow = new FloatWindowBigView(context);
        bigWindow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        FloatWindowBigView.viewWidth = bigWindow.getMeasuredWidth();
        FloatWindowBigView.viewHeight = bigWindow.getMeasuredHeight();
        bigWindowParams = overlayParams();
        bigWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        bigWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        bigWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bigWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
        bigWindowParams.x = screenWidth - FloatWindowBigView.viewWidth;
        bigWindowParams.y = screenHeight / 2;
        windowManager.addView(bigWindow, bigWindowParams);
    }

    private static WindowManager.LayoutParams overlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.RGBA_8888;
        return params;
    }

    public static boolean isWindowShowing() {
        return bigWindow != null;
    }

    /**
     * Moves the window; an x past the right edge puts it against the right edge.
     */
    public static void updateWindowLoaction(int x, int y) {
        if (bigWindow == null) {
            return;
        }
        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        bigWindowParams.x = Math.max(0, Math.min(x, screenWidth - FloatWindowBigView.viewWidth));
        bigWindowParams.y = Math.max(0, y);
        mWindowManager.updateViewLayout(bigWindow, bigWindowParams);
    }

    /**
     * Shows the album cover of the item now playing.
     */
    public static void updateWindowData(String coverUrl) {
        if (bigWindow != null) {
            bigWindow.setCivAlbumView(coverUrl);
        }
    }

    /**
     * Resumes playback from the window. Throws NullPointerException when there is no window.
     */
    public static void rePlayFloat() {
        bigWindow.resetProgress();
    }

    /**
     * Shows the window's paused look; playback itself is paused by the caller.
     */
    public static void stopIcon() {
        if (bigWindow != null) {
            bigWindow.stopAnimo();
        }
    }

    public static void hideFloat() {
        if (bigWindow != null) {
            bigWindow.setVisibility(View.GONE);
        }
        hideCancelFloatWindow();
    }

    public static void reShowFloat() {
        if (bigWindow != null) {
            bigWindow.setVisibility(View.VISIBLE);
        }
    }

    public static void showCancelFloatWindow() {
        if (cancelWindow != null || bigWindow == null) {
            return;
        }
        cancelWindow = new CancelView(bigWindow.getContext());
        WindowManager.LayoutParams cancelWindowParams = overlayParams();
        cancelWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        cancelWindowParams.width = CANCEL_RADIUS;
        cancelWindowParams.height = CANCEL_RADIUS;
        cancelWindowParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mWindowManager.addView(cancelWindow, cancelWindowParams);
    }

    public static void hideCancelFloatWindow() {
        if (cancelWindow != null) {
            mWindowManager.removeView(cancelWindow);
            cancelWindow = null;
        }
    }

    /**
     * Highlights a wedge: "1" the close wedge, "2" the back-to-app wedge, "0" neither.
     */
    public static void changeCancelView(String state) {
        if (cancelWindow != null) {
            cancelWindow.setState(state);
        }
    }

    /**
     * Removes both windows and stops the album animation; the media session of the play service
     * takes media buttons again, as playback goes on in the app.
     */
    public static void removeAllFloateWindow() {
        removeAllNoResume();
        if (VideoPlayService.musicPlayService != null) {
            VideoPlayService.musicPlayService.resumePlay();
        }
    }

    /**
     * Removes both windows and stops the album animation, leaving the media session as it is.
     */
    public static void removeAllNoResume() {
        hideCancelFloatWindow();
        if (bigWindow != null) {
            mWindowManager.removeView(bigWindow);
            bigWindow = null;
            AnimatorUtil.stopAnimation();
        }
    }

    private static WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    /**
     * Quarter circle centred on its bottom-right corner: the wedge from due left to 45 degrees up
     * returns to the app, the wedge from there to straight up closes playback.
     */
    private static class CancelView extends View {

        private final Paint mWedgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mOval = new RectF();
        private String mState = "0";

        CancelView(Context context) {
            super(context);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setState(String state) {
            if (!mState.equals(state)) {
                mState = state;
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth();
            float cy = getHeight();
            float r = Math.min(getWidth(), getHeight());
            mOval.set(cx - r, cy - r, cx + r, cy + r);
            drawWedge(canvas, -180, "2".equals(mState) ? "#cc1a6fc4" : "#991a6fc4");
            drawWedge(canvas, -135, "1".equals(mState) ? "#ccff0000" : "#99ff0000");
            float textR = r * 0.65f;
            drawLabel(canvas, "返回应用", cx, cy, textR, -157.5);
            drawLabel(canvas, "关闭", cx, cy, textR, -112.5);
        }

        private void drawWedge(Canvas canvas, float startAngle, String color) {
            mPath.reset();
            mPath.moveTo(mOval.centerX(), mOval.centerY());
            mPath.arcTo(mOval, startAngle, 45);
            mPath.close();
            mWedgePaint.setColor(Color.parseColor(color));
            canvas.drawPath(mPath, mWedgePaint);
        }

        private void drawLabel(Canvas canvas, String text, float cx, float cy, float r, double degrees) {
            double a = Math.toRadians(degrees);
            canvas.drawText(text, (float) (cx + r * Math.cos(a)), (float) (cy + r * Math.sin(a)), mTextPaint);
        }
    }
}
