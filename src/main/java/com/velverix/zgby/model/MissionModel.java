/*
 * Wraps MissionAPI calls that fetch the task list and save one task's status by id. Both return
 * the Subscription from mHttpMethods.toSubscriber, so callers can unsubscribe.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.MissionAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class MissionModel extends BaseModel<MissionAPI> {
    public MissionModel() {
        super(MissionAPI.class);
    }


    public Subscription getTaskList(Observer observer){
        Map<String, String> paramsMap = getEmptyParams();
        return mHttpMethods.toSubscriber(mAPI.getTaskList(paramsMap), observer);
    }

    public Subscription saveActivityTaskStatus(Integer id, Observer observer){
        // Only the task id is sent; the status to record is not a parameter of this call.
        String[] paramsName = {"id"};
        Object[] paramsValue = {id};
        Map<String, String> ParamsMap = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.saveActivityTaskStatus(ParamsMap), observer);
    }
}
