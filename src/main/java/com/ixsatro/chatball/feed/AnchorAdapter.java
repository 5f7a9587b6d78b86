/*
 * Feeds a RecyclerView with AnchorInfo rows. setData fills or extends the list from an
 * AnchorAllListEvent and redraws everything. onCreateViewHolder inflates anchor_list_item into an
 * AnchorViewHolder, and onBindViewHolder writes the name, dynamic text, avatar and team icon into
 * it. Each bound row's container carries its position as a tag; AnchorClickListener reads that tag
 * back and hands it to the OnItemClickListener kept in listener.
 */
package com.ixsatro.chatball.feed;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorInfo;
import com.ixsatro.chatball.event.AnchorAllListEvent;
import com.ixsatro.chatball.listener.OnItemClickListener;

import java.util.LinkedList;
import java.util.List;

public final class AnchorAdapter extends RecyclerView.Adapter<AnchorViewHolder> {

    /**
     * Backing list; getItem, getItemCount and binding all index it, so a position reported to the
     * listener is an index into it.
     */
    private List<AnchorInfo> anchors = new LinkedList<>();
    OnItemClickListener listener;

    public AnchorAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public AnchorInfo getItem(int pos) {
        return anchors.get(pos);
    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    @Override
    public void onBindViewHolder(AnchorViewHolder holder, int position) {
        // Reset on every bind because holders are recycled; a stale tag would report the previous
        // row's position.
        holder.itemContainer.setTag(position);
        AQuery aq = new AQuery(holder.itemView);
        aq.id(holder.nameView).text(anchors.get(position).name);
        // Only the type "live" gets the highlight colour; every other type, "collection" included,
        // gets the grey colour and the same content text.
        if (anchors.get(position).dynamic.type.equals("live")) {
            aq.id(holder.dynamicView).textColor(Color.parseColor("#ec5e50"));
            aq.id(holder.dynamicView).text(anchors.get(position).dynamic.content);
        } else {
            aq.id(holder.dynamicView).textColor(Color.parseColor("#8d8d8d"));
            if (anchors.get(position).dynamic.type.equals("collection")) {
                aq.id(holder.dynamicView).text(anchors.get(position).dynamic.content);
            } else {
                aq.id(holder.dynamicView).text(anchors.get(position).dynamic.content);
            }
        }
        // Gender "2" selects default_c_icon_3 as the avatar's failure image, any other value
        // default_c_icon_1.
        boolean isGirlCircle = (anchors.get(position).gender).equals("2");
        holder.avatar.setImageURI(Uri.parse(anchors.get(position).avatar));
        holder.avatar.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(isGirlCircle ? R.drawable.default_c_icon_3 : R.drawable.default_c_icon_1));
        // Both branches set the image and the visibility, because a recycled holder keeps the
        // previous row's state.
        if (anchors.get(position).home_team_info != null && anchors.get(position).home_team_info.icon != null) {
            holder.teamIcon.setImageURI(Uri.parse(anchors.get(position).home_team_info.icon));
            aq.id(holder.teamIcon).visible();
        } else {
            holder.teamIcon.setImageResource(R.drawable.default_icon_2);
            aq.id(holder.teamIcon).gone();
        }
    }

    @Override
    public AnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.anchor_list_item, parent, false));
    }

    /**
     * An empty request offset clears the list before appending, so that response replaces the
     * rows; any other offset appends, e.g. a second page of 20 after a first of 20 gives 40 rows.
     */
    public void setData(AnchorAllListEvent event) {
        if("".equals(event.getRequestOffset()) && anchors != null){
            anchors.clear();
        }
        anchors.addAll(event.getData().result.list);
        notifyDataSetChanged();
    }
}
