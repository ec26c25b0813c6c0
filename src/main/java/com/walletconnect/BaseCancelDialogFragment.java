package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Asks before a fiat order is cancelled: shows how many cancels the user has left
 * (userCanCancelCount); OK runs the action set with setConfirmAction once the box is ticked.
 */
@EFragment
public class BaseCancelDialogFragment extends DialogFragment {
    @FragmentArg("userCanCancelCount")
    public int userCanCancelCount;

    @ViewById(R.id.tv_des)
    public TextView tvDes;
    @ViewById(R.id.cb_check)
    public CheckBox cbCheck;

    public Runnable confirmAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cancel_order, container, false);
    }

    @AfterViews
    public void afterViews() {
        tvDes.setText(getString(R.string.fiat_trade_detail_cancel_count_des, userCanCancelCount));
    }

    @Click(R.id.tv_ok)
    public void onOkClick() {
        if (!cbCheck.isChecked()) {
            return;
        }
        dismissAllowingStateLoss();
        if (confirmAction != null) {
            confirmAction.run();
        }
    }

    @Click(R.id.tv_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

    public void setConfirmAction(Runnable action) {
        confirmAction = action;
    }

    public void show(FragmentManager manager) {
        show(manager, "cancel_order");
    }
}
