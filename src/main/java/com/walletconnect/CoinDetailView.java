package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.CoinDetail;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One row of the main-chain list: the coin's code, name and icon, a mark on the selected row and
 * a divider under every row but the last. A tap on the row hands its CoinDetail to the listener.
 */
@EViewGroup(R.layout.list_item_choose_main_chain)
public class CoinDetailView extends FrameLayout {

    public interface CoinDetailSelectListener {
        void onCoinDetailSelected(CoinDetail coinDetail);
    }

    @ViewById(R.id.tv_coin)
    public TextView tvCoin;
    @ViewById(R.id.tv_coin_des)
    public TextView tvCoinDes;
    @ViewById(R.id.iv_coin)
    public ImageView ivCoin;
    @ViewById(R.id.iv_selected)
    public ImageView ivSelected;
    @ViewById(R.id.v_line)
    public View vLine;

    public CoinDetail coinDetail;
    public CoinDetailSelectListener listener;

    public CoinDetailView(Context context) {
        super(context);
    }

    public void bind(CoinDetail coinDetail, CoinDetail selected, boolean isLast, CoinDetailSelectListener listener) {
        this.coinDetail = coinDetail;
        this.listener = listener;
        tvCoin.setText(coinDetail.getSymbol());
        tvCoinDes.setText(coinDetail.getName());
        Coin coin = Coin.fromValue(coinDetail.getCoinCode());
        ivCoin.setImageResource(coin.getCoinIcon());
        boolean isSelected = selected != null && coinDetail.getCode().equals(selected.getCode());
        ivSelected.setVisibility(isSelected ? VISIBLE : INVISIBLE);
        vLine.setVisibility(isLast ? GONE : VISIBLE);
    }

    @Click(R.id.ll_content)
    public void onContentClick() {
        if (listener != null) {
            listener.onCoinDetailSelected(coinDetail);
        }
    }
}
