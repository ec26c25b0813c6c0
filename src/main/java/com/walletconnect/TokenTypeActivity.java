package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.TradeRecord.TokenTradeRecordActivity_;
import com.melrofen.bitcoin.alt.Coin;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the chain whose token records to show; each row opens TokenTradeRecordActivity_ for it.
 * The binder names no data source; the chains are those of the trade record screen.
 */
@EActivity(R.layout.activity_token_type)
public class TokenTypeActivity extends BaseDialogActivity {

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final List<Coin> chains = CoinHelper.getAvailableChainCoins();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Coin coin = chains.get(position);
                ((TextView) holder.itemView).setText(coin.getCode());
                holder.itemView.setOnClickListener(v ->
                        TokenTradeRecordActivity_.intentBuilder(TokenTypeActivity.this).withCoin(coin).start());
            }

            @Override
            public int getItemCount() {
                return chains.size();
            }
        });
    }
}
