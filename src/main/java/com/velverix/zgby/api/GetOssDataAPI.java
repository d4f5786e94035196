package com.velverix.zgby.api;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.OssData;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 申请oss成功后，上传文件需要的数据
 */
public interface GetOssDataAPI {
    /**
     * 2.获取oss上传文件的签名Token
     */
    @FormUrlEncoded
    @POST("sys/oss/getOssToken")
    Observable<HttpResult<OssData>> getUploadFileData(@FieldMap Map<String, String> map);
}
