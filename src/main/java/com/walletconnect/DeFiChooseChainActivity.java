package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.defi.DeFiChain;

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
 * The chains the DApp browser can run on. The picked chain goes back to the caller under
 * CHOOSE_CHAIN; for WalletConnect (isWalletConnect) it is also kept as the chain to connect on.
 */
@EActivity(R.layout.activity_defi_choose_chain)
public class DeFiChooseChainActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar mToolbar;
    @ViewById(R.id.rv)
    public RecyclerView mRv;
    @ViewById(R.id.fl_retry)
    public View mRetryLayout;

    @Extra("isWalletConnect")
    public boolean walletConnect;

    public final List<DeFiChain> chains = new ArrayList<>();

    @AfterViews
    public void initViews() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(new ChainAdapter());
        mRetryLayout.setVisibility(View.GONE);
        setLoading(true);
        loadChains();
    }

    @Click(R.id.fl_retry)
    public void onRetryClick() {
        mRetryLayout.setVisibility(View.GONE);
        setLoading(true);
        loadChains();
    }

    @Background
    public void loadChains() {
        try {
            showChains(ApiClient2.getService(DappService.class).getDeFiChains());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showChains(null);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setLoading(boolean loading) {
        if (loading) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
    }

    /** null: the load failed, and the retry view shows. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showChains(List<DeFiChain> chains) {
        setLoading(false);
        this.chains.clear();
        if (chains != null) {
            this.chains.addAll(chains);
        }
        mRetryLayout.setVisibility(chains == null ? View.VISIBLE : View.GONE);
        mRv.getAdapter().notifyDataSetChanged();
    }

    public void onChainClick(DeFiChain chain) {
        if (walletConnect) {
            new AppPreferences_(this).edit().wcChainCode().put(chain.getCode()).apply();
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("CHOOSE_CHAIN", chain));
        finish();
    }

    public class ChainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
            final DeFiChain chain = chains.get(position);
            ((TextView) holder.itemView).setText(CoinHelper.getSimpleCode(chain.getCode()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChainClick(chain);
                }
            });
        }

        @Override
        public int getItemCount() {
            return chains.size();
        }
    }
}
