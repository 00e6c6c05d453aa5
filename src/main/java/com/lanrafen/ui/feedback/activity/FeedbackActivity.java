/*
 * Shows a feedback conversation: a list of earlier messages plus an input box whose text is sent
 * to the server. FeedbackPresenter does the network work and calls back into initMessageList and
 * sendMessageSuccess on the main thread. The adapter and bound views must therefore exist before
 * the presenter starts loading. Pull-to-refresh reloads the whole list through the same path as
 * the first load.
 */
package com.lanrafen.ui.feedback.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.bean.Feedback;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.feedback.adapter.FeedbackAdapter;
import com.lanrafen.ui.feedback.presenter.FeedbackPresenter;

import java.util.List;

public class FeedbackActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_feedback)
    RecyclerView rv_feedback;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.iv_send)
    ImageView iv_send;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;


    FeedbackAdapter feedbackAdapter;
    FeedbackPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window up when the keyboard opens instead of resizing the layout, so
        // the input row stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_feedback);
        // Binding must happen before initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
        et_message.setText(getIntent().getStringExtra("message"));
        // The presenter is created after initView because its load callback writes into
        // feedbackAdapter.
        mPresenter = new FeedbackPresenter(this);
        mPresenter.loadData();
    }

    private void initView() {
        setBack();
        setTitle(getString(R.string.feedback));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_feedback.setLayoutManager(linearLayoutManager);
        feedbackAdapter = new FeedbackAdapter();
        rv_feedback.setAdapter(feedbackAdapter);
        refresh_layout.setOnRefreshListener(this);

    }

    @OnClick(R.id.iv_send)
    void sendMessage() {
        String s = et_message.getText().toString();
        // Only a zero-length message is skipped; whitespace-only text is still sent.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        mPresenter.sendMessage(s);
    }

    public void initMessageList(List<Feedback> data) {
        // Stops the pull-to-refresh spinner whether this load came from onCreate or from a swipe.
        refresh_layout.setRefreshing(false);
        feedbackAdapter.setData(data);
        // Scrolls to the newest message, the last adapter item, only when there is one, which
        // avoids asking for position -1.
        if (data.size() > 0) {
            rv_feedback.smoothScrollToPosition(feedbackAdapter.getItemCount() - 1);
        }
    }

    public void sendMessageSuccess(Feedback obj) {
        feedbackAdapter.insertData(obj);
        // The input is cleared only here, after the server accepted the message, so a rejected
        // send leaves the typed text in place.
        et_message.setText("");
        rv_feedback.smoothScrollToPosition(feedbackAdapter.getItemCount() - 1);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData();
    }

    @Override
    public void onBackPressed() {
        // Back normally closes the screen, but when the list is scrolled away from the top the
        // first press scrolls to item 0 instead. For example, with items 12 to 18 visible, one
        // press scrolls up and a second press exits.
        if (feedbackAdapter.getItemCount() == 0) {
            super.onBackPressed();
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_feedback.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition == 0) {
            super.onBackPressed();
        } else {
            rv_feedback.smoothScrollToPosition(0);
        }
    }
}
