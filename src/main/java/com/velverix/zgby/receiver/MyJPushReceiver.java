/*
 * Receives JPush broadcasts and logs each by action and extras. Only a notification-opened intent
 * triggers navigation. Its extra JSON is scanned, and each "url" value is passed to gotoActivity.
 * gotoActivity sends a custom-scheme detail link to NewsDetailActivity and an http or https link
 * to LoadWebViewActivity. It ignores anything else.
 */
package com.velverix.zgby.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velverix.zgby.activities.mine.LoadWebViewActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in handling, such as from a missing extras bundle, is printed and
        // swallowed so the broadcast ends quietly.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyJPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // The registration id is only logged, not stored.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyJPushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyJPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyJPushReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the id extra is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyJPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyJPushReceiver] 用户点击打开了通知");
                String message = bundle.getString("cn.jpush.android.EXTRA");
                Logger.d(TAG, "附加字段：" + message);
                // Every key is visited, but only "url" acts, so a payload without it opens
                // nothing. The empty title makes gotoActivity use its default.
                if (message != null) {
                    try {
                        JSONObject json = new JSONObject(message);
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            //url中包含 ：第三方链接 和 详情页调转
                            if (myKey.equals("url")) {
                                String webUrl = json.optString(myKey);
                                gotoActivity(context, webUrl, "");
                            }
                        }
                    } catch (JSONException e) {
                        Logger.e(TAG, "Get message extra JSON error!");
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyJPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(
                        "cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG,
                        "[MyJPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyJPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 将Bundle内容拼接为字符串
     */
    private static String printBundle(Bundle bundle) {
        // Builds one "key, value" line per bundle entry for the log. It uses typed getters for the
        // int and boolean keys and expands the JSON extra into one line per field.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra adds no line and is only noted at info level.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 跳转到指定的页面
     */
    public static void gotoActivity(Context context, String pushUrl, String title) {
        // Returns without action on an empty URL, an unparseable one, or one with no scheme.
        if (TextUtils.isEmpty(pushUrl)) {
            return;
        }
        Uri uri = null;
        try {
            uri = Uri.parse(pushUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return;
        } else if (scheme.equals("ecee0179")) {
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return;
            } else if (host.equals("goto")) {
                String path = uri.getPath();
                if (TextUtils.isEmpty(path)) {
                    return;
                } else if (path.equals("/detail")) {
                    String dataId = uri.getQueryParameter("id");
                    String viewType = uri.getQueryParameter("type");
                    if (!TextUtils.isEmpty(dataId)
                            && !TextUtils.isEmpty(viewType)) {
                        Intent intent = new Intent(context, NewsDetailActivity.class);
                        // Required because the context here can be a receiver context rather than
                        // an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data", dataId);
                        intent.putExtra(CustomConstants.TO_NEWSDETAIL, 0);
                        intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, viewType);
                        context.startActivity(intent);
                    }

                }
            }
        } else if (scheme.equals("http") || scheme.equals("https")) {
            // The title defaults when empty and is joined to the URL with a comma. An empty title
            // with URL U yields "热点资讯,U". Schemes other than these three are ignored.
            title = TextUtils.isEmpty(title) ? "热点资讯" : title;
            String param = title + "," + pushUrl;
            IntentUtils.gotoActivityWithData(context, LoadWebViewActivity.class, param);
        }
    }
}
