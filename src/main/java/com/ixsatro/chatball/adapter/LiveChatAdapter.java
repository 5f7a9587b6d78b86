/*
 * Shows live chat messages in a RecyclerView with the newest first, and fades each row out after
 * it is bound. append puts a message at index 0. getItemViewType asks IMManager to classify each
 * message as 1 (tip), 2 (anchor-subscription notice) or 0 (ordinary chat), and onCreateViewHolder
 * inflates the layout for that type. onBindViewHolder fills the row from the message's string
 * attributes and starts a fade whose end hides the row's box. onViewRecycled clears that fade, and
 * the next bind makes the box visible again.
 */
package com.ixsatro.chatball.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.easemob.chat.EMMessage;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.fragment.UserInfoDialogFragment;
import com.ixsatro.chatball.managers.IMManager;

import java.util.LinkedList;

public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.ViewHolder> {
    /**
     * Index 0 holds the newest message, so each append shifts every existing position up by one.
     */
    private LinkedList<EMMessage> data = new LinkedList<>();
    /**
     * The avatar's target width in pixels, worked out once from 33dp and passed to AQuery's image
     * load.
     */
    private int avatarSize = DeviceManager.getInstance().dp2px(33.0F);

    @Override
    public long getItemId(int position) {
        // The id comes from the message object and not its position, so it stays with the message
        // when appends shift positions.
        return data.get(position).hashCode();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("LiveChatAdapter.onCreateViewHolder "  );
        // Types 1 and 2 share the tip layout. ViewHolder leaves a field null when its view is
        // missing from the inflated layout.
        return viewType==1||viewType==2?
                new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_tip, parent, false)):
                new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_left_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        EMMessage message = data.get(position);
        // A reused holder may still be invisible, or mid-fade, from its previous bind, so both are
        // reset before new content is shown.
        holder.box.clearAnimation();
        holder.box.setVisibility(View.VISIBLE);

            AQuery $ = new AQuery(holder.itemView);
        if (holder.getItemViewType()==0){
        // The uid goes into the avatar's tag for ViewHolder's click listener. A missing uid
        // becomes an empty string, which that listener ignores.
        $.id(holder.head_img).tag(message.getStringAttribute("uid","")).image(message.getStringAttribute("uhead",""), true, true, avatarSize, R.drawable.img_default_ren);

        $.id(holder.name_tv).text(message.getStringAttribute("uname", ""));

        $.id(holder.content_tv).text(message.getStringAttribute("content", ""));
        }else  if (holder.getItemViewType()==1){
            // Tip rows show the user name followed by a fixed suffix. Type 2 rows use a different
            // suffix.
            $.id(holder.tv_tip).text(message.getStringAttribute("uname","")+" 来了");
        }else {
            $.id(holder.tv_tip).text(message.getStringAttribute("uname","")+" 订阅了主播");
        }

        // A fresh Animation is made on each bind, so its listener refers only to this holder.
        Animation anim= AnimationUtils.loadAnimation(CoreApp.getInstance(),R.anim.chat_fadeout);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Looks up the content view only to log its text. Tip layouts may not have it,
                // which gives null.
                final TextView f = (TextView) holder.itemView.findViewById(R.id.tv_chatcontent);
                if (f!=null) Log.d("LiveChatAdapter.onAnimationEnd {}",f.getText().toString());
                holder.itemView.clearAnimation();
                CoreApp.getInstance().runOnUiTread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the box after the fade ends, so the row stays hidden instead of
                        // reappearing at full opacity.
                        holder.box.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The animation is attached to the box and started right away, so the fade begins as soon
        // as the row is bound.
        holder.box.setAnimation(anim);
        anim.start();
        TextView f = (TextView) holder.itemView.findViewById(R.id.tv_chatcontent);
        if (f!=null) Log.d("LiveChatAdapter.onBindViewHolder {}",f.getText().toString());
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message=data.get(position);
        // The tip check runs first, so a message that passes both checks is shown as type 1.
        return IMManager.isTip(message)?1: IMManager.isAttendAnchorMessage(message)?2:0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void append(EMMessage message) {
        data.add(0, message);
        // Notifying a single insertion at 0 moves the existing rows down without rebinding all of
        // them.
        notifyItemInserted(0);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        final TextView f = (TextView) holder.itemView.findViewById(R.id.tv_chatcontent);
        if (f!=null) Log.d("LiveChatAdapter.onViewRecycled {}",f.getText().toString());
        // Stops the fade on a holder that is leaving the list. onBindViewHolder restores its
        // visibility when the holder is reused.
        holder.box.clearAnimation();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView head_img;
        TextView name_tv;
        TextView content_tv;
        View tv_tip;
        View box;



        public ViewHolder(View itemView) {
            super(itemView);
            // onBindViewHolder uses box without a null check, so every inflated layout must
            // contain box_chat_item.
            box = itemView.findViewById(R.id.box_chat_item);
            head_img = (ImageView) itemView.findViewById(R.id.iv_userhead);
            // The listener reads the uid from the view tag when clicked, not from a captured
            // message, so it stays correct after the holder is rebound.
            if (head_img!=null)head_img.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    String uid = (String) view.getTag();
                    if (!TextUtils.isEmpty(uid))UserInfoDialogFragment.showDialog(uid);

                }
            });
            name_tv = (TextView) itemView.findViewById(R.id.tv_username);
            content_tv = (TextView) itemView.findViewById(R.id.tv_chatcontent );
            tv_tip = itemView.findViewById(R.id.tv_tip);



        }
    }
}
