/*
 * Pairs a RadioGroup of tabs with a ViewPager of login and register pages. Swiping a page updates
 * the tabs through TabPageListener, and checking a tab moves the pager through TabCheckListener.
 * Inside the tab bar activity the close button is hidden; elsewhere it closes through
 * CloseClickListener. A "register" url argument preselects the register tab.
 */
package com.ixsatro.chatball.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.androidquery.AQuery;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AppTabBarActivity;

/**
 * 登录、注册
 */
public class LoginAndRegistFragment extends BaseFragment {
    AQuery query;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_regist, container, false);
        // AQuery is bound to the inflated root, so the id() lookups in onViewCreated search this
        // view.
        query = new AQuery(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RadioGroup radioGroup = (RadioGroup) query.id(R.id.login_and_regist_rg).getView();
        ViewPager pager = (ViewPager) query.id(R.id.login_and_regist_viewpager).getView();
        // The pages are fragments nested in this one, so they use the child fragment manager.
        pager.setAdapter(new LoginPagerAdapter(this, getChildFragmentManager()));
        pager.addOnPageChangeListener(new TabPageListener(this, radioGroup));
        // This listener is set before the register check below, so that check reaches the pager
        // through TabCheckListener.
        radioGroup.setOnCheckedChangeListener(new TabCheckListener(this, radioGroup, pager));

        // As the tab bar's last page there is nothing to close.
        if (getActivity() instanceof AppTabBarActivity) {
            query.id(R.id.login_close_img).invisible();
        } else {
            query.id(R.id.login_close_img).clicked(new CloseClickListener(this));
        }

        // Opened by the route "register": starts on the register page.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null && "register".equals(Uri.parse(url).getHost())) {
            radioGroup.check(R.id.regist_rb);
        }
    }
}
