// Stand-in for JPush's cn.jpush.android.api.JPushInterface: keeps the push switch, alias, tags and mobile number in memory; connects to nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean debugMode;

    private static boolean initialized;

    private static boolean pushStopped;

    private static String alias;

    private static String mobileNumber;

    private static final Set<String> tags = new LinkedHashSet<>();

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized void stopPush(Context context) {
        pushStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        pushStopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void getAlias(Context context, int sequence) {
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> newTags) {
        tags.addAll(newTags);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> oldTags) {
        tags.removeAll(oldTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static synchronized void getAllTags(Context context, int sequence) {
    }

    public static synchronized void checkTagBindState(Context context, int sequence, String tag) {
    }

    public static synchronized void setMobileNumber(Context context, int sequence, String mobile) {
        mobileNumber = mobile;
    }
}
