package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.activity.piebank.WithdrawWithAddressDetailActivity_;
import com.melrofen.model.CoinAssetsFlow;
import com.melrofen.model.CoinAssetsInOutRecord;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One deposit or withdrawal of the coin's records: date, address, signed amount, fee and hash.
 * A flagged withdrawal row can be tapped to speed its transaction up (the adapter's
 * accelerate listener; the row layout has no button of its own).
 */
@EViewGroup(R.layout.list_item_coin_assets_trade_flow)
public class CoinAssetsRecordView extends FrameLayout {

    public interface OnAccelerateClickListener {
        void onAccelerateClick(CoinAssetsInOutRecord record);
    }

    @ViewById(R.id.iv_icon)
    public ImageView iconView;
    @ViewById(R.id.tv_date)
    public TextView dateText;
    @ViewById(R.id.tv_desc_money)
    public TextView addressText;
    @ViewById(R.id.itv_value)
    public IconTextView amountText;
    @ViewById(R.id.itv_before)
    public IconTextView feeText;
    @ViewById(R.id.itv_after)
    public IconTextView hashText;

    public CoinAssetsInOutRecord record;
    public boolean accelerable;
    public boolean out;

    public CoinAssetsRecordView(Context context) {
        super(context);
    }

    public void bind(CoinAssetsInOutRecord record, String symbol, int precision, CoinAssetsFlow.AssetsType assetsType, boolean flagged) {
        this.record = record;
        out = assetsType == CoinAssetsFlow.AssetsType.Out;
        this.accelerable = flagged && out;
        dateText.setText(record.getCreatedAt() == null ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(record.getCreatedAt()));
        addressText.setText(AddressFormatter.shorten(record.getAddress(), 8, 8));
        amountText.setText((out ? "-" : "+") + scaled(record.getAmount(), precision) + " " + symbol);
        feeText.setVisibility(out && record.getFee() != null ? VISIBLE : GONE);
        feeText.setText(scaled(record.getFee(), precision) + " " + symbol);
        hashText.setText(AddressFormatter.shorten(record.getTxHash(), 8, 8));
    }

    /** A flagged withdrawal goes to the listener to be sped up; any other withdrawal opens its detail. */
    public void setClickedAccelerateListener(final OnAccelerateClickListener listener) {
        setOnClickListener(listener != null && accelerable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAccelerateClick(record);
            }
        } : !out ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawWithAddressDetailActivity_.intentBuilder(getContext()).coinAssetsFlow(record).start();
            }
        });
    }

    private static String scaled(String amount, int precision) {
        if (amount == null) {
            return "";
        }
        try {
            return new BigDecimal(amount).setScale(precision, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
