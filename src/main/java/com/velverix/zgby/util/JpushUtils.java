/*
 * Turns comma-separated tag strings or an alias string into TagAliasOperatorHelper.TagAliasBean
 * requests. Each public method validates its input, fills a fresh bean with an action code, the
 * tags or alias, and the isAliasAction flag, then bumps the shared static
 * TagAliasOperatorHelper.sequence and passes the new value to handleAction on the helper's
 * singleton with Session.app. If validation fails, nothing is sent and no result is returned. The
 * mobile-number path uses the same counter but passes the raw string instead of a bean.
 */
package com.velverix.zgby.util;

import android.text.TextUtils;

import com.velverix.zgby.constants.Session;

import java.util.LinkedHashSet;
import java.util.Set;

public class JpushUtils {

    /**
     * 添加tag
     *
     * @param tagStr
     */
    public static void addTag(String tagStr) {
        // 检查 tag 的有效性
        Set<String> tags = getInPutTags(tagStr);
        // A null result means the input was empty or some item failed validation; in that case no
        // bean is built and the sequence counter is not touched.
        if (null == tags) {
            return;
        }

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Action code 1 is what separates this call from setTag (2), deleteTag (3) and checkTag
        // (6); the bean layout is otherwise identical.
        tagAliasBean.action = 1;
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;

        // The counter is incremented before the call, so each request carries a value one higher
        // than the last request made through any method here.
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(Session.app, TagAliasOperatorHelper.sequence, tagAliasBean);
    }


    /**
     * 设置 tag
     *
     * @param tagStr
     */
    public static void setTag(String tagStr) {
        // 检查 tag 的有效性
        Set<String> tags = getInPutTags(tagStr);
        if (null == tags) {
            return;
        }

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;

        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(Session.app, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * 删除 tag
     *
     * @param tagStr
     */
    public static void deleteTag(String tagStr) {
        // 检查 tag 的有效性
        Set<String> tags = getInPutTags(tagStr);
        if (null == tags) {
            return;
        }

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3;
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;

        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(Session.app, TagAliasOperatorHelper.sequence, tagAliasBean);
    }


    /**
     * 查询 tag 绑定状态
     *
     */
    public static void checkTag(String tagStr) {
        // Validation is the same as in addTag, so one bad item in the list cancels the whole
        // check.
        Set<String> tags = getInPutTags(tagStr);
        if (null == tags) {
            return;
        }

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 6;
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;

        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(Session.app, TagAliasOperatorHelper.sequence, tagAliasBean);
    }


    /**
     * 获取全部的Tag
     *
     */
    public static void getAllTag() {
        // No tags are set here; action 5 is shared with getAlias, and only isAliasAction=false
        // tells them apart.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 5;
        tagAliasBean.isAliasAction = false;

        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(Session.app, TagAliasOperatorHelper.sequence, tagAliasBean);
    }


    /**
     * 清空Tag
     *
     */
    public static void cleanTag() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Like getAllTag, this takes no input and always sends a request.
        tagAliasBean.action = 4;
        tagAliasBean.isAliasAction = false;

        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(Session.app, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * 设置 别名
     *
     * @param aliasStr
     */
    public static void setAlias(String aliasStr) {
        // 检查 alias 的有效性
        String alias = getInPutAlias(aliasStr);
        // getInPutAlias returns null for both empty and invalid input, and TextUtils.isEmpty
        // treats null as empty, so both cases stop here.
        if (TextUtils.isEmpty(alias)) {
            return;
        }

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // This uses the same code 2 as setTag; isAliasAction=true and the alias field make it an
        // alias request.
        tagAliasBean.action = 2;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;

        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(Session.app, TagAliasOperatorHelper.sequence, tagAliasBean);
    }


    /**
     * 获取 别名
     *
     */
    public static void getAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 5;
        tagAliasBean.isAliasAction = true;

        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(Session.app, TagAliasOperatorHelper.sequence, tagAliasBean);
    }


    /**
     * 删除 别名
     *
     */
    public static void deleteAlias() {
        // No alias value is passed; the bean carries only the action code and the alias flag.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3;
        tagAliasBean.isAliasAction = true;

        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(Session.app, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    //--------------------------------------------------------------------------------------------------------------------

    /**
     * 设置 手机号码
     *
     */
    private static void handleSetMobileNumber(String mobileNumber) {
        // Empty input and input rejected by ExampleUtil.isValidMobileNumber both return silently
        // without using a sequence number.
        if (TextUtils.isEmpty(mobileNumber)) {
            return;
        }
        if (!ExampleUtil.isValidMobileNumber(mobileNumber)) {
            return;
        }

        TagAliasOperatorHelper.sequence++;
        // This calls the handleAction overload that takes a String, so no TagAliasBean is
        // involved.
        TagAliasOperatorHelper.getInstance().handleAction(Session.app, TagAliasOperatorHelper.sequence, mobileNumber);
    }

    //--------------------------------------------------------------------------------------------------------------------


    /**
     * 检测 别名是否是合法的
     *
     * @return
     */
    private static String getInPutAlias(String strAlias) {
        String alias = strAlias;
        if (TextUtils.isEmpty(alias)) {
            return null;
        }

        // The whole string is checked as one value; unlike tags, it is not split on commas.
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            return null;
        }

        return alias;
    }

    /**
     * 检测 标签是否是合法的
     *
     * @return
     */
    private static Set<String> getInPutTags(String TagStr) {

        String tagString = TagStr;

        //检查 tag 的有效性
        if (TextUtils.isEmpty(tagString)) {
            return null;
        }

        // ","隔开的多个 转换成 Set
        String[] sArray = tagString.split(",");
        // A LinkedHashSet keeps first-seen order and drops repeats, so "a,b,a" becomes {a, b} and
        // the request carries two tags.
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            // Validation is all-or-nothing: one rejected item makes the method return null, even
            // if every other item was valid.
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                return null;
            }
            tagSet.add(sTagItme);
        }

        // String.split drops trailing empty strings, so the input "," yields an empty array; the
        // set stays empty and null is returned.
        if (tagSet.isEmpty()) {
            return null;
        }

        return tagSet;
    }
}
