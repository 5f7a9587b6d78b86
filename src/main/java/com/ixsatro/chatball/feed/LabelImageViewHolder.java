package com.ixsatro.chatball.feed;

import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.AppSecurityManager;

/**
 * Extends the label row with an avatar, whose placeholder and failure images are first chosen by
 * the logged-in user's gender ("2" picks the male icon). When binding, MultiTypeAdapter replaces
 * the failure image based on each item's gender, so only the placeholder keeps following the
 * current user.
 */
final class LabelImageViewHolder extends LabelViewHolder {
    SimpleDraweeView avatar;

    public LabelImageViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.avatar = (SimpleDraweeView) itemView.findViewById(R.id.live_user_avatar);
        if ("2".equals(AppSecurityManager.getCurrentUser().gender)) {
            this.avatar.getHierarchy().setPlaceholderImage(CoreApp.getInstance().getResources().getDrawable(R.drawable.male_default_icon), ScalingUtils.ScaleType.CENTER_INSIDE);
            this.avatar.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(R.drawable.male_default_icon), ScalingUtils.ScaleType.CENTER_INSIDE);
        } else {
            this.avatar.getHierarchy().setPlaceholderImage(CoreApp.getInstance().getResources().getDrawable(R.drawable.female_default_icon), ScalingUtils.ScaleType.CENTER_INSIDE);
            this.avatar.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(R.drawable.female_default_icon), ScalingUtils.ScaleType.CENTER_INSIDE);
        }
    }
}
