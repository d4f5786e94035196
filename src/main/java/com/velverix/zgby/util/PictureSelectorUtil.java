package com.velverix.zgby.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.velverix.zgby.R;

/**
 * Every entry point starts the picker with request code 188. onActivityResult therefore gets 188
 * for camera and gallery, cropped or not, and must tell them apart from the result itself.
 */
public class PictureSelectorUtil {
  /**
   * 原图，带裁剪
   *
   * @param activity
   * @param x_axis
   * @param y_axis
   */
  public static void startCamara(Activity activity, int x_axis, int y_axis) {
    // false gives a rectangular crop at x_axis:y_axis, e.g. 16, 9 for a 16:9 frame.
    startCamaraWithAspectRatio(activity, false, x_axis, y_axis);
  }

  /**
   * original picture is croped
   *
   * @param activity
   * @param x_axis
   * @param y_axis
   */
  public static void openGallery(Activity activity, int x_axis, int y_axis) {
    openGalleryWithAspectRatio(activity, false, x_axis, y_axis);
  }

  /**
   * original picture is croped
   *
   * @param activity
   * @param isCircle 是否是圆形
   */
  public static void startCamaraForAvatar(Activity activity, boolean isCircle) {
    // Avatars are always cropped square (1:1); isCircle only changes the overlay shape and hides
    // the rectangular frame.
    startCamaraWithAspectRatio(activity, isCircle, 1, 1);
  }

  /**
   * original picture is croped
   *
   * @param activity
   * @param isCircle yes = circle，no = square frame
   */
  public static void openGalleryForAvatar(Activity activity, boolean isCircle) {
    openGalleryWithAspectRatio(activity, isCircle, 1, 1);
  }

  /**
   * original picture is croped
   *
   * @param activity
   * @param isCircle 是否是圆形图片
   * @param x_axis   x轴裁剪比例
   * @param y_axis   y轴裁剪比例
   */
  private static void startCamaraWithAspectRatio(Activity activity, boolean isCircle, int x_axis, int y_axis) {
    // Camera capture uses the default picker theme, while the cropped gallery flow uses
    // picture_mine_style.
    PictureSelector.create(activity)
        .openCamera(PictureMimeType.ofImage())
        .theme(R.style.picture_default_style)
        .enableCrop(true)// 是否裁剪
        .compress(true)// 是否压缩
        .withAspectRatio(x_axis, y_axis)// 裁剪比例
        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
        .circleDimmedLayer(isCircle)// 是否圆形裁剪
        .showCropFrame(!isCircle)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .rotateEnabled(false) // 裁剪是否可旋转图片
        .forResult(188);
  }

  /**
   * original picture is croped
   *
   * @param activity
   * @param isCircle 是否是圆形图片
   * @param x_axis   x轴裁剪比例
   * @param y_axis   y轴裁剪比例
   */
  private static void openGalleryWithAspectRatio(Activity activity, boolean isCircle, int x_axis, int y_axis) {
    // Single selection (mode 1), so the result holds at most one image, and the crop ratio applies
    // to that image.
    PictureSelector.create(activity)
        .openGallery(PictureMimeType.ofImage())
        .theme(R.style.picture_mine_style)
        .imageSpanCount(3)// 每行显示个数
        .selectionMode(1)// 单选
        .previewImage(true)// 是否可预览图片
        .isCamera(false)// 是否显示拍照按钮
        .isZoomAnim(true)// 图片列表点击 缩放效果
        .enableCrop(true)// 是否裁剪
        .compress(true)// 是否压缩
        .synOrAsy(true)//同步true或异步false 压缩
        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
        .withAspectRatio(x_axis, y_axis)// 裁剪比例
        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
        .isGif(false)// 是否显示gif图片
        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
        .circleDimmedLayer(isCircle)// 是否圆形裁剪
        .showCropFrame(!isCircle)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .rotateEnabled(false) // 裁剪是否可旋转图片
        .forResult(188);
  }

  /**
   * original picture isn't croped
   *
   * @param activity
   */
  public static void startCamaraNoCrop(Activity activity) {
    // No crop here, so no aspect ratio or circle options are set; compression still applies above
    // the 100 KB threshold.
    PictureSelector.create(activity)
        .openCamera(PictureMimeType.ofImage())
        .theme(R.style.picture_default_style)
        .enableCrop(false)// 是否裁剪
        .compress(true)// 是否压缩
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .forResult(188);
  }

  /**
   * original picture isn't croped
   *
   * @param activity
   */
  public static void openGalleryNoCrop(Activity activity) {
    // Same grid and single selection as the cropped gallery, but with the default theme and no
    // crop step.
    PictureSelector.create(activity)
        .openGallery(PictureMimeType.ofImage())
        .theme(R.style.picture_default_style)
        .imageSpanCount(3)// 每行显示个数
        .selectionMode(1)// 单选
        .previewImage(true)// 是否可预览图片
        .isCamera(false)// 是否显示拍照按钮
        .isZoomAnim(true)// 图片列表点击 缩放效果
        .enableCrop(false)// 是否裁剪
        .compress(true)// 是否压缩
        .synOrAsy(true)//同步true或异步false 压缩
        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
        .isGif(false)// 是否显示gif图片
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .rotateEnabled(false) // 裁剪是否可旋转图片
        .forResult(188);
  }

}
