package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.advert.MyAdsContentActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.Currency;
import com.melrofen.model.User;
import com.melrofen.util.UserUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Lets the signed-in user pick a coin, opens the ad editor for it, and returns the saved ad as
 * JSON to the caller.
 */
@EActivity(R.layout.activity_tm_slelect_coin)
public class SelectAdvertCoinActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, ChooseCoinAdapter.OnCoinSelectedListener {
    public ChooseCoinAdapter coinAdapter;
    @ViewById
    public RecyclerView recyclerView;
    public int requestCode = 101;
    public String extraKey = "publishAd";
    @ViewById
    public SwipeRefreshLayout swipeRefreshLayout;
    public List<Coin> coins = new ArrayList();
    @ViewById
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // The extra defaults to -1 when absent. Any mismatch with the current user returns -403 to
        // the caller and finishes.
        int userIdCode = getIntent().getIntExtra("current_user_id_code", -1);
        if (User.getInstance().getUserIdCode() != userIdCode) {
            setResult(-403);
            finish();
        }
    }

    @AfterViews
    public void setupViews() {
        setupToolbar();
        this.coinAdapter = new ChooseCoinAdapter(null, this.coins, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.coinAdapter.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.coinAdapter);
        this.recyclerView.addOnScrollListener(this.coinAdapter.scrollListener);
        this.coinAdapter.setLoadMoreThreshold(2);
        // Delayed by 200 ms and skipped if the adapter is already loading, so the first refresh
        // does not run twice.
        this.swipeRefreshLayout.postDelayed(new Runnable() { 
            @Override 
            public void run() {
                if (!SelectAdvertCoinActivity.this.coinAdapter.isLoading()) {
                    SelectAdvertCoinActivity.this.startRefresh();
                }
            }
        }, 200L);
    }

    @Override 
    public void onCoinSelected(final Coin coin) {
        // Reloads the coin list before opening the editor, but the loaded list itself is not used
        // here.
        CoinListLoader.getInstance().load(new CoinListLoader.CoinListCallback() { 
            @Override 
            public void onFailure() {
                SelectAdvertCoinActivity.this.dismissProgressDialog();
            }

            @Override 
            public void onStart() {
                SelectAdvertCoinActivity.this.showDefaultWaitDialog();
            }

            @Override 
            public void onSuccess(List<Coin> list) {
                SelectAdvertCoinActivity.this.dismissProgressDialog();
                MyAdsContentActivity_.intent(SelectAdvertCoinActivity.this).withCoin(coin).startForResult(SelectAdvertCoinActivity.this.requestCode);
            }
        });
    }

    /**
     * Runs on the UI thread for the spinner, then hands the load to k, which runs in the
     * background.
     */
    @UiThread
    public void startRefresh() {
        this.swipeRefreshLayout.setRefreshing(true);
        this.coinAdapter.setLoading(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        this.coinAdapter.setLoading(true);
        UserUtil.getInstance().runIfRatesFresh(new Runnable() { 
            @Override 
            public void run() {
            }
        });
        CoinListLoader.getInstance().load(new CoinListLoader.CoinListCallback() { 
            @Override 
            public void onFailure() {
                SelectAdvertCoinActivity.this.dismissProgressDialog();
            }

            @Override 
            public void onStart() {
                SelectAdvertCoinActivity.this.showDefaultWaitDialog();
            }

            @Override 
            public void onSuccess(List<Coin> list) {
                SelectAdvertCoinActivity.this.dismissProgressDialog();
                SelectAdvertCoinActivity.this.updateCoinList(true, list);
            }
        });
        // Posted because k runs off the UI thread.
        this.swipeRefreshLayout.post(new Runnable() { 
            @Override 
            public void run() {
                SelectAdvertCoinActivity.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onActivityResult(int request, int resultCode, Intent intent) {
        super.onActivityResult(request, resultCode, intent);
        BigDecimal price;
        // Handles only the editor's result with RESULT_OK and data; anything else goes only to
        // super.
        if (request == this.requestCode && resultCode == RESULT_OK && intent != null) {
            Ad advert = (Ad) intent.getSerializableExtra("advert");
            // Only the first price is read, so an ad with no prices throws here.
            if (advert.getPrices().get(0).getPaymentMethod().currency() == Currency.CNY || !UserUtil.getInstance().hasRates()) {
                price = BigDecimal.valueOf((double) advert.getPrices().get(0).getPrice());
            } else {
                // Converted prices are truncated to 2 places; 1.234 at rate 7 gives 8.638, which
                // becomes 8.63.
                price = BigDecimal.valueOf(advert.getPrices().get(0).getPrice() * UserUtil.getInstance().getCnyRate(advert.getCurrency())).setScale(2, RoundingMode.DOWN);
            }
            Ad ad = new Ad(advert.getId(), advert.getType(), advert.getMinLimit(), advert.getMaxLimit(), advert.getCoin().getCode(), advert.getCoin().getSimpleCoincode(), advert.getPrices().get(0).getPriceType().value(), price.doubleValue());
            Intent resultData = new Intent();
            // The caller reads the ad JSON under extraKey.
            resultData.putExtra(this.extraKey, ApiClient2.gson.toJson(ad));
            setResult(RESULT_OK, resultData);
            finish();
        }
    }

    /**
     * Finishes without setResult, so the caller gets RESULT_CANCELED unless onCreate already set
     * -403.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @AfterViews
    public void setupRefresh() {
        this.swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        this.swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void setupToolbar() {
        if (this.toolbar != null) {
            this.toolbar.setTitle("");
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setElevation(0.0f);
        }
    }

    @UiThread
    public void updateCoinList(boolean refresh, List<Coin> list) {
        // Ignore stale results while a refresh is running
        if (this.swipeRefreshLayout.isRefreshing() && !refresh) {
            return;
        }
        boolean empty = false;
        // A refresh replaces the list, while other loads append to it.
        if (refresh) {
            this.swipeRefreshLayout.setRefreshing(false);
            if (list != null && list.size() >= 0) {
                this.coins.clear();
            }
        }
        // A null list leaves the coins as they were but still ends loading and marks no more.
        if (list != null) {
            this.coins.addAll(list);
            this.coinAdapter.notifyDataSetChanged();
        }
        this.coinAdapter.setLoading(false);
        // There are no more pages once a load returns null or nothing.
        this.coinAdapter.setNoMoreData(list == null || list.size() == 0 ? true : empty);
    }
}
