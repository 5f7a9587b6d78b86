/*
 * Generic host that builds a fragment from the class name in the "class" extra. It passes the
 * "url" extra as the fragment's single argument and tags it with the class name, so a recreated
 * activity reuses the restored fragment.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;

public class FragmentActivity extends ActivityStack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        String classPath = getIntent().getStringExtra("class");
        // Without a class name there is nothing to host, so the activity closes.
        if(TextUtils.isEmpty(classPath)){
            finish();
        }else{
            if (getSupportFragmentManager().findFragmentByTag(classPath) == null) {
                try {
                    // The class needs a public no-argument constructor. A missing class, a class
                    // that isn't a Fragment, or a failed instantiation is only logged, and the
                    // activity stays open with empty content.
                    Fragment fm = (Fragment) Class.forName(classPath).newInstance();
                    Bundle bd = new Bundle();
                    bd.putString("url", getIntent().getStringExtra("url"));
                    fm.setArguments(bd);
                    getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fm, classPath).commit();
                }catch (Exception e){
                    Log.e("FragmentActivity.onCreate error",e);
                }

            }
        }

    }


}
