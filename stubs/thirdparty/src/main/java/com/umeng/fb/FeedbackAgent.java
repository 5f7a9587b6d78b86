// Stand-in for Umeng feedback (com.umeng.fb): the feedback screen is a dialog and sent feedback is kept on the device.
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

public class FeedbackAgent {
    private final Context context;
    private final SharedPreferences store;
    private boolean welcomeInfo = true;

    public FeedbackAgent(Context context) {
        this.context = context;
        this.store = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
    }

    /** Replies would come from Umeng; there is none here, so only the count of sent feedback is logged. */
    public void sync() {
        Log.d("FeedbackAgent", "sync: " + store.getInt("count", 0) + " sent, no replies");
    }

    public void removeWelcomeInfo() {
        welcomeInfo = false;
    }

    public void startFeedbackActivity() {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle("意见反馈")
                .setMessage(welcomeInfo ? "欢迎提出您的意见和建议" : null)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        int count = store.getInt("count", 0) + 1;
                        store.edit().putString("feedback." + count, text).putInt("count", count).apply();
                        Log.d("FeedbackAgent", "sent: " + text);
                    }
                })
                .show();
    }
}
