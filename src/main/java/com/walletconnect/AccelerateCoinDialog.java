/*
 * Bottom dialog that lists the payCoins fragment argument, one row per coin, and reports the
 * user's pick to an optional listener before it closes. After the views are bound, setupViews
 * sizes the content, picks the selected code and builds the rows, keeping them in coinItemViews so
 * selectCoin can update their selected state later. A tap on a row's code reports only that code,
 * while a tap on the row itself reports the whole PayCoin, and both paths dismiss. Without
 * setListener called first, taps only dismiss.
 */
package com.walletconnect;

import android.view.View;
import android.widget.LinearLayout;

import com.melrofen.R;
import com.melrofen.model.accelerate.AccelerateInfo;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_accelerate_coins)
public class AccelerateCoinDialog extends BaseBottomDialog {
    @ViewById
    public LinearLayout contentLayout;
    @FragmentArg
    public String defaultCoinCode;
    @ViewById
    public LinearLayout coinListLayout;
    /**
     * Holds the rows in the same order as coinListLayout's children; selectCoin walks this list.
     */
    public List<AccelerateCoinItemView> coinItemViews = new ArrayList<>();
    /**
     * May be null; every callback checks it before use.
     */
    public AccelerateCoinListener listener;
    @FragmentArg
    public ArrayList<AccelerateInfo.PayCoin> payCoins;
    /**
     * Code of the row currently marked selected.
     */
    public String selectedCoinCode;

    public AccelerateCoinDialog() {
        new ArrayList<>();
    }

    public interface AccelerateCoinListener {
        void onCoinCodeSelected(String coinCode);

        void onPayCoinSelected(AccelerateInfo.PayCoin payCoin);
    }

    @AfterViews
    public void setupViews() {
        // The content fills the screen less a 60 dp margin; e.g. a 2000 px screen where dp2px(60)
        // gives 180 yields 1820 px.
        int height = BrowserUtils.getScreenHeight() - BrowserUtils.dp2px(60.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, height);
        this.contentLayout.setLayoutParams(layoutParams);
        // Falls back to the first coin's code when no default is given, so payCoins must then be
        // non-empty or get(0) throws.
        this.selectedCoinCode = !Utils.isEmpty(this.defaultCoinCode) ? this.defaultCoinCode : this.payCoins.get(0).getCode();
        int i = 0;
        while (i < this.payCoins.size()) {
            final AccelerateInfo.PayCoin payCoin = this.payCoins.get(i);
            final AccelerateCoinItemView itemView = TxAccelerateCoinView.build(getContext());
            // A row starts selected when its code equals selectedCoinCode.
            itemView.bind(payCoin, payCoin.getCode().equals(this.selectedCoinCode), new AccelerateCoinItemView.OnCodeClickListener() {
                @Override
                public void onCodeClick() {
                    if (AccelerateCoinDialog.this.listener != null) {
                        AccelerateCoinDialog.this.listener.onCoinCodeSelected(payCoin.getCode());
                    }
                    AccelerateCoinDialog.this.dismiss();
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Updates the rows' selection before reporting and closing.
                    AccelerateCoinDialog.this.selectCoin(itemView.getPayCoin());
                    if (AccelerateCoinDialog.this.listener != null) {
                        AccelerateCoinDialog.this.listener.onPayCoinSelected(payCoin);
                    }
                    AccelerateCoinDialog.this.dismiss();
                }
            });
            this.coinListLayout.addView(itemView);
            this.coinItemViews.add(itemView);
            i++;
        }
    }

    @Click
    public void onCloseClicked() {
        dismiss();
    }

    public AccelerateCoinDialog setListener(AccelerateCoinListener accelerateCoinListener) {
        this.listener = accelerateCoinListener;
        return this;
    }

    public void selectCoin(AccelerateInfo.PayCoin payCoin) {
        this.selectedCoinCode = payCoin.getCode();
        for (AccelerateCoinItemView itemView : this.coinItemViews) {
            itemView.setSelected(itemView.getCoin().equals(payCoin.getCode()));
        }
    }
}
