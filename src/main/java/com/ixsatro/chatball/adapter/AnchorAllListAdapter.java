/*
 * Binds anchor profiles to a RecyclerView and reports taps on a row to a
 * RecyclerItemClickListener. setData clears the list only when the request offset is an empty
 * string, then appends the result list. onBindViewHolder fills the name and a status line,
 * coloured red for "live" and grey otherwise. It loads the avatar with a gender-based failure
 * image and shows the team icon only when one exists. Each row's tag carries its position, which
 * the click handler set up in ViewHolder reads back.
 */
package com.ixsatro.chatball.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorInfo;
import com.ixsatro.chatball.event.AnchorAllEvent;
import com.ixsatro.chatball.listener.RecyclerItemClickListener;

import java.util.LinkedList;
import java.util.List;

public class AnchorAllListAdapter extends RecyclerView.Adapter<AnchorAllListAdapter.ViewHolder>{
    /**
     * Backing list, replaced or extended only by setData.
     */
    List<AnchorInfo> allAnchorList = new LinkedList<>();
    RecyclerItemClickListener itemClickListener;

    public AnchorAllListAdapter(RecyclerItemClickListener l){
        this.itemClickListener = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.anchor_mine_item_layout,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The click listener is attached once, when the holder is created. Writing the position
        // here on every bind lets that listener report the row currently shown.
        viewHolder.item_layout.setTag(position);
        AQuery aQuery = new AQuery(viewHolder.itemView);
        aQuery.id(viewHolder.anchor_name_tv).text(allAnchorList.get(position).name);
        /**
         * 判断直播类型
         */
        if (allAnchorList.get(position).dynamic.type.equals("live")) {
            aQuery.id(viewHolder.anchor_introduc_tv).textColor(Color.parseColor("#ec5e50"));
            aQuery.id(viewHolder.anchor_introduc_tv).text(allAnchorList.get(position).dynamic.content);
        } else {
            aQuery.id(viewHolder.anchor_introduc_tv).textColor(Color.parseColor("#8d8d8d"));
            if (allAnchorList.get(position).dynamic.type.equals("collection")) {
                aQuery.id(viewHolder.anchor_introduc_tv).text(allAnchorList.get(position).dynamic.content);
            } else {
                aQuery.id(viewHolder.anchor_introduc_tv).text(allAnchorList.get(position).dynamic.content);
            }
        }

        // A gender of "2" selects the girl placeholder, and any other value selects the boy one.
        // Fresco shows this failure image if the avatar fails to load.
        boolean isGirl = allAnchorList.get(position).gender.equals("2");
        viewHolder.anchor_img.setImageURI(Uri.parse(allAnchorList.get(position).avatar));
        viewHolder.anchor_img.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(
                isGirl?R.drawable.chx_login_girl:R.drawable.chx_login_boy));
        // With no team or no icon, a placeholder is set and the view is hidden. The else branch
        // must call visible() because a recycled holder may have been hidden for an earlier row.
        if (allAnchorList.get(position).home_team_info ==null||allAnchorList.get(position).home_team_info.icon==null) {
            viewHolder.love_team_img.setImageResource(R.drawable.img_default_emp);
            aQuery.id(viewHolder.love_team_img).gone();
        } else {
            viewHolder.love_team_img.setImageURI(
                    Uri.parse(allAnchorList.get(position).home_team_info.icon));
            aQuery.id(viewHolder.love_team_img).visible();
        }
    }

    @Override
    public int getItemCount() {
        return allAnchorList.size();
    }

    public AnchorInfo getItem(int position){
        return allAnchorList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_layout;
        SimpleDraweeView anchor_img;
        SimpleDraweeView love_team_img;
        TextView anchor_name_tv;
        TextView anchor_introduc_tv;
        TextView fans_count_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            // The tag is cast to int, so this relies on onBindViewHolder having stored the
            // position before any tap.
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.OnItemClick(view,(int)view.getTag());
                }
            });
            anchor_img = (SimpleDraweeView) itemView.findViewById(R.id.anchor_img);
            love_team_img = (SimpleDraweeView) itemView.findViewById(R.id.anchor_love_team_img);
            anchor_name_tv = (TextView) itemView.findViewById(R.id.anchor_name_tv);
            anchor_introduc_tv = (TextView) itemView.findViewById(R.id.anchor_introduc_tv);
            fans_count_tv = (TextView) itemView.findViewById(R.id.fans_count_tv);
        }
    }

    public void setData(AnchorAllEvent event) {
        // The offset is compared as a string here, and "" marks the first page to replace. Any
        // other value appends.
        if("".equals(event.getRequestOffset())){
            if(allAnchorList != null){
                allAnchorList.clear();
            }
        }
        allAnchorList.addAll(event.getData().result.list);
        notifyDataSetChanged();
    }
}
