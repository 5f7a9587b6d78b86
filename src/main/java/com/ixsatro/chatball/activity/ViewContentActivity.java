/*
 * Screen that shows the full text passed in the intent's "text" extra under a fixed title.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;

import com.ixsatro.chatball.R;

public class ViewContentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceBundle){
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.activity_view_content);
        setTitle("全文");
        aq.id(R.id.text).text(getIntent().getStringExtra("text"));
    }

}
