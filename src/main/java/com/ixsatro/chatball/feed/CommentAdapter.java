/*
 * Shows comments in a ListView row by row, with reply-to formatting, relative times, avatars and
 * an attached image. Data comes in through setData, which replaces the list, or through the append
 * overloads; removeBlackList drops all comments by one user. Each row shares one
 * CommentClickListener among its avatar, user area and reply button, and each of those views
 * carries the bound CommentViewModel as its tag so the listener knows which comment was tapped.
 * Reply taps go to the OnReplyListener set through setOnReplyListetner.
 */
package com.ixsatro.chatball.feed;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.TimeFormatter;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.model.CommentViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import java.util.LinkedList;
import java.util.List;

public final class CommentAdapter extends BaseAdapter {
    /**
     * Read by CommentClickListener when the reply button is tapped; while null, reply taps are
     * ignored.
     */
    OnReplyListener replyListener;
    private List<ViewModelAble> items = new LinkedList();

    public CommentAdapter() {
        if (AppSecurityManager.isCertificated()) {
            new StringBuilder("@").append(AppSecurityManager.getCurrentUser().name);
        }
    }

    public final void append(CommentViewModel comment) {
        this.items.add(comment);
        notifyDataSetChanged();
    }

    public final void append(List<CommentViewModel> datas) {
        // Walks backwards so removing an index never shifts entries that have not been checked
        // yet. Duplicates are removed from the caller's own list, and only entries already in
        // items count: with items [A] and datas [A, B], datas becomes [B] and items becomes [A,
        // B].
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (this.items.contains(datas.get(i))) {
                datas.remove(i);
            }
        }
        this.items.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final ViewModelAble getItem(int pos) {
        return (ViewModelAble) this.items.get(pos);
    }

    @Override
    public final long getItemId(int arg3) {
        // The position doubles as the id, so ids are not stable across setData or removals.
        return (long) arg3;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup arg3) {
        CommentViewHolder2 holder;
        if (convertView == null) {
            // The holder is kept under the R.id.view_holder key, leaving the plain tags of the
            // clickable child views free to carry the bound comment.
            convertView = LayoutInflater.from(arg3.getContext()).inflate(R.layout.item_comment2, null);
            holder = new CommentViewHolder2(this);
            holder.userArea = convertView.findViewById(R.id.layout_comment);
            View.OnClickListener commentClickListener = new CommentClickListener(this);
            holder.userArea.setOnClickListener(commentClickListener);
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.comment_img);
            GenericDraweeHierarchy hierarchy = holder.avatarView.getHierarchy();
            // Placeholder and failure images do not depend on the comment, so they are set only
            // once, when the row is created.
            hierarchy.setFailureImage(CoreApp.getInstance().getResources().getDrawable(R.drawable.female_default_icon), ScaleType.CENTER_CROP);
            hierarchy.setPlaceholderImage(CoreApp.getInstance().getResources().getDrawable(R.drawable.female_default_icon), ScaleType.CENTER_CROP);
            holder.avatarView.setOnClickListener(commentClickListener);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.comment_sub_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_username);
            holder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.txt_comment_body);
            holder.replyButton = convertView.findViewById(R.id.btn_reply_song);
            holder.replyButton.setOnClickListener(commentClickListener);
            convertView.setTag(R.id.view_holder, holder);
        } else {
            holder = (CommentViewHolder2) convertView.getTag(R.id.view_holder);
        }
        // Every item must be a CommentViewModel; any other ViewModelAble passed to setData makes
        // this cast throw.
        CommentViewModel item = (CommentViewModel) this.items.get(pos);
        holder.titleView.setText(item.getTitle());
        if (TextUtils.isEmpty(item.getReplyName())) {
            holder.contentView.setText(item.getSubTitle());
        } else {
            // Both the reply name and the body are HTML-escaped before Html.fromHtml, so markup
            // typed by users shows as literal text and only the blue @name span is rendered.
            holder.contentView.setText(Html.fromHtml("回复 <font color='#0081e4'>@" + TextUtils.htmlEncode(item.getReplyName()) + "</font> " + TextUtils.htmlEncode(String.valueOf(item.getSubTitle()))));
        }
        // getTime is in seconds and is widened to long before multiplying, so a value such as
        // 1,500,000,000 seconds becomes 1,500,000,000,000 ms rather than overflowing int.
        holder.timeView.setText(TimeFormatter.prettyDeltaDayTime(((long) item.getTime()) * 1000));
        // These tags are rewritten on every bind, so a click on a recycled row always reports the
        // comment it currently shows.
        holder.avatarView.setTag(item);
        holder.userArea.setTag(item);
        holder.replyButton.setTag(item);
        holder.avatarView.setImageURI(Uri.parse(item.getImg()));
        holder.imageView.setImageURI(Uri.parse(item.getSubImage()));
        return convertView;
    }

    public final void removeBlackList(String interflowAnchorId) {
        // Runs backwards for the same reason as append; only CommentViewModel entries whose uid
        // matches are removed. The argument must not be null, because equals is called on it.
        int i = this.items.size() - 1;
        while (i >= 0) {
            ViewModelAble item = (ViewModelAble) this.items.get(i);
            if ((item instanceof CommentViewModel) && interflowAnchorId.equals(((CommentViewModel) item).getUid())) {
                this.items.remove(i);
            }
            i--;
        }
        notifyDataSetChanged();
    }

    public final void setData(List<? extends ViewModelAble> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public final void setOnReplyListetner(OnReplyListener listener) {
        this.replyListener = listener;
    }
}
