package com.github.valrolio.giraffe.event;

/**
 * The verification code taken out of a received SMS.
 */
public class SMSVerificationCodeEvent {
    private String code;

    public SMSVerificationCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
