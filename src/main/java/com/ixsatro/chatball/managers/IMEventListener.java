/*
 * Forwards chat SDK notifications into the app: a new message is wrapped in a ChatMessageEvent and
 * posted on the default EventBus, while a delivery acknowledgement only shows a toast and writes a
 * debug log. Other event types pass through the switch with no effect.
 */
package com.ixsatro.chatball.managers;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.event.ChatMessageEvent;

import de.greenrobot.event.EventBus;

final class IMEventListener implements EMEventListener{
    IMEventListener(IMManager iMManager) {
    }

    @Override
    public final void onEvent(EMNotifierEvent event) {

        switch (event.getEvent()) {
            case EventNewMessage:
                EMMessage msg = (EMMessage) event.getData();
                // A null payload is dropped without posting anything.
                if (msg != null) {
                    ChatMessageEvent chatMessageEvent = new ChatMessageEvent(msg);
                    EventBus.getDefault().post(chatMessageEvent);
                }
                break;
            case EventDeliveryAck:
                Toaster.show("EventDeliveryAck");
                Log.d("IMManager.onEvent:EventDeliveryAck {}",event);
                break;
        }
    }
}
