package com.walletconnect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.EthereumService;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.EthereumAddressList;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Second step of unifying addresses: the user's addresses of coinDetail (searchable), of which
 * those ticked are unified with toCoinCode (shown as toChainName).
 */
@EActivity(R.layout.activity_mult_address_unified_choose_address)
public class MultAddressUnifiedChooseAddressActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_unified)
    public TextView unifiedText;
    @ViewById(R.id.tv_all)
    public TextView allText;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.et_search)
    public EditText searchEdit;
    @ViewById(R.id.fl_clear)
    public FrameLayout clearLayout;

    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra("coinDetail")
    public CoinDetail coinDetail;
    @Extra("toCoinCode")
    public String toCoinCode;
    @Extra("toChainName")
    public String toChainName;

    /** Every address of the coin, and those the search keeps. */
    public final List<CoinAddressInfo> allAddresses = new ArrayList<>();
    public final List<CoinAddressInfo> shownAddresses = new ArrayList<>();
    public final Set<String> selected = new HashSet<>();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleText.setText(toChainName);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearLayout.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                search(s.toString().trim());
            }
        });
    }

    @AfterViews
    public void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CoinAddressInfo info = shownAddresses.get(position);
                final CheckedTextView row = (CheckedTextView) holder.itemView;
                row.setText(Utils.isEmpty(info.getMemo()) ? info.getAddress() : info.getMemo() + "  " + info.getAddress());
                row.setChecked(selected.contains(info.getAddress()));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!selected.remove(info.getAddress())) {
                            selected.add(info.getAddress());
                        }
                        row.setChecked(selected.contains(info.getAddress()));
                        updateUnifyButton();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return shownAddresses.size();
            }
        });
        refresher.setOnRefreshListener(this);
        setRefreshing(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        try {
            EthereumAddressList list = ApiClient2.getService(EthereumService.class).getAddressList(coinDetail.getCode(), null);
            synchronized (allAddresses) {
                allAddresses.clear();
                if (list != null && list.getAddresses() != null) {
                    allAddresses.addAll(list.getAddresses());
                }
            }
            search(searchEdit.getText().toString().trim());
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    /** Keeps the addresses (or memos) holding keyword; all of them for an empty one. */
    @Background
    public void search(String keyword) {
        List<CoinAddressInfo> found = new ArrayList<>();
        List<CoinAddressInfo> snapshot;
        synchronized (allAddresses) {
            snapshot = new ArrayList<>(allAddresses);
        }
        for (CoinAddressInfo info : snapshot) {
            if (Utils.isEmpty(keyword) || info.getAddress().toLowerCase().contains(keyword.toLowerCase())
                    || (info.getMemo() != null && info.getMemo().contains(keyword))) {
                found.add(info);
            }
        }
        showAddresses(found);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAddresses(List<CoinAddressInfo> addresses) {
        stopRefreshing();
        shownAddresses.clear();
        shownAddresses.addAll(addresses);
        recyclerView.getAdapter().notifyDataSetChanged();
        updateUnifyButton();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateUnifyButton() {
        unifiedText.setEnabled(!selected.isEmpty());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setRefreshing(boolean refreshing) {
        refresher.setRefreshing(refreshing);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        setRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setLoading(boolean loading) {
        if (loading) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
        unifiedText.setEnabled(!loading && !selected.isEmpty());
    }

    @Click(R.id.fl_clear)
    public void onClearClick() {
        searchEdit.setText("");
    }

    /** Ticks every address shown, or clears the ticks when all are ticked already. */
    @Click(R.id.tv_all)
    public void onSelectAllClick() {
        boolean allTicked = true;
        for (CoinAddressInfo info : shownAddresses) {
            allTicked &= selected.contains(info.getAddress());
        }
        for (CoinAddressInfo info : shownAddresses) {
            if (allTicked) {
                selected.remove(info.getAddress());
            } else {
                selected.add(info.getAddress());
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        updateUnifyButton();
    }

    @Click(R.id.tv_unified)
    public void onUnifyClick() {
        if (selected.isEmpty()) {
            return;
        }
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        setLoading(true);
        unifySelected();
    }

    /** Unifies the ticked addresses one by one; stops at the first the server refuses. */
    @Background
    public void unifySelected() {
        EthereumService service = ApiClient2.getService(EthereumService.class);
        try {
            for (String address : new ArrayList<>(selected)) {
                BooleanResult result = service.unifyAddress(coinDetail.getCode(), address, toCoinCode);
                if (result == null || !result.isSuccess()) {
                    setLoading(false);
                    return;
                }
                selected.remove(address);
            }
            onUnified();
        } catch (RetrofitError e) {
            e.printStackTrace();
            setLoading(false);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onUnified() {
        setLoading(false);
        ToastUtils.show(this, R.string.coin_in_out_success);
        setResult(RESULT_OK);
        finish();
    }
}
