/*
 * Reacts to chat-room changes for the room held by the join callback. A member leaving any room
 * posts a RoomEvent for that room id. When the current user is kicked from the joined room, the
 * user leaves that room.
 */
package com.ixsatro.chatball.managers;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;
import com.ixsatro.chatball.event.RoomEvent;

import de.greenrobot.event.EventBus;

final class ChatRoomListener implements EMChatRoomChangeListener {
    private JoinChatRoomCallback joinCallback;

    ChatRoomListener(JoinChatRoomCallback joinCallback) {
        this.joinCallback=joinCallback;
    }

    @Override
    public final void onChatRoomDestroyed(String roomId, String roomName) {
        if(roomId.equals(joinCallback.roomId)){
        }
    }

    @Override
    public final void onMemberJoined(String roomId, String participant) {
    }

    @Override
    public final void onMemberExited(String roomId, String roomName, String participant) {
        // Posted for every exit, with no check against joinCallback.roomId, so subscribers must
        // filter by the room id in the event.
        EventBus.getDefault().post(new RoomEvent(roomId));
    }

    @Override
    public final void onMemberKicked(String roomId, String roomName, String participant) {
        // Both conditions are required: the room must be the one this callback joined, and the
        // kicked participant must be the logged-in user, not some other member.
        if(roomId.equals(joinCallback.roomId)&&EMChatManager.getInstance().getCurrentUser().equals(participant)){
            //当前用户被踢出房间
            EMChatManager.getInstance().leaveChatRoom(joinCallback.roomId);
        }
    }
}
