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
 * Before a fiat payment is confirmed as received: the payer's name, account and amount, each with
 * a box the user must tick (and one for having checked the flow of funds). OK runs the action set
 * with setOnConfirm only when every box is ticked.
 */
@EFragment
public class BaseConfirmFragment extends DialogFragment {
    @FragmentArg("name")
    public String name;
    @FragmentArg("bankCard")
    public String bankCard;
    @FragmentArg("amount")
    public String amount;

    @ViewById(R.id.cb_check_name)
    public CheckBox nameCheckBox;
    @ViewById(R.id.cb_check_bank_card)
    public CheckBox bankCardCheckBox;
    @ViewById(R.id.cb_check_amount)
    public CheckBox amountCheckBox;
    @ViewById(R.id.cb_check_video_flow)
    public CheckBox videoFlowCheckBox;
    @ViewById(R.id.tv_name)
    public TextView nameView;
    @ViewById(R.id.tv_bank_card)
    public TextView bankCardView;
    @ViewById(R.id.tv_amount)
    public TextView amountView;

    public Runnable onConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm_info, container, false);
    }

    @AfterViews
    public void initViews() {
        nameView.setText(name);
        bankCardView.setText(bankCard);
        amountView.setText(amount);
    }

    @Click(R.id.tv_ok)
    public void onOkClick() {
        if (!nameCheckBox.isChecked() || !bankCardCheckBox.isChecked() || !amountCheckBox.isChecked()
                || !videoFlowCheckBox.isChecked()) {
            return;
        }
        dismissAllowingStateLoss();
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

    @Click(R.id.tv_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

    public void setOnConfirm(Runnable action) {
        onConfirm = action;
    }

    public void show(FragmentManager manager) {
        show(manager, "confirm_info");
    }
}
