/*
 * Manages the chat-room connection: client setup, guest login, joining and leaving rooms, sending
 * typed text messages, keyword masking and a user blacklist. A ConfigureEvent loads the filter
 * words once, takes the IM app key and initialises the chat client, in the main process only.
 * joinChatRoom initialises if needed, logs in as guest_ plus the user's uid and joins the room
 * through callbacks. Sends need a current conversation and otherwise show the message as failed.
 * Message kinds travel in a msgType attribute that the static is* checks read, defaulting to "0".
 */
package com.ixsatro.chatball.managers;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.manager.BaseManager;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.AnchorListBean;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.event.ChatMessageEvent;
import com.ixsatro.chatball.event.ConfigureEvent;
import com.ixsatro.chatball.event.ConversationEvent;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class IMManager extends BaseManager {
    public static final String PWD = "YOUR_IM_PASSWORD";
    public static IMManager getInstance() {
        return instance;
    }

    private static IMManager instance;

    public IMManager() {
        if (instance != null) {
            throw new RuntimeException("using getInstance");
        }
        instance = this;
    }

    /**
     * Scans the running app processes for the given pid; returns null when none matches, which
     * initChat treats as not the main process.
     */
    private static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            try {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }catch (Exception ignored){
            }
        }
        return null;
    }

    private String imAppKey;
    private boolean initialized = false;

    private void initChat(Context ctx) {
        String processName = getProcessName(ctx, android.os.Process.myPid());
        //判断主进程
        if (processName != null && processName.equalsIgnoreCase(ctx.getPackageName())) {

        } else {
            //非主进程不执行
            return;
        }

        // Without a key, a fresh configuration fetch is started and the exception aborts setup;
        // joinChatRoom and the ConfigureEvent handler both catch and log it.
        if (TextUtils.isEmpty(imAppKey)) {
            AppConfigManager.getInstance().tryGetConfigure(true);
            throw new RuntimeException("app key is empty");
        }

        EMChat chat = EMChat.getInstance();
        // initialized guards the one-time client setup, listener registration and option changes,
        // so later calls only repeat the process and key checks.
        if (!initialized) {
            chat.setAutoLogin(false);
            chat.init(ctx);
            Log.d("IMManager.init");
            EMChatManager.getInstance().addConnectionListener(connectionListener);
            EMChatManager.getInstance().registerEventListener(eventListener);
            EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
            chatOptions.setRequireAck(false);
            chatOptions.setRequireDeliveryAck(false);
            chatOptions.setShowNotificationInBackgroud(false);
            chat.setDebugMode(!AppConfig.isProductionMode());
            chat.setAppInited();
            // Auto-login is off, so any earlier session is ended here and joinChatRoom performs
            // its own guest login.
            logout();
            initialized = true;
        }
    }

    private EMConnectionListener connectionListener = new IMConnectionListener(this);

    /**
     * Sensitive words from the remote configuration's comma-separated list, read by filter and
     * hasKeywords.
     */
    List<String> filterWords = new LinkedList<>();

    public void addBlackList(String uid) {
        // The contains check keeps each uid once, and the copy-on-write list lets inBlackList read
        // without locking while the list changes.
        if (!blackList.contains(uid)) {
            blackList.add(uid);

        }
    }

    public void removeFromBlackList(String uid) {
        blackList.remove(uid);
    }

    List<String> blackList = new CopyOnWriteArrayList<>();

    public void tryGetBlackList() {
        CoreApp.getThreadPool().execute(new BlackListFetcher(this));
    }

    /**
     * Replaces every occurrence of each keyword, in list order, with as many asterisks as the
     * keyword has characters; for example with keyword bad, "a bad day" becomes "a *** day". Null
     * or empty input is returned as is, and an exception is logged and returns the text masked so
     * far.
     */
    public String filter(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }

        try {
            for (int i = 0, size = filterWords.size(); i < size; i++) {
                String keyword = filterWords.get(i);
                if (msg.indexOf(keyword) >= 0) {
                    msg = msg.replace(keyword, maskChars.substring(0,keyword.length()));
                }
            }
        } catch (Exception e) {
            Log.d("IMManager.filter error", e);
        }
        return msg;
    }

    /**
     * Returns true at the first keyword found anywhere in msg; a null msg throws inside the try,
     * is logged and yields false.
     */
    public boolean hasKeywords(String msg) {
        try {
            for (int i = 0, size = filterWords.size(); i < size; i++) {
                String keyword = filterWords.get(i);
                if (msg.indexOf(keyword) >= 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.d("IMManager.filter error", e);
        }
        return false;
    }

    public boolean inBlackList(String uid) {
        return blackList.contains(uid);
    }

    public void joinChatRoom(final String chatId) {
        try {
            if (!initialized) {
                initChat(CoreApp.getInstance());
            }
            // When already logged in, the room is joined directly; otherwise a login is needed,
            // and that requires a signed-in app user.
            if (EMChat.getInstance().isLoggedIn()) {
                doJoinChatroom(chatId);
                return;
            }
            // The callback keeps chatId so that a successful login can go on to join the room.
            EMCallBack callBack = new LoginCallback(this,chatId);
            if (!AppSecurityManager.isCertificated()) {

                Log.e("IMManager.login error {}", "user not login");
                return;

            }
            if (EMChat.getInstance().isLoggedIn()) {
                callBack.onSuccess();
            } else {
                // The chat account is guest_ followed by the app user's uid with the shared PWD;
                // uid 42, for example, logs in as guest_42.
                EMChatManager.getInstance().login("guest_" + AppSecurityManager.getCurrentUser().uid, PWD, callBack);
            }

        } catch (Exception e) {
            Log.e("IMManager.joinChatRoom error", e);
            // Any failure during setup or login posts a ConversationEvent with ok false so
            // listeners learn the join did not happen.
            EventBus.getDefault().post(new ConversationEvent().setOk(false));
        }
    }

    void doJoinChatroom(String chatId) {
        try {
            EMChatManager.getInstance().joinChatRoom(chatId, new JoinChatRoomCallback(this, chatId));
        } catch (Exception e) {
            Log.e("IMManager.doJoinChatroom error", e);
            // A failure to start the join posts the exception message in a ConversationEvent
            // instead of an ok flag.
            EventBus.getDefault().post(new ConversationEvent().setMessage(e.getMessage()));
        }
    }


    /**
     * The open room's conversation: sendMessage2 addresses and stores messages through it, and
     * leaveChatRoom clears it.
     */
    EMConversation currentConversation;

    public void leaveChatRoom(String chatId) {
        try {
            // Cleared before the leave call, so later sends take the failed path even if leaving
            // throws.
            currentConversation = null;
            EMChatManager.getInstance().leaveChatRoom(chatId);
        } catch (Exception e) {
            Log.e("IMManager.leaveChatRoom error", e);

        }
    }

    /**
     * Builds a chat-room text message from the masked text plus sender attributes: name, avatar,
     * gender, uid, send time in seconds and msgType. With a conversation, the message is stored
     * locally, sent with a callback that holds it, and posted to the chat view even if sending
     * throws. Without one, the user is told to rejoin and the message is posted marked FAIL.
     */
    private void sendMessage2(String msg, String type) {
        Log.d("IMManager.sendMessage {}", msg);
        msg = filter(msg);
        EMMessage emObj = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // 如果是群聊，设置chattype,默认是单聊
        emObj.setChatType(EMMessage.ChatType.ChatRoom);

        // 设置消息的内容
        emObj.setAttribute("content", msg);


        UserInfo  user = AppSecurityManager.getCurrentUser();
        emObj.setAttribute("uname", user.name);
        emObj.setAttribute("uhead", user.avatar);
        emObj.setAttribute("sendDate", System.currentTimeMillis() / 1000 + "");

        emObj.setAttribute("gender", user.gender);
        emObj.setAttribute("support", "1");
        emObj.setAttribute("msgType", type);
        emObj.setAttribute("uid", user.uid);
        TextMessageBody textMessageBody = new TextMessageBody(msg);
        emObj.addBody(textMessageBody);
        if (currentConversation != null) {
            emObj.setReceipt(currentConversation.getUserName());
            //本地直接保存下来
            currentConversation.addMessage(emObj);
            try {
                EMChatManager.getInstance().sendMessage(emObj, new MessageSendCallback(this, emObj));
            } finally {
                //直接显示到聊天框
                EventBus.getDefault().post(new ChatMessageEvent(emObj));
            }

        } else {
            Toaster.show("未能加入聊天室,请尝试退出并重新加入");
            emObj.status = EMMessage.Status.FAIL;
            //直接显示到聊天框

            EventBus.getDefault().post(new ChatMessageEvent(emObj));
        }

    }


    /**
     * Type codes for outgoing messages are 0 chat, 1 tip, 3 award and 4 anchor follow; 2 (room
     * closed) and 5 (ban) are only checked on incoming messages.
     */
    public void sendAward(String msg) {
        sendMessage2(msg, "3");
    }

    public void sendTip(String msg) {
        sendMessage2(msg, "1");
    }

    public void sendAttendAnchorMessage(String msg) {
        sendMessage2(msg, "4");
    }

    public void sendChat(String msg) {
        sendMessage2(msg, "0");
    }


    public void logout() {
        EMChatManager.getInstance().logout(new LogoutCallback(this));
    }

    @Override
    public void onAppStart(Context ctx) {
        super.onAppStart(ctx);
        // Keyword loading runs on the thread pool with the context, and the blacklist fetch is
        // queued alongside it.
        CoreApp.getThreadPool().execute(new KeywordsLoader(this,ctx));
        tryGetBlackList();
    }

    private EMEventListener eventListener = new IMEventListener(this);

    /**
     * The first non-forced register2 call clears this, so later non-forced calls do nothing, while
     * forced calls always queue a RegisterUserTask.
     */
    boolean registerAllowed = true;

    // 非强制注册只执行一次
    synchronized void register2(boolean force, EMCallBack callBack) {
        if (force || registerAllowed) {
            if(!force){
                registerAllowed=false;}
            CoreApp.getThreadPool().execute(new RegisterUserTask(this, callBack));
        }
    }

    /**
     * Forces a registration without a callback, regardless of registerAllowed.
     */
    public void tryRegister() {
        register2(true, null);
    }

    public static boolean isAwardMessage(EMMessage message) {
        return "3".equals(message.getStringAttribute("msgType", "0"));
    }

    public static boolean isAttendAnchorMessage(EMMessage message) {
        return "4".equals(message.getStringAttribute("msgType", "0"));
    }


    public static boolean isBanMessage(EMMessage message) {
        return "5".equals(message.getStringAttribute("msgType", "0"));
    }


    public static boolean isRoomCloosedMessage(final EMMessage message) {
        return "2".equals(message.getStringAttribute("msgType", "0"));
    }

    public static boolean isNormal(final EMMessage message) {
        return "0".equals(message.getStringAttribute("msgType", "0"));
    }


    public static boolean isTip(EMMessage message) {
        return "1".equals(message.getStringAttribute("msgType", "0"));
    }


    /**
     * Compares the signed-in user's uid with the message's uid attribute; a missing attribute
     * throws EaseMobException, which is logged and yields false.
     */
    public static boolean isSelfMessage(EMMessage message) {
        boolean self = false;
        try {
            self = AppSecurityManager.getCurrentUser().uid.equals(message.getStringAttribute("uid"));
        } catch (EaseMobException e) {
            Log.e("AnchorChatListAdatper.getItemViewType error", e);
        }
        return self;
    }


    // 敏感词替换用的掩码
    private String maskChars = "*****************************";

    /**
     * Page 0 fetches nothing; any other page queues a history task for the given match.
     */
    public void tryFetchHistoryChatMessage(AnchorListBean.AnchorMatchInfo matchInfo, int page) {
        if(page!=0){
            CoreApp.getThreadPool().execute(new HistoryMessageTask(this,page,matchInfo));

        }
    }
    public void onEventMainThread(ConfigureEvent event) {
        try {
            // Filter words are read from the stored configuration only on the first event, so
            // later events do not add duplicates; a value of "a,b" adds a and b.
            if(!filterWordsLoaded){
                filterWordsLoaded = true;
            JSONObject json = AppConfigManager.getInstance().getRemoteConfig();
            json = json.optJSONObject("filter_word_list");
            if(json!=null){
                String list = json.optString("value");
                if(!TextUtils.isEmpty(list)){
                    String[] arr =list.split(",");
                    for (int i = 0; i < arr.length; i++) {
                        String str = arr[i];
                        filterWords.add(str);
                    }
                }
            }

            }
            // The key is taken from each event and cached; a non-empty key is set on the client
            // configuration before initChat, which requires it.
            imAppKey = AppConfigManager.getInstance().getIMAppKey(event);
            if (!TextUtils.isEmpty(imAppKey)) {
                EMChatConfig.getInstance().APPKEY = imAppKey;
                initChat(CoreApp.getInstance());
            } else {
                Log.e("IMManager.onEventMainThread(RemoterConfigureUpdateEvent) error IMAppKey is empty");
            }
        } catch (Exception e) {
            Log.e("IMManager.onRemoterConfigureUpdateEvent error", e);
        }
    }
    private  boolean filterWordsLoaded;
}
