/*
 * Exposes one call, getUploadFileData, which sends the map from getEmptyParams to GetOssDataAPI
 * and routes the response to the given observer.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.GetOssDataAPI;

import java.util.Map;

import rx.Observer;

public class GetOssDataModel extends BaseModel<GetOssDataAPI> {
    public GetOssDataModel() {
        super(GetOssDataAPI.class);
    }

    public void getUploadFileData(Observer observer){
        Map<String, String> paramsMap = getEmptyParams();
        mHttpMethods.toSubscriber(mAPI.getUploadFileData(paramsMap), observer);
    }
}
