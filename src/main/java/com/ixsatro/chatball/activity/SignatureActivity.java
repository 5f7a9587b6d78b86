/*
 * Edits the personal signature, prefilled from the "signature" extra. Each text change updates a
 * trimmed-length counter shown as "n/30" and enables the save item only for non-blank text. Saving
 * returns the trimmed text in the "signature" extra with RESULT_OK; back closes the screen without
 * setting a result.
 */
package com.ixsatro.chatball.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;

public class SignatureActivity extends BaseActivity {
	EditText input;
	TextView countView;
	/**
	 * Stays null until onCreateOptionsMenu runs, so onSignatureChanged checks it before touching
	 * the save item.
	 */
	Menu menu;
	int length;

	/**
	 * 输入变化时更新保存按钮状态和字数
	 */
	void onSignatureChanged(Editable editable) {
		boolean hasText = editable.toString().trim().length() > 0;
		if (menu != null) {
			if (hasText) {
				menu.findItem(R.id.save).setEnabled(true);
			} else {
				menu.findItem(R.id.save).setEnabled(false);
			}
		}
		// Leading and trailing spaces are not counted: "  ab " gives 2 and shows "2/30".
		length = input.getText().toString().trim().length();
		countView.setText(length + "/30");
	}

	public void initView() {
		input = (EditText) findViewById(R.id.input);
		countView = (TextView)findViewById(R.id.length);
		// The watcher is added before setText, so the prefilled text already updates the counter
		// and the save item.
		input.addTextChangedListener(new SignatureTextWatcher(this));
		input.setText(getIntent().getStringExtra("signature"));
		input.selectAll();
		// SignatureShowInputRunnable is posted with a 500 ms delay instead of running at once.
		CoreApp.getInstance().runOnUiTread(new SignatureShowInputRunnable(this), 500);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("个人签名");
		setContentView(R.layout.activity_signature);
		initView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_sign, menu);
		this.menu = menu;
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish is called without setResult, so the caller receives RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.save) {
			String newSign = input.getText().toString().trim();
			// This check also covers a save tap when the item's enabled state was never updated,
			// such as when no text change came after the menu was created.
			if (TextUtils.isEmpty(newSign)) {
				Toaster.show("签名不能为空");
			} else {
				Intent intent = new Intent();
				intent.putExtra("signature", newSign);
				setResult(RESULT_OK, intent);
				finish();
			}
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

}
