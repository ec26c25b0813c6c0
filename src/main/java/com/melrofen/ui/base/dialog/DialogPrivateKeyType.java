package com.melrofen.ui.base.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Asks which key to export: the receive-address key, the change-address key or (when
 * isShowKeystore) a keystore file. The choice goes to the listener and closes the dialog.
 */
@EFragment(R.layout.dialog_private_key_export_type)
public class DialogPrivateKeyType extends DialogFragment {
    public interface OnTypeSelectedListener {
        void onReceiveSelected();

        void onChangedSelected();

        void onKeystoreSelected();
    }

    @FragmentArg("isShowKeystore")
    public boolean showKeystore;

    @ViewById(R.id.v_keystore)
    public LinearLayout keystoreLayout;

    public OnTypeSelectedListener listener;

    public DialogPrivateKeyType setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @AfterViews
    public void initViews() {
        keystoreLayout.setVisibility(showKeystore ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.tv_receive)
    public void onReceiveClick() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onReceiveSelected();
        }
    }

    @Click(R.id.tv_changed)
    public void onChangedClick() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onChangedSelected();
        }
    }

    @Click(R.id.tv_keystore)
    public void onKeystoreClick() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onKeystoreSelected();
        }
    }

    @Click(R.id.tv_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }
}
