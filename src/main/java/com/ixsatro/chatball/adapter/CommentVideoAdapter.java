/*
 * Binds a list of video comments to list rows, showing each commenter's avatar, gender icon, name,
 * text, relative post time and like count. getView inflates a row only when no recycled view is
 * given. It caches that row's child views in a ViewHolder and attaches the avatar and like click
 * handlers once. Every call then rebinds those views and stores the current comment as the tag of
 * the avatar and like icons, so the handlers act on whatever comment the row shows now. A
 * successful like changes the comment object in place and calls notifyDataSetChanged, so the row
 * redraws from the changed data.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.CommentBean;
import com.ixsatro.chatball.fragment.UserInfoDialogFragment;
import com.ixsatro.chatball.listener.ListItemButtonListener;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.AddLikeTask;
import com.ixsatro.chatball.utils.DateTimeUtil;

import java.util.List;

public class CommentVideoAdapter extends BaseAdapter {

    private Context context;
    List<CommentBean.Comment> comment_list;
    /**
     * Scratch values overwritten by every getView call; they only carry one row's data into the
     * binding code below and hold nothing between rows.
     */
    private String head_img_url;
    private String user_gender;
    private int good_count;
    private String username;
    private String content;
    private String time;
    private String love_team_url;
    /**
     * Avatar target width in pixels for 15 dp, handed to AQuery so the downloaded image is scaled
     * to that width.
     */
    private int avatarSize = DeviceManager.getInstance().dp2px(15);

    public CommentVideoAdapter(Context context, List<CommentBean.Comment> comment_list, ListItemButtonListener clickListener) {
        this.context = context;
        this.comment_list = comment_list;
    }
    /**
     * Keeps the passed list reference as is; a null list is allowed and shows zero rows through
     * getCount.
     */
    public void refreshData(List<CommentBean.Comment> commentList) {
        this.comment_list = commentList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comment_list != null ? comment_list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the comment; code that needs the comment must index
        // comment_list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CommentBean.Comment comment=comment_list.get(position);
        ViewHolder viewholder = null;
        // Only a freshly inflated row gets its listeners, and recycled rows keep them, which is
        // why the handlers read the comment from the view tag instead of capturing this call's
        // comment.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_video_list_item_layout, null);
            viewholder.head_img = (ImageView) convertView.findViewById(R.id.comment_user_img);
            viewholder.head_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is reset at the end of every getView, so it holds the comment
                    // currently shown in this row.
                    CommentBean.Comment comment = (CommentBean.Comment) v.getTag();
                    String anchor_id = comment.comment_user_info.uid;
                    UserInfoDialogFragment.showDialog(anchor_id);
                }
            });
            viewholder.gener_img = (ImageView) convertView.findViewById(R.id.comment_user_gener_img);
            viewholder.good_img= (ImageView) convertView.findViewById(R.id.comment_good_img);
            viewholder.good_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users who are not certificated go to the login component, with the top
                    // activity's "url" extra as the next target, and no like request is sent.
                    if (!AppSecurityManager.isCertificated()) {
                        Router.goComponent("login","next",CoreBaseActivity.getTopActivity().getIntent().getStringExtra("url"));
                        return;
                    }
                    final CommentBean.Comment comment = (CommentBean.Comment) v.getTag();
                    String commentId = comment.comment_id;
                    AddLikeTask addLikeTask = new AddLikeTask(CoreBaseActivity.getTopActivity(), true);
                    addLikeTask.setType("collection");
                    addLikeTask.setCommentId(commentId);
                    // On a result with what == 1 the count goes up by one and is_like becomes "1",
                    // which the binding below turns into the red icon and red count; any other
                    // result shows message.obj as a toast and changes nothing.
                    addLikeTask.setListener(addLikeTask.new AsyncTaskListener() {
                        @Override
                        public void onPostExecute(Message message) {
                            super.onPostExecute(message);
                            if (message.what == 1) {
                                comment.like_num++;
                                comment.is_like = "1";
                                notifyDataSetChanged();
                            } else {
                                Toaster.show(message.obj + "");
                            }
                        }
                    }).doTask(new String[0]);
                }
            });
            viewholder.love_team_img= (ImageView) convertView.findViewById(R.id.comment_user_team_img);
            viewholder.good_count_tv= (TextView) convertView.findViewById(R.id.comment_good_count_tv);
            viewholder.username_tv= (TextView) convertView.findViewById(R.id.comment_user_name_tv);
            viewholder.time_tv= (TextView) convertView.findViewById(R.id.comment_time_tv);
            viewholder.content_tv= (TextView) convertView.findViewById(R.id.comment_content_tv);
            // Storing the holder on the row lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewholder);
        }else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        head_img_url=comment.comment_user_info.avatar;
        user_gender=comment.comment_user_info.gender;
        good_count=comment.like_num;
        username=comment.comment_user_info.name;
        content=comment.content;
        time=comment.create_time;

        AQuery aQuery = new AQuery(convertView);
        // The avatar is cached in memory and on file, scaled to avatarSize, with the default
        // person image as fallback.
        aQuery.id(viewholder.head_img).image(head_img_url, true, true,avatarSize, R.drawable.img_default_ren);

        // Gender "1" shows the boy icon and "2" the girl icon. Any other value, or an empty one,
        // shows no icon.
        viewholder.gener_img.setBackgroundResource(0);
        if (!TextUtils.isEmpty(user_gender)){
            if (user_gender.equals("1")){
               viewholder.gener_img.setBackgroundResource(R.drawable.icon_zb_boy);
            }else if (user_gender.equals("2")){
               viewholder.gener_img.setBackgroundResource(R.drawable.icon_zb_girl);
            }
        }

        viewholder.good_count_tv.setText(good_count+"");
        viewholder.username_tv.setText(username);
        viewholder.content_tv.setText(content);
        // create_time is taken as a decimal string of seconds and multiplied into milliseconds
        // before relative formatting, e.g. "1500000000" becomes 1500000000000.
        viewholder.time_tv.setText(DateTimeUtil.prettyDeltaDayTime(Long.parseLong(time)*1000));

        // Only the exact string "1" counts as liked; null or any other value gives the gray icon
        // and grey count. Both states are always set, so a recycled row never keeps another
        // comment's look.
        final boolean isLike ="1".equals(comment.is_like) ;
        viewholder.good_img.setImageResource(isLike? R.drawable.icon_praise_red : R.drawable.icon_praise_gray);
        viewholder.good_count_tv.setTextColor(isLike?CoreApp.getInstance().getResources().getColor(R.color.red):CoreApp.getInstance().getResources().getColor(R.color.text_grey));
        // Tags are refreshed on every bind, recycled or not, so the click handlers attached at
        // inflation act on this row's comment.
        viewholder.good_img.setTag(comment);
        viewholder.head_img.setTag(comment);
        return convertView;
    }

    /**
     * Child views of one row, looked up once when the row is inflated.
     */
    class ViewHolder {
        ImageView head_img;
        ImageView gener_img;
        ImageView love_team_img;
        ImageView good_img;
        TextView good_count_tv;
        TextView username_tv;
        TextView time_tv;
        TextView content_tv;
    }
}
