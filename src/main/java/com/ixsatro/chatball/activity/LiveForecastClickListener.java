package com.ixsatro.chatball.activity;

import android.view.View;
import android.widget.EditText;

import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.fragment.ShareDialogFragment;

final class LiveForecastClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.input_container) {
            this.activity.aq.id(R.id.input_container).invisible();
            UIHelper.showInputMethod(this.activity.aq.id(R.id.body_input).visible().getView());
        } else if (view.getId() == R.id.share_butt) {
            ShareDialogFragment.shareVideo(this.activity.videoInfo);
        } else if (view.getId() == R.id.send_butt) {
            String commentText = text.getText().toString();
            LiveForecastActivity.access$5600(this.activity, text, commentText);
        }
    }

    LiveForecastClickListener(LiveForecastActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    private EditText text;
    private LiveForecastActivity activity;
}
