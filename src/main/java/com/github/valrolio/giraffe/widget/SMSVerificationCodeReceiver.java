/*
 * Pulls a numeric verification code out of incoming SMS and posts it on the EventBus. register and
 * unregister attach this receiver to the application context for SMS_RECEIVED_ACTION. onReceive
 * joins the message parts, parseVerificationCode scans the text, and a non-empty result is posted
 * as SMSVerificationCodeEvent.
 */
package com.github.valrolio.giraffe.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.event.SMSVerificationCodeEvent;
import com.github.valrolio.giraffe.manager.AppSMSManager;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens for incoming SMS while registered and posts the verification code found in one as
 * SMSVerificationCodeEvent.
 */
public class SMSVerificationCodeReceiver extends BroadcastReceiver implements AppSMSManager.SMSReceiver {
    /**
     * The lookarounds keep a match from being part of a longer number: "12345678" yields nothing,
     * while in "call 10086, code 5821" the first run, 10086, wins.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    @Override
    public void register() {
        CoreApp.getInstance().registerReceiver(this, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    @Override
    public void unregister() {
        // Only valid after register; Android throws IllegalArgumentException for a receiver that
        // is not registered.
        CoreApp.getInstance().unregisterReceiver(this);
    }

    /**
     * The first run of 4 to 6 digits, or null.
     */
    @Override
    public String parseVerificationCode(String body) {
        Matcher matcher = CODE.matcher(body);
        return matcher.find() ? matcher.group() : null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder body = new StringBuilder();
        // A long text arrives as several parts, and joining them first keeps a code that is split
        // across parts whole.
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            body.append(message.getMessageBody());
        }
        String code = parseVerificationCode(body.toString());
        if (!TextUtils.isEmpty(code)) {
            EventBus.getDefault().post(new SMSVerificationCodeEvent(code));
        }
    }
}
