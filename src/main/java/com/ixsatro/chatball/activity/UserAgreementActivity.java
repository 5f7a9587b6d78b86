/*
 * Reads the bundled user_agreement.txt asset, decodes it as UTF-8 and shows it in a TextView.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixsatro.chatball.R;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class UserAgreementActivity extends BaseActivity {

	private TextView textView;

	private String agreementText;

	public void initView() {
		textView = (TextView) findViewById(R.id.agreement_content);
		InputStream in = null;
		try {
			in = getAssets().open("user_agreement.txt");
			// available() is taken as the whole asset length, and the buffer is filled with a
			// single read.
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			agreementText = EncodingUtils.getString(buffer, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// If reading fails, agreementText stays null and the TextView shows empty text.
		textView.setText(agreementText);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("用户协议");
		setContentView(R.layout.activity_user_agreement);
		initView();
	}

}
