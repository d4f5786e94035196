/*
 * Formats counts for display, and builds spannable text with every occurrence of one or more
 * keywords coloured.
 */
package com.velverix.zgby.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 文本工具
 */
public class TextUtil {

    /**
     * 数量显示：一万及以上显示为 "1.2万"
     */
    public static String intChange2Str(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Counts of 10000 and up are shown in units of 10000 with one decimal, cut off rather than
        // rounded. For 12345, tenth is 12, so the result is "1.2万". For 20000, tenth is 20 and the
        // zero decimal is dropped, giving "2万". 19999 gives "1.9万".
        int tenth = count / 1000;
        if (tenth % 10 == 0) {
            return (tenth / 10) + "万";
        }
        return (tenth / 10) + "." + (tenth % 10) + "万";
    }

    /**
     * 把 text 中所有 keyword 标为 color
     */
    public static SpannableStringBuilder highlightString(String text, String keyword, int color) {
        // A null text becomes an empty builder, so the caller always gets a builder back.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        highlight(builder, keyword, color);
        return builder;
    }

    /**
     * 把 text 中每个关键字的所有出现标为 color
     */
    public static SpannableStringBuilder highlightBuilders(String text, String[] keywords, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // A null keyword array leaves the text uncoloured. Each keyword adds its own spans, so
        // overlapping keywords stack spans.
        if (keywords != null) {
            for (String keyword : keywords) {
                highlight(builder, keyword, color);
            }
        }
        return builder;
    }

    private static void highlight(SpannableStringBuilder builder, String keyword, int color) {
        // Empty keywords must be skipped. indexOf("") returns the same index forever, so the loop
        // below would never end.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Matches are searched in a snapshot of the plain text, are case-sensitive and never
        // overlap. Each search resumes after the previous match, so "aa" in "aaa" is coloured only
        // at index 0.
        String text = builder.toString();
        int start = text.indexOf(keyword);
        while (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
    }
}
