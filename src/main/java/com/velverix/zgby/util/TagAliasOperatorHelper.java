/*
 * Passes tag, alias and mobile-number requests on to the JPush API through one shared instance. A
 * caller fills a TagAliasBean with an action code, an alias or a tag set, and the isAliasAction
 * flag, then calls handleAction with a sequence number that goes to JPush unchanged. The flag
 * picks the alias switch or the tag switch, and the action code then picks the JPush call. A code
 * that the chosen switch does not handle is only logged as a warning.
 */
package com.velverix.zgby.util;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 把标签、别名和手机号操作交给极光推送
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "JIGUANG-TagAliasHelper";

    /**
     * The alias branch handles only GET, DELETE and SET. ADD, CLEAN and CHECK reach JPush only
     * through the tag branch.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;
    public static final int ACTION_GET = 5;
    public static final int ACTION_CHECK = 6;

    /**
     * 每次操作前递增，作为极光接口的 sequence
     */
    public static int sequence = 1;

    /**
     * Created eagerly when the class loads. The private constructor keeps this the only instance.
     */
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 设置手机号码
     */
    public void handleAction(Context context, int sequence, String mobileNumber) {
        Logger.i(TAG, "sequence:" + sequence + ",mobileNumber:" + mobileNumber);
        // This overload has no null check, unlike the TagAliasBean overload, so the context and
        // number are passed to JPush as they are.
        JPushInterface.setMobileNumber(context, sequence, mobileNumber);
    }

    /**
     * 按 action 和 isAliasAction 执行标签或别名操作
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A null context or bean ends the call before logging or any JPush request.
        if (context == null || tagAliasBean == null) {
            return;
        }
        Logger.i(TAG, "sequence:" + sequence + ",tagAliasBean:" + tagAliasBean);
        // The same action code means different calls in each branch. For example, ACTION_GET reads
        // the alias when isAliasAction is true, and reads all tags when it is false.
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case ACTION_GET:
                    JPushInterface.getAlias(context, sequence);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                case ACTION_SET:
                    // Only this alias case reads tagAliasBean.alias. GET and DELETE take no value.
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                default:
                    Logger.w(TAG, "unsupport alias action type");
                    break;
            }
        } else {
            switch (tagAliasBean.action) {
                case ACTION_ADD:
                    JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_SET:
                    JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                    break;
                // tags must hold at least one element. iterator().next() throws
                // NoSuchElementException on an empty set.
                case ACTION_CHECK:
                    // Only the first tag's bind state is queried.
                    String tag = tagAliasBean.tags.iterator().next();
                    JPushInterface.checkTagBindState(context, sequence, tag);
                    break;
                case ACTION_GET:
                    JPushInterface.getAllTags(context, sequence);
                    break;
                case ACTION_CLEAN:
                    JPushInterface.cleanTags(context, sequence);
                    break;
                default:
                    Logger.w(TAG, "unsupport tag action type");
                    break;
            }
        }
    }

    /**
     * A plain holder filled by the caller. tags is read only by the tag ADD, SET, DELETE and CHECK
     * cases, and alias only by the alias SET case.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            // Used in the handleAction log line, so the action, both values and the flag show up
            // together.
            return "TagAliasBean{action=" + action + ", tags=" + tags + ", alias='" + alias + '\''
                    + ", isAliasAction=" + isAliasAction + '}';
        }
    }
}
