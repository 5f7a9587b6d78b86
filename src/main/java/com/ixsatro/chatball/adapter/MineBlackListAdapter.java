/*
 * Shows the user's blacklist in a RecyclerView and lets each entry be removed after a
 * confirmation. setData takes the caller's list, sorts it newest first by creation time and
 * refreshes. onBindViewHolder fills the avatar, name, team icon and sex icon, and stores the
 * BlackList as the remove button's tag. The click listener, set once per ViewHolder, reads that
 * tag and runs a BlackListTask with action "remove" for the entry's uid. On success it drops the
 * entry from the shared data list and refreshes.
 */
package com.ixsatro.chatball.adapter;

import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.model.BlackList;
import com.ixsatro.chatball.task.BlackListTask;
import com.ixsatro.chatball.utils.XDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MineBlackListAdapter extends RecyclerView.Adapter<MineBlackListAdapter.ViewHolder>{

    /**
     * Starts empty, so getItemCount returns 0 before setData is called. setData replaces this with
     * the caller's list itself, so later sorting and removals also change that list.
     */
    private List<BlackList> data = new ArrayList<>(0);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder( LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_black_item_layout,null, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BlackList blackList = data.get(position);
        holder.head_img.setImageURI(Uri.parse(blackList.getAvatar()));
        holder.name_tv.setText(blackList.getName());
        holder.team_img.setImageURI( Uri.parse(blackList.getTeamAvatar()));
        // The tag carries the bound entry to the click listener. The listener is created once per
        // holder, so without the tag it would not know which row it serves after recycling.
        holder.remove_but.setTag(blackList);
        // Only the string "2" selects the girl icon; any other value, null included, shows the boy
        // icon.
        if("2".equals(blackList.getSex())){
            holder.sex_img.setImageResource(R.drawable.icon_zb_girl);
        }else{
            holder.sex_img.setImageResource(R.drawable.icon_zb_boy);
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void getItem(){

    }

    public void setData(List<BlackList> blackLists){
        data = blackLists;
        // Sorts in place, descending: createTimes 5, null and 9 end up in the order 9, 5, 0.
        Collections.sort(data, new Comparator<BlackList>() {
            @Override
            public int compare(BlackList lhs, BlackList rhs) {
                // A null createTime is written back as 0 on the item itself, so the item sorts
                // last and keeps 0 afterwards.
                if(lhs.getCreateTime() == null){
                    lhs.setCreateTime(0L);
                }

                if(rhs.getCreateTime() == null){
                    rhs.setCreateTime(0L);
                }

                return rhs.getCreateTime().
                        compareTo(lhs.getCreateTime());
            }
        });
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView head_img;
        SimpleDraweeView sex_img;
        TextView name_tv;
        SimpleDraweeView team_img;
        Button remove_but;

        public ViewHolder(View itemView) {
            super(itemView);
            head_img = (SimpleDraweeView) itemView.findViewById(R.id.anchor_img);
            sex_img = (SimpleDraweeView) itemView.findViewById(R.id.sex_img);
            name_tv = (TextView) itemView.findViewById(R.id.anchor_name_tv);
            remove_but = (Button) itemView.findViewById(R.id.romve_black_but);
            remove_but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    XDialog.confirm("确认", "是否移除黑名单?", "确认移除", new Runnable() {
                        @Override
                        public void run() {
                            BlackListTask task = new BlackListTask();
                            // The tag is read when the user confirms, so it gives the entry bound
                            // to this row at that moment.
                            final BlackList blackList = (BlackList) v.getTag();
                            task.setUid(blackList.getUid());
                            task.setAction("remove");
                            task.setListener(task.new AsyncTaskListener() {
                                @Override
                                public void onPostExecute(Message message) {
                                    super.onPostExecute(message);
                                    // A what of 1 counts as success: List.remove drops the first
                                    // element equal to the entry and the whole list redraws. Any
                                    // other value shows message.obj as an error toast and keeps
                                    // the row.
                                    if(message.what == 1){
                                        data.remove(blackList);
                                        notifyDataSetChanged();
                                    }else{
                                        Toaster.error(message.obj+"");
                                    }
                                }
                            }).doTask();
                        }
                    },"取消" ,null);

                }
            });
            team_img = (SimpleDraweeView) itemView.findViewById(R.id.anchor_love_team_img);
        }
    }

}
