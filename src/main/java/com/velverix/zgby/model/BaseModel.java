/*
 * Base class for every request model. It creates the typed API object from the shared HttpMethods
 * instance and builds the signed parameter maps that subclasses send. getParams and getEmptyParams
 * both start with the device code and join the values in key order. They then append the current
 * time shifted by Session.timeDv and a constant key, hash the result with JavaMd5, and add time
 * and sign to the map.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.util.JavaMd5;
import com.velverix.zgby.util.http.HttpMethods;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BaseModel<T>{

    protected HttpMethods mHttpMethods;
    protected T mAPI;

    public BaseModel(Class<T> service) {
        mHttpMethods =  HttpMethods.getInstance();
        this.mAPI = mHttpMethods.createAPI(service);
    }

    public HttpMethods  getHttpMethod(){
        return mHttpMethods ;
    }

    //组装请求参数，并附加时间戳和签名
    public Map getParams(String[] key, Object[] value) {
        // The loop runs over value.length, so key must have at least as many entries. A null value
        // skips its key. A key named deviceCode replaces the device code, and keys named time or
        // sign are overwritten below.
        int mapSize = value.length ;
        Map<String,String> params = new TreeMap<>();
        params.put("deviceCode", CustomConstants.DeviceCode);
        for(int i = 0; i< mapSize; i++){
            if(value[i] != null){
                params.put(key[i],value[i].toString());
            }
        }
        StringBuffer string   = new StringBuffer();
        Set<Map.Entry<String, String>> temp = params.entrySet();
        Iterator<Map.Entry<String, String>> set = temp.iterator();
        // A TreeMap iterates in key order, so values are joined alphabetically by key. For
        // channelId=5 and pageNum=1 the text is 5, then the device code, then 1.
        while (set.hasNext()) {
            //按key排序依次拼接所有value
            Map.Entry<String, String> entry = set.next();
            string.append(entry.getValue());
        }
        long currentTime = System.currentTimeMillis()+Session.timeDv;
        String time = String.valueOf(currentTime);
        //通常一个请求的参数后面都要加一个时间
        string.append(time).append("YOUR_SIGN_KEY");
        String sign = string.toString();
        sign = JavaMd5.toMd5B32Lower(sign);
        // time and sign are added after hashing, so neither one is part of the signed text.
        params.put("time",time);
        params.put("sign",sign);

        return params;
    }

    public Map getEmptyParams() {
        Map<String,String> params = new TreeMap<>();
        params.put("deviceCode", CustomConstants.DeviceCode);

        StringBuilder temp  = new StringBuilder();

        Set<Map.Entry<String, String>> entry = params.entrySet();
        Iterator<Map.Entry<String, String>> set = entry.iterator();
        while(set.hasNext()){
            //按key排序依次拼接所有value
            Map.Entry<String, String> item = set.next();
            temp.append(item.getValue());
        }

        long time = System.currentTimeMillis() + Session.timeDv;
        String strTime = String.valueOf(time);
        temp.append(strTime).append("YOUR_SIGN_KEY");

        String str  = temp.toString();
        str = JavaMd5.toMd5B32Lower(str);
        params.put("time",strTime);
        params.put("sign", str);

        return params;
    }
}
