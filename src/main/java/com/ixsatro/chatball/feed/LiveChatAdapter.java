/*
 * Shows live-chat messages newest first. Each message maps to one of three view types. Tip rows
 * and anchor-subscription rows share the tip layout and show the sender name with a fixed phrase.
 * Ordinary messages show the name, in a random color, and the content. Every bind makes the row
 * visible and starts a slide-out animation; MessageAnimationListener then hides the container, so
 * each message is seen once while staying in the list.
 */
package com.ixsatro.chatball.feed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.easemob.chat.EMMessage;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.IMManager;

import java.util.LinkedList;
import java.util.Random;

public final class LiveChatAdapter extends RecyclerView.Adapter<ChatMessageHolder> {
    /**
     * Index 0 is the newest message.
     */
    private LinkedList<EMMessage> messages = new LinkedList<>();
    /**
     * Palette for sender names. One entry is picked at random on each bind, so a name's color can
     * change whenever its row is rebound.
     */
    private int[] colors = new int[]{0xff00ff7e, 0xffff71f7, 0xfffffc00, 0xffa1ffee, 0xffceff89, 0xffd0a4f6, 0xff00cfc3, 0xffffb3a3, 0xff00eaff, 0xff64ceff};

    public final void append(EMMessage data) {
        // Inserting at the head and notifying only position 0 keeps new messages on top without
        // rebinding the others.
        messages.add(0, data);
        this.notifyItemInserted(0);
    }

    @Override
    public final int getItemCount() {
        return messages.size();
    }

    @Override
    public final long getItemId(int position) {
        return messages.get(position).hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        EMMessage message = messages.get(position);
        //提示信息
        if (IMManager.isTip(message)) {
            return 1;
        } else if (IMManager.isAttendAnchorMessage(message)) {
            return 2;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(ChatMessageHolder viewHolder, int position) {
        EMMessage message = messages.get(position);
        // A recycled holder may still be animating, or hidden from its last message; clearing the
        // animation and showing the view first gives the new message a fresh start.
        viewHolder.clickView.clearAnimation();
        viewHolder.clickView.setVisibility(View.VISIBLE);
        AQuery query = new AQuery(viewHolder.itemView);
        if (viewHolder.getItemViewType() != 0) {
            if (viewHolder.getItemViewType() == 1) {
                query.id(viewHolder.dividerView).text(message.getStringAttribute("uname", "") + " 来了");
            } else {
                query.id(viewHolder.dividerView).text(message.getStringAttribute("uname", "") + " 订阅了主播");
            }
        } else {
            // UserTagClickListener reads this uid tag to open the profile; missing attributes fall
            // back to empty strings.
            viewHolder.clickView.setTag(message.getStringAttribute("uid", ""));
            query.id(viewHolder.nameView).text(message.getStringAttribute("uname", "") + ":").getTextView().setTextColor(colors[new Random().nextInt(colors.length)]);
            query.id(viewHolder.contentView).text(message.getStringAttribute("content", ""));
        }

        Animation animation2 = AnimationUtils.loadAnimation(
                CoreApp.getInstance(), R.anim.slide_out_left);
        animation2.setAnimationListener(new MessageAnimationListener(this, viewHolder));
        viewHolder.clickView.setAnimation(animation2);
        animation2.start();

        TextView view = (TextView) viewHolder.itemView.findViewById(R.id.message);
        if (view != null) {
            Log.d("LiveChatAdapter.onBindViewHolder {}", view.getText().toString());
        }
    }

    @Override
    public final ChatMessageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.d("LiveChatAdapter.onCreateViewHolder ");
        if (viewType == 1 || viewType == 2) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.livetip, viewGroup, false);
            return new ChatMessageHolder(this, v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.livemessage, viewGroup, false);
            return new ChatMessageHolder(this, v);
        }
    }

    @Override
    public final void onViewRecycled(ChatMessageHolder holder) {
        TextView view = (TextView) holder.itemView.findViewById(R.id.message);
        if (view != null) {
            Log.d("LiveChatAdapter.onViewRecycled {}", view.getText().toString());
        }
        holder.clickView.clearAnimation();
    }

}
