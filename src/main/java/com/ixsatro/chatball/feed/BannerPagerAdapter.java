/*
 * Pages banner items as ImagePreviewFragments, one per ViewModel. Each page gets the item's image
 * URL and its action URL with the title added as a parameter. setData swaps in a new list and
 * notifies; because getItemPosition reports POSITION_NONE, the pager drops and rebuilds every page
 * on each change.
 */
package com.ixsatro.chatball.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.github.valrolio.giraffe.helper.WebHelper;
import com.ixsatro.chatball.fragment.ImagePreviewFragment;
import com.ixsatro.chatball.model.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BannerPagerAdapter extends FragmentStatePagerAdapter {
    private List<ViewModel> items = new ArrayList<>(0);

    public BannerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Fragment getItem(int position) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        ViewModel vm=items.get(position);
        args.putString("imageURL", vm.getImg());
        Map<String, String> map=new HashMap<>();
        map.put("title",vm.getTitle());
        args.putString("url", WebHelper.appendParameter(vm.getAction(),map));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public final void setData(List<ViewModel> data) {
        // Keeps the caller's list object itself, so later changes to that list show up here.
        items = data;
        notifyDataSetChanged();
    }
}
