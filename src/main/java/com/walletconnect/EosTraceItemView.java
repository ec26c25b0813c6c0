package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melrofen.R;
import com.melrofen.model.EosActionTrace;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A row of the EOS action list: the transfer as seen from the account, and whether its block is
 * irreversible yet.
 */
@EViewGroup(R.layout.item_eos_transaction)
public class EosTraceItemView extends EosTransactionItemBaseView {

    @ViewById(R.id.iv_confirmation)
    public ImageView confirmationImage;

    public EosTraceItemView(Context context) {
        super(context);
    }

    /** A block above lastIrreversibleBlock is not final yet: the row shows the pending mark. */
    public void bind(EosActionTrace trace, long lastIrreversibleBlock, String accountName) {
        boolean outgoing = accountName != null && accountName.equals(trace.getFrom());
        addressText.setText(outgoing ? trace.getTo() : trace.getFrom());
        valueText.setText((outgoing ? "-" : "+") + (trace.getQuantity() == null ? "" : trace.getQuantity()));
        dateText.setText(trace.getBlockTime());
        memoText.setText(trace.getMemo());
        memoText.setVisibility(trace.getMemo() == null || trace.getMemo().isEmpty() ? View.GONE : View.VISIBLE);
        boolean pending = trace.getBlockNum() > lastIrreversibleBlock;
        if (confirmationImage != null) {
            confirmationImage.setVisibility(pending ? View.VISIBLE : View.GONE);
        }
        if (pending) {
            descMoneyText.setText(R.string.coin_record_status_pending);
        } else {
            descMoneyText.setText("");
        }
    }
}
