package com.walletconnect;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bithd.multisig.model.MultisigUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Picks EOS accounts of a multisig account's members: one (signleMode) or several. The choice
 * goes back as the "accounts" extra, the account names joined by commas (the form the caller's
 * choosedAccounts text comes in).
 */
@EActivity(R.layout.activity_multisig_eos_choose_account)
public class MultisigEosChooseAccountActivity extends BaseDialogActivity {
    public static final String ACCOUNT_SEPARATOR = ",";

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_min_info)
    public TextView minInfoView;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.btn_next)
    public Button nextButton;

    @Extra("joiners")
    public ArrayList<MultisigUser> joiners;
    @Extra("choosedAccounts")
    public String choosedAccounts;
    @Extra("threshold")
    public int threshold;
    @Extra("signleMode")
    public boolean signleMode;
    @Extra("title")
    public String title;

    public final List<String> chosen = new ArrayList<>();

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return joiners == null ? 0 : joiners.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = signleMode ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_multiple_choice;
            View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String account = joiners.get(position).eosAccount;
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(account);
            row.setChecked(chosen.contains(account));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleAccount(account);
                }
            });
        }
    };

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(choosedAccounts)) {
            for (String account : Arrays.asList(choosedAccounts.split(ACCOUNT_SEPARATOR))) {
                if (!TextUtils.isEmpty(account.trim())) {
                    chosen.add(account.trim());
                }
            }
        }
        if (signleMode || joiners == null) {
            minInfoView.setVisibility(View.GONE);
        } else {
            minInfoView.setText(getString(R.string.multisig_setup_threshold, threshold, joiners.size()));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        updateNextButton();
    }

    public void toggleAccount(String account) {
        if (chosen.contains(account)) {
            chosen.remove(account);
        } else {
            if (signleMode) {
                chosen.clear();
            }
            chosen.add(account);
        }
        adapter.notifyDataSetChanged();
        updateNextButton();
    }

    /**
     * One account in single mode; otherwise at least the threshold.
     */
    public final void updateNextButton() {
        int needed = signleMode ? 1 : Math.max(threshold, 1);
        nextButton.setEnabled(chosen.size() >= needed);
    }

    @Click(R.id.btn_next)
    public void onNextClick() {
        Intent data = new Intent();
        data.putExtra("accounts", TextUtils.join(ACCOUNT_SEPARATOR, chosen));
        setResult(RESULT_OK, data);
        finish();
    }
}
