package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One row of the bank video tutorials: the bank's name, a divider under every row but the last,
 * and a tap that opens the bank's recording tutorial.
 */
@EViewGroup(R.layout.list_item_pure_trade_upload_video_tutorials)
public class BankVideoItemView extends FrameLayout {
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.v_line)
    public View vLine;

    public PureTradeBankVideoInfo info;

    public BankVideoItemView(Context context) {
        super(context);
    }

    public void bind(PureTradeBankVideoInfo info, boolean last) {
        this.info = info;
        tvTitle.setText(info == null || info.getBankName() == null ? "" : info.getBankName());
        vLine.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.fl_tutorial)
    public void onTutorialClicked() {
        if (info != null && !Utils.isEmpty(info.getVideoTutorialUrl())) {
            BrowserUtils.open(getContext(), info.getVideoTutorialUrl(), false);
        }
    }
}
