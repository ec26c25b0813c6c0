package com.walletconnect;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitFeedBackService;
import com.melrofen.api.renrenbit.service.RenRenBitFeedBackService.FeedbackMessage;
import com.melrofen.fragment.chat.MessageInputFragment;
import com.melrofen.model.feedback.Feedback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One feedback and its conversation with the support team, chat style: the feedback on top, the messages
 * page by page (pull down for older ones), and the message bar to answer.
 */
@EActivity(R.layout.activity_feedback_detail)
public class FeedBackDetailActivity extends BaseDialogActivity implements MessageInputFragment.OnMessageSendListener,
        SpringView.OnFreshListener {
    @Extra("feedbackId")
    public int feedbackId;
    @Extra("feedback")
    public Feedback feedback;

    @ViewById(R.id.tv_id)
    public TextView tvId;
    @ViewById(R.id.tv_date)
    public TextView tvDate;
    @ViewById(R.id.tv_content)
    public TextView tvContent;
    @ViewById(R.id.rv)
    public RecyclerView rv;
    @ViewById(R.id.sv)
    public SpringView sv;
    @FragmentById(R.id.mif)
    public MessageInputFragment messageInput;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    /** Oldest first, as shown. */
    public final List<FeedbackMessage> messages = new ArrayList<>();
    public final FeedbackMessageAdapter adapter = new FeedbackMessageAdapter();

    @AfterViews
    public void init() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (feedback != null) {
            feedbackId = feedback.getFeedbackId();
            onDetailLoaded();
        } else {
            loadFeedback();
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setStackFromEnd(true);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        sv.setListener(this);
        loadMessages(true);
    }

    /** A tap on the id copies it, to quote it to the support team. */
    @Click(R.id.fl_id)
    public void onIdClick() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("feedbackId", String.valueOf(feedbackId)));
        ToastUtils.showToast(this, String.valueOf(feedbackId));
    }

    @Click(R.id.ibtn_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        loadMessages(false);
    }

    @Override
    public void onLoadmore() {
        loadMessages(true);
    }

    @Background
    public void loadFeedback() {
        try {
            feedback = ApiClient2.getService(RenRenBitFeedBackService.class).getFeedback(feedbackId);
            onDetailLoaded();
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadError(e);
        }
    }

    @UiThread
    public void onDetailLoaded() {
        if (feedback == null) {
            return;
        }
        tvId.setText(String.valueOf(feedback.getFeedbackId()));
        tvDate.setText(feedback.getCreateAt() == null ? null
                : DateFormat.getDateFormat(this).format(feedback.getCreateAt()));
        tvContent.setText(feedback.getContent());
    }

    /** first: the newest page replaces the messages shown; else the page before the oldest one shown. */
    @Background(id = "loadMessages")
    public void loadMessages(boolean first) {
        try {
            Integer beforeId = !first && !messages.isEmpty() ? messages.get(0).messageId : null;
            List<FeedbackMessage> page = ApiClient2.getService(RenRenBitFeedBackService.class)
                    .listFeedbackMessages(feedbackId, beforeId);
            onMessagesLoaded(first, page == null ? new ArrayList<FeedbackMessage>() : page);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadError(e);
        }
    }

    @Override
    public void onSendMessage(String content, MultipartBody.Part image, MultipartBody.Part voice) {
        sendMessage(content, image, voice);
    }

    @Background(id = "loadMessages")
    public void sendMessage(String content, MultipartBody.Part image, MultipartBody.Part voice) {
        try {
            RequestBody text = RequestBody.create(MediaType.parse("text/plain"), content);
            List<FeedbackMessage> newest = ApiClient2.getService(RenRenBitFeedBackService.class)
                    .sendFeedbackMessage(feedbackId, text, image, voice);
            onMessagesLoaded(true, newest == null ? new ArrayList<FeedbackMessage>() : newest);
            onMessageSent();
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadError(e);
        }
    }

    @UiThread
    public void onLoadError(RetrofitError error) {
        sv.onFinishFreshAndLoad();
        if (messageInput != null) {
            messageInput.onSendFinished(false);
        }
        ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(error));
    }

    @UiThread
    public void onMessageSent() {
        if (messageInput != null) {
            messageInput.onSendFinished(true);
        }
    }

    @UiThread
    public void finishLoading() {
        sv.onFinishFreshAndLoad();
    }

    /** newest: the page (newest first, as the server sends it) replaces the messages and goes to the bottom. */
    @UiThread
    public void onMessagesLoaded(boolean newest, List<FeedbackMessage> page) {
        List<FeedbackMessage> ordered = new ArrayList<>(page);
        Collections.reverse(ordered);
        if (newest) {
            messages.clear();
            messages.addAll(ordered);
        } else {
            messages.addAll(0, ordered);
        }
        adapter.notifyDataSetChanged();
        finishLoading();
        if (newest) {
            scrollToBottom();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void scrollToBottom() {
        if (!messages.isEmpty()) {
            rv.scrollToPosition(messages.size() - 1);
        }
    }

    /** One text row per message: the user's own on the right, the support team's on the left. */
    public class FeedbackMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FeedbackMessage message = messages.get(position);
            TextView row = (TextView) holder.itemView;
            row.setGravity(message.fromUser ? Gravity.END : Gravity.START);
            row.setText(message.content != null ? message.content : message.image);
        }
    }
}
