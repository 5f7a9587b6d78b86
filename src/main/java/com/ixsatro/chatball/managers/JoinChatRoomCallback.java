/*
 * Completes a chat-room join request. On success it looks up the room's conversation, registers a
 * ChatRoomListener bound to this callback, marks every message read, stores the conversation on
 * the IMManager and posts a successful ConversationEvent. On error it posts a ConversationEvent
 * carrying only the error text.
 */
package com.ixsatro.chatball.managers;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.event.ConversationEvent;

import de.greenrobot.event.EventBus;

final class JoinChatRoomCallback implements EMValueCallBack<EMChatRoom>{
    /**
     * Package-visible so ChatRoomListener can compare incoming room ids against the room this
     * callback joined.
     */
    final String roomId;
    private IMManager manager;

    JoinChatRoomCallback(IMManager manager, String roomId) {
        this.manager = manager;
        this.roomId = roomId;
    }

    @Override
    public final void onSuccess(EMChatRoom value) {
        EMConversation conversation = EMChatManager.getInstance().getConversationByType(roomId, EMConversation.EMConversationType.ChatRoom);
        // The listener receives this callback so it can read roomId when later room events arrive.
        EMChatManager.getInstance().addChatRoomChangeListener(new ChatRoomListener(this));
        conversation.markAllMessagesAsRead();//上次未读的频率数置为0
        Log.d("IMManager.doJoinChatroom Success {}", roomId);
        // Stored before the event is posted, so a subscriber that reads
        // manager.currentConversation while handling the event sees the new room.
        manager.currentConversation = conversation;
        EventBus.getDefault().post(new ConversationEvent().setConversation( conversation).setOk(true));
    }

    @Override
    public final void onError(final int error, final String errorMsg) {
        Log.e("IMManager.doJoinChatroom error:{}", errorMsg);
        EventBus.getDefault().post(new ConversationEvent().setMessage(errorMsg));
    }
}
