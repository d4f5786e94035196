/*
 * Splits rich-text HTML around img tags and pulls an image URL out of a tag, using two precompiled
 * case-insensitive patterns.
 */
package com.velverix.zgby.util.rich;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本内容与 img 标签的拆分
 */
public class StringUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the src value without quotes, ending at a quote, whitespace or '>'; for example
     * <img src="a.png"> gives a.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*['\"]?([^'\"\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * 按 img 标签把内容切成依次的文字段和标签段
     */
    public static List<String> cutStringByImgTag(String content) {
        List<String> list = new ArrayList<>();
        Matcher matcher = IMG_TAG.matcher(content);
        int last = 0;
        while (matcher.find()) {
            // Empty text between adjacent tags is skipped, so "x<img a><img b>" yields x, <img a>,
            // <img b>; empty content yields an empty list.
            if (matcher.start() > last) {
                list.add(content.substring(last, matcher.start()));
            }
            list.add(matcher.group());
            last = matcher.end();
        }
        if (last < content.length()) {
            list.add(content.substring(last));
        }
        return list;
    }

    /**
     * 取 img 标签的 src
     */
    public static String getImgSrc(String content) {
        Matcher matcher = IMG_SRC.matcher(content);
        return matcher.find() ? matcher.group(1) : null;
    }
}
