/*
 * Callback reporting whether a capture succeeded and the saved file's path.
 */
package com.velverix.zgby.util.camera;

/**
 * @ClassName: OnCaptureCallbackInterface
 * @Description: 截屏返回文件路径
 **/
public interface OnCaptureCallbackInterface {
    void onCapture(boolean success, String screenShotFilePath);
}
