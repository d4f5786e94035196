/*
 * Presenter binding MessageActivity to a HistoryCollectionModel; its constructor only passes the
 * view upward.
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.mine.MessageActivity;
import com.velverix.zgby.model.HistoryCollectionModel;

public class MessagePresenter extends BasePresenter<MessageActivity, HistoryCollectionModel> {

	public MessagePresenter(MessageActivity view) {
		super(view);
	}

}
