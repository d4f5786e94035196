/*
 * Validates and masks phone numbers, turns relative paths into full URLs, and copies text to the
 * system clipboard.
 */
package com.velverix.zgby.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  字符串相关工具类
 */

public class QMKXStringUtils {

    /**
     * 验证手机号码
     * 1.是否为空
     * 2.是否是11位
     * 3.是否以13~19开头
     *
     * @param mobile
     * @return
     */
    public static boolean checkMobile(String mobile) {
        // Only this toast is wrapped in try/catch; an exception while showing it is printed, and
        // the method still returns false.
        if (TextUtils.isEmpty(mobile)) {
            try {
                ToastUtils.showBlackToast("请输入手机号",1000,430);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
        // A number that is not exactly 11 characters, or that fails the pattern, shows the format
        // toast and is rejected.
        if (mobile.length() != 11 || !QMKXStringUtils.isMobile(mobile)) {
            ToastUtils.showCustView(0, "手机号格式不正确");
            return false;
        }

        return true;
    }

    /**
     * 验证手机的正则表达式
     * @param str
     * @return
     */
    public static boolean isMobile(String str) {
        // The pattern requires a 1, then a digit from 3 to 9, then nine more digits, for 11 digits
        // in total; for example "12345678901" fails on its second digit.
        Pattern p = Pattern.compile("^[1][3456789][0-9]{9}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 手机号码安全过滤
     */
    public static String safeMobile(String mobile){
        // Positions 3 to 7 are masked, so "13812345678" becomes "138*****678". A shorter string
        // masks only the positions it has, and null throws on length().
        int length = mobile.length();
        StringBuilder builder = new StringBuilder(11);
        for (int i=0; i< length ; i++){
            if (i >= 3 && i <= 7){
                builder.append("*");
            }else {
                builder.append(mobile.charAt(i));
            }
        }
        return  builder.toString();
    }

    /**
     * 获取完整的url地址
     * @param url http://www.baidu.com/a.jpg -> http://www.baidu.com/a.jpg
     *            /app/201712/a.jpg -> https://server.example/app/201712/a.jpg
     *            app/201712/a.jpg -> https://server.example/app/201712/a.jpg
     * @return
     */
    public static String getHttpURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Only one leading slash is removed, so "//a.jpg" keeps a slash and becomes server root
        // plus "/a.jpg".
        if (url.startsWith("/")) {
            url = url.substring(1, url.length());
        }
        // This is a plain prefix test, so any string that starts with "http" or "file" is returned
        // unchanged.
        if (!url.startsWith("http") && !url.startsWith("file")) {
            return "https://server.example/" + url;
        } else {
            return url;
        }
    }


    /**
     * Android复制文本方法
     */
    public static void copyText(Context context, String content) {
        //获得剪切板的管理器
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个新的文本clip对象
        ClipData mClipData = ClipData.newPlainText("Label", content);
        //把clip对象放在剪切板中
        cm.setPrimaryClip(mClipData);
    }
}
