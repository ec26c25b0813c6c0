package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.CoinFlowDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AssetExchangRate;
import com.melrofen.model.Assets;
import com.melrofen.model.Currency;
import com.melrofen.model.coin.CoinDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The assets tab: the account's current assets from the server, with their valuation in BTC on
 * top. Pull to refresh loads both again; zero balances are left out while the assets filter is on.
 */
@EFragment(R.layout.fragment_assets)
public class AssetsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @Pref
    public AppPreferences_ prefs;

    public final AssetsAdapter adapter = new AssetsAdapter();

    @AfterViews
    public void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @AfterViews
    public void initRefresh() {
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        reloadAssets();
    }

    /**
     * Loads the list and then its valuation.
     */
    @Background
    public void reloadAssets() {
        loadAssets(false);
    }

    @Background
    public void loadAssets(boolean finishEdit) {
        try {
            // display_zero is 0 while zero balances are filtered out.
            int displayZero = prefs.assetsFilter().getOr(false) ? 0 : 1;
            List<Assets> assets = ApiClient2.getService(AssetsApi.class).getCurrentAssets(displayZero, null);
            showAssets(finishEdit, assets);
            loadAssetValues(totalBtcValue(assets));
        } catch (RetrofitError e) {
            e.printStackTrace();
            finishRefreshing();
        }
    }

    /** The list's value in BTC: the sum of each asset's. */
    public static BigDecimal totalBtcValue(List<Assets> assets) {
        BigDecimal total = BigDecimal.ZERO;
        for (Assets asset : assets == null ? new ArrayList<Assets>() : assets) {
            if (asset.getBtcValue() != null) {
                total = total.add(asset.getBtcValue());
            }
        }
        return total;
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAssets(boolean finishEdit, List<Assets> assets) {
        refresher.setRefreshing(false);
        adapter.assets = assets == null ? new ArrayList<Assets>() : assets;
        adapter.notifyDataSetChanged();
        if (finishEdit) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Fetches the exchange rates in the current currency for the BTC total.
     */
    @Background
    public void loadAssetValues(BigDecimal btcTotal) {
        try {
            List<AssetExchangRate> rates = ApiClient2.getService(AssetsApi.class).getAssetValues(Currency.currentCurrency().currencyCode());
            showAssetValues(rates, btcTotal);
        } catch (RetrofitError e) {
            e.printStackTrace();
            finishRefreshing();
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAssetValues(List<AssetExchangRate> rateObjectList, BigDecimal btcValue) {
        adapter.rates = rateObjectList;
        adapter.btcValue = btcValue == null ? BigDecimal.ZERO : btcValue;
        adapter.notifyDataSetChanged();
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishRefreshing() {
        refresher.setRefreshing(false);
    }

    /**
     * One row for the valuation (in BTC and, at the BTC rate, in the current currency), then one row per asset:
     * its name (or its coin code), balance and value in the current currency; a tap opens the coin.
     */
    public class AssetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Assets> assets = new ArrayList<Assets>();
        public List<AssetExchangRate> rates;
        public BigDecimal btcValue = BigDecimal.ZERO;

        @Override
        public int getItemCount() {
            return assets.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView.findViewById(android.R.id.text1);
            if (position == 0) {
                text.setText(getString(R.string.assets_valuation_title) + " " + btcValue.toPlainString() + " BTC"
                        + inCurrency(btcValue, Coin.BTC.getCode()));
                holder.itemView.setOnClickListener(null);
                return;
            }
            final Assets asset = assets.get(position - 1);
            BigDecimal balance = asset.getBalance() == null ? BigDecimal.ZERO : asset.getBalance();
            text.setText((asset.getName() != null ? asset.getName() : asset.getCoinCode()) + "  "
                    + balance.stripTrailingZeros().toPlainString() + inCurrency(balance, asset.getCoinCode()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoinFlowDetailActivity_.builderFor(AssetsFragment.this)
                            .coinDetail(new CoinDetail(asset.getCoinCode(), CoinHelper.getDecimals(asset.getCoinCode()))).start();
                }
            });
        }

        /** " ≈ ¥ 12.34": the amount at the coin's rate; empty while no rate for the coin is known. */
        public String inCurrency(BigDecimal amount, String coinCode) {
            if (rates != null) {
                for (AssetExchangRate rate : rates) {
                    if (coinCode != null && coinCode.equalsIgnoreCase(rate.getCoinCode()) && rate.getRate() != null) {
                        return " \u2248 " + Currency.currentCurrency().getCurrencyStr() + " "
                                + amount.multiply(rate.getRate()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                    }
                }
            }
            return "";
        }
    }
}
