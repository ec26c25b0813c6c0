package com.walletconnect;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * The piebank withdrawal reminder: shows the text it is given; OK closes it and runs the caller's
 * action, the close icon only closes it.
 */
@EFragment(R.layout.dialog_piebank_remind)
public class RemindDialog extends BaseLayoutDialogFragment {
    @FragmentArg
    public String website;

    @ViewById
    public TextView messageView;
    @ViewById
    public CheckBox remindCheckBox;
    @ViewById
    public Button okButton;

    public Runnable okAction;

    public void setOnOkListener(Runnable action) {
        this.okAction = action;
    }

    @AfterViews
    public void bindViews() {
        messageView.setText(website);
    }

    @Click
    public void onOkClicked() {
        dismiss();
        if (okAction != null) {
            okAction.run();
        }
    }

    @Click
    public void onCloseClicked() {
        dismiss();
    }
}
