// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): the chat client over an in-process chat service
// (accounts, logins, chat rooms and messages are held here, shared by every client in the process).
package com.easemob.chat;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMChatManager {
    static final int GENERAL_ERROR = -1;
    /** Unknown user or wrong password. */
    static final int INVALID_PASSWORD_USERNAME = -1005;
    /** The account logged in on another client. */
    static final int CONNECTION_CONFLICT = -1014;
    static final int USER_ALREADY_EXISTS = -1015;

    // the service: username -> password, username -> logged-in client, room id -> clients in it
    private static final Object service = new Object();
    /**
     * The real SDK's server keeps each account until it is deleted; these maps are static in this
     * process, so every account, login and room membership is gone when the process ends.
     */
    private static final Map<String, String> accounts = new HashMap<>();
    private static final Map<String, EMChatManager> sessions = new HashMap<>();
    private static final Map<String, Set<EMChatManager>> rooms = new HashMap<>();
    /** Callbacks and deliveries run here, off the caller's thread, as the service's answers would. */
    private static final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EMChat");
        t.setDaemon(true);
        return t;
    });
    private static final EMChatManager instance = new EMChatManager();

    private final EMChatOptions options = new EMChatOptions();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<EMChatRoomChangeListener> roomListeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new ConcurrentHashMap<>();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    /** Another client of the same service, as on a second device. */
    public EMChatManager() {
    }

    private static void log(String msg) {
        if (EMChat.getInstance().debugMode) {
            Log.d("EMChat", msg);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void registerEventListener(EMEventListener listener) {
        eventListeners.add(listener);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        roomListeners.add(listener);
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** Synchronous. */
    public void createAccountOnServer(String username, String password) throws EaseMobException {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw new EaseMobException(GENERAL_ERROR, "username and password are required");
        }
        synchronized (service) {
            if (accounts.containsKey(username)) {
                throw new EaseMobException(USER_ALREADY_EXISTS, "user already exists: " + username);
            }
            accounts.put(username, password);
        }
        log("account created " + username);
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        callbacks.execute(() -> {
            String known;
            EMChatManager replaced = null;
            List<Runnable> exits = new ArrayList<>();
            synchronized (service) {
                known = accounts.get(username);
                if (known != null && known.equals(password)) {
                    if (!username.equals(currentUser)) {
                        exits.addAll(endSession());
                    }
                    replaced = sessions.put(username, this);
                    if (replaced == this) {
                        replaced = null;
                    } else if (replaced != null) {
                        exits.addAll(replaced.endSession());
                    }
                    currentUser = username;
                }
            }
            if (known == null || !known.equals(password)) {
                callback.onError(INVALID_PASSWORD_USERNAME, known == null ? "user not found: " + username : "invalid password");
                return;
            }
            log("login " + username);
            for (Runnable exit : exits) {
                exit.run();
            }
            if (replaced != null) {
                for (EMConnectionListener l : replaced.connectionListeners) {
                    l.onDisconnected(CONNECTION_CONFLICT);
                }
            }
            callback.onSuccess();
            for (EMConnectionListener l : connectionListeners) {
                l.onConnected();
            }
        });
    }

    /**
     * Drops this client's login and room memberships (caller holds the service lock). Returns the
     * member-exited notices for the rooms' other members, to run outside the lock.
     */
    private List<Runnable> endSession() {
        List<Runnable> exits = new ArrayList<>();
        if (currentUser != null) {
            sessions.remove(currentUser, this);
            for (String roomId : new ArrayList<>(rooms.keySet())) {
                exits.addAll(leave(roomId));
            }
        }
        currentUser = null;
        return exits;
    }

    /** Caller holds the service lock. */
    private List<Runnable> leave(final String roomId) {
        List<Runnable> exits = new ArrayList<>();
        Set<EMChatManager> members = rooms.get(roomId);
        if (members != null && members.remove(this)) {
            final String user = currentUser;
            for (final EMChatManager other : members) {
                exits.add(() -> {
                    for (EMChatRoomChangeListener l : other.roomListeners) {
                        l.onMemberExited(roomId, roomId, user);
                    }
                });
            }
        }
        return exits;
    }

    public void logout(final EMCallBack callback) {
        List<Runnable> exits;
        synchronized (service) {
            exits = endSession();
        }
        for (Runnable exit : exits) {
            callbacks.execute(exit);
        }
        callbacks.execute(callback::onSuccess);
    }

    /** Messages and conversations are held in memory only, so there is nothing stored to load. */
    public void loadAllConversations() {
    }

    /**
     * Unlike the real service, where chat rooms must already exist on the server and joining an
     * unknown id fails, this creates the room on first join.
     */
    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        callbacks.execute(() -> {
            List<EMChatManager> others;
            String user;
            if (currentUser == null) {
                callback.onError(GENERAL_ERROR, "not logged in");
                return;
            }
            synchronized (service) {
                user = currentUser;
                Set<EMChatManager> members = rooms.get(roomId);
                if (members == null) {
                    members = new LinkedHashSet<>();
                    rooms.put(roomId, members);
                }
                others = new ArrayList<>();
                if (members.add(this)) {
                    others.addAll(members);
                    others.remove(this);
                }
            }
            log(user + " joined " + roomId);
            callback.onSuccess(new EMChatRoom(roomId));
            for (EMChatManager other : others) {
                for (EMChatRoomChangeListener l : other.roomListeners) {
                    l.onMemberJoined(roomId, user);
                }
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        List<Runnable> exits;
        synchronized (service) {
            exits = leave(roomId);
        }
        for (Runnable exit : exits) {
            callbacks.execute(exit);
        }
    }

    public EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            EMConversation old = conversations.putIfAbsent(username, conversation);
            if (old != null) {
                conversation = old;
            }
        }
        return conversation;
    }

    /** Delivers the message to the other members of its chat room (or to the user it is sent to). */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        message.from = currentUser;
        callbacks.execute(() -> {
            List<EMChatManager> receivers = null;
            synchronized (service) {
                if (currentUser != null && message.to != null) {
                    if (message.chatType == EMMessage.ChatType.ChatRoom) {
                        Set<EMChatManager> members = rooms.get(message.to);
                        if (members != null && members.contains(this)) {
                            receivers = new ArrayList<>(members);
                            receivers.remove(this);
                        }
                    } else if (accounts.containsKey(message.to)) {
                        // A user who is not logged in gets nothing: receivers stays empty and the
                        // send still ends in SUCCESS, whereas the real server keeps the message
                        // for offline delivery.
                        receivers = new ArrayList<>();
                        if (sessions.containsKey(message.to)) {
                            receivers.add(sessions.get(message.to));
                        }
                    }
                }
            }
            if (receivers == null) {
                message.status = EMMessage.Status.FAIL;
                callback.onError(GENERAL_ERROR, currentUser == null ? "not logged in" : "not a member of " + message.to);
                return;
            }
            for (EMChatManager receiver : receivers) {
                receiver.receive(message.received());
            }
            message.status = EMMessage.Status.SUCCESS;
            callback.onSuccess();
            // This ack comes from the sender's own client as soon as the copies are handed over,
            // not from the receiving client as with the real service.
            if (options.requireDeliveryAck && !receivers.isEmpty()) {
                notifyEvent(EMNotifierEvent.Event.EventDeliveryAck, message);
            }
        });
    }

    private void receive(EMMessage message) {
        boolean room = message.chatType == EMMessage.ChatType.ChatRoom;
        EMConversation conversation = getConversationByType(room ? message.to : message.from,
                room ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat);
        conversation.addMessage(message);
        conversation.unreadMsgCount++;
        notifyEvent(EMNotifierEvent.Event.EventNewMessage, message);
    }

    private void notifyEvent(EMNotifierEvent.Event event, EMMessage message) {
        if (!EMChat.getInstance().appInited) {
            return;
        }
        for (EMEventListener l : eventListeners) {
            l.onEvent(new EMNotifierEvent(event, message));
        }
    }
}
