/*
 * Wraps HistoryCollectionAPI for a device's collection and reading history: paged listing,
 * deletion by id, and clearing all entries. Every method builds its map through getParams from
 * name and value arrays. Each returns the Subscription from mHttpMethods.toSubscriber, so callers
 * can unsubscribe. The list and clear calls are scoped by deviceId.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.HistoryCollectionAPI;

import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class HistoryCollectionModel extends BaseModel<HistoryCollectionAPI> {
    public HistoryCollectionModel() {
        super(HistoryCollectionAPI.class);
    }

    public Subscription getCollectionList(Integer page, String deviceId, Observer observer) {
        String[] paramsName = {"pageNum", "pageSize", "deviceId"};
        // pageSize is fixed at 10, while page and deviceId come from the caller; page 1 for device
        // d sends pageNum 1, pageSize 10 and deviceId d.
        Object[] paramsValue = {page, 10, deviceId};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.getCollectionList(paramsString), observer);
    }

    public Subscription removeCollectionById(String collectionId, Observer observer) {
        // The single collectionId string is sent under the key ids.
        String[] paramsName = {"ids"};
        Object[] paramsValue = {collectionId};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.removeCollectionById(paramsString), observer);

    }

    public Subscription getReadHistoryList(Integer page, String deviceId, Observer observer) {
        String[] paramsName = {"pageNum", "pageSize", "deviceId"};
        Object[] paramsValue = {page, 10, deviceId};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.getReadHistoryList(paramsString), observer);
    }

    public Subscription removeReadHistoryById(String id, Observer observer) {
        // Deleting a history entry uses the same ids key as deleting a collection entry.
        String[] paramsName = {"ids"};
        Object[] paramsValue = {id};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.removeReadHistoryById(paramsString), observer);
    }

    public Subscription clearReadHistory(String deviceId, Observer observer) {
        // Clearing takes no ids; the request carries only deviceId.
        String[] paramsName = {"deviceId"};
        Object[] paramsValue = {deviceId};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.clearReadHistory(paramsString), observer);
    }

    public Subscription clearCollection(String deviceId, Observer observer) {
        String[] paramsName = {"deviceId"};
        Object[] paramsValue = {deviceId};
        Map<String, String> paramsString = getParams(paramsName, paramsValue);
        return mHttpMethods.toSubscriber(mAPI.clearCollection(paramsString), observer);
    }
}
