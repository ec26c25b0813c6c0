package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the coin of a new multisig account (for setup step 1): the chosen coin goes back as
 * MultisigIntentKeys.EXTRA_COIN.
 */
@EActivity(R.layout.activity_multisig_choose_coin)
public class MultisigChooseCoinActivity extends BaseDialogActivity {
    /**
     * The chains the multisig setup steps create accounts on.
     */
    public static final Coin[] COINS = {Coin.BTC, Coin.ETH, Coin.EOSM, Coin.TRX};

    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CoinAdapter());
    }

    public final void onCoinChosen(Coin coin) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(MultisigIntentKeys.EXTRA_COIN, coin));
        finish();
    }

    public class CoinAdapter extends RecyclerView.Adapter<CoinHolder> {
        @Override
        public CoinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CoinHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_multisig_choose_coin, parent, false));
        }

        @Override
        public void onBindViewHolder(CoinHolder holder, int position) {
            final Coin coin = COINS[position];
            holder.coinView.setText(coin.getSimpleCoincode());
            holder.desView.setText(coin.getCode());
            if (coin.getCoinIcon() != 0) {
                holder.iconView.setImageResource(coin.getCoinIcon());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCoinChosen(coin);
                }
            });
        }

        @Override
        public int getItemCount() {
            return COINS.length;
        }
    }

    public static class CoinHolder extends RecyclerView.ViewHolder {
        public final TextView coinView;
        public final TextView desView;
        public final ImageView iconView;

        public CoinHolder(View itemView) {
            super(itemView);
            coinView = itemView.findViewById(R.id.tv_coin);
            desView = itemView.findViewById(R.id.tv_coin_des);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
