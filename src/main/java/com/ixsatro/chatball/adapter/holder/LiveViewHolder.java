/*
 * Holds direct references to the views of one live-match list row, so an adapter can fill in the
 * league, round, match times, both clubs' badges, names and scores, the live-state image and
 * button, and the commentary text without looking the views up again.
 */
package com.ixsatro.chatball.adapter.holder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/***
 *
 *         对直播列表的Holder
 */
public class LiveViewHolder {
    public RelativeLayout child;
    public TextView alliance_tv;  //联赛
    public TextView match_time_tv;  //比赛时间
    public TextView live_round_tv; //第几轮

    public RelativeLayout play_tl;  //直播的地方

    public ImageView live_state_img; //直播情景
    public Button live_state_but;

    public TextView play_time_tv; //开赛时间.

    public SimpleDraweeView home_club_img;  //主队图
    public TextView home_club_name_tv;  //主队名字
    public TextView club_score_tv;  //比赛分数
    public TextView guest_club_score_tv; //客队分数
    public SimpleDraweeView guest_club_img; //客队图
    public TextView guest_club_name_tv; //客队名字

    public TextView narrateTv; //解说
}
