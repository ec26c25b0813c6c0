package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Footer of an EOS transaction list: a "more transactions" link whose action the list's host
 * sets (what it opens is the host's choice; nothing in the binder names it).
 */
@EViewGroup(R.layout.list_item_eos_tx_bottom)
public class EosTxListFooterView extends FrameLayout {
    @ViewById(R.id.tv_more_txs)
    public TextView moreTxsText;

    public Runnable onMoreTxs;

    public EosTxListFooterView(Context context) {
        super(context);
    }

    public void setOnMoreTxs(Runnable onMoreTxs) {
        this.onMoreTxs = onMoreTxs;
    }

    @Click(R.id.tv_more_txs)
    public void onMoreTxsClick() {
        if (onMoreTxs != null) {
            onMoreTxs.run();
        }
    }
}
