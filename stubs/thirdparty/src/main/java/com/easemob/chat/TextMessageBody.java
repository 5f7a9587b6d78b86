// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): the text of a message.
package com.easemob.chat;

public class TextMessageBody {
    final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }
}
