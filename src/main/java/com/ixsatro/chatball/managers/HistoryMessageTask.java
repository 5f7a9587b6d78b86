/*
 * Loads one page of chat history for a match's chat room over HTTP, turns each entry's ext fields
 * into a received text EMMessage, and posts one MessagePageEvent from the finally block. The event
 * starts with a default failure text (fetching history failed, try again later) and without ok.
 * Only a fully parsed page with code 10000 sets ok, the message list and the next cursor.
 */
package com.ixsatro.chatball.managers;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.AnchorListBean.AnchorMatchInfo;
import com.ixsatro.chatball.event.MessagePageEvent;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class HistoryMessageTask implements Runnable {
	private int offset;
	private AnchorMatchInfo matchInfo;
	HistoryMessageTask(IMManager im, int offset, AnchorMatchInfo matchInfo) {
		this.offset = offset;
		this.matchInfo = matchInfo;
	}

	@Override
	public final void run() {
		MessagePageEvent event = new MessagePageEvent();
		event.setDefaultMessage("获取历史消息失败，请稍后再试");
		event.setRequestOffset(offset);
		try {
            // 1. prepare request
            HttpRequest request = HttpRequest.get(AppConfig.getChatMessageURL(
            		matchInfo.room_id, matchInfo.char_room_id, offset));

            Log.d("IMManager.tryFetchHistoryChatMessage request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("IMManager.tryFetchHistoryChatMessage code:{}", code);
            Log.d("IMManager.tryFetchHistoryChatMessage body:{}", body);

            // 2. check response
            if (code != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException("code error:" + code);
            }

            JSONObject rootObj = new JSONObject(body);
            // getInt throws when code is absent; any code other than 10000 posts the event with
            // only its default failure text.
            if (rootObj.getInt("code") == 10000) {
            	rootObj = rootObj.getJSONObject("result");
            	// A null or string message field ends the history: the event gets a "no more"
            	// text, and the return still runs finally, so it is posted without ok.
            	if (rootObj.isNull("message") || rootObj.get("message") instanceof String) {
            		event.setMessage("没有更多了");
            		return;
            	}

            	JSONArray msgArray = rootObj.getJSONArray("message");
            	List<EMMessage> messages = new ArrayList<EMMessage>(msgArray.length());
            	for (int i = 0; i < msgArray.length(); i++) {
            		JSONObject msgObj = msgArray.getJSONObject(i);
            		EMMessage eMessage = EMMessage.createReceiveMessage(Type.TXT);
            		eMessage.setTo(matchInfo.char_room_id);

            		// Only content.ext is read, and each of its keys becomes a string attribute;
            		// the message body is not filled from the response.
            		msgObj = msgObj.getJSONObject("content").getJSONObject("ext");
            		Iterator<String> keys = msgObj.keys();
            		while (keys.hasNext()) {
            			String key = keys.next();
            			eMessage.setAttribute(key, msgObj.getString(key));
            		}

            		messages.add(eMessage);
            	}

            	event.setData(messages);
            	// A missing cursor is reported as -1.
            	event.setResultOffset(rootObj.optInt("cursor", -1));
            	event.setOk(true);
            }
		} catch (Exception e) {
			Log.e("IMManager.run error", e);
		} finally {
			EventBus.getDefault().post(event);
		}
	}
}
