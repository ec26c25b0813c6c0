package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrofen.R;
import com.melrofen.activity.signmessage.SignMessageActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.AddressType;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The wallet's addresses on one derivation path (receive or change) of one address type. In sign
 * mode a tapped address opens message signing with it (msg preset); otherwise a tap copies it.
 */
@EActivity(R.layout.activity_my_address_history)
public class MyAddressHistoryActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.fl_single_type)
    public FrameLayout singleTypeLayout;
    @ViewById(R.id.ll_multiple_types)
    public LinearLayout multipleTypesLayout;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.tab_layout)
    public TabLayout tabLayout;

    @Extra("path")
    public HDSeed.Path path;
    @Extra("sign")
    public boolean sign;
    @Extra("addressType")
    public AddressType addressType;
    @Extra("coin")
    public Coin coin;
    @Extra("msg")
    public String msg;
    @Extra("isDefragment")
    public boolean isDefragment;
    @Extra("isExport")
    public boolean isExport;

    public final List<AddressHistory> addresses = new ArrayList<>();
    public final AddressAdapter adapter = new AddressAdapter();

    @AfterViews
    public void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        titleText.setText(path == HDSeed.Path.Internal ? R.string.address_history_changed : R.string.address_history_receive);
    }

    /** One list of the type asked for; the tabs of several types aren't used here. */
    @AfterViews
    public void initTypes() {
        singleTypeLayout.setVisibility(View.VISIBLE);
        multipleTypesLayout.setVisibility(View.GONE);
    }

    @AfterViews
    public void initList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !refresher.isRefreshing() && layoutManager.findLastVisibleItemPosition() >= addresses.size() - 1) {
                    refresher.setRefreshing(true);
                    loadMore();
                }
            }
        });
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    /** The first page of the wallet's addresses on this path and type. */
    @Background
    @Override
    public void onRefresh() {
        showAddresses(true, derivePage(0));
    }

    /** The page after the addresses shown. */
    @Background
    public void loadMore() {
        showAddresses(false, derivePage(addresses.size()));
    }

    /**
     * PAGE_SIZE addresses from index start, derived from the wallet on the path (receive unless change is asked
     * for), of the type asked for (Normal by default) and the coin (the current one by default).
     */
    public ArrayList<AddressHistory> derivePage(int start) {
        HDSeed.Path pagePath = path == null ? HDSeed.Path.External : path;
        AddressType type = addressType == null ? AddressType.Normal : addressType;
        Coin pageCoin = coin == null ? CoinThemes.getCurrentCoin() : coin;
        ArrayList<AddressHistory> list = new ArrayList<>();
        for (int index = start; index < start + PAGE_SIZE; index++) {
            String address = CoinAddressChecker.deriveAddressOfType(pagePath, type, index, pageCoin);
            if (address == null) {
                break;
            }
            list.add(new AddressHistory(index, address, type));
        }
        return list;
    }

    public static final int PAGE_SIZE = 20;

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showAddresses(boolean updated, ArrayList<AddressHistory> items) {
        stopRefreshing();
        if (updated) {
            addresses.clear();
        }
        if (items != null) {
            addresses.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    public void onAddressClick(AddressHistory history) {
        if (sign) {
            SignMessageActivity_.intent(this).addressHistory(history).path(path).coin(coin).message(msg).start();
        } else {
            ClipboardHelper.copy(history.getAddress());
            ToastUtils.showMessage(this, R.string.address_copy_success);
        }
    }

    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
            final AddressHistory history = addresses.get(position);
            ((TextView) holder.itemView).setText(history.getIndex() + "  " + history.getAddress());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddressClick(history);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
