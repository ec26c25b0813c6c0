package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.ExAdservice;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.Currency;
import com.melrofen.model.fiattrade.FiatTradeType;

import java.util.ArrayList;
import java.util.List;

/**
 * One side (buy or sell) of the OKU trade screen: the ads of the currency and coin that this side
 * trades against.
 */
public class TradePage extends Fragment {
    public static final String ARG_TYPE = "type";
    public static final String ARG_CURRENCY = "currency";
    public static final String ARG_COIN = "coin";

    /** What a page hands to its screen. */
    public interface TradePageCallback {
        void onSecondaryAction();

        void openMultisig();
    }

    public FiatTradeType type = FiatTradeType.Buy;
    public Currency currency = Currency.OKU;
    public Coin coin;
    public TradePageCallback callback;
    public RecyclerView recyclerView;
    public final List<Ad> ads = new ArrayList<>();
    public final AdRowAdapter adapter = new AdRowAdapter();

    public static TradePage newInstance(FiatTradeType type, Currency currency, Coin coin) {
        TradePage page = new TradePage();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        args.putSerializable(ARG_CURRENCY, currency);
        args.putSerializable(ARG_COIN, coin);
        page.setArguments(args);
        return page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.getSerializable(ARG_TYPE) != null) {
                type = (FiatTradeType) args.getSerializable(ARG_TYPE);
            }
            if (args.getSerializable(ARG_CURRENCY) != null) {
                currency = (Currency) args.getSerializable(ARG_CURRENCY);
            }
            if (coin == null) {
                coin = (Coin) args.getSerializable(ARG_COIN);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAds();
    }

    public void setCallback(TradePageCallback callback) {
        this.callback = callback;
    }

    /** A new coin reloads the list once the page has its view. */
    public void setCoin(Coin coin) {
        if (coin == null || coin == this.coin) {
            return;
        }
        this.coin = coin;
        if (recyclerView != null) {
            loadAds();
        }
    }

    /** The buy side lists the sell ads and the sell side the buy ads. */
    public int adTypeValue() {
        return (type == FiatTradeType.Buy ? Ad.Type.Sell : Ad.Type.Buy).value();
    }

    public void loadAds() {
        if (coin == null) {
            return;
        }
        final Coin requested = coin;
        new Thread() {
            @Override
            public void run() {
                List<Ad> loaded = null;
                try {
                    loaded = ApiClient2.getService(ExAdservice.class).getAds(requested.getCode(), adTypeValue(), currency.currencyCode(), null);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                final List<Ad> result = loaded;
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response for a coin switched away from meanwhile is dropped.
                        if (requested != coin || !isAdded()) {
                            return;
                        }
                        ads.clear();
                        if (result != null) {
                            ads.addAll(result);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }.start();
    }

    /** Trading with an ad first opens the user's multisig service; the screen blocks a second run. */
    public void onAdClicked(Ad ad) {
        if (callback != null) {
            callback.openMultisig();
        }
    }

    /** One plain row per ad: price, then the limits. */
    public class AdRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Ad ad = ads.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(ad.getPrice() + " " + currency.currencyCode());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(ad.getMinLimit() + " - " + ad.getMaxLimit());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClicked(ad);
                }
            });
        }

        @Override
        public int getItemCount() {
            return ads.size();
        }
    }
}
