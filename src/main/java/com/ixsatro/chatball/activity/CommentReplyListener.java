/*
 * Starts a reply to a comment: opens the keyboard on the comment input, stores the comment's id as
 * the input's tag and sets a hint naming the comment's title.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.feed.OnReplyListener;
import com.ixsatro.chatball.model.CommentViewModel;

final class CommentReplyListener implements OnReplyListener {
    @Override
    public final void onReply(CommentViewModel comment) {
        UIHelper.showInputMethod(this.activity.aq.id(R.id.edit_forecast_content).getView());
        // The tag holds the reply target until KeyboardSizeListener or a successful post clears
        // it.
        this.activity.aq.id(R.id.edit_forecast_content).tag(comment.getId()).getEditText().setHint("回复 @" + comment.getTitle());
    }

    CommentReplyListener(LiveForecastActivity activity) {
        this.activity = activity;
    }

    private LiveForecastActivity activity;
}
