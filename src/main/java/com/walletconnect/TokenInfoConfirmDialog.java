package com.walletconnect;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Before a token is made in the token factory: shows its name, symbol, total supply, decimals,
 * the network fee and the service fee (texts as the caller formats them, in coinCode) and its
 * logo; OK runs the confirm action, both buttons close the dialog.
 */
@EFragment(R.layout.dialog_token_info_confirm)
public class TokenInfoConfirmDialog extends DialogFragment {
    @FragmentArg
    public String total;
    @FragmentArg
    public String name;
    @FragmentArg
    public String decimal;
    @FragmentArg
    public String symbol;
    @FragmentArg
    public String fee;
    @FragmentArg
    public String serviceFee;
    @FragmentArg
    public byte[] logo;
    @FragmentArg
    public String coinCode;

    @ViewById(R.id.tv_total)
    public TextView totalView;
    @ViewById(R.id.tv_name)
    public TextView nameView;
    @ViewById(R.id.tv_decimal)
    public TextView decimalView;
    @ViewById(R.id.tv_symbol)
    public TextView symbolView;
    @ViewById(R.id.tv_cancel)
    public TextView cancelView;
    @ViewById(R.id.tv_ok)
    public TextView okView;
    @ViewById(R.id.itv_fee)
    public TextView feeView;
    @ViewById(R.id.itv_service_fee)
    public TextView serviceFeeView;
    @ViewById(R.id.iv_logo)
    public ImageView logoView;
    @ViewById(R.id.ll_logo)
    public View logoContainer;

    public Runnable onConfirm;

    /** The generated subclass inflates no layout of its own, so the dialog's content comes from here. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_token_info_confirm, container, false);
    }

    public TokenInfoConfirmDialog setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
        return this;
    }

    @AfterViews
    public void bindViews() {
        nameView.setText(name);
        symbolView.setText(symbol);
        totalView.setText(total);
        decimalView.setText(decimal);
        String unit = coinCode == null ? "" : " " + CoinHelper.getSimpleCode(coinCode);
        feeView.setText(fee == null ? "" : fee + unit);
        serviceFeeView.setText(serviceFee == null ? "" : serviceFee + unit);
        if (logo != null && logo.length > 0) {
            logoView.setImageBitmap(BitmapFactory.decodeByteArray(logo, 0, logo.length));
            logoContainer.setVisibility(View.VISIBLE);
        } else {
            logoContainer.setVisibility(View.GONE);
        }
    }

    @Click(R.id.tv_ok)
    public void onOkClicked() {
        dismissAllowingStateLoss();
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

    @Click(R.id.tv_cancel)
    public void onCancelClicked() {
        dismissAllowingStateLoss();
    }
}
