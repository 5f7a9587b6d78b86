/*
 * Lists recharge options parsed from a JSON array, each showing a price in yuan with a count below
 * it. setData rebuilds the Charge list and refreshes. getView binds a Charge and tags the price
 * view with its position. One shared click listener is attached to each holder's price view; it
 * maps that tag back to the Charge and passes it to the OnItemClickListener, if one is set.
 */
package com.ixsatro.chatball.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeAdapter extends BaseAdapter{
    /**
     * Shared by every row. It relies on the Integer tag set in getView, so it must be attached
     * only to views that getView tags.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag();
            // With no listener set, clicks are ignored.
            if(onItemClickListener != null){
                onItemClickListener.OnItemClick(data.get(position));
            }
        }
    };
    private List<Charge> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private String getRmb(Charge charge){
        // Drops a trailing ".00": "30.00" becomes "30", while "30.50" and "30" are shown
        // unchanged.
        return charge.rmb.endsWith(".00") ? charge.rmb.substring(0, charge.rmb.length() -3) : charge.rmb;
    }

    public void setData(JSONArray obj) {
        // A null array leaves the current data untouched and does not refresh.
        if(obj!=null){
            data.clear();
            for(int i=0;i<obj.length();i++){
                try {
                    JSONObject jb = obj.getJSONObject(i);
                    // Maps "money" to rmb and "count" to jinqiu. An entry missing id, money or
                    // count is logged and skipped, so positions count only the parsed entries.
                    data.add(new Charge(jb.getString("id")
                            , jb.getString("money")
                            ,jb.getString("count")));
                } catch (JSONException e) {
                    Log.e("RechargeAdapter.setData error", e);
                }
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Charge getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public class Charge{
        public String id;
        private boolean isChecked;
        public String rmb;
        public String jinqiu;

        public Charge(String id, String rmb, String jinqiu) {
            this.id = id;
            this.rmb = rmb;
            this.jinqiu = jinqiu;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        Charge charge =  data.get(position);
        holder.cb_charge.setText(getRmb(charge) + "元");
        // The position tag is rewritten on each bind, so a recycled view always points at the row
        // it currently shows.
        holder.cb_charge.setTag(position);
        holder.tv_bottom.setText(""+charge.jinqiu);
        return convertView;
    }

    public interface OnItemClickListener{
        void OnItemClick(Charge charge);
    }

    class ViewHolder{
        private TextView cb_charge;
        private TextView tv_bottom;

        public ViewHolder(View itemView) {
            cb_charge = (TextView) itemView.findViewById(R.id.cb_charge);
            cb_charge.setOnClickListener(clickListener);
            tv_bottom = (TextView) itemView.findViewById(R.id.tv_charge);
        }
    }
}
