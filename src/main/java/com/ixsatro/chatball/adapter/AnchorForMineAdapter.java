/*
 * Binds the user's followed anchors to a RecyclerView, forwarding row taps to an optional
 * RecyclerItemClickListener. setData treats a request offset of 1 as the first page, clearing the
 * list before appending event.getData().result. onBindViewHolder colours the status text by
 * dynamic type, loads the avatar with a gender-based failure image, and hides the team icon when
 * none is given. The position stored in each row's tag is read back by the click handler created
 * in ViewHolder.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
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
import com.ixsatro.chatball.event.UserAttendListEvent;
import com.ixsatro.chatball.listener.RecyclerItemClickListener;

import java.util.LinkedList;
import java.util.List;

public class AnchorForMineAdapter extends RecyclerView.Adapter<AnchorForMineAdapter.ViewHolder>{
    /**
     * Backing list, changed only through setData.
     */
    List<AnchorInfo>anchorInfoList = new LinkedList<>();
    Context context;
    RecyclerItemClickListener itemClickListener;

    public AnchorForMineAdapter(RecyclerItemClickListener l,Context context){
        this.itemClickListener = l;
        this.context = context;
    }

    @Override
    public AnchorForMineAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.anchor_mine_item_layout,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(AnchorForMineAdapter.ViewHolder viewHolder, int position) {
        AQuery aQuery = new AQuery(viewHolder.itemView);
        viewHolder.item_rl.setTag(position);//tag保存位置,用于点击回调
        aQuery.id(viewHolder.name_tv).text(anchorInfoList.get(position).name);

        /**
         * 判断直播类型
         */
        if (anchorInfoList.get(position).dynamic.type.equals("live")) {
            aQuery.id(viewHolder.info_tv).textColor(Color.parseColor("#ec5e50"));
            aQuery.id(viewHolder.info_tv).text(anchorInfoList.get(position).dynamic.content);
        } else {
            aQuery.id(viewHolder.info_tv).textColor(Color.parseColor("#8d8d8d"));
            if (anchorInfoList.get(position).dynamic.type.equals("collection")) {
                aQuery.id(viewHolder.info_tv).text(anchorInfoList.get(position).dynamic.content);
            } else {
                aQuery.id(viewHolder.info_tv).text(anchorInfoList.get(position).dynamic.content);
            }
        }

        // A gender of "2" selects the girl failure image, and any other value selects the boy one.
        boolean isGirl = anchorInfoList.get(position).gender.equals("2");
        viewHolder.head_img.setImageURI(
                Uri.parse(anchorInfoList.get(position).avatar));
        viewHolder.head_img.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(
                isGirl?R.drawable.chx_login_girl:R.drawable.chx_login_boy));

        // The team icon is hidden when missing and made visible again otherwise, since holders are
        // recycled between rows that differ.
        if (anchorInfoList.get(position).home_team_info ==null||anchorInfoList.get(position).home_team_info.icon==null) {
            viewHolder.team_img.setImageResource(R.drawable.img_default_emp);
            aQuery.id(viewHolder.team_img).gone();
        } else {
            viewHolder.team_img.setImageURI(
                    Uri.parse(anchorInfoList.get(position).home_team_info.icon));
            aQuery.id(viewHolder.team_img).visible();
        }
    }

    @Override
    public int getItemCount() {
        return anchorInfoList.size();
    }

    public AnchorInfo getItem(int position){
        return anchorInfoList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_rl;
        SimpleDraweeView head_img;
        SimpleDraweeView team_img;
        TextView name_tv;
        TextView info_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            item_rl = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener makes taps a no-op, so the adapter can be built without one.
                    if(itemClickListener!=null) {
                        itemClickListener.OnItemClick(view, (int) view.getTag());
                    }
                }
            });
            head_img = (SimpleDraweeView) itemView.findViewById(R.id.anchor_img);
            name_tv = (TextView) itemView.findViewById(R.id.anchor_name_tv);
            info_tv = (TextView)itemView.findViewById(R.id.anchor_introduc_tv);
            team_img = (SimpleDraweeView) itemView.findViewById(R.id.anchor_love_team_img);
        }
    }

    public void setData(UserAttendListEvent event) {
        // Here the first page is offset 1. For example, offset 1 with 15 results replaces the list
        // with those 15, while offset 2 appends to them.
        if(event.getRequestOffset()==1){
            if(anchorInfoList != null){
                anchorInfoList.clear();
            }
        }
        // result is itself the list here and is added in full. It must not be null.
        anchorInfoList.addAll(event.getData().result);
        notifyDataSetChanged();
    }
}
