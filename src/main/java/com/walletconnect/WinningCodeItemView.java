package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.lottery.LotteryTicket;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One past winning code of the lottery: the draw (issue), the code and the draw time, on a
 * background that alternates from row to row.
 */
@EViewGroup(R.layout.list_item_lottery_winning_code)
public class WinningCodeItemView extends FrameLayout {
    @ViewById(R.id.tv_title)
    public TextView issueText;
    @ViewById(R.id.tv_number)
    public TextView codeText;
    @ViewById(R.id.tv_time)
    public TextView timeText;

    public WinningCodeItemView(Context context) {
        super(context);
    }

    public void bind(LotteryTicket.LastWiningCode winningCode, boolean even) {
        issueText.setText(winningCode.getIssue());
        codeText.setText(winningCode.getCode());
        timeText.setText(winningCode.getTime());
        setBackgroundColor(getResources().getColor(even ? R.color.white : R.color.gray_bg));
    }
}
