/*
 * Shows the About screen: the app version, rows that open the user agreement, the app's store page
 * and the feedback screen, and a button that runs an update check. onCreate builds the views and
 * makes this activity the click listener for each of them. It then creates the FeedbackAgent that
 * the feedback row uses, so onClick relies on onCreate having finished. All clicks go through one
 * switch on the view id.
 */
package com.ixsatro.chatball.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.valrolio.giraffe.core.Log;
import com.galrario.struts.util.Util;
import com.ixsatro.chatball.ProjectApplication;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.task.CheckUpdateTask;
import com.umeng.fb.FeedbackAgent;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout agreementRow;
    private RelativeLayout marketRow;
    private RelativeLayout feedbackRow;
    private TextView versionText;
    /**
     * Set in onCreate only after initView has run; the feedback row's click handler dereferences
     * it.
     */
    private FeedbackAgent feedbackAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于");
        setContentView(R.layout.act_about);
        initView();
        feedbackAgent = new FeedbackAgent(this);
        feedbackAgent.sync();
        feedbackAgent.removeWelcomeInfo();
    }

    public void initView(){
        agreementRow = (RelativeLayout)findViewById(R.id.agreement_row);
        marketRow = (RelativeLayout)findViewById(R.id.market_row);
        feedbackRow = (RelativeLayout)findViewById(R.id.feedback_row);
        versionText = (TextView)findViewById(R.id.version_text);
        versionText.setText("有球 "+ ProjectApplication.appversion);
        agreementRow.setOnClickListener(this);
        marketRow.setOnClickListener(this);
        feedbackRow.setOnClickListener(this);
        findViewById(R.id.update_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_btn:
                finish();
                break;

            case R.id.agreement_row:
                Util.openActivityR2L(this,UserAgreementActivity.class);
                break;

            case R.id.market_row:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                }catch (Exception e){
                    Log.e("AboutActivity.onClick error",e);
                }
                break;

            case R.id.feedback_row:
                feedbackAgent.startFeedbackActivity();
                break;

            case R.id.update_btn:
                // The update check started from this button is configured with
                // setShowLoading(true) before doTask runs it.
                new CheckUpdateTask(this).setShowLoading(true).doTask();
                break;
        }
        
    }

}
