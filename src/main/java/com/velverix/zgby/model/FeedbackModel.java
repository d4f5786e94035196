/*
 * Wraps FeedbackAPI calls for sending, listing and deleting feedback, fetching a token through
 * getOssToken, and publishing or editing articles. Each method turns its arguments into a string
 * map, either from paired name and value arrays through getParams or from a bean through
 * HttpParamUtils.objectToMap. It then hands the API call with the observer to
 * mHttpMethods.toSubscriber.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.FeedbackAPI;
import com.velverix.zgby.beans.IssueBean;
import com.velverix.zgby.util.HttpParamUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class FeedbackModel extends BaseModel<FeedbackAPI> {
    public FeedbackModel() {
        super(FeedbackAPI.class);
    }

    public Subscription saveFeedback(String type, String content, String iphone,
                                     String email, String picture, Observer observer) {
        // The five keys match the parameters one for one and in order, and the phone number
        // travels under the key iphone.
        String[] paramsName = {"type", "content", "iphone", "email", "picture"};
        Object[] paramsValue = {type, content, iphone, email, picture};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.saveFeedback(paramsString), observer);
    }

    public Subscription getFeedbackList(Integer page, Observer observer) {
        String[] paramsName = {"pageNum", "pageSize"};
        // Page size is fixed at 10; only the page number comes from the caller.
        Object[] paramsValue = {page, 10};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.getFeedbackList(paramsString), observer);
    }

    public Subscription removeFeedbackById(Integer feedBackId, Observer observer) {
        String[] paramsName = {"id"};
        Object[] paramsValue = {feedBackId};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.removeFeedbackById(paramsString), observer);
    }


    public void getOssToken(Observer observer) {
        Map<String, String> paramsMap = getEmptyParams();
        mHttpMethods.toSubscriber(mAPI.getOssToken(paramsMap), observer);
    }

    public void publicAtricle(Observer observer, IssueBean bean) {
        try {
            // If reflection on the bean fails, the trace is printed and nothing is published,
            // which leaves the observer without a callback.
            Map<String, String> map = HttpParamUtils.objectToMap(bean);
            mHttpMethods.toSubscriber(mAPI.publishArticle(map), observer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public Subscription editAtricle(Observer observer, String draftId, String title, boolean isDraft, String content) {
        String[] paramsName = {"id", "title", "draft", "content"};
        // isDraft is placed in the value array as a Boolean under the draft key, and getParams
        // turns it into a map entry along with the strings.
        Object[] paramsValue = {draftId, title, isDraft, content};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.editorArticle(paramsString), observer);
    }
}
