/*
 * Bottom-anchored dialog that shares a ShareInfo through one of four SNSManager calls. The static
 * shareVideo builds the ShareInfo and puts it into the fragment arguments under "shareInfo" before
 * showing the dialog. onViewCreated reads it back and wires one shared click listener to the four
 * share buttons. Each click dismisses the dialog first and then hands the stored ShareInfo to
 * SNSManager.
 */
package com.ixsatro.chatball.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.SNSManager;
import com.ixsatro.chatball.model.ShareInfo;

public class ShareDialog extends DialogFragment {

	/**
	 * AQuery bound to the inflated root in onCreateView, so onViewCreated can rely on it being
	 * set.
	 */
	private AQuery $;
	/**
	 * Read from the arguments in onViewCreated and captured by the share click listener.
	 */
	private ShareInfo shareInfo;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A window feature must be requested before the dialog's content view is set, which
		// happens after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
		windowParams.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(windowParams);
		View view = inflater.inflate(R.layout.dialog_share, container, false);
		$ = new AQuery(view);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// super.onStart shows the dialog, so the size is applied after that: full screen width and
		// content height.
		getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		shareInfo = (ShareInfo) getArguments().getSerializable("shareInfo");
		// A null ShareInfo shows an error toast and closes the dialog before any button is wired.
		if(shareInfo==null){
			Toaster.show("参数错误");
			dismiss();
			return;
		}
		
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the share call starts; an id not matched below
				// only closes it.
				dismiss();
				if (v.getId() == R.id.share_weixin) {
					// The second argument is false for share_weixin and true for
					// share_weixin_timeline.
					SNSManager.getInstance().share2Weixin(shareInfo,false);
				} else if (v.getId() == R.id.share_weixin_timeline) {
					SNSManager.getInstance().share2Weixin(shareInfo,true);
				} else if (v.getId() == R.id.share_qq) {
					SNSManager.getInstance().share2QQ(shareInfo);
				} else if (v.getId() == R.id.share_wb) {
					SNSManager.getInstance().share2Weibo(shareInfo);
				}
			}
		};
		$.id(R.id.share_weixin).clicked(listener);
		$.id(R.id.share_weixin_timeline).clicked(listener);
		$.id(R.id.share_qq).clicked(listener);
		$.id(R.id.share_wb).clicked(listener);
		
		// AQuery calls this fragment's dismiss method by name when the cancel image is tapped.
		$.id(R.id.cancel_img).clicked(this,"dismiss");
	}
	
	/**
	 * Only the video id is set; every other ShareInfo field keeps its default.
	 */
	public static void shareVideo(String video_id){
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setVideoId(video_id);
		showDialog(shareInfo);
	}
	
	private static void showDialog(ShareInfo shareInfo){
		CoreBaseActivity context = CoreBaseActivity.getTopActivity();
		ShareDialog dialog = new ShareDialog();
		Bundle bundle = new Bundle();
		bundle.putSerializable("shareInfo", shareInfo);
		dialog.setArguments(bundle);
		// The class name is used as the fragment tag on the top activity's support fragment
		// manager.
		dialog.show(context.getSupportFragmentManager(),dialog.getClass().getName());
	}
}
