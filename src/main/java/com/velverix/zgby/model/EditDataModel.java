/*
 * Wraps the user-profile endpoints of EditDataAPI. Each method builds a string parameter map, asks
 * the API proxy for the request, and passes that request with the caller's observer to
 * mHttpMethods.toSubscriber, which carries the response back to that observer. Methods that return
 * a Subscription hand back what toSubscriber returns, so the caller can unsubscribe; the void
 * methods drop it. Passing EditDataAPI.class to the BaseModel constructor fixes which API
 * interface mAPI is.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.EditDataAPI;
import com.velverix.zgby.beans.requestbean.SaveUserInfoRequestBean;
import com.velverix.zgby.util.HttpParamUtils;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class EditDataModel extends BaseModel<EditDataAPI> {
    public EditDataModel() {
        super(EditDataAPI.class);
    }

    public void guestLogin(Observer observer) {
        Map<String, String> paramsMap = getEmptyParams();
        mHttpMethods.toSubscriber(mAPI.guestLogin(paramsMap), observer);
    }

    public void getUseInfoModel(Observer observer) {
        String[] paramsName = {""};
        Object[] paramsValue = {""};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        mHttpMethods.toSubscriber(mAPI.getUserInfo(ParamsMap), observer);
    }

    public void saveUseInfoModel(SaveUserInfoRequestBean saveUserInfoRequestBean, Observer observer) {
        try {
            // Turns the bean's fields into request parameters by reflection. If that throws
            // IllegalAccessException, the trace is printed and no request is sent, so the observer
            // gets no callback.
            Map<String, String> map = HttpParamUtils.objectToMap(saveUserInfoRequestBean);
            mHttpMethods.toSubscriber(mAPI.saveUserInfo(map), observer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void getUploadFileData(Observer observer) {
        Map<String, String> paramsMap = getEmptyParams();
        mHttpMethods.toSubscriber(mAPI.getUploadFileData(paramsMap), observer);
    }

    /**
     * Returns the Subscription so a caller can unsubscribe before the logout response arrives.
     */
    public Subscription logout(Observer observer) {
        return mHttpMethods.toSubscriber(mAPI.logout(getEmptyParams()), observer);
    }

    public Subscription getSignModel(Observer observer) {
        Map<String, String> paramsString = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getSignInfo(paramsString), observer);
    }

    public Subscription sign(Observer observer){
        Map<String, String> paramsString = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.addSignIn(paramsString), observer);
    }

    /**
     * 获取阅读时长以及排名
     * @param observer
     * @return
     */
    public Subscription getMyReadDurationAndRanking(Observer observer){
        // Sign-in, reading-duration and bind-status calls all take the map from getEmptyParams and
        // add no caller values.
        Map<String, String> paramsString = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getReadTimeAndRank(paramsString), observer);
    }

    public  Subscription getBindStatus(Observer observer){
        Map<String, String> paramsString = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getBindStatus(paramsString), observer);
    }
}
