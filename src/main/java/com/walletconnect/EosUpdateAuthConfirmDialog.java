package com.walletconnect;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Asks to confirm setting the public key of an EOS account's permission (owner / active): names
 * the account and permission, shows the new key. isSecondConfirm marks the repeated ask (warned
 * harder). Confirming runs the listener's action; both buttons close the dialog.
 */
@EFragment(R.layout.dialog_eos_update_auth)
public class EosUpdateAuthConfirmDialog extends DialogFragment {
    @FragmentArg
    public String account;
    @FragmentArg
    public String eosPubKey;
    @FragmentArg("permission")
    public String permission;
    @FragmentArg
    public boolean isSecondConfirm;

    @ViewById(R.id.msg)
    public TextView msgView;
    @ViewById(R.id.tv_pubkey)
    public TextView pubKeyView;

    public Runnable onConfirm;

    public EosUpdateAuthConfirmDialog setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
        return this;
    }

    @AfterViews
    public void setupViews() {
        msgView.setText(getString(isSecondConfirm ? R.string.eos_update_auth_second_confirm : R.string.eos_update_auth_confirm,
                account, permission));
        pubKeyView.setText(eosPubKey);
    }

    @Click(R.id.sure)
    public void onSureClick() {
        dismissAllowingStateLoss();
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

    @Click(R.id.cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }
}
