/*
 * Shows a one-button message dialog. Each call to showDialogForOK inflates a fresh view and builds
 * a new Dialog, keeping the latest ones in the public fields. The button or a touch outside the
 * dialog cancels it.
 */
package com.ixsatro.chatball.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.ixsatro.chatball.R;

public class MyDialog {
	public Dialog dialogForOK;//创建对象
	public  View popViewForOK ;//创建对象view
	private TextView sure_ok_but;
	private TextView dialog_ok_title_tv;
	private TextView dialog_ok_message_tv;

	public void showDialogForOK(Context context,String title_txt, String str_txt, String ok_txt){
		popViewForOK = LayoutInflater.from(context).inflate(R.layout.dialog_sure_layout,null);//设置布局文件
		sure_ok_but = (TextView) popViewForOK.findViewById(R.id.dialog_ok_but);
		dialog_ok_title_tv = (TextView) popViewForOK.findViewById(R.id.dialog_title_tv);
		dialog_ok_message_tv = (TextView) popViewForOK.findViewById(R.id.dialog_message_tv);
		dialog_ok_title_tv.setText(title_txt);
		dialog_ok_message_tv.setText(str_txt);
		sure_ok_but.setText(ok_txt);
		sure_ok_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The field is read only when the button is clicked. It is assigned further down
				// in this same call, before show(), so it already holds this call's dialog when
				// any click arrives.
				dialogForOK.cancel();
			}
		});
		dialogForOK=new Dialog(context, R.style.CustomDialog);//指定自定义样式
		dialogForOK.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
		dialogForOK.setContentView(popViewForOK);
		Window window = dialogForOK.getWindow();//得到Dialog所在窗口
		window.setWindowAnimations(R.style.AnimationBottonInBottomOut);//设置窗口弹出动画
		LayoutParams lp = window.getAttributes();//设置窗口位置
		lp.gravity = Gravity.CENTER;
		dialogForOK.show();//展示对话框
    }
}
