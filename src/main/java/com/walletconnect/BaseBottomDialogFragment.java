package com.walletconnect;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * A notice sliding up from the bottom of the screen: title, message (optionally HTML, with links,
 * linkMessage appended), an OK ("close") button and an optional second button (cancelText).
 */
@EFragment(R.layout.dialog_bottom_alert)
public class BaseBottomDialogFragment extends DialogFragment {
    @FragmentArg("msg")
    public String message;
    @FragmentArg("msgRes")
    public int messageResId;
    @FragmentArg("isLink")
    public boolean isLink;
    @FragmentArg("strTitle")
    public String title;
    @FragmentArg("strOK")
    public String okText;
    @FragmentArg("strCancel")
    public String cancelText;
    @FragmentArg("isTextLeft")
    public boolean isTextLeft;
    @FragmentArg("isHtml")
    public boolean isHtml;
    @FragmentArg("linkMsg")
    public String linkMessage;

    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_message)
    public TextView messageView;
    @ViewById(R.id.tv_cancel)
    public TextView cancelView;
    @ViewById(R.id.tv_ok)
    public TextView okView;

    public Runnable onOkClick;
    public Runnable onCancelClick;
    public boolean showClose = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @AfterViews
    public void updateViews() {
        CharSequence text = !Utils.isEmpty(message) ? message : (messageResId != 0 ? getString(messageResId) : "");
        if (!Utils.isEmpty(linkMessage)) {
            text = text + linkMessage;
        }
        messageView.setText(isHtml ? Html.fromHtml(text.toString()) : text);
        if (isLink || !Utils.isEmpty(linkMessage)) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (isTextLeft) {
            messageView.setGravity(Gravity.LEFT);
        }
        if (!Utils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!Utils.isEmpty(okText)) {
            okView.setText(okText);
        }
        okView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        if (!Utils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }
    }

    @Click(R.id.tv_ok)
    public void onOkClicked() {
        dismissAllowingStateLoss();
        if (onOkClick != null) {
            onOkClick.run();
        }
    }

    @Click(R.id.tv_cancel)
    public void onCancelClicked() {
        dismissAllowingStateLoss();
        if (onCancelClick != null) {
            onCancelClick.run();
        }
    }

    public void setOnOkClick(Runnable action) {
        onOkClick = action;
    }

    public void setOnCancelClick(Runnable action) {
        onCancelClick = action;
    }

    /** Whether the OK (close) button shows. */
    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
