/*
 * Shows a list of anchors in a RecyclerView and passes row taps to an outside listener by
 * position. setData fills the list from a paged event, onCreateViewHolder inflates rows whose
 * holders wire up AnchorClickListener2, and onBindViewHolder writes each anchor's name, status
 * text, avatar and team icon into the holder's views. The bound position is stored as the row's
 * tag, and that tag is what the click listener later reports.
 */
package com.ixsatro.chatball.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorInfo;
import com.ixsatro.chatball.event.UserAttendListEvent;
import com.ixsatro.chatball.listener.OnItemClickListener;

import java.util.LinkedList;
import java.util.List;

public final class AnchorAdapter2 extends RecyclerView.Adapter<AnchorViewHolder2> {
    /**
     * Read at click time by AnchorClickListener2 through the holder's adapter reference, so a null
     * value just makes taps do nothing.
     */
    OnItemClickListener listener;
    private List<AnchorInfo> anchors = new LinkedList<>();

    public AnchorAdapter2(OnItemClickListener l, Context c) {
        listener = l;
    }

    public final AnchorInfo getItem(int position) {
        return anchors.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.anchors.size();
    }

    @Override
    public final void onBindViewHolder(AnchorViewHolder2 viewHolder, int position) {
        AQuery query = new AQuery(viewHolder.itemView);
        // Stores the position as an Integer tag, because AnchorClickListener2 casts the tag back
        // to Integer when it reports a tap.
        viewHolder.itemLayout.setTag(Integer.valueOf(position));
        AnchorInfo anchor = this.anchors.get(position);
        query.id(viewHolder.nameText).text(anchor.name);
        // Status text is red for a "live" entry and grey otherwise; the colour is set on every
        // bind so a recycled row never keeps the previous anchor's colour.
        if ("live".equals(anchor.dynamic.type)) {
            query.id(viewHolder.contentText).textColor(Color.parseColor("#ec5e50"));
            query.id(viewHolder.contentText).text(anchor.dynamic.content);
        } else {
            query.id(viewHolder.contentText).textColor(Color.parseColor("#8d8d8d"));

            if (anchor.dynamic.type.equals("collection")) {
                query.id(viewHolder.contentText).text(anchor.dynamic.content);
            } else {
                query.id(viewHolder.contentText).text(anchor.dynamic.content);
            }
        }

        Drawable drawable;
        Boolean isMan2;
        // A gender of "2" selects the male default icon as the avatar's failure image; any other
        // value, including null, selects the female one.
        if ("2".equals(anchor.gender)) {
            isMan2 = true;
        } else {
            isMan2 = false;
        }
        viewHolder.avatar.setImageURI(Uri.parse(anchor.avatar));
        GenericDraweeHierarchy hierarchy = viewHolder.avatar.getHierarchy();
        if (isMan2) {
            drawable = CoreApp.getInstance().getResources().getDrawable(R.drawable.male_default_icon);
        } else {
            drawable = CoreApp.getInstance().getResources().getDrawable(R.drawable.female_default_icon);
        }
        hierarchy.setFailureImage(drawable);


        // Both branches set the team icon's image and visibility, so a recycled row that showed a
        // team icon hides it again when the new anchor has none.
        if (anchor.home_team_info != null && anchor.home_team_info.icon != null) {
            viewHolder.teamIcon.setImageURI(Uri.parse(anchor.home_team_info.icon));
            query.id(viewHolder.teamIcon).visible();
        } else {
            viewHolder.teamIcon.setImageResource(R.drawable.logo_default);
            query.id(viewHolder.teamIcon).gone();
        }
    }

    @Override
    public final AnchorViewHolder2 onCreateViewHolder(ViewGroup vg, int arg4) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new AnchorViewHolder2(this, LayoutInflater.from(vg.getContext()).inflate(R.layout.item_anchor2, vg, false));
    }

    public final void setData(UserAttendListEvent event) {
        // An offset of 1 is treated as the first page and replaces the list; any other offset
        // appends, e.g. 20 results at offset 1 and then 20 at offset 2 leave 40 rows.
        if (event.getRequestOffset() == 1 && this.anchors != null) {
            this.anchors.clear();
        }
        this.anchors.addAll(event.getData().result);
        notifyDataSetChanged();
    }
}
