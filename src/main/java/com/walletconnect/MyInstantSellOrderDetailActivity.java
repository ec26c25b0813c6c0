package com.walletconnect;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.InstantOrder;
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
 * One of the user's instant sell orders (instantOrder, or loaded by instantOrderId in coinCode):
 * its state in the footer, the messages on it and the message bar.
 */
@EActivity(R.layout.activity_my_instant_sell_order_detail)
public class MyInstantSellOrderDetailActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, FiatTradeChatFragment.OnSendListener {
    @Extra("instantOrder")
    public InstantOrder instantOrder;
    @Extra("instantOrderId")
    public int instantOrderId;
    @Extra("coinCode")
    public String coinCode;
    @Extra("isInstantBank")
    public boolean isInstantBank;
    @ViewById(R.id.tb)
    public Toolbar tb;
    @ViewById(R.id.lv)
    public RecyclerView lv;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.instant_trade_sell_footer)
    public InstantTradeSellFooterView instantTradeSellFooter;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    /** The message bar in R.id.cif. */
    @FragmentById(R.id.cif)
    public FiatTradeChatFragment cif;

    public final List<InstantOrderComment> comments = new ArrayList<>();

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

    public int getOrderId() {
        return instantOrder != null ? instantOrder.getOrderId() : instantOrderId;
    }

    public String getOrderCoinCode() {
        return instantOrder != null && instantOrder.getCoinCode() != null ? instantOrder.getCoinCode() : coinCode;
    }

    @AfterViews
    @UiThread
    public void initViews() {
        tb.setTitle("");
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.setAdapter(adapter);
        refresher.setOnRefreshListener(this);
        if (instantOrder != null) {
            updateOrderView();
        }
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /** The order and the first page of its messages. */
    @Background
    public void loadData() {
        try {
            InstantOrder order = ApiClient2.getService(InstantTradeService.class).getOrder(getOrderCoinCode(), getOrderId());
            if (order != null) {
                instantOrder = order;
                updateOrderView();
            }
            showComments(true, ApiClient2.getService(InstantTradeService.class).listComments(getOrderCoinCode(), getOrderId(), 1));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFailed();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateOrderView() {
        tvTitle.setText(instantOrder.getOrderNo());
        instantTradeSellFooter.bind(instantOrder);
    }

    /** reset: the list starts over with these messages. */
    @UiThread
    public void showComments(boolean reset, List<InstantOrderComment> myCommentList) {
        refresher.setRefreshing(false);
        if (reset) {
            comments.clear();
        }
        if (myCommentList != null) {
            comments.addAll(myCommentList);
        }
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void showComment(InstantOrderComment comment) {
        if (comment != null) {
            comments.add(comment);
            adapter.notifyDataSetChanged();
            lv.scrollToPosition(comments.size() - 1);
        }
        if (cif != null) {
            cif.onSendFinished(comment != null);
        }
    }

    @UiThread
    public void onLoadFailed() {
        refresher.setRefreshing(false);
        ToastUtils.show(this, getString(R.string.network_error));
    }

    @Override
    public void onSend(String message, String imageUrl, String imageSuffix) {
        submitComment(message, imageUrl, imageSuffix);
    }

    @Background
    public void submitComment(String message, String imageUrl, String imageSuffix) {
        InstantOrderComment comment = null;
        try {
            comment = ApiClient2.getService(InstantTradeService.class).sendComment(getOrderCoinCode(), getOrderId(),
                    message, imageUrl, imageSuffix);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        showComment(comment);
    }
}
