/*
 * Asks the message manager to check for new messages each time it is run.
 */
package com.ixsatro.chatball.fragment;

import com.ixsatro.chatball.managers.MessageManager;

final class MessageCheckRunnable implements Runnable {

    MessageCheckRunnable(FeedFragment feedFragment){

    }

    @Override
    public void run() {
        MessageManager.getInstance().tryCheckNewMessage();
    }

}
