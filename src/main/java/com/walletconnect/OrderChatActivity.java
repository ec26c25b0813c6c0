package com.walletconnect;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.OrderComment;
import com.melrofen.model.User;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * What the two fiat trade chats share: the order's messages page by page (pull down reloads, pull
 * up loads the next page), the message bar, and the call button. Each chat names its own list and
 * send requests.
 */
public abstract class OrderChatActivity extends BaseDialogActivity
        implements SpringView.OnFreshListener, FiatTradeChatFragment.OnSendListener {
    @Extra("orderId")
    public int orderId;
    @Extra("coinCode")
    public String coinCode;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.sv)
    public SpringView springView;
    @FragmentById(R.id.cif)
    public FiatTradeChatFragment chatFragment;

    public final List<OrderComment> comments = new ArrayList<>();
    public final CommentAdapter adapter = new CommentAdapter();
    public int page = 1;

    public abstract List<OrderComment> listComments(int page);

    public abstract OrderComment sendComment(String message, String imageUrl, String imageSuffix);

    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        springView.setListener(this);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        loadComments(false);
    }

    @Background
    @Override
    public void onLoadmore() {
        loadComments(true);
    }

    @Background
    public void loadComments(boolean loadMore) {
        loadPage(loadMore ? page + 1 : 1);
    }

    @Background
    public void loadPage(int page) {
        try {
            List<OrderComment> list = listComments(page);
            if (list != null) {
                this.page = page;
            }
            showComments(page > 1, list);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showComments(page > 1, null);
        }
    }

    /** A failed page (null) keeps what is shown. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showComments(boolean isLoadMore, List<OrderComment> list) {
        finishRefreshing();
        if (list == null) {
            return;
        }
        if (!isLoadMore) {
            comments.clear();
        }
        comments.addAll(list);
        adapter.notifyDataSetChanged();
        if (!isLoadMore) {
            scrollToBottom();
        }
    }

    @Background
    @Override
    public void onSend(String message, String imageUrl, String imageSuffix) {
        try {
            OrderComment comment = sendComment(message, imageUrl, imageSuffix);
            addComment(comment);
        } catch (RetrofitError e) {
            e.printStackTrace();
            addComment(null);
        }
    }

    @UiThread
    public void addComment(OrderComment comment) {
        if (chatFragment != null) {
            chatFragment.onSendFinished(comment != null);
        }
        if (comment != null) {
            comments.add(comment);
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishRefreshing() {
        springView.onFinishFreshAndLoad();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void scrollToBottom() {
        if (!comments.isEmpty()) {
            recyclerView.scrollToPosition(comments.size() - 1);
        }
    }

    /** Opens the dialer; which number the chat's call button dials is not known. */
    public void onCallClick() {
        startActivity(new Intent(Intent.ACTION_DIAL));
    }

    /** One row per message: the user's own on the right, the other side's on the left. */
    public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = BrowserUtils.dpToPx(12.0F);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OrderComment comment = comments.get(position);
            User user = User.current();
            boolean mine = user != null && user.getUid() == comment.getUserId();
            TextView textView = (TextView) holder.itemView;
            textView.setGravity(mine ? Gravity.END : Gravity.START);
            textView.setText(comment.getTxt() != null ? comment.getTxt() : comment.getPic());
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }
}
