/*
 * Handles two clicks in the live chat: the send button (id close) sends the typed text to the chat
 * room through IMManager, and the entrant avatar opens the profile dialog for the uid stored in
 * its tag. In non-production builds, text starting with the robot prefix also toggles a scheduled
 * executor kept on the fragment, which posts robot messages and heart ticks. EditorActionListener
 * repeats the same send rules for the keyboard's send action.
 */
package com.ixsatro.chatball.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.IMManager;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class ChatClickListener implements android.view.View.OnClickListener {
	private LiveVideoChatFragment fragment;
	ChatClickListener(LiveVideoChatFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		// R.id.close serves as the send button, as wired in LiveVideoChatFragment.onViewCreated.
		if (view.getId() == R.id.close) {
			EditText editText = (EditText) fragment.query.id(R.id.et_chat).getView();
			Editable text = editText.getText();
			int textLen=text.length();
			// Empty text is ignored silently, and more than 40 characters only shows a toast,
			// leaving the text in the box.
			if (textLen != 0) {
				if (textLen > 40) {
					Toaster.error("亲,不能超过40个字哦");
				} else {
                                        if (!AppConfig.isProductionMode() && text.toString().startsWith("机器人")) {//测试模式，发送以“机器人”开头的消息开启或关闭机器人，默认每3s发送一个消息
                                                // A null executor means the robot is off, so this
                                                // message turns it on; otherwise it turns it off.
                                                if (fragment.robotExecutor == null) {
                                                        // The rest after the prefix is the interval in
                                                        // seconds. For example, "机器人 5" sends every 5 s;
                                                        // unparsable or non-positive text keeps 3.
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
                                                        // Both tasks share one thread. Robot chat starts
                                                        // after 3 s and then repeats every number seconds; a
                                                        // heart tick starts after 1000 ms and repeats every
                                                        // 500 ms.
                                                        fragment.robotExecutor = Executors.newSingleThreadScheduledExecutor();
                                                        fragment.robotExecutor.scheduleAtFixedRate(new RobotMessageTask(fragment), 3, number, TimeUnit.SECONDS);
                                                        fragment.robotExecutor.scheduleAtFixedRate(new HeartTask(fragment), 1000, 500, TimeUnit.MILLISECONDS);
                                                } else {
                                                        // The stop notice is sent before shutdown. Nulling
                                                        // the field lets the next prefixed message start a
                                                        // fresh executor.
                                                        IMManager.getInstance().sendChat("机器人shutdown");
                                                        fragment.robotExecutor.shutdown();
                                                        fragment.robotExecutor = null;
                                                }
                                        }
					// The prefixed command text is also sent as an ordinary chat message, after
					// the toggle.
					IMManager.getInstance().sendChat(text.toString());
					editText.setText("");
					UIHelper.hideInputMethod();
				}
			}
		} else if (view.getId() == R.id.iv_enter_user_avatar) {
			// The tag is the entrant uid set when LiveVideoChatFragment shows the tip; a missing
			// or empty uid opens nothing.
			String uid = (String) view.getTag();
			if (!TextUtils.isEmpty(uid)) {
				UserProfileDialogFragment.showDialog(uid);
			}
		}
	}
}
