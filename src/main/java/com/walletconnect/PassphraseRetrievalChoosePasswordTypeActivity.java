package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.passphraseretrieval.PassphrasePasswordType;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the kind of password sought (curType) among subTypes; "next" hands the pick back as the
 * "curType" extra. The next button shows once a type is picked.
 */
@EActivity(R.layout.activity_passphrase_retrieval_choose_password_type)
public class PassphraseRetrievalChoosePasswordTypeActivity extends BaseDialogActivity {
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.rl_next)
    public RelativeLayout nextLayout;

    @Extra("curType")
    public PassphrasePasswordType curType;
    @Extra("subTypes")
    public ArrayList<PassphrasePasswordType> subTypes;

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PassphrasePasswordType type = subTypes.get(position);
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(type.getName());
            row.setChecked(isCurrent(type));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curType = type;
                    notifyDataSetChanged();
                    updateNext();
                }
            });
        }

        @Override
        public int getItemCount() {
            return subTypes == null ? 0 : subTypes.size();
        }
    };

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        updateNext();
    }

    /**
     * Types are told apart by name.
     */
    public final boolean isCurrent(PassphrasePasswordType type) {
        return curType != null && curType.getName() != null && curType.getName().equals(type.getName());
    }

    public final void updateNext() {
        nextLayout.setVisibility(curType == null ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.btn_next)
    public void onNextClick() {
        if (curType == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("curType", curType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
