package com.walletconnect;

import android.app.Activity;
import android.view.Gravity;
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
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.Order;
import com.melrofen.model.OrderComment;
import com.melrofen.model.OrderStatusButton;
import com.melrofen.model.User;
import com.melrofen.ui.base.OrderDetailHeaderView_;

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
 * A fiat trade (OTC) order: the order reloaded, its messages page by page, the message bar, the
 * order's steps (cancel, accept, refuse, paid, received, more pay time and those of a platform
 * interference) and the payment accounts the user can send to the other side. The order's head
 * (OrderDetailHeaderView) above the messages holds the step buttons and the send payment account
 * row.
 */
@EActivity(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, FiatTradeChatFragment.OnSendListener,
        OrderDetailHeaderView.OnOrderActionListener {
    public static final int REQUEST_PAYMENT_METHOD = 9;

    @Extra("order")
    public Order order;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.lv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @FragmentById(R.id.cif)
    public FiatTradeChatFragment chatFragment;
    public OrderDetailHeaderView header;

    public final List<OrderComment> comments = new ArrayList<>();
    public final List<BankCard> bankCards = new ArrayList<>();
    public final CommentAdapter adapter = new CommentAdapter();
    public int page = 1;

    public String coinCode() {
        return order.getCoinCode();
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
        OrderDetailHeaderView_ headerView = new OrderDetailHeaderView_(this, null);
        headerView.onFinishInflate();
        header = headerView;
        header.setOnOrderActionListener(this);
        ((ViewGroup) findViewById(R.id.ll_header)).addView(header);
        if (order.getStatus() != null) {
            header.bind(order);
        }
        setRefreshing(true);
        onRefresh();
    }

    @Background(serial = "comments")
    @Override
    public void onRefresh() {
        loadOrder();
        loadPage(1);
    }

    /**
     * Reads the order again (its ad, its users and its state) and shows its head; an answer with
     * no state keeps the order as opened.
     */
    public void loadOrder() {
        try {
            Order loaded = ApiClient2.getService(OrderApi.class).getOtcOrder(order.getId(), coinCode());
            if (loaded != null && loaded.getStatus() != null) {
                order = loaded;
                header.bind(loaded);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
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

    /** The buyer tells the other side the order is paid. */
    @Background(serial = "comments")
    public void markPaid() {
        runOrderStep(() -> ApiClient2.getService(OrderApi.class).saveOrderNote(order.getId(), coinCode(), order.getId()));
    }

    /** The seller confirms the payment arrived. */
    @Background(serial = "comments")
    public void confirmReceived() {
        runOrderStep(() -> ApiClient2.getService(OrderApi.class).saveOrderState(order.getId(), coinCode(), order.getId()));
    }

    /** More time to pay; hoursIndex is the choice picked in the list of extensions. */
    @Background(serial = "comments")
    public void extendPayTime(int hoursIndex) {
        runOrderStep(() -> ApiClient2.getService(OrderApi.class).saveOrderWithIndex(order.getId(), coinCode(), hoursIndex, order.getId()));
    }

    /** The head's other steps: cancel, accept or refuse a new order, and those of a platform interference. */
    @Background(serial = "comments")
    public void runStatusStep(OrderStatusButton.Status status) {
        OrderApi api = ApiClient2.getService(OrderApi.class);
        int id = order.getId();
        String coin = coinCode();
        runOrderStep(() -> {
            if (status == OrderStatusButton.Status.Cancel) {
                api.cancelOrder(id, coin, null);
            } else if (status == OrderStatusButton.Status.Accept) {
                api.acceptOrder(id, coin, id);
            } else if (status == OrderStatusButton.Status.Refused) {
                api.refuseOrder(id, coin, id);
            } else if (status == OrderStatusButton.Status.AcceptPlatformInterfere) {
                api.saveOrderDetail(id, coin, id);
            } else {
                // the seller's release and the buyer's return take the platform's decision
                api.saveOrder(id, coin, id);
            }
        });
    }

    /** Runs a step, then reloads the order's head and its messages; a refused step shows the server's message. */
    public void runOrderStep(Runnable step) {
        showDefaultWaitDialog();
        try {
            step.run();
            loadOrder();
            loadPage(1);
            header.onActionDone();
        } catch (RetrofitError e) {
            e.printStackTrace();
            header.onActionFailed(e);
        }
        dismissProgressDialog();
    }

    /**
     * The head's step buttons: more pay time is sent after its hours are picked (while the order
     * can still be given more), every other step at once.
     */
    @Override
    public void onStatusAction(Order order, OrderStatusButton.Status status) {
        if (status == OrderStatusButton.Status.Transfered) {
            markPaid();
        } else if (status == OrderStatusButton.Status.Complete) {
            confirmReceived();
        } else if (status == OrderStatusButton.Status.ExtensionTime) {
            header.onActionDone();
            if ((order.getPayTimeoutInMinutes() - 90) / 60 < 22) {
                ExtensionTimeDialogFragment dialog = ExtendTimeDialogBuilder.builder()
                        .maxHours(22 - (order.getPayTimeoutInMinutes() - 90) / 60).build();
                dialog.show(getSupportFragmentManager());
                dialog.setListener(this::extendPayTime);
            } else {
                ToastUtils.showToast(this, R.string.order_status_enable_extension_time_full);
            }
        } else {
            runStatusStep(status);
        }
    }

    /** The head's send payment account row lists the user's accounts to pick one. */
    @Override
    public void onSendPaymentMethod(Order order) {
        loadBankCards();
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
