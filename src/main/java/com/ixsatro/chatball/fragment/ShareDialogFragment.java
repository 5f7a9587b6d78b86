/*
 * Bottom share sheet for a video. shareVideo wraps the video id in a ShareInfo, passes it as the
 * shareInfo argument and shows the dialog on the top activity. onCreateView removes the title and
 * background and pins the window to the bottom, and onStart stretches it to full width.
 * onViewCreated then reads the argument and wires the four share targets to
 * ShareDialogClickListener and the close view to dismiss.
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
import com.ixsatro.chatball.model.ShareInfo;

public final class ShareDialogFragment extends DialogFragment {
    private AQuery query;
    ShareInfo shareInfo;

    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The title must be dropped before the window's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // Pins the sheet to the bottom of the screen.
        attributes.gravity = Gravity.BOTTOM;
        // The params are written back so that the gravity change reaches the window.
        getDialog().getWindow().setAttributes(attributes);
        View inflate = layoutInflater.inflate(R.layout.fragment_share, viewGroup, false);
        this.query = new AQuery(inflate);
        return inflate;
    }

    public final void onStart() {
        super.onStart();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; this runs after super.onStart
        // has shown the dialog.
        getDialog().getWindow().setLayout(-1, -2);
    }

    public final void onViewCreated(View view, Bundle bundle) {
        this.shareInfo = (ShareInfo) getArguments().getSerializable("shareInfo");
        // Without a ShareInfo the sheet shows an error toast and closes itself, wiring no buttons.
        if (this.shareInfo == null) {
            Toaster.show("参数错误");
            dismiss();
            return;
        }
        ShareDialogClickListener shareDialogClickListener = new ShareDialogClickListener(this);
        this.query.id(R.id.weixin).clicked(shareDialogClickListener);
        this.query.id(R.id.pengyouquan).clicked(shareDialogClickListener);
        this.query.id(R.id.qq).clicked(shareDialogClickListener);
        this.query.id(R.id.weibo).clicked(shareDialogClickListener);
        // AQuery calls this fragment's dismiss method by name when the close view is tapped.
        this.query.id(R.id.dismiss).clicked(this, "dismiss");
    }

    public static void shareVideo(String vid) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setVideoId(vid);
        CoreBaseActivity topActivity = CoreBaseActivity.getTopActivity();
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareInfo", shareInfo);
        dialog.setArguments(bundle);
        // The class name serves as the fragment tag.
        dialog.show(topActivity.getSupportFragmentManager(), dialog.getClass().getName());
    }
}
