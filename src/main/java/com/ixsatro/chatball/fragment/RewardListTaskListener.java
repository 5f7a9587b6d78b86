/*
 * Handles the result of a reward-list fetch for a FeedDetailFragment. It first clears the
 * loading-more state, then builds one extra row for the current user: their own ranked entry if it
 * appears in the page, or a default unranked entry built from their profile. On the first page,
 * marked by a negative offset, the feed row and a divider go ahead of the results, followed by
 * that user row and a second divider when the user is certificated. The adapter data is then
 * replaced. Later pages are appended.
 */
package com.ixsatro.chatball.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.event.PagedEvent;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.FeedManager;
import com.ixsatro.chatball.model.DividerViewModel;
import com.ixsatro.chatball.model.RewardViewModel;
import com.ixsatro.chatball.task.GetFeedRewardListTask;

final class RewardListTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {

    private FeedDetailFragment fragment;

    RewardListTaskListener(FeedDetailFragment fragment, GetFeedRewardListTask task) {
        task.super();
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(Message msg) {
        super.onPostExecute(msg);
        fragment.loadingMore = false;
        fragment.query.id(R.id.load_more).gone();
        if (msg.what == 1) {
            final PagedEvent pagedEvent = (PagedEvent) msg.obj;
            fragment.setLoadMoreEnabled(pagedEvent.hasMore());
            int size = pagedEvent.getData().size();

            // row describing the current user's own rank, shown above the list
            RewardViewModel rewardViewModel = new RewardViewModel();
            // With an empty page and a certificated user, the loop still runs once on a blank
            // model so the default entry is built; otherwise it covers each result row.
            int rows = size == 0 && AppSecurityManager.getInstance().isCertificated() ? 1 : size;
            for (int i = 0; i < rows; i++) {
                RewardViewModel model = i < size ? (RewardViewModel) pagedEvent.getData().get(i) : new RewardViewModel();
                UserInfo userInfo = AppSecurityManager.getCurrentUser();
                // A match copies that row's fields and ends the search, overwriting any default
                // entry written by an earlier row.
                if (AppSecurityManager.getCurrentUserId().equals(model.getId())) {

                    rewardViewModel.setRank(model.getRank());
                    rewardViewModel.setSubTitle(model.getSubTitle());
                    rewardViewModel.setTitle(model.getTitle());
                    rewardViewModel.setImg(model.getImg());
                    rewardViewModel.setGender(model.getGender());
                    rewardViewModel.setSubImage(model.getSubImage());
                    rewardViewModel.setCount(model.getCount());
                    rewardViewModel.setBackgroud("yellow");
                    break;
                } else if (AppSecurityManager.getInstance().isCertificated()) {

                    rewardViewModel.setRank("未上榜");
                    rewardViewModel.setSubTitle(userInfo.sign);
                    rewardViewModel.setTitle(userInfo.name);
                    rewardViewModel.setImg(userInfo.avatar);
                    rewardViewModel.setGender(userInfo.gender);
                    // The team icon is copied only when team info exists and has a non-empty icon;
                    // otherwise the sub-image stays unset.
                    if (userInfo.home_team_info != null && !TextUtils.isEmpty(userInfo.home_team_info.icon)) {
                        rewardViewModel.setSubImage(userInfo.home_team_info.icon);
                    }
                    rewardViewModel.setCount("贡献0金球");
                    rewardViewModel.setBackgroud("yellow");

                }
            }

            // Insert order fixes the indexes: feed at 0, divider at 1, user row at 2, divider at
            // 3; e.g. 10 results become 14 rows.
            if (fragment.offset < 0) {
                pagedEvent.getData().add(0, FeedManager.getInstance().getFeed(fragment.feedId));
                DividerViewModel lineModel = new DividerViewModel();
                pagedEvent.getData().add(1, lineModel);
                if (AppSecurityManager.getInstance().isCertificated()) {
                    pagedEvent.getData().add(2, rewardViewModel);
                    DividerViewModel lineModel2 = new DividerViewModel();
                    pagedEvent.getData().add(3, lineModel2);
                }
                fragment.adapter.setData(pagedEvent.getData());
            } else {
                fragment.adapter.appendData(pagedEvent.getData());
            }

            // Must follow the offset check, so the next result takes the append branch.
            fragment.offset = pagedEvent.getResultOffset();
        } else {
            Toaster.error(msg.obj + "");
        }
    }

}
