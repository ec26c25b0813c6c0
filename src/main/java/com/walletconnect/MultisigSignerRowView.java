package com.walletconnect;

import android.content.Context;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bithd.multisig.model.MultisigAccountTx;

/** One member of a multisig transaction: the name, and whether the member has signed. */
public class MultisigSignerRowView extends TextView {

    public MultisigSignerRowView(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setUp(MultisigAccountTx.MultisigUserSignature signature) {
        String name = signature.name == null ? String.valueOf(signature.userId) : signature.name;
        setText(signature.signed ? name + "  \u2713 " + getContext().getString(R.string.bithd_multisig_tx_msg_signed) : name);
    }
}
