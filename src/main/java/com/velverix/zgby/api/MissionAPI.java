/*
 * Loads the activity task list as Mission beans by GET and saves a task's status by form POST.
 */
package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.Mission;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MissionAPI {
    @GET("sys/activityTask/getActivityTaskList")
    Observable<HttpResult<List<Mission>>> getTaskList(@QueryMap Map<String, String> params);

    /**
     * Only a Boolean comes back, no refreshed Mission data, so the list must be fetched again
     * through getTaskList to show a new state.
     */
    @POST("sys/activityTask/saveActivityTaskStatus")
    @FormUrlEncoded
    Observable<HttpResult<Boolean>> saveActivityTaskStatus(@FieldMap Map<String, String> params);
}
