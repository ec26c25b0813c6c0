package com.walletconnect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.coin.CoinDetail;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A coin to pick for a batch transfer: icon, symbol, full name, token contract (a tap copies it)
 * and a mark on the coin now chosen.
 */
@EViewGroup(R.layout.list_item_batch_txs_coin)
public class BatchTxsCoinItemView extends FrameLayout {
    @ViewById(R.id.tv_coin_name)
    public TextView tvCoinName;
    @ViewById(R.id.tv_coin_full_name)
    public TextView tvCoinFullName;
    @ViewById(R.id.tv_token_contact_address)
    public TextView tvTokenContactAddress;
    @ViewById(R.id.tv_current_coin)
    public TextView tvCurrentCoin;
    @ViewById(R.id.iv_icon)
    public ImageView ivIcon;

    public CoinDetail coin;

    public BatchTxsCoinItemView(Context context) {
        super(context);
    }

    public void bind(CoinDetail coin, boolean current) {
        this.coin = coin;
        tvCoinName.setText(coin.getDisplayName());
        tvCoinFullName.setText(coin.getName() == null ? "" : coin.getName());
        String contract = coin.getContractAddress();
        tvTokenContactAddress.setVisibility(TextUtils.isEmpty(contract) ? View.GONE : View.VISIBLE);
        tvTokenContactAddress.setText(contract);
        tvCurrentCoin.setVisibility(current ? View.VISIBLE : View.GONE);
        ImageLoader.load(getContext(), coin.getIconUrl(), null, ivIcon);
    }

    @Click(R.id.tv_token_contact_address)
    public void onTokenAddressClick() {
        if (coin != null && !TextUtils.isEmpty(coin.getContractAddress())) {
            ClipboardHelper.copy(coin.getContractAddress());
            ToastUtils.show(getContext(), R.string.address_copy_success);
        }
    }
}
