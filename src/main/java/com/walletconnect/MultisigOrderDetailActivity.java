package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.PaymentWayActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PaymentInfoService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.OrderComment;
import com.melrofen.model.User;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A fiat trade order held in a multisig escrow (order, in coin): its messages page by page, the
 * message bar, more pay time, the order reloaded, and the payment accounts the user can send to
 * the other side. The order's head (OrderDetailHeader) shows the order as reloaded, runs its steps
 * and holds the send payment account link.
 */
@EActivity(R.layout.activity_order_detail)
public class MultisigOrderDetailActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, FiatTradeChatFragment.OnSendListener {
    public static final int REQUEST_PAYMENT_METHOD = 9;

    @Extra("order")
    public MultisigOrder order;
    @Extra("coin")
    public Coin coin;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.lv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @FragmentById(R.id.cif)
    public FiatTradeChatFragment chatFragment;
    public MultisigOrderDetailHeader header;

    public final List<OrderComment> comments = new ArrayList<>();
    public final List<BankCard> bankCards = new ArrayList<>();
    public final CommentAdapter adapter = new CommentAdapter();
    public int page = 1;

    public String coinCode() {
        return order.getCoinCode() != null ? order.getCoinCode() : coin != null ? coin.getCode() : null;
    }

    @AfterViews
    @UiThread
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(this);
        header = OrderDetailHeader.build(this);
        header.setPaymentMethodListener(this::loadBankCards);
        header.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.ll_header)).addView(header);
        loadOrder();
        setRefreshing(true);
        onRefresh();
    }

    @Background(serial = "comments")
    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Background(serial = "comments")
    public void loadMore() {
        loadPage(page + 1);
    }

    public void loadPage(int pageNo) {
        try {
            List<OrderComment> list = ApiClient2.getService(OrderCommentApi.class).listOtcComments(order.getId(), coinCode(), pageNo);
            page = pageNo;
            showComments(pageNo == 1, list);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        setRefreshing(false);
    }

    @UiThread
    public void showComments(boolean reset, List<OrderComment> orderComments) {
        if (reset) {
            comments.clear();
        }
        if (orderComments != null) {
            comments.addAll(orderComments);
        }
        adapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setRefreshing(boolean loading) {
        refresher.setRefreshing(loading);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void addComment(OrderComment comment) {
        comments.add(comment);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(comments.size() - 1);
    }

    @Background(serial = "comments")
    @Override
    public void onSend(String message, String imageUrl, String imageSuffix) {
        OrderComment comment = null;
        try {
            comment = ApiClient2.getService(OrderCommentApi.class).sendOtcComment(order.getId(), coinCode(), message, imageUrl, imageSuffix);
            addComment(comment);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        final boolean sent = comment != null;
        runOnUiThread(() -> chatFragment.onSendFinished(sent));
    }

    /** Reloads the order (its state after a step) and redraws the head and the list. */
    @Background
    public void loadOrder() {
        try {
            MultisigOrder loaded = ApiClient2.getService(OrderApi.class).getOrder(order.getId(), coinCode());
            if (loaded != null) {
                order = loaded;
                runOnUiThread(() -> {
                    header.bindOrder(order);
                    header.setVisibility(View.VISIBLE);
                });
            }
            refreshList();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /** More time to pay; hoursIndex is the choice picked in the list of extensions. */
    @Background(serial = "comments")
    public void extendPayTime(int hoursIndex) {
        runOrderStep(() -> ApiClient2.getService(OrderApi.class).saveOrderWithIndex(order.getId(), coinCode(), hoursIndex, order.getId()));
    }

    public void runOrderStep(Runnable step) {
        showDefaultWaitDialog();
        try {
            step.run();
            loadOrder();
            loadPage(1);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        dismissProgressDialog();
    }

    @Background
    public void loadBankCards() {
        try {
            List<BankCard> cards = ApiClient2.getService(PaymentInfoService.class).listBankCards(null);
            showBankCards(cards, order.getPaymentMethod());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /**
     * The user's accounts that fit the order's payment method, to pick one to send; Add opens the
     * payment accounts to pick (or first add) another (REQUEST_PAYMENT_METHOD).
     */
    @UiThread
    public void showBankCards(List<BankCard> cards, AdPrice.PaymentMethod curPaymentMethod) {
        bankCards.clear();
        if (cards != null) {
            for (BankCard card : cards) {
                if (curPaymentMethod == null || card.paymentMethod == null || card.paymentMethod == curPaymentMethod) {
                    bankCards.add(card);
                }
            }
        }
        String[] names = new String[bankCards.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = bankCards.get(i).sendText();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> sendBankCard(which))
                .setPositiveButton(R.string.payment_way_add, (dialog, which) -> PaymentWayActivity_.intentBuilder(this)
                        .allowSelection(true).paymentMethod(curPaymentMethod).startForResult(REQUEST_PAYMENT_METHOD))
                .show();
    }

    /** Sends the picked account to the other side as a message. */
    @Background
    public void sendBankCard(int position) {
        BankCard card = bankCards.get(position);
        onSend(card.sendText(), null, null);
    }

    /** The head's steps ask the PIN first; its answer goes back to the head. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        header.handleActivityResult(requestCode, resultCode, data);
    }

    @OnActivityResult(REQUEST_PAYMENT_METHOD)
    public void onPaymentMethodResult(int resultCode, @OnActivityResult.Extra("PaymentMethod") BankCard card) {
        if (resultCode == Activity.RESULT_OK && card != null) {
            bankCards.add(card);
            sendBankCard(bankCards.size() - 1);
        }
    }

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
