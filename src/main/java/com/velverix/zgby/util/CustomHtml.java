/*
 * Forwards a Spanned and the option flags to the platform Html.toHtml and returns the HTML string
 * it produces.
 */
package com.velverix.zgby.util;

import android.text.Html;
import android.text.Spanned;

/**
 * 富文本转 html
 */
public class CustomHtml {

    public static String toHtml(Spanned text, int option) {
        return Html.toHtml(text, option);
    }
}
