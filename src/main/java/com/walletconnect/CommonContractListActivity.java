package com.walletconnect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CommonContractService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CommonContract;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The common contracts to choose from, paged after the last id. A tap hands the contract to
 * CommonContractActivity (its static chosenContract) and returns RESULT_OK.
 */
@EActivity(R.layout.activity_common_contract_list)
public class CommonContractListActivity extends BaseDialogActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {

    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @Extra("commonContracts")
    public ArrayList<CommonContract> commonContracts;
    @Extra("selectContract")
    public CommonContract selectContract;
    @Extra("isEosMapping")
    public boolean isEosMapping;

    public final ArrayList<CommonContract> contracts = new ArrayList<>();
    public BaseListAdapter<RecyclerView.ViewHolder> adapter;

    @AfterViews
    public void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    @AfterViews
    public void initList() {
        if (commonContracts != null) {
            contracts.addAll(commonContracts);
        }
        adapter = new BaseListAdapter<RecyclerView.ViewHolder>() {
            @Override
            public int getContentItemCount() {
                return contracts.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
                View view = ContractItemView.build(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CommonContract contract = contracts.get(position);
                ContractItemBase item = (ContractItemBase) holder.itemView;
                item.contractNameText.setText(contract.getName());
                item.contractAddressText.setText(contract.getAddress());
                boolean selected = selectContract != null && selectContract.getId() != null
                        && selectContract.getId().equals(contract.getId());
                item.selectIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonContractActivity.chosenContract = contract;
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refreshLayout.setOnRefreshListener(this);
        if (contracts.isEmpty()) {
            startRefresh();
        }
    }

    /** The chain whose contracts are listed: EOS for the mapping, else ETH as the tools list asks. */
    public final String getCoinPathCode() {
        return isEosMapping ? CoinHelper.getDefaultEosCode().toLowerCase() : Coin.ETH.getCoinPathCode().toLowerCase();
    }

    @UiThread
    public void startRefresh() {
        refreshLayout.setRefreshing(true);
        adapter.setLoading(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            showContracts(true, ApiClient2.getService(CommonContractService.class).getCommonContracts(getCoinPathCode(), null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showContracts(true, null);
        }
    }

    @Override
    @Background
    public void loadMore() {
        if (contracts.isEmpty()) {
            showContracts(false, null);
            return;
        }
        try {
            Integer sinceId = contracts.get(contracts.size() - 1).getId();
            showContracts(false, ApiClient2.getService(CommonContractService.class).getCommonContracts(getCoinPathCode(), sinceId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showContracts(false, null);
        }
    }

    /** A null list is a failed load: the old rows stay and paging stops. */
    @UiThread
    public void showContracts(boolean refresh, ArrayList<CommonContract> list) {
        refreshLayout.setRefreshing(false);
        adapter.setLoading(false);
        if (refresh && list != null) {
            contracts.clear();
        }
        if (list != null) {
            contracts.addAll(list);
        }
        adapter.setNoMoreData(list == null || list.isEmpty());
        adapter.notifyDataSetChanged();
    }
}
