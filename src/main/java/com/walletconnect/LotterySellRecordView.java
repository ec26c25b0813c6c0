/*
 * Shows one lottery ticket as a row of title, subtitle and amount, with the three TextViews
 * injected from the item_lottery_sell_record layout.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.lottery.LotteryTicket;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_lottery_sell_record)
public class LotterySellRecordView extends FrameLayout {
    @ViewById(R.id.a)
    public TextView titleView;

    @ViewById(R.id.b)
    public TextView subtitleView;

    @ViewById(R.id.c)
    public TextView amountView;

    public LotterySellRecordView(Context context) {
        super(context);
    }

    public void setData(LotteryTicket.Ticket ticket) {
        // A null ticket leaves the views showing whatever they held before.
        if (ticket == null) return;

        // An empty title clears the view, so a reused row does not keep older text.
        if (!Utils.isEmpty(ticket.getTitle())) titleView.setText(ticket.getTitle());
        else titleView.setText("");

        if (!Utils.isEmpty(ticket.getSubtitle())) subtitleView.setText(ticket.getSubtitle());
        else subtitleView.setText("");

        // Amount and unit are joined by one space, e.g. amount 5 and unit X read "5 X".
        amountView.setText(ticket.getAmount() + " " + ticket.getUnit());
    }
}
