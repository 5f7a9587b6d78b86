/*
 * Binds comments to a RecyclerView, with one row per comment showing the author's avatar, gender,
 * name, relative time, like state and text; mentions of the signed-in user are tinted blue. Click
 * listeners are created once per ViewHolder and read the comment from the view tags that
 * onBindViewHolder sets on each bind, so a recycled row acts on its current comment. Tapping the
 * like icon runs AddLikeTask, and on success the comment is changed in place and the list
 * refreshed. A long press goes to the optional OnItemLongClickListener, and tapping the avatar
 * opens that user's info dialog.
 */
package com.ixsatro.chatball.adapter;

import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.CommentBean;
import com.ixsatro.chatball.fragment.UserInfoDialogFragment;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.AddLikeTask;
import com.ixsatro.chatball.utils.DateTimeUtil;

import java.util.LinkedList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder>{

    List<CommentBean.Comment> data = new LinkedList<>();
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Mention text, "@" followed by the signed-in user's name, built once in the constructor; it
     * stays null when no user was certificated at that moment, and highlighting is then off.
     */
    private String me;
    public CommentAdapter() {
        if(AppSecurityManager.isCertificated()){
            me = "@"+AppSecurityManager.getCurrentUser().name;
        }
    }


    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_video_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentBean.Comment comment = data.get(position);
        // Only gender "2" shows the girl icon; any other value, including null, shows the boy
        // icon.
        if ("2".equals(comment.comment_user_info.gender)){//女
            holder.gener_img.setImageResource(R.drawable.icon_zb_girl);
        }else {
            holder.gener_img.setImageResource(R.drawable.icon_zb_boy);
        }
        holder.good_count_tv.setText(comment.like_num + "");
        holder.username_tv.setText(comment.comment_user_info.name);

        // Matching is a plain substring test, so "@" followed by a longer name that begins with
        // the current name also counts.
        boolean isAtMe = !TextUtils.isEmpty(me) && comment.content.contains(me);
        if(isAtMe){
            String safeMe = TextUtils.htmlEncode(me);
            // The whole content is encoded first, so any markup in the comment shows as literal
            // text; the encoded mention is then wrapped in a font tag, so only the mention is
            // coloured.
            holder.content_tv.setText(Html.fromHtml(TextUtils.htmlEncode(comment.content).replace(safeMe,"<font color='blue'>"+safeMe+"</font>")));
        }else{
            holder.content_tv.setText(comment.content);
        }
        // create_time holds seconds and is multiplied by 1000 to get milliseconds; a non-numeric
        // value makes Long.parseLong throw.
        holder.time_tv.setText(DateTimeUtil.prettyDeltaDayTime(Long.parseLong(comment.create_time)*1000));
        boolean isLike = "1".equals(comment.is_like);

        holder.good_img.setImageResource(isLike?R.drawable.icon_praise_red:R.drawable.icon_praise_gray);
        holder.good_count_tv.setTextColor(isLike?CoreApp.getInstance().getResources().getColor(R.color.red):CoreApp.getInstance().getResources().getColor(R.color.text_grey));

        // The listeners in ViewHolder read these tags, so the tags must be set on every bind.
        holder.good_img.setTag(comment);
        holder.user_img.setTag(comment);
        holder.item_box.setTag(comment);

        holder.user_img.setImageURI(Uri.parse(comment.comment_user_info.avatar));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<CommentBean.Comment> result) {
        // Replaces the whole list rather than appending to it.
        data.clear();
        data.addAll(result);
        notifyDataSetChanged();
    }

    public void removeBlackList(String uid){
        // Walking backwards lets remove(i) run without shifting the entries still to be checked;
        // uid must be non-null.
        for (int i=data.size()-1;i>=0;i--){
            if(uid.equals(data.get(i).comment_user_info.uid))
                data.remove(i);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView user_img;
        ImageView gener_img;
        SimpleDraweeView love_team_img;
        TextView good_count_tv;
        TextView username_tv;
         TextView time_tv;
            TextView content_tv;
        ImageView good_img;
        View item_box;
        public ViewHolder(View itemView) {
            super(itemView);
            item_box = itemView.findViewById(R.id.item_box);
            item_box.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        // The listener's return value tells the view whether the long press was
                        // consumed; with no listener it is not consumed.
                        return onItemLongClickListener.onItemLongClick((CommentBean.Comment) v.getTag());
                    }
                    return false;
                }
            });
            item_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.hideInputMethod();
                }
            });
            user_img = (SimpleDraweeView) itemView.findViewById(R.id.comment_user_img);
            GenericDraweeHierarchy hierarchy = user_img.getHierarchy();
            // An avatar that fails to load falls back to chx_login_boy, cropped to fill.
            hierarchy.setFailureImage(CoreApp.getInstance().getResources().getDrawable(R.drawable.chx_login_boy), ScalingUtils.ScaleType.CENTER_CROP);
            user_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String uid = ((CommentBean.Comment) view.getTag()).comment_user_info.uid;
                    UserInfoDialogFragment.showDialog(uid);
                }
            });
            good_img = (ImageView) itemView.findViewById(R.id.comment_good_img);
            good_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!AppSecurityManager.isCertificated()){
                        // A signed-out user is sent to the login component, with the top
                        // activity's "url" extra passed as the next target.
                        Router.goComponent("login", "next", CoreBaseActivity.getTopActivity().getIntent().getStringExtra("url"));
                    } else {
                        final CommentBean.Comment comment = (CommentBean.Comment) view.getTag();
                        String comment_id = comment.comment_id;
                        AddLikeTask task = new AddLikeTask(CoreBaseActivity.getTopActivity(), true);
                        task.setType("collection");
                        task.setCommentId(comment_id);
                        task.setListener(task.new AsyncTaskListener() {
                            @Override
                            public void onPostExecute(Message result) {
                                super.onPostExecute(result);
                                // A what of 1 is success. The comment object is changed directly,
                                // so the new count and the red icon appear after the refresh
                                // without refetching. Any other result shows obj as a toast.
                                if (result.what == 1) {//success
                                    comment.like_num++;
                                    comment.is_like="1";
                                    notifyDataSetChanged();
                                } else {
                                    Toaster.show(result.obj + "");
                                }
                            }
                        }).doTask();
                    }
                }
            });

            gener_img = (ImageView) itemView.findViewById(R.id.comment_user_gener_img);
            love_team_img = (SimpleDraweeView) itemView.findViewById(R.id.comment_user_team_img);
            good_count_tv = (TextView) itemView.findViewById(R.id.comment_good_count_tv);
            username_tv = (TextView) itemView.findViewById(R.id.comment_user_name_tv);
            time_tv = (TextView) itemView.findViewById(R.id.comment_time_tv);
            content_tv = (TextView) itemView.findViewById(R.id.comment_content_tv);
        }
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(CommentBean.Comment comment);
    }
}
