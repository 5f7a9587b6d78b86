/*
 * Shows a chat stream in which each appended message appears briefly and then fades away. Messages
 * that IMManager marks as tips get a one-line "uname 来了" layout. All others show avatar, name and
 * content, read from the message's string attributes. Every getView call inflates a fresh row,
 * wires avatar taps to a user info dialog, and starts a fade-out animation. When the animation
 * ends, the row is removed from its parent.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.fragment.UserInfoDialogFragment;
import com.ixsatro.chatball.managers.IMManager;

import java.util.LinkedList;

public class AnchorChatListAdatper extends BaseAdapter {
    /**
     * Grows by one with each append, and the code shown here never removes anything from it.
     */
    private LinkedList<EMMessage> data=new LinkedList<EMMessage>();

    /**
     * 40dp is converted to pixels once per adapter and used as the target width for the avatar
     * load.
     */
    private int avatarSize= DeviceManager.getInstance().dp2px(40);
    Context context;
    /**
     * Applied only when a row is inflated, so it must be set before messages arrive. Rows built
     * earlier keep whatever listener was current then.
     */
    private View.OnTouchListener itemOnTouchListener;
    public void setItemOnTouchListener(View.OnTouchListener itemOnTouchListener) {
        this.itemOnTouchListener = itemOnTouchListener;
    }

    public AnchorChatListAdatper(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return data.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage emMessage=getItem(position);
        // Tips are type 1 and chat lines are type 0, which matches the count of 2 returned by
        // getViewTypeCount.
        return IMManager.isTip(emMessage)?1:0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EMMessage message = getItem(position);
        int type = getItemViewType(position);
        // convertView is never reused. A new row is inflated on every call, so each row gets its
        // own animation and the holder is never stored in a tag.
        ViewHolder viewHolder=new ViewHolder();
        if (type == 1) { //会话提示类型
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_list_tip, null);
            viewHolder.tv_tip=convertView.findViewById(R.id.tv_tip);
        }else{
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_list_left_item_layout, null);
            viewHolder.head_img = (ImageView) convertView.findViewById(R.id.iv_userhead);
            viewHolder.head_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The uid comes from the tag set on the avatar during binding. A null or empty
                    // uid opens nothing.
                    String uid= (String) v.getTag();
                    if(!TextUtils.isEmpty(uid)){
                        UserInfoDialogFragment.showDialog(uid);
                    }
                }
            });
            viewHolder.name_tv = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.content_tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);

            //设置触摸事件
            View box_chat_item = convertView.findViewById(R.id.box_chat_item);
            if (box_chat_item != null) {
                box_chat_item.setOnTouchListener(itemOnTouchListener);
            }

        }
        AQuery aq = new AQuery(convertView);
        try {
            if(type==1){
                // The tip reads uname with an "" default. The chat branch uses the one-argument
                // form, which throws EaseMobException when an attribute is missing. In that case
                // the exception is logged below and the rest of the fields stay unfilled.
                aq.id(viewHolder.tv_tip).text(message.getStringAttribute("uname","")+" 来了");
            }else {
                // The uid tag feeds the click handler. AQuery loads uhead with memory and file
                // caching, downsampled to avatarSize wide, falling back to img_default_ren.
                aq.id(viewHolder.head_img).tag(message.getStringAttribute("uid")).image(message.getStringAttribute("uhead"),true,true,avatarSize,R.drawable.img_default_ren);
                aq.id(viewHolder.name_tv).text(message.getStringAttribute("uname"));
                aq.id(viewHolder.content_tv).text(message.getStringAttribute("content"));
            }
        } catch (EaseMobException e) {
            Log.e("AnchorChatListAdatper.getView error",e);
        }
        final View finalConvertView = convertView;
        Animation fadeOutAnim=AnimationUtils.loadAnimation(convertView.getContext(), R.anim.chat_fadeout);
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((ViewGroup)finalConvertView.getParent()).removeView(finalConvertView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        convertView.setAnimation(fadeOutAnim);
        fadeOutAnim.start();
        return convertView;
    }

    public void append(EMMessage emMessage) {
        data.add(emMessage);
        notifyDataSetChanged();
    }

    class ViewHolder{
        ImageView head_img;
        TextView name_tv;
        TextView content_tv;
        View tv_tip;
    }
}
