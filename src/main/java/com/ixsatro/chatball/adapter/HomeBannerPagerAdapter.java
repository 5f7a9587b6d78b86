/*
 * Supplies one HomeBannerFragment page per banner and passes the banner image and target url as
 * fragment arguments. For "h5" banners the url gets the banner title added as a parameter through
 * WebHelper. Other types pass restful unchanged.
 */
package com.ixsatro.chatball.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.github.valrolio.giraffe.helper.WebHelper;
import com.ixsatro.chatball.bean.HomeListBean;
import com.ixsatro.chatball.fragment.HomeBannerFragment;

import java.util.HashMap;
import java.util.List;

public class HomeBannerPagerAdapter extends FragmentStatePagerAdapter {
    private List<HomeListBean.BannerBean> data;

    public HomeBannerPagerAdapter(FragmentActivity activity,List<HomeListBean.BannerBean> bannerlist) {
        super(activity.getSupportFragmentManager());
        this.data=bannerlist;
    }

    @Override
    public Fragment getItem(int position) {
        HomeBannerFragment pageFragment=new HomeBannerFragment();
        Bundle data=new Bundle();
        HomeListBean.BannerBean banner=this.data.get(position);
        data.putString("imageURL",banner.photo);
        if("h5".equals(banner.type)){
            String  url=banner.restful;
            HashMap<String,String> parameters=new HashMap<String,String>();
            parameters.put("title",banner.title);
            data.putString("url", WebHelper.appendParameter(url, parameters));
        }else{
            data.putString("url",banner.restful);
        }
        pageFragment.setArguments(data);
        return pageFragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }
    /**
     * Replaces the banner list reference and asks the pager to refresh.
     */
    public void setData(List<HomeListBean.BannerBean> bannerlist) {
        this.data=bannerlist;
        this.notifyDataSetChanged();
    }

    /**
     * POSITION_NONE makes the pager drop and recreate every page after a data change, so replaced
     * banners show new fragments instead of stale ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
