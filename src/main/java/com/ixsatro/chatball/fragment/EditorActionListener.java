/*
 * Sends the chat text when the keyboard's send action fires on the chat input, with the same rules
 * as ChatClickListener. Empty text is dropped, and over 40 characters shows a toast. In
 * non-production builds, a message starting with the robot prefix starts or stops the fragment's
 * robot executor before it is sent. The send action returns true to mark it consumed; any other
 * action returns false so the editor's default handling runs.
 */
package com.ixsatro.chatball.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.IMManager;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class EditorActionListener implements TextView.OnEditorActionListener {
    private LiveVideoChatFragment fragment;
    EditorActionListener(LiveVideoChatFragment fragment) {
            this.fragment = fragment;
    }
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Other actions, such as done or next, fall through to return false.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                    EditText editText = fragment.query.id(R.id.et_chat).getEditText();
                    Editable text = editText.getText();
                    int textLen=text.length();
                    // A 40-character message is accepted; 41 characters trigger the toast and
                    // leave the text unsent in the box.
                    if (textLen != 0) {
                            if (textLen > 40) {
                                    Toaster.error("亲,不能超过40个字哦");
                            } else {
                                    if (!AppConfig.isProductionMode() && text.toString().startsWith("机器人")) {//测试模式，发送以“机器人”开头的消息开启或关闭机器人，默认每3s发送一个消息
                                            // Toggle: with no executor running the robot starts,
                                            // otherwise it stops.
                                            if (fragment.robotExecutor == null) {
                                                    // The interval is whatever follows the
                                                    // three-character prefix. Blank, unparsable or non-positive text
                                                    // keeps the default of 3 seconds.
                                                    String numStr = text.toString().substring(3).trim();
                                                    int number = 3;
                                                    if (!TextUtils.isEmpty(numStr)) {
                                                            try {
                                                                    int parsed = Integer.parseInt(numStr);
                                                                    if (parsed > 0) {
                                                                            number = parsed;
                                                                    }
                                                            } catch (NumberFormatException e) {
                                                                    e.printStackTrace();
                                                            }
                                                    }
                                                    // One single-thread scheduler runs both tasks, so a
                                                    // slow chat send can delay heart ticks. Example:
                                                    // "机器人 5" sends robot messages at 3 s, 8 s, 13 s and
                                                    // so on, with hearts every 500 ms from 1 s.
                                                    fragment.robotExecutor = Executors.newSingleThreadScheduledExecutor();
                                                    fragment.robotExecutor.scheduleAtFixedRate(new RobotMessageTask(fragment), 3, number, TimeUnit.SECONDS);
                                                    fragment.robotExecutor.scheduleAtFixedRate(new HeartTask(fragment), 1000, 500, TimeUnit.MILLISECONDS);
                                            } else {
                                                    // The stop message goes out before shutdown.
                                                    // Shutdown starts no new runs, and nulling the field
                                                    // re-arms the toggle.
                                                    IMManager.getInstance().sendChat("机器人shutdown");
                                                    fragment.robotExecutor.shutdown();
                                                    fragment.robotExecutor = null;
                                            }
                                    }
                                    // Sent in every accepted case, including command text that
                                    // toggled the robot.
                                    IMManager.getInstance().sendChat(text.toString());
                                    editText.setText("");
                                    UIHelper.hideInputMethod();
                            }
                    }
                    // Consumed even when nothing was sent, so an empty or too-long submit skips
                    // default handling.
                    return true;
            }
            return false;
    }
}
