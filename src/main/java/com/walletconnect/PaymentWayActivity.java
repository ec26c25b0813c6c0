package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.PaymentCreateBankTransferActivity_;
import com.melrofen.activity.PaymentCreateForeignBank_;
import com.melrofen.activity.PaymentCreateThirdPartyActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PaymentInfoService;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.Currency;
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
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The user's payment accounts (for fiat trades and ads). Opened to choose (allowSelection or
 * isAdChoose, and not noNeedSelect) a tapped account goes back to the caller under "bankcard" (and
 * "PaymentMethod", the name the order details read it under);
 * otherwise a tap opens the account's form. "Add" opens an empty form for paymentMethod.
 */
@EActivity(R.layout.activity_payment_ways)
public class PaymentWayActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.tv_back)
    public TextView backText;

    @Extra("paymentMethod")
    public AdPrice.PaymentMethod paymentMethod;
    @Extra("noNeedSelect")
    public boolean noNeedSelect;
    @Extra("allowSelection")
    public boolean allowSelection;
    @Extra("isMultisig")
    public boolean isMultisig;
    @Extra("defaultPayment")
    public boolean defaultPayment;
    @Extra("currency")
    public Currency currency;
    @Extra("isAdChoose")
    public boolean isAdChoose;
    @Extra("selectedPayments")
    public ArrayList<AdPrice.PaymentMethod> selectedPayments;

    @Pref
    public AppPreferences_ prefs;

    public final List<BankCard> bankCards = new ArrayList<>();
    public final BankCardAdapter adapter = new BankCardAdapter();

    @AfterViews
    public void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    @AfterViews
    public void initList() {
        refresher.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @AfterViews
    public void startLoading() {
        refresher.setRefreshing(true);
        loadBankCards();
    }

    @Override
    public void onRefresh() {
        loadBankCards();
    }

    @Background
    public void loadBankCards() {
        try {
            showBankCards(ApiClient2.getService(PaymentInfoService.class)
                    .listBankCards(currency == null ? null : currency.currencyCode()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
            showMessage(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void showBankCards(List<BankCard> cards) {
        stopRefreshing();
        bankCards.clear();
        if (cards != null) {
            for (BankCard card : cards) {
                // Opened from an ad, the methods already chosen there aren't offered again.
                if (selectedPayments == null || !selectedPayments.contains(card.paymentMethod)) {
                    bankCards.add(card);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The long-pressed account is removed (the binder runs this in the background). */
    @Background
    public void deleteBankCard(BankCard card) {
        showLoading();
        try {
            ApiClient2.getService(PaymentInfoService.class).deleteBankCard(Integer.parseInt(card.bankCardId));
            onBankCardDeleted();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showMessage(ApiErrorParser.getErrorMessage(e));
        } finally {
            hideLoading();
        }
    }

    @UiThread
    public void onBankCardDeleted() {
        refresher.setRefreshing(true);
        loadBankCards();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLoading() {
        showDefaultWaitDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideLoading() {
        dismissProgressDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    public void showMessage(String message) {
        if (!Utils.isEmpty(message)) {
            ToastUtils.showMessage(this, message);
        }
    }

    /** The form for the method given, or, with none given, the form for the method the user picks. */
    @Click(R.id.tv_add)
    public void onAddClick() {
        if (paymentMethod != null) {
            openForm(paymentMethod, null);
            return;
        }
        final AdPrice.PaymentMethod[] methods = AdPrice.PaymentMethod.values();
        String[] names = new String[methods.length];
        for (int i = 0; i < methods.length; i++) {
            names[i] = getString(methods[i].nameRes());
        }
        ActionSheetBuilder.create(this).setCancelText(R.string.cancel).setItems(names)
                .setListener(new ActionSheetBuilder.ActionSheetListener() {
                    @Override
                    public boolean onItemSelected(ActionSheetDialog dialog, int index) {
                        // 0 is cancel; the methods follow from 1
                        if (index > 0) {
                            openForm(methods[index - 1], null);
                        }
                        return false;
                    }
                }).build().show();
    }

    /**
     * Opens the form of the account's kind, to add one (card null) or edit the card: a foreign bank account, a bank
     * account of the country's network, or a third-party account.
     */
    public void openForm(AdPrice.PaymentMethod method, BankCard card) {
        if (method == AdPrice.PaymentMethod.BankTransferEuro) {
            PaymentCreateForeignBank_.createIntentBuilder(this).bankCard(card).paymentMethod(method).start();
        } else if (method != null && method.isBank()) {
            PaymentCreateBankTransferActivity_.createIntentBuilder(this).withBankCard(card).withPaymentMethod(method).start();
        } else {
            PaymentCreateThirdPartyActivity_.createIntentBuilder(this).bankCard(card).paymentMethod(method).start();
        }
    }

    @Click(R.id.tv_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // An account added or edited in the form shows up when the list is back in front.
        loadBankCards();
    }

    public void onBankCardClick(BankCard card) {
        if ((allowSelection || isAdChoose) && !noNeedSelect) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("bankcard", card).putExtra("PaymentMethod", card));
            finish();
        } else {
            openForm(card.paymentMethod, card);
        }
    }

    /** One row per account: the bank's name and the card number, or the method's name and the account; a long press removes it. */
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
            ((TextView) holder.itemView).setText(card.methodText() + "\n" + card.numberText());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBankCardClick(card);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    deleteBankCard(card);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return bankCards.size();
        }
    }
}
