package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Order information block of a pie purchase detail: account number and creation time.
 */
@EViewGroup(R.layout.layout_piepurchase_detail_information)
public class PiePurchaseDetailInformationView extends LinearLayout {

    @ViewById(R.id.tv_account_no)
    public TextView accountNoText;
    @ViewById(R.id.tv_created_at)
    public TextView createdAtText;
    @ViewById(R.id.fl_account_no)
    public FrameLayout accountNoLayout;

    public PiePurchaseDetailInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
