package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

import com.melrofen.R;
import com.melrofen.model.eos.EosParkTransaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_eos_transaction)
public class EosTransactionItemBaseView extends FrameLayout {

    @ViewById(R.id.iv_avatar)
    public ImageView avatarImage;
    @ViewById(R.id.tv_desc_money)
    public TextView descMoneyText;
    @ViewById(R.id.tv_date)
    public TextView dateText;
    @ViewById(R.id.tv_address)
    public TextView addressText;
    @ViewById(R.id.tv_desc_address)
    public TextView descAddressText;
    @ViewById(R.id.tv_memo)
    public TextView memoText;
    @ViewById(R.id.tv_value)
    public IconTextView valueText;

    public EosTransactionItemBaseView(Context context) {
        super(context);
    }

    /** A transfer as seen from the own account: to whom or from whom, how much, when, the memo. */
    public void bind(EosParkTransaction transaction, String ownAccount) {
        boolean outgoing = ownAccount != null && ownAccount.equals(transaction.getSender());
        addressText.setText(outgoing ? transaction.getReceiver() : transaction.getSender());
        valueText.setText((outgoing ? "-" : "+") + transaction.getQuantity());
        if (transaction.getTimestamp() != null) {
            dateText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(Long.parseLong(transaction.getTimestamp()))));
        }
        memoText.setText(transaction.getMemo());
    }
}
