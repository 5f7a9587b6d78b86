/*
 * Dispatches clicks on the forecast screen by view id. Tapping the comment count hides it and
 * opens the keyboard on the now visible input. The share button shares the activity's
 * collectionId, and the submit button sends the input's current text through sendComment.
 */
package com.ixsatro.chatball.activity;

import android.view.View;
import android.widget.EditText;

import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.fragment.ShareDialogFragment;

final class LiveForecastClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.comment_count) {
            this.activity.aq.id(R.id.comment_count).invisible();
            UIHelper.showInputMethod(this.activity.aq.id(R.id.edit_forecast_content).visible().getView());
        } else if (view.getId() == R.id.btn_share) {
            ShareDialogFragment.shareVideo(this.activity.collectionId);
        } else if (view.getId() == R.id.btn_comment_submit) {
            // The text is read at click time from the EditText passed in at construction.
            String commentText = text.getText().toString();
            LiveForecastActivity.sendComment(this.activity, text, commentText);
        }
    }

    LiveForecastClickListener(LiveForecastActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    private EditText text;
    private LiveForecastActivity activity;
}
