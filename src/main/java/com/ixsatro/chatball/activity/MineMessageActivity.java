package com.ixsatro.chatball.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.androidquery.AQuery;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.event.PagedListEvent;
import com.ixsatro.chatball.feed.ViewModelAdapter;
import com.ixsatro.chatball.managers.MessageManager;
import com.ixsatro.chatball.model.ViewModelAble;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 我的消息: the unread notices when opened with isGetNew, else the history pages, older ones loaded
 * from minTime. A tapped message offers to reply to it or to view its feed.
 */
public class MineMessageActivity extends ActivityStack {
    /**
     * The rows shown, in the adapter's order.
     */
    List<ViewModelAble> messages = new ArrayList<>();
    /**
     * Cursor of the next older history page; "" asks for the newest.
     */
    String minTime = "";
    Dialog dialog;
    // feed id, comment id, author name and detail index of the tapped message
    String contentType;
    String targetId;
    String sourceId;
    String messageTag;

    private SuperRecyclerView recyclerView;
    private ViewModelAdapter adapter;
    private View.OnClickListener actionListener = new MessageActionClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的消息");
        setContentView(R.layout.activity_mine_message);
        recyclerView = (SuperRecyclerView) findViewById(R.id.message_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViewModelAdapter(new MessageItemClickListener(this), new MessageReloadClickListener(this));
        aq.id(R.id.message_reload).clicked(actionListener);
        EventBus.getDefault().register(this);
        if (getIntent().getBooleanExtra("isGetNew", false)) {
            MessageManager.getInstance().tryGetNewMessageList();
        } else {
            MessageManager.getInstance().tryGetHistoryMessageList(minTime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PagedListEvent event) {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        recyclerView.setLoadingMore(false);
        recyclerView.hideMoreProgress();
        if (event.getData().size() > 0) {
            minTime = event.getMin_time();
            messages.addAll(event.getData());
            adapter.setData(event);
        }
        // History pages load the older ones on scrolling while there are any.
        if (!event.isNew() && event.getData().size() > 0 && !"0".equals(minTime)) {
            recyclerView.setupMoreListener(new MessageMoreListener(this), 1);
        } else {
            recyclerView.removeMoreListener();
        }
        aq.id(R.id.message_reload).visibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showMessageDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_message_action, null);
        AQuery query = new AQuery(view);
        query.id(R.id.comment_text).clicked(actionListener);
        query.id(R.id.check_text).clicked(actionListener);
        query.id(R.id.cancel_text).clicked(actionListener);
        dialog = DialogUtils.create(view);
        dialog.show();
    }
}
