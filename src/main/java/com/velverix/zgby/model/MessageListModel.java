/*
 * Wraps MessageListAPI calls for listing, commenting on, deleting and clearing messages.
 * Parameters come either from name and value arrays through getParams or from a request bean
 * through HttpParamUtils.objectToMap. Each call reaches the observer through
 * mHttpMethods.toSubscriber, and only getMessageList returns its Subscription.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.MessageListAPI;
import com.velverix.zgby.beans.requestbean.AddCommentRequestBean;
import com.velverix.zgby.util.HttpParamUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class MessageListModel extends BaseModel<MessageListAPI> {
    public MessageListModel() {
        super(MessageListAPI.class);
    }

    public Subscription getMessageList(int index, String id, Observer observer) {
        String[] paramsName = {"pageNum", "pageSize", "type"};
        // The id argument is sent as type, and pageSize is fixed at 10.
        Object[] paramsValue = {index, 10, id};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.getMessageList(ParamsMap), observer);
    }

    public void setComment(AddCommentRequestBean addCommentRequestBean, Observer observer) {
        try {
            // On IllegalAccessException the trace is printed and no comment is sent, so the
            // observer gets no result.
            Map<String, String> map = HttpParamUtils.objectToMap(addCommentRequestBean);
            mHttpMethods.toSubscriber(mAPI.saveComment(map), observer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void deleteMessage(String messageId, Observer observer) {
        String[] paramsName = {"ids"};
        Object[] paramsValue = {messageId};
        Map<String, String> paramsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.deleteMessage(paramsMap), observer);

    }

    public void clearAllMessage(String id, Observer observer) {
        // Clearing is keyed by type, the same key that getMessageList fills from its id argument.
        String[] paramsName = {"type"};
        Object[] paramsValue = {id};
        Map<String, String> paramsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.clearAllMessage(paramsMap), observer);
    }
}
