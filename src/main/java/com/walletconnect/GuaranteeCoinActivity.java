package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.GuaranteeService;
import com.melrofen.model.CoinAssetsBalance;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the coin of an escrow order from the user's escrow-enabled assets. The current choice
 * (assetBalance) is marked; a tap returns the chosen asset under "coinassets".
 */
@EActivity(R.layout.activity_guarantee_coin)
public class GuaranteeCoinActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String RESULT_ASSETS = "coinassets";

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    @Extra
    public CoinAssetsBalance assetBalance;

    public final List<CoinAssetsBalance> assets = new ArrayList<>();

    @AfterViews
    public void initToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
    }

    @AfterViews
    public void initList() {
        refresher.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CoinAssetsBalance asset = assets.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(CoinHelper.getSimpleCode(asset.getCoinCode()));
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(asset.getBalance());
                holder.itemView.setSelected(assetBalance != null && asset.getCoinCode() != null
                        && asset.getCoinCode().equals(assetBalance.getCoinCode()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_ASSETS, asset));
                        finish();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return assets.size();
            }
        });
        startRefresh();
    }

    @UiThread
    public void startRefresh() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            // 1: only the assets that can be put in escrow.
            showAssets(true, ApiClient2.getService(GuaranteeService.class).getAssets(1));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showAssets(false, null);
        }
    }

    @UiThread
    public void showAssets(boolean success, List<CoinAssetsBalance> list) {
        refresher.setRefreshing(false);
        if (!success) {
            return;
        }
        assets.clear();
        if (list != null) {
            assets.addAll(list);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
