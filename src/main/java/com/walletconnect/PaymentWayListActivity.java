package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.puretrade.PureTradePaymentWayActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.BankCard;
import com.melrofen.model.puretrade.PureTradeBankCardInfo;
import com.melrofen.model.puretrade.PureTradeBankCardType;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's receiving accounts for fiat trades. "Add" offers the kinds of account in
 * BankCardSelectDialog and opens the form for the chosen kind. Opened to choose (tradeChoose), a
 * tapped account of the trade side bankCardType goes back to the caller under SELECTED_BANK_CARD.
 */
@EActivity(R.layout.activity_pure_trade_payment_way_list)
public class PaymentWayListActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String SELECTED_BANK_CARD = "SELECTED_BANK_CARD";

    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    @Extra("isTradeChoose")
    public boolean tradeChoose;
    @Extra("bankCardtype")
    public PureTradeBankCardInfo.Type bankCardType;

    public final List<BankCard> bankCards = new ArrayList<>();
    public final BankCardAdapter adapter = new BankCardAdapter();

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        titleText.setText(R.string.pure_trade_payment_way_title);
        refresher.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An account added or edited in the form shows up when the list is back in front.
        if (recyclerView != null && !refresher.isRefreshing()) {
            reloadData();
        }
    }

    @Override
    public void onRefresh() {
        reloadData();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        refresher.setRefreshing(true);
        reloadData();
    }

    /** Loads the user's accounts. */
    @Background
    public void reloadData() {
        try {
            List<BankCard> cards = ApiClient2.getService(PureTradeBankCardApi.class)
                    .listBankCards(tradeChoose && bankCardType != null ? bankCardType.name() : null);
            showBankCards(cards);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showMessage(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBankCards(List<BankCard> cards) {
        bankCards.clear();
        if (cards != null) {
            bankCards.addAll(cards);
        }
        adapter.notifyDataSetChanged();
        showContent();
    }

    @Click(R.id.tv_add)
    public void onAddClick() {
        showLoading();
        loadData();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLoading() {
        showDefaultWaitDialog();
    }

    /** Loads the kinds of account the user may add. */
    @Background
    public void loadData() {
        try {
            showPaymentWays(ApiClient2.getService(PureTradeBankCardApi.class).listBankCardTypes());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showMessage(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showPaymentWays(ArrayList<PureTradeBankCardType> paymentWays) {
        showContent();
        BankCardSelectDialog dialog = BankCardSelectDialog_.builder().bankCards(paymentWays).build();
        dialog.setListener(new BankCardSelectDialog.BankCardSelectListener() {
            @Override
            public void onBankCardSelected(PureTradeBankCardType cardType) {
                PureTradePaymentWayActivity_.intent(PaymentWayListActivity.this)
                        .pureTradeBankCardType(cardType).cardInfoType(bankCardType).start();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "bank_card_select");
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMessage(String message) {
        showContent();
        if (!Utils.isEmpty(message)) {
            ToastUtils.showMessage(this, message);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showContent() {
        dismissProgressDialog();
        refresher.setRefreshing(false);
    }

    public void onBankCardClick(BankCard card) {
        if (tradeChoose) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(SELECTED_BANK_CARD, card));
            finish();
        } else {
            PureTradePaymentWayActivity_.intent(this).bankCard(card).cardInfoType(bankCardType).start();
        }
    }

    /** One row per account: the bank's name and the account number. */
    public class BankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = BrowserUtils.dpToPx(16.0F);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BankCard card = bankCards.get(position);
            ((TextView) holder.itemView).setText(card.getBankName() + "\n"
                    + (card.bankCardNo == null ? "" : card.bankCardNo));
            holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onBankCardClick(card);
                }
            });
        }

        @Override
        public int getItemCount() {
            return bankCards.size();
        }
    }
}
