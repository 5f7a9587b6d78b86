/*
 * Pulls the resultStatus value out of the semicolon-separated string that Alipay returns and
 * ignores the other parts.
 */
package com.ixsatro.chatball.managers;

import android.text.TextUtils;

/**
 * 支付宝支付结果: the resultStatus={...} part of the string PayTask.pay returns.
 */
final class AliPayResult {
    private String resultStatus;

    AliPayResult(AppPayManager manager, String result) {
        if (TextUtils.isEmpty(result)) {
            // Empty or null input leaves the status null.
            return;
        }
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus={")) {
                // Takes the text between the prefix and the last brace, e.g. resultStatus={abc}
                // gives abc; with no matching part the status stays null.
                resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf("}"));
            }
        }
    }

    String getResultStatus() {
        return resultStatus;
    }
}
