/*
 * Builds the personal menu as ViewModel rows in a MultiTypeAdapter, from the current user when the
 * view is created and again when a UserInfoEvent arrives for that same user. Divider rows separate
 * the groups, each row carries an action string, and MineItemClickListener, set on the adapter,
 * handles clicks.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.event.UserInfoEvent;
import com.ixsatro.chatball.feed.MultiTypeAdapter;
import com.ixsatro.chatball.feed.OnItemClickListener2;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.model.DividerViewModel;
import com.ixsatro.chatball.model.ViewModel;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

public class MineFragment extends BaseFragment {
    private AQuery query;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine,container,false);
        query = new AQuery(view);
        return view;
    }

    private MultiTypeAdapter adapter;
    private OnItemClickListener2 itemClickListener  = new MineItemClickListener(this);

    /**
     * 填充菜单列表
     */
   private void populateMenu(UserInfo uf){
       // Row order is fixed: divider, profile row, divider, four feature rows, divider, then
       // apply, about and logout; each call replaces the adapter data as a whole.
       List<ViewModel> menuItems = new LinkedList<>();
       menuItems.add(new DividerViewModel());
       String name = uf.name;
       // A null name becomes "" so the title passed to createMenuItem is never null, since it
       // calls equals on it.
       menuItems.add(createMenuItem("labelImageText",R.mipmap.icon_constellation,name!=null?name:"",uf,"ixsatro://personal"));
       menuItems.add(new DividerViewModel());
       menuItems.add(createMenuItem("label",R.mipmap.icon_me_anchor,"我订阅的主播",uf,"ixsatro://mineAnchor"));
       menuItems.add(createMenuItem("label",R.mipmap.icon_me_msg,"我的消息",uf,"ixsatro://message"));
       menuItems.add(createMenuItem("label",R.mipmap.icon_me_recharge,"充值中心",uf,"ixsatro://recharge"));
       menuItems.add(createMenuItem("label",R.mipmap.icon_me_blacklist,"黑名单",uf,"ixsatro://blacklist"));
       menuItems.add(new DividerViewModel());
       menuItems.add(createMenuItem("label",R.mipmap.icon_me_apply,"申请主播",uf,"toBeAnchor"));
       menuItems.add(createMenuItem("label",R.mipmap.icon_me_about,"关于",uf,"ixsatro://about"));
       menuItems.add(createMenuItem("label",R.mipmap.icon_me_logout,"退出登录",uf,"logout"));
       adapter.setData(menuItems);
    }

    /**
     * Picks the subtitle by title: the recharge row shows the golden_ball count, a row whose title
     * equals the user's name shows the sign, and all others get "". For example, with a null name
     * the profile title is "", "".equals(null) is false, and its subtitle is blank. The icon
     * resource id is stored as its decimal string, and every row carries the avatar and gender
     * extras.
     */
    @NonNull
    private static ViewModel createMenuItem(String type, int icon, String name, UserInfo uf,String actionUrl) {
        ViewModel childVM = new ViewModel(type);
        childVM.setTitle(name);
        childVM.setImg(icon+"");
        if(name.equals("充值中心")){
            childVM.setSubTitle(uf.property.golden_ball+"");
        }else  if(name.equals(uf.name)){
            childVM.setSubTitle(uf.sign);
        }else{
            childVM.setSubTitle("");
        }
        childVM.setAction(actionUrl);
        childVM.putX("img_url", uf.avatar);
        childVM.putX("gender", uf.gender);
        return childVM;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter must exist before populateMenu runs, because populateMenu sets its data.
        query.id(R.id.head_title_text).text("我的");
        ListView listView  = query.id(R.id.mine_listview).getListView();
        adapter = new MultiTypeAdapter();
        adapter.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);

        populateMenu(AppSecurityManager.getCurrentUser());
        // Registers after the first fill; onDestroyView unregisters.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 当前用户信息变更时刷新菜单
     */
    public  void   onEventMainThread(UserInfoEvent event){
        // Events for other users are ignored; only the current user's changes rebuild the menu.
        if(event.getUserInfo().getUserId().equals(AppSecurityManager.getCurrentUserId())){
            populateMenu(event.getUserInfo());
        }
    }



}
