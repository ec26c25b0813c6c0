package com.walletconnect;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eth2.Eth2InterestRates;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The ETH2 staking annualized rates, one row a day, refreshed on pull.
 */
@EActivity(R.layout.activity_eth2_annualization_list)
public class Eth2AnnualizationListAvtivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<Eth2InterestRates.InterestRate> rates = new ArrayList<>();

    @AfterViews
    public void initToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @AfterViews
    public void initList() {
        refresher.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(Eth2AnnualizationItemView.build(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BaseAnnualizationView view = (BaseAnnualizationView) holder.itemView;
                Eth2InterestRates.InterestRate rate = rates.get(position);
                view.dateText.setText(rate.getDate());
                view.rateText.setText(rate.getRate() + "%");
            }

            @Override
            public int getItemCount() {
                return rates.size();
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
            Eth2InterestRates result = ApiClient2.getService(Eth2Service.class).getInterestRates();
            showRates(true, result == null ? null : result.getRates());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showRates(false, null);
        }
    }

    @UiThread
    public void showRates(boolean success, List<Eth2InterestRates.InterestRate> list) {
        refresher.setRefreshing(false);
        if (!success) {
            ToastUtils.show(this, R.string.network_error);
            return;
        }
        rates.clear();
        if (list != null) {
            rates.addAll(list);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
