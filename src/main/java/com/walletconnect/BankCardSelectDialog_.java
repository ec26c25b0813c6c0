package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrofen.R;
import com.melrofen.model.puretrade.PureTradeBankCardType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankCardSelectDialog_ extends BankCardSelectDialog implements BeanHolder, HasViews, OnViewChangedListener {
    public static final String BANK_CARDS_ARG = "bankCards";

    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static class Builder extends FragmentBuilder<Builder, BankCardSelectDialog> {
        public Builder bankCards(ArrayList<PureTradeBankCardType> bankCards) {
            args.putSerializable(BANK_CARDS_ARG, bankCards);
            return this;
        }

        @Override
        public BankCardSelectDialog build() {
            BankCardSelectDialog_ fragment_ = new BankCardSelectDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @SuppressWarnings("unchecked")
    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null && args_.containsKey(BANK_CARDS_ARG)) {
            bankCards = (ArrayList<PureTradeBankCardType>) args_.getSerializable(BANK_CARDS_ARG);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_pure_trade_add_receive_bank_card_verify, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        bankCardList = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bankCardList = (ListView) hasViews.internalFindViewById(R.id.bankCardList);
        View view_onCancel = hasViews.internalFindViewById(R.id.onCancel);
        if (view_onCancel != null) {
            view_onCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankCardSelectDialog_.this.onCancelClicked();
                }
            });
        }
        initList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
