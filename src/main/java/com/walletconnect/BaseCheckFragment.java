package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Asks the seller to confirm the payment has arrived: OK runs the confirm action once the box is
 * ticked; Cancel just closes.
 */
@EFragment
public class BaseCheckFragment extends DialogFragment {
    @ViewById(R.id.cb_check)
    public CheckBox checkBox;

    public Runnable confirmAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_check_confirm, container, false);
    }

    @Click(R.id.tv_ok)
    public void confirm() {
        if (!checkBox.isChecked()) {
            return;
        }
        dismissAllowingStateLoss();
        if (confirmAction != null) {
            confirmAction.run();
        }
    }

    @Click(R.id.tv_cancel)
    public void cancel() {
        dismissAllowingStateLoss();
    }

    public void setConfirmAction(Runnable action) {
        confirmAction = action;
    }

    public void setOnConfirm(Runnable action) {
        confirmAction = action;
    }

    public void setCancelEnabled(boolean enabled) {
        setCancelable(enabled);
    }

    public void show(FragmentManager manager) {
        show(manager, "check_confirm");
    }
}
