package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.activity.puretrade.PureTradeActivity_;
import com.melrofen.activity.P2PTrade.P2pApplyActivity_;
import com.melrofen.activity.advert.AdvertInAndOutActivity_;
import com.melrofen.activity.advert.MyVipAdsActivity_;
import com.melrofen.activity.viproom.VipAdDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.ExAdservice;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.Currency;
import com.melrofen.model.puretrade.PureTradeToDo;
import com.melrofen.ui.base.indicator.SegmentedIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The peer-to-peer market of one coin: a page of sell ads and a page of buy ads in the chosen
 * currency. Tapping an ad opens its detail; the toolbar leads to the user's own ads and to the
 * application for posting ads.
 */
@EActivity(R.layout.activity_p2p_trade)
public class P2PTradeActivity extends BaseDialogActivity implements TradeListAdapter.TradeActionListener {
    /** Request code of the ad detail screen; a change there reloads the market. */
    public static final int REQUEST_AD_DETAIL = 14;

    @Pref
    public AppPreferences_ preferences;
    @Extra("currentCoin")
    public Coin currentCoin;

    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.tv_coin)
    public TextView coinText;
    @ViewById(R.id.tv_exchange_rate)
    public TextView exchangeRateText;
    @ViewById(R.id.tv_bank_balance_prompt)
    public TextView bankBalancePrompt;
    @ViewById(R.id.tv_bank_balance)
    public IconTextView bankBalanceText;
    @ViewById(R.id.iv_currency)
    public ImageView currencyIcon;
    @ViewById(R.id.iv_push_access)
    public ImageView pushAccessIcon;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.segmented_indicator)
    public SegmentedIndicator segmentedIndicator;
    @ViewById(R.id.ll_exchange_rate)
    public LinearLayout exchangeRateLayout;

    public Currency currency = Currency.currentCurrency();
    /** Page 0 lists the sell ads, page 1 the buy ads. */
    public final List<Ad> sellAds = new ArrayList<>();
    public final List<Ad> buyAds = new ArrayList<>();
    /** Filled by the background loads and moved into the pages by refreshView on the main thread. */
    public volatile List<Ad> loadedSellAds;
    public volatile List<Ad> loadedBuyAds;
    public volatile int ownAdCount;
    public final List<AdListAdapter> pageAdapters = new ArrayList<>();

    @AfterViews
    public void setupTabs() {
        if (currentCoin == null) {
            currentCoin = Coin.BTC;
        }
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @AfterViews
    public void setupViewPager() {
        pageAdapters.clear();
        pageAdapters.add(new AdListAdapter(sellAds, this));
        pageAdapters.add(new AdListAdapter(buyAds, this));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageAdapters.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.ads_buy : R.string.ads_sell);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView list = new RecyclerView(container.getContext());
                list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                list.setAdapter(pageAdapters.get(position));
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        if (segmentedIndicator != null) {
            segmentedIndicator.setViewPager(viewPager);
        }
        loadTrades();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void loadTrades() {
        showDefaultWaitDialog();
        loadTradesInBackground();
        loadAdsInBackground();
    }

    /** The market's ads of the coin in the currency, sell and buy. */
    @Background
    public void loadTradesInBackground() {
        try {
            Coin requestCoin = currentCoin;
            Currency requestCurrency = currency;
            ExAdservice service = ApiClient2.getService(ExAdservice.class);
            String coinCode = requestCoin.getCode();
            List<Ad> sell = service.getAds(coinCode, Ad.Type.Sell.value(), requestCurrency.currencyCode(), null);
            List<Ad> buy = service.getAds(coinCode, Ad.Type.Buy.value(), requestCurrency.currencyCode(), null);
            if (requestCoin != currentCoin || requestCurrency != currency) {
                return;
            }
            loadedSellAds = sell;
            loadedBuyAds = buy;
            refreshView();
        } catch (RetrofitError error) {
            error.printStackTrace();
            clearTrades();
        }
    }

    /** The user's own ads of the coin; the entry to them shows only when there are some. */
    @Background
    public void loadAdsInBackground() {
        try {
            Coin requestCoin = currentCoin;
            List<Ad> ownAds = ApiClient2.getService(ExAdservice.class).getUserAds(requestCoin.getCode());
            if (requestCoin != currentCoin) {
                return;
            }
            ownAdCount = ownAds == null ? 0 : ownAds.size();
            refreshView();
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
    }

    @UiThread
    public void refreshView() {
        dismissProgressDialog();
        coinText.setText(Coin.getSimpleCode(currentCoin.getCode()));
        int iconRes = currency.pieBankCurrencyIconRes();
        if (iconRes != 0) {
            currencyIcon.setImageResource(iconRes);
        }
        if (loadedSellAds != null) {
            sellAds.clear();
            sellAds.addAll(loadedSellAds);
            loadedSellAds = null;
        }
        if (loadedBuyAds != null) {
            buyAds.clear();
            buyAds.addAll(loadedBuyAds);
            loadedBuyAds = null;
        }
        View myAdvert = findViewById(R.id.tv_my_advert);
        if (myAdvert != null) {
            myAdvert.setVisibility(ownAdCount > 0 ? View.VISIBLE : View.GONE);
        }
        for (AdListAdapter adapter : pageAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @UiThread
    public void clearTrades() {
        dismissProgressDialog();
        sellAds.clear();
        buyAds.clear();
        for (AdListAdapter adapter : pageAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void selectCurrency(Currency currency) {
        if (currency == null || currency == this.currency) {
            return;
        }
        this.currency = currency;
        loadTrades();
    }

    @OnActivityResult(REQUEST_AD_DETAIL)
    public void onResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            loadTrades();
        }
    }

    /** The toolbar leads to all the ads of one side, online and cash: those to buy from and those to sell to. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.ads_buy);
        menu.add(0, 2, 1, R.string.ads_sell);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1 || item.getItemId() == 2) {
            startActivity(new Intent(this, AdvertInAndOutActivity_.class).putExtra("type", item.getItemId() == 1 ? Ad.Type.Sell : Ad.Type.Buy));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Picks the coin of the market among the coins traded over the counter (the app's OTC coin list). */
    @Click(R.id.tv_coin)
    public void onCoinClick() {
        List<Coin> cached = CoinListLoader.getInstance().coins;
        if (!cached.isEmpty()) {
            showCoinMenu(cached);
            return;
        }
        CoinListLoader.getInstance().load(new CoinListLoader.CoinListCallback() {
            @Override
            public void onStart() {
                showDefaultWaitDialog();
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(List<Coin> coins) {
                dismissProgressDialog();
                showCoinMenu(coins);
            }
        });
    }

    public void showCoinMenu(final List<Coin> coins) {
        PopupMenu menu = new PopupMenu(this, coinText);
        for (int i = 0; i < coins.size(); i++) {
            menu.getMenu().add(0, i, i, Coin.getSimpleCode(coins.get(i).getCode()));
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (coins.get(item.getItemId()) != currentCoin) {
                    currentCoin = coins.get(item.getItemId());
                    clearTrades();
                    loadTrades();
                }
                return true;
            }
        });
        menu.show();
    }

    @Click(R.id.iv_currency)
    public void onCurrencyIconClick(View anchor) {
        final Currency[] currencies = Currency.values();
        PopupMenu menu = new PopupMenu(this, anchor);
        for (int i = 0; i < currencies.length; i++) {
            menu.getMenu().add(0, i, i, currencies[i].currencyCode());
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                selectCurrency(currencies[item.getItemId()]);
                return true;
            }
        });
        menu.show();
    }

    /** Shows or hides the rate line. */
    @Click(R.id.tv_exchange_rate)
    public void onExchangeRateClick() {
        exchangeRateLayout.setVisibility(exchangeRateLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Applies for the right to post ads. */
    @Click(R.id.iv_push_access)
    public void onPushAccessClick() {
        P2pApplyActivity_.intent(this).start();
    }

    @Click(R.id.tv_my_advert)
    public void onAdvertClick() {
        MyVipAdsActivity_.intent(this).start();
    }

    @Override
    public void onAdClicked(Ad ad) {
        VipAdDetailActivity_.intent(this).setAdId(ad.getAdId()).startForResult(REQUEST_AD_DETAIL);
    }

    /** Accepting opens the pure-trade screen, where the order is made. */
    @Override
    public void onPureTradeAccepted(PureTradeToDo pureTradeToDo) {
        PureTradeActivity_.intent(this).start();
    }

    /** Rejecting cancels the to-do order on the server, then the market reloads. */
    @Override
    public void onPureTradeRejected(final PureTradeToDo pureTradeToDo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient2.getService(OtcInstantApi.class).cancelOrderToDo(pureTradeToDo.getId(), pureTradeToDo.getCoinCode());
                    loadTrades();
                } catch (RetrofitError error) {
                    error.printStackTrace();
                }
            }
        }).start();
    }

    /** One page of ads, one OrderItemView row per ad. */
    public static class AdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Ad> ads;
        public final TradeListAdapter.TradeActionListener listener;

        public AdListAdapter(List<Ad> ads, TradeListAdapter.TradeActionListener listener) {
            this.ads = ads;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            OrderItemView view = new OrderItemView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((OrderItemView) holder.itemView).bindAd(ads.get(position), listener);
        }

        @Override
        public int getItemCount() {
            return ads.size();
        }
    }
}
