package com.walletconnect;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.model.eos.EosAccountInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A DApp asks the EOS account to sign an arbitrary message: shows the account and the message;
 * confirming closes the dialog and runs the confirm action (the signing), closing just closes.
 */
@EFragment(R.layout.dialog_dapp_arbitrary_signature_transfer)
public class DappArbitrarySignatureDialog extends DialogFragment {
    @FragmentArg
    public String msg;
    @FragmentArg
    public EosAccountInfo eosAccountInfo;

    @ViewById(R.id.iv_close)
    public ImageView ivClose;
    @ViewById(R.id.tv_account_name)
    public TextView tvAccountName;
    @ViewById(R.id.tv_memo)
    public TextView tvMemo;
    @ViewById(R.id.tv_confirm)
    public TextView tvConfirm;

    public Runnable onConfirm;
    public Runnable onClose;

    public DappArbitrarySignatureDialog setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
        return this;
    }

    public DappArbitrarySignatureDialog setOnClose(Runnable onClose) {
        this.onClose = onClose;
        return this;
    }

    @AfterViews
    public void initViews() {
        tvAccountName.setText(eosAccountInfo == null ? "" : eosAccountInfo.getAccountName());
        tvMemo.setText(msg);
    }

    @Click(R.id.tv_confirm)
    public void onConfirmClick() {
        dismissAllowingStateLoss();
        runOnUi(onConfirm);
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        dismissAllowingStateLoss();
        runOnUi(onClose);
    }

    @UiThread
    public void runOnUi(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
