package com.walletconnect;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Dialog that shows an address (and its memo, if any) with its QR code, e.g. while the user
 * compares it with the one a hardware device shows. Cancelling or closing it runs onCancel.
 */
@EFragment(R.layout.dialog_view_address_qr)
public class QrDialogFragment extends BaseLayoutDialogFragment {

    @FragmentArg
    public String coinCode;
    @FragmentArg
    public String address;
    @FragmentArg
    public String memo;

    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.tv_address)
    public TextView tvAddress;
    @ViewById(R.id.tv_copy)
    public TextView tvCopy;
    @ViewById(R.id.tv_memo)
    public TextView tvMemo;
    @ViewById(R.id.iv_address_qr)
    public ImageView ivAddressQr;
    @ViewById(R.id.v_container)
    public LinearLayout vContainer;

    public Runnable onCancel;

    public void setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    public void setupViews() {
        if (tvAddress != null) {
            tvAddress.setText(address);
        }
        if (tvMemo != null) {
            tvMemo.setVisibility(Utils.isEmpty(memo) ? View.GONE : View.VISIBLE);
            tvMemo.setText(memo);
        }
        if (ivAddressQr != null && !Utils.isEmpty(address)) {
            ivAddressQr.setImageBitmap(QrCodeGenerator.encode(address, 400, 25));
        }
    }

    @Click(R.id.tv_copy)
    public void onCopy() {
        if (!Utils.isEmpty(address)) {
            ClipboardHelper.copy(address);
            ToastUtils.show(getActivity(), R.string.address_copy_success);
        }
    }

    @Click(R.id.iv_close)
    public void ivClose() {
        dismissAllowingStateLoss();
        if (onCancel != null) {
            onCancel.run();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
