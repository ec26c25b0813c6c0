package com.walletconnect;

import android.widget.Button;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The notice shown before a firmware upgrade: confirming closes it and runs the upgrade action,
 * cancelling only closes it.
 */
@EFragment(R.layout.dialog_bithd_upgrade_notice)
public class UpgradeNoticeDialogFragment extends BaseDialogFragment {
    @ViewById(R.id.sure)
    public Button confirmButton;

    @AfterViews
    public void afterViews() {
        setCancelable(false);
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
