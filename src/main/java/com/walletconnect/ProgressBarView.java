package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.ui.base.TintableImageView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The progress part of an order detail header: status, type, price and volume, the action icon
 * and up to five action buttons (btn_1 .. btn_5, those the layout holds).
 */
@EViewGroup(R.layout.layout_progress_bar)
public class ProgressBarView extends LinearLayout {

    public List<Button> actionButtons = new ArrayList<>();
    @ViewById(R.id.ll_progress)
    public LinearLayout progressLayout;
    @ViewById(R.id.ll_payment_icon_bg)
    public LinearLayout paymentIconLayout;
    @ViewById(R.id.tv_text)
    public TextView progressText;
    @ViewById(R.id.tv_order_status)
    public TextView orderStatusText;
    @ViewById(R.id.tv_type)
    public TextView typeText;
    @ViewById(R.id.im_order_action)
    public TintableImageView orderActionImage;
    @ViewById(R.id.tv_order_price)
    public IconTextView orderPriceText;
    @ViewById(R.id.tv_price)
    public IconTextView priceText;
    @ViewById(R.id.tv_vol)
    public IconTextView volumeText;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
