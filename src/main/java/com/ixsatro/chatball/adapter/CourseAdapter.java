/*
 * Shows match events as a vertical timeline. The first row is a fixed start marker, and each later
 * row shows one event from the course list, so row n shows item n-1. Each event's text goes into
 * the home or away column by its team_type. The icon comes from the event type and, for bookings,
 * the card colour. The top connecting line is hidden on the first row and the bottom line on the
 * last, so the line runs only between rows.
 */
package com.ixsatro.chatball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.CourseBean;

import java.util.List;

public class CourseAdapter extends BaseAdapter {

    Context context;
    List<CourseBean.Course> course_list;
    /**
     * Scratch values for the row being bound, overwritten on each getView.
     */
    private String type;
    private String team;
    private String card;


    public CourseAdapter(Context context, List<CourseBean.Course> course_list) {
        this.context = context;
        this.course_list = course_list;
    }

    @Override
    public int getCount() {
        // One extra row for the start marker, e.g. 3 events give 4 rows; a null list shows nothing
        // at all, not even the marker.
        return course_list !=null? course_list.size()+1:0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.team_course_item_layout,null);
            viewHolder.top_line=convertView.findViewById(R.id.top_line);
            viewHolder.bottom_line=convertView.findViewById(R.id.bottom_line);
            viewHolder.type_img= (ImageView) convertView.findViewById(R.id.course_type_img);
            viewHolder.home_tv = (TextView) convertView.findViewById(R.id.course_home_tv);
            viewHolder.guest_tv= (TextView) convertView.findViewById(R.id.course_guest_tv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Row 0 clears both text columns because a recycled event row may still hold text.
        if (position==0){
            viewHolder.type_img.setBackgroundResource(R.drawable.icon_shaozi);
            viewHolder.top_line.setVisibility(View.GONE);
            viewHolder.home_tv.setText("");
            viewHolder.guest_tv.setText("");

        }else {
            viewHolder.top_line.setVisibility(View.VISIBLE);

        }
        // position equals size only on the last row, e.g. with 3 events row 3 is last, so only
        // that row hides its bottom line.
        if(position==course_list.size()){
            viewHolder.bottom_line.setVisibility(View.GONE);
        }else{
            viewHolder.bottom_line.setVisibility(View.VISIBLE);
        }
        if (position>0){
            // The marker row shifts everything by one, so row position reads event position-1.
            type=course_list.get(position-1).type;
            team=course_list.get(position-1).team_type;
            card=course_list.get(position-1).card;

            // Goal and substitution rows show the event content in the column of their team and
            // clear the other column.
            if (type.equals("goal")){
                viewHolder.type_img.setBackgroundResource(R.drawable.icon_jinqiu);
                if (team.equals("home")){
                    viewHolder.home_tv.setText(course_list.get(position-1).content);
                    viewHolder.guest_tv.setText("");
                }else if (team.equals("away")){
                    viewHolder.home_tv.setText("");
                    viewHolder.guest_tv.setText(course_list.get(position-1).content);
                }
            }else if (type.equals("substitution")){
                viewHolder.type_img.setBackgroundResource(R.drawable.icon_huanren);
                if (team.equals("home")){
                    viewHolder.home_tv.setText(course_list.get(position-1).content);
                    viewHolder.guest_tv.setText("");
                }else if (team.equals("away")){
                    viewHolder.home_tv.setText("");
                    viewHolder.guest_tv.setText(course_list.get(position-1).content);
                }
            }else if (type.equals("booking")){
                // Bookings show booking_name instead of content, with the yellow or red card icon
                // picked by the exact, case-sensitive strings "Yellow" and "Red".
                if (card.equals("Yellow")){
                    viewHolder.type_img.setBackgroundResource(R.drawable.icon_huangpai);
                }else if (card.equals("Red")){
                    viewHolder.type_img.setBackgroundResource(R.drawable.icon_hongpai);
                }
                if (team.equals("home")){
                    viewHolder.home_tv.setText(course_list.get(position-1).booking_name);
                    viewHolder.guest_tv.setText("");
                }else if (team.equals("away")){
                    viewHolder.home_tv.setText("");
                    viewHolder.guest_tv.setText(course_list.get(position-1).booking_name);
                }
            }
        }

        return convertView;
    }

    /**
     * Child views of one timeline row, looked up once at inflation.
     */
    class ViewHolder{
        View top_line;
        View bottom_line;
        ImageView type_img;
        TextView home_tv;
        TextView guest_tv;
    }
}
