package com.walletconnect;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.User;
import com.melrofen.model.instantordercomment.InstantOrderComment;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Questions to the service about an instant order: the messages written on it so far (pull for
 * newer, push for older pages) and the input bar to write one.
 */
@EActivity(R.layout.activity_instant_trade_submit_question)
public class InstantTradeSubmitQuestionActivity extends BaseDialogActivity implements FiatTradeChatFragment.OnSendListener {

    @Extra("instantOrderId")
    public int instantOrderId;
    @Extra("isBuy")
    public boolean isBuy;
    @Extra("isInstantBank")
    public boolean isInstantBank;
    @Extra("coinCode")
    public String coinCode;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.sv)
    public SpringView springView;
    /** The input bar in R.id.cif. */
    @FragmentById(R.id.cif)
    public FiatTradeChatFragment chatFragment;

    public final List<InstantOrderComment> comments = new ArrayList<>();
    public int page;
    /** The page loadComments fetches next: 1 for a refresh. */
    public int pageToLoad = 1;

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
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
            InstantOrderComment comment = comments.get(position);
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
    };

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageToLoad = 1;
                loadComments();
            }

            @Override
            public void onLoadmore() {
                pageToLoad = page + 1;
                loadComments();
            }
        });
        pageToLoad = 1;
        loadComments();
    }

    @Background
    public void loadComments() {
        int pageNo = pageToLoad;
        try {
            List<InstantOrderComment> list = ApiClient2.getService(InstantTradeService.class)
                    .listComments(coinCode, instantOrderId, pageNo);
            page = pageNo;
            showComments(pageNo == 1, list);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        finishLoading();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showComments(boolean isReset, List<InstantOrderComment> instantOrderCommentList) {
        if (isReset) {
            comments.clear();
        }
        if (instantOrderCommentList != null) {
            comments.addAll(instantOrderCommentList);
        }
        adapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishLoading() {
        springView.onFinishFreshAndLoad();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void addComment(InstantOrderComment instantOrderComment) {
        comments.add(instantOrderComment);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(comments.size() - 1);
        if (chatFragment != null) {
            chatFragment.onSendFinished(true);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSendFailed() {
        if (chatFragment != null) {
            chatFragment.onSendFinished(false);
        }
    }

    @Background
    @Override
    public void onSend(String message, String imageUrl, String imageSuffix) {
        try {
            InstantOrderComment comment = ApiClient2.getService(InstantTradeService.class)
                    .sendComment(coinCode, instantOrderId, message, imageUrl, imageSuffix);
            if (comment != null) {
                addComment(comment);
                return;
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
        }
        onSendFailed();
    }
}
