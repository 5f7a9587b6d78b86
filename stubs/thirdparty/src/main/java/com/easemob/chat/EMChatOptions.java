// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): options of the chat client.
package com.easemob.chat;

public class EMChatOptions {
    boolean requireDeliveryAck;

    /** Read acks are not sent by this service. */
    public void setRequireAck(boolean requireAck) {
    }

    /** When set, the sender gets an EventDeliveryAck once a message reached its receivers. */
    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    /** This service shows no notifications. */
    public void setShowNotificationInBackgroud(boolean show) {
    }
}
