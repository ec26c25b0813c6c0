/*
 * Bottom dialog that offers a choice between two coins passed as a fragment argument. It shows
 * each coin's short code and returns the chosen coin's full code through CoinSelectListener.
 */
package com.walletconnect;

import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_select_sub_coins)
public class CoinSubSelectDialog extends BaseBottomDialog {

    @FragmentArg
    public ArrayList<Coin> coins;

    @ViewById
    public TextView firstCoinView;
    @ViewById
    public TextView secondCoinView;

    public interface CoinSelectListener {
        void onCoinSelected(String coinCode);
    }

    public CoinSelectListener listener;

    @AfterViews
    public void initViews() {
        // Labels are filled only when exactly two coins are given; otherwise both views keep their
        // layout text.
        if (coins != null && coins.size() == 2) {
            firstCoinView.setText(coins.get(0).getSimpleCoincode());
            secondCoinView.setText(coins.get(1).getSimpleCoincode());
        }
    }

    public CoinSubSelectDialog setListener(CoinSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Click
    public void onCancelClicked() {
        // Cancel only dismisses, and the listener gets no call.
        dismiss();
    }

    @Click
    public void onFirstCoinClicked() {
        // The dialog dismisses whether or not a listener is set; the first view maps to index 0
        // and the second to index 1.
        if (listener != null) {
            listener.onCoinSelected(coins.get(0).getCode());
        }
        dismiss();
    }

    @Click
    public void onSecondCoinClicked() {
        if (listener != null) {
            listener.onCoinSelected(coins.get(1).getCode());
        }
        dismiss();
    }
}
