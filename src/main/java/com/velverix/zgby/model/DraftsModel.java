/*
 * Lists a media's drafts 10 per page and deletes that media's published items by id.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.DraftsAPI;

import java.util.Map;

import rx.Observer;

public class DraftsModel extends BaseModel<DraftsAPI> {

    public DraftsModel() {
        super(DraftsAPI.class);
    }

    public void getDrafts(Observer subs, int page, String id) {
        Map params;
        String[] key = {"pageNum", "pageSize", "mediaId"};
        Object[] value = {page, 10, id};
        params = this.getParams(key, value);
        mHttpMethods.toSubscriber(mAPI.getDrafts(params), subs);
    }

    public void deleteMyPublishInfo(String id, String mediaId, Observer subs) {
        Map params;
        String[] key = {"ids", "mediaId"};
        // Both ids and mediaId go into the signed map; a null mediaId leaves only ids.
        Object[] value = {id, mediaId};
        params = this.getParams(key, value);
        mHttpMethods.toSubscriber(mAPI.deleteMyPublishInfo(params), subs);
    }


}
