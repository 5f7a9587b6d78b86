/*
 * Lists recharge offers built from a JSON array and passes a tapped offer to an
 * OnItemClickListener. setData replaces rechargeItems with one AppUtils per array element and
 * redraws. getView formats the price and count and tags the row with its position.
 * RechargeClickListener turns that tag back into an offer from rechargeItems, so the tags and the
 * list must stay in step.
 */
package com.ixsatro.chatball.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RechargeAdapter extends BaseAdapter
{
    /**
     * One click handler shared by all rows. It finds the offer from the position tag of the
     * clicked view.
     */
    final View.OnClickListener itemClickHandler = new RechargeClickListener(this);
    /**
     * May stay null, in which case taps do nothing.
     */
    OnItemClickListener listener;
    List<AppUtils> rechargeItems = new ArrayList<>();

    @Override
    public final int getCount()
    {
        return this.rechargeItems.size();
    }

    @Override
    public final AppUtils getItem(int position)
    {
        return rechargeItems.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(
                    parent.getContext()).inflate(
                    R.layout.item_recharge, parent, false);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        AppUtils item = rechargeItems.get(position);
        String str = item.rmb;
        // drop a trailing ".00" from the price
        holder.nameView.setText((str.endsWith(".00") ? str.substring(0, str.length() - 3) : str) + "元");
        // Stored as an Integer because RechargeClickListener casts the tag back to Integer.
        holder.itemView.setTag(Integer.valueOf(position));
        holder.valueView.setText(item.jinqiu + "个金球");
        // The divider is hidden on every row.
        holder.divider.setVisibility(View.GONE);
        return convertView;
    }

    public final void setData(JSONArray jsonArray)
    {
        // A null array leaves the current items in place and skips the redraw.
        if (jsonArray != null)
        {
            rechargeItems.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                try
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each entry needs "id", "money" and "count". getString throws when one is
                    // missing, so that entry is logged and skipped while later entries still load.
                    rechargeItems.add(
                            new AppUtils(
                                    this,
                                    jsonObject.getString("id"),
                                    jsonObject.getString("money"),
                                    jsonObject.getString("count")));
                }
                catch (JSONException e)
                {
                    Log.e("RechargeAdapter.setData error",e);
                }
            }
            notifyDataSetChanged();
        }
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.listener = onItemClickListener;
    }
}
