/*
 * Loads the channels for the logged-in user's media account through SetArticleClassAPI.
 */
package com.velverix.zgby.model;

import com.velverix.zgby.api.SetArticleClassAPI;
import com.velverix.zgby.constants.Session;

import java.util.Map;

import rx.Observer;

public class SetArticleClassModel extends BaseModel<SetArticleClassAPI> {
    public SetArticleClassModel() {
        super(SetArticleClassAPI.class);
    }

    public void getChannels(Observer observer) {
        // mediaId is read from Session.user at call time; if Session.user is null, this throws
        // NullPointerException before any request is made.
        Map<String, String> urlMap = getParams(new String[]{"mediaId"}, new Object[]{Session.user.getMediaId()});
        mHttpMethods.toSubscriber(mAPI.getChannels(urlMap), observer);
    }
}
