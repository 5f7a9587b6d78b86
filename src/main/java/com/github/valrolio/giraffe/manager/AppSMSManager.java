/*
 * Holds the SMSReceiver contract: register, unregister, and extract a verification code from a
 * message body.
 */
package com.github.valrolio.giraffe.manager;

public class AppSMSManager{

    /**
     * 短信接收监听器
     */
    public interface SMSReceiver {

        void register();

        void unregister();

       public String parseVerificationCode(String body);
    }
}
