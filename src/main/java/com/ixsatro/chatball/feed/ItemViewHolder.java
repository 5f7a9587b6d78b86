/*
 * Holds the thumbnail, title and subtitle views of one row for ViewModelAdapter2 subclasses, and
 * provides an MD5 hex helper. The constructor stores the holder under R.id.view_holder on its item
 * view so getView can recover it from a recycled view, and it can attach the adapter's shared
 * click listener, which routes by the item kept in the view's plain tag.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

import java.security.MessageDigest;

public class ItemViewHolder {
    public View itemView;
    public SimpleDraweeView image;
    public TextView subTitle;
    public TextView title;

    private ItemViewHolder() {
    }

    public ItemViewHolder(ViewModelAdapter2 apadter, View itemView) {
        this(apadter, itemView, true);
    }

    public ItemViewHolder(ViewModelAdapter2 apadter, View itemView, boolean clickEnable) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
        this.itemView.setTag(R.id.view_holder, this);
        if (clickEnable) {
            // The listener reads the view's plain tag; this class never sets it, so clicks do
            // nothing until the subclass's bindViewHolder stores an item there.
            itemView.setOnClickListener(apadter.itemClickListener);
        }
        this.image = (SimpleDraweeView) itemView.findViewById(R.id.thumb_image);
        this.title = (TextView) itemView.findViewById(R.id.title_text);
        this.subTitle = (TextView) itemView.findViewById(R.id.sub_title_text);
    }

    // lowercase hex MD5 of the buffer, or null on failure
    public static String getMessageDigest(byte[] buffer) {
        String mdString = null;
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] str = new char[(j * 2)];
            int k = 0;
            for (byte byte0 : md) {
                int k2 = k + 1;
                // The shift promotes the byte to a sign-extended int, and & 15 keeps only the high
                // nibble, e.g. byte 0xF0 (-16) gives 15 and so 'f'. Each byte writes two
                // characters, so a 16-byte digest gives 32.
                str[k] = "0123456789abcdef".toCharArray()[(byte0 >>> 4) & 15];
                k = k2 + 1;
                str[k2] = "0123456789abcdef".toCharArray()[byte0 & 15];
            }
            mdString = new String(str);
        } catch (Exception e) {
        }
        return mdString;
    }
}
