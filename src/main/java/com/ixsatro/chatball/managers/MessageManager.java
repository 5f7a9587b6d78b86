/*
 * Singleton manager that submits message tasks to the shared CoreApp thread pool: a check for new
 * messages, the new-message list, and the history list starting from a given message id.
 * Constructing a second instance throws, and every method returns before its task has run.
 */
package com.ixsatro.chatball.managers;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.manager.BaseManager;

public class MessageManager extends BaseManager {
    private static MessageManager instance;
    public MessageManager(){
        if(instance!=null) throw new RuntimeException("using getInstance");
        instance = this;
    }
    public static MessageManager getInstance(){
        return instance;
    }
    public void tryCheckNewMessage(){
        CoreApp.getThreadPool().execute(new CheckNewMessageTask(this));
    }
    public void tryGetNewMessageList(){
        CoreApp.getThreadPool().execute(new NewMessageListTask(this));
    }

    public void tryGetHistoryMessageList(String messageId) {
        CoreApp.getThreadPool().execute(new HistoryMessageListTask(this,messageId));
    }

}
