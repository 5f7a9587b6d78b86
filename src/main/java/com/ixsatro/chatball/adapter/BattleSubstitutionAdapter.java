/*
 * Lays out the two teams' substitutes side by side, one home and one guest player per row, with
 * the row count taken from the longer list. Each side of a row shows the formation place and the
 * player's name. Divider lines are hidden above the first row and below the last one. The two list
 * references are taken once in the constructor, so getCount and getView read those lists rather
 * than substitute.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.BattleBean;

import java.util.List;

/**
 * 双方球队替补名单，优先显示中文名，没有则显示英文名
 */
public class BattleSubstitutionAdapter extends BaseAdapter{


    Context context;
    BattleBean.Substitute substitute;
    List<BattleBean.Player> home_subsitute ;
    List<BattleBean.Player> guest_subsitute ;

    /**
     * substitute and its home and away entries must be non-null, because their player_list fields
     * are read here.
     */
    public BattleSubstitutionAdapter(Context context, BattleBean.Substitute substitute) {
        this.context = context;
        this.substitute = substitute;
        home_subsitute = substitute.home.player_list;
        guest_subsitute = substitute.away.player_list;
    }

    @Override
    public int getCount() {
        // The longer list sets the count: 7 home and 5 guest substitutes give 7 rows, and two
        // empty lists give 0.
        return (home_subsitute.size() > guest_subsitute.size()) ? home_subsitute.size() : guest_subsitute.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a player, since each row holds two players.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.team_battle_item_layout, null);
            viewHolder.home_number_tv = (TextView)convertView.findViewById(R.id.substitution_home_number_tv);
            viewHolder.home_name_tv = (TextView)convertView.findViewById(R.id.substitution_home_tv);
            viewHolder.guest_number_tv = (TextView)convertView.findViewById(R.id.substitution_guset_number_tv);
            viewHolder.guest_name_tv = (TextView)convertView.findViewById(R.id.substitution_guset_tv);
            viewHolder.line1 = convertView.findViewById(R.id.line1);
            viewHolder.line2 = convertView.findViewById(R.id.line2);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Only the first row hides its upper divider.
        if (position == 0){
            viewHolder.line1.setVisibility(View.GONE);
        }else {
            viewHolder.line1.setVisibility(View.VISIBLE);
        }

        // The last row is the last index of the longer list, which matches getCount; when both
        // sizes are equal the home branch handles it.
        if (home_subsitute.size() >= guest_subsitute.size()){
            if (position == home_subsitute.size()-1){
                viewHolder.line2.setVisibility(View.GONE);
            }else {
                viewHolder.line2.setVisibility(View.VISIBLE);
            }
        }else {
            if (position == guest_subsitute.size()-1){
                viewHolder.line2.setVisibility(View.GONE);
            }else {
                viewHolder.line2.setVisibility(View.VISIBLE);
            }
        }

        // 双方替补人数可能不同，较短一方的多余行留空
        boolean hasHome = position < home_subsitute.size();
        boolean hasGuest = position < guest_subsitute.size();
        // Positions past the shorter list give empty strings, so that side of the row stays blank:
        // with 5 guests, rows 5 and 6 have an empty guest column.
        String home_cn_name = hasHome ? home_subsitute.get(position).cn_name : "";
        String home_en_name = hasHome ? home_subsitute.get(position).en_name : "";
        String guest_cn_name = hasGuest ? guest_subsitute.get(position).cn_name : "";
        String guest_en_name = hasGuest ? guest_subsitute.get(position).en_name : "";
        viewHolder.home_number_tv.setText(hasHome ? home_subsitute.get(position).formation_place : "");
        viewHolder.guest_number_tv.setText(hasGuest ? guest_subsitute.get(position).formation_place : "");
        // The Chinese name is used when it is neither null nor empty; otherwise the English name
        // is shown, which may itself be empty.
        if (!TextUtils.isEmpty(home_cn_name)){
            viewHolder.home_name_tv.setText(home_cn_name);
        }else {
            viewHolder.home_name_tv.setText(home_en_name);
        }
        if (!TextUtils.isEmpty(guest_cn_name)){
            viewHolder.guest_name_tv.setText(guest_cn_name);
        }else {
            viewHolder.guest_name_tv.setText(guest_en_name);
        }
        return convertView;
    }

    class ViewHolder {
        TextView home_number_tv;
        TextView home_name_tv;
        TextView guest_number_tv;
        TextView guest_name_tv;
        View line1;
        View line2;
    }
}
