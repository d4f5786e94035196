/*
 * Replaces a view's background with a GradientDrawable that runs from left to right. A single
 * color is made into a solid fill by repeating it as a two-color gradient. Corner radii are either
 * one value for all corners or a float array holding x and y radii for each corner.
 */
package com.velverix.zgby.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShareDrawableUtils {
  /**
   * 将背景换成带颜色的圆角边矩形
   *
   * @param drawableColor
   * @param radius        边角弧度
   */
  public static void gradual(int drawableColor, int radius, View view, int strokeWidth, int strokeColor) {

    // Using the same color at both ends makes the gradient a solid fill.
    int colors[] = new int[2];
    colors[0] = drawableColor;
    colors[1] = drawableColor;
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    gradientDrawable.setCornerRadius(radius);
    // strokeWidth is in pixels; 0 draws no visible border.
    gradientDrawable.setStroke(strokeWidth, strokeColor);

    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    view.setBackgroundDrawable(gradientDrawable);

  }

  /**
   * 将背景换成带颜色的圆角边矩形
   *
   * @param drawableColor
   * @param radius        边角弧度
   */
  public static void gradual(int drawableColor, int radius, View view) {


    int colors[] = new int[2];
    colors[0] = drawableColor;
    colors[1] = drawableColor;
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    gradientDrawable.setCornerRadius(radius);


    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    view.setBackgroundDrawable(gradientDrawable);

  }

  /**
   * 将背景换成带颜色的圆角边矩形
   *
   * @param drawableColor
   * @param radius        边角弧度
   */
  public static void gradual(int[] drawableColor, int radius, View view) {

    // The caller's array sets the gradient's color stops directly, running from left to right.
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, drawableColor);
    gradientDrawable.setCornerRadius(radius);
    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    view.setBackgroundDrawable(gradientDrawable);

  }

  /**
   * 将背景换成带颜色的圆角边矩形（仅左侧圆角）
   *
   * @param drawableColor
   * @param radius        边角弧度
   */
  public static void gradual_profile_read(int[] drawableColor, int radius, View view) {

    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, drawableColor);
    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

    // The radius goes only to the top-left and bottom-left corners; for radius 10 the array is
    // {10,10,0,0,0,0,10,10}.
    setCornerRadii(gradientDrawable, radius, 0, 0, radius);
    view.setBackgroundDrawable(gradientDrawable);

  }

  static void setCornerRadii(GradientDrawable drawable, float topleft, float topRight, float bottomRight, float bottomLeft) {
    // GradientDrawable takes eight values, as x and y radius pairs for top-left, top-right,
    // bottom-right and bottom-left, so each argument is written twice.
    drawable.setCornerRadii(new float[]{topleft, topleft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
  }

  /**
   * 将背景换成带颜色的圆角边矩形
   *
   * @param drawableColor
   */
  public static void gradual_view_bg(View aimView, int[] drawableColor, float top_left, float top_right, float bottom_right, float bottom_left) {

    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, drawableColor);
    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    // The array order must match the argument order of the x and y pairs; a swapped pair rounds
    // the wrong corner.
    gradientDrawable.setCornerRadii(new float[]{top_left, top_left, top_right, top_right, bottom_right, bottom_right, bottom_left, bottom_left});
    aimView.setBackgroundDrawable(gradientDrawable);

  }

  /**
   * 将背景换成带颜色的圆角边矩形
   *
   * @param drawableColor
   */
  public static void gradual_view_bg(View aimView, int drawableColor, float top_left, float top_right, float bottom_right, float bottom_left) {

    // Same as the array overload, but one color is repeated so the fill is solid.
    int colors[] = new int[2];
    colors[0] = drawableColor;
    colors[1] = drawableColor;
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    gradientDrawable.setCornerRadii(new float[]{top_left, top_left, top_right, top_right, bottom_right, bottom_right, bottom_left, bottom_left});
    aimView.setBackgroundDrawable(gradientDrawable);

  }
}
