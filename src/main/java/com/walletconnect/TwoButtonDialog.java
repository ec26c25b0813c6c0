package com.walletconnect;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * A message with an OK and a Cancel button (the Cancel button and the line between them go when
 * there is no cancel text). OK runs the action set with setOnOkClick, Cancel the one set with
 * setOnCancelClick; either closes the dialog.
 */
@EFragment
public class TwoButtonDialog extends ConfirmDialog {
    @FragmentArg("msg")
    public String message;
    @FragmentArg("msgRes")
    public int messageRes;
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

    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_message)
    public TextView messageView;
    @ViewById(R.id.tv_cancel)
    public TextView cancelView;
    @ViewById(R.id.tv_ok)
    public TextView okView;
    @ViewById(R.id.v_line_split)
    public View splitLine;
    @ViewById(R.id.cb_check)
    public CheckBox checkBox;
    @ViewById(R.id.iv_icon)
    public ImageView iconView;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pure_trade_tips_check;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @AfterViews
    public void updateViews() {
        if (Utils.isNullOrEmpty(message)) {
            if (messageRes != 0) {
                messageView.setText(Html.fromHtml(getString(messageRes)));
            }
        } else {
            messageView.setText(isHtml ? Html.fromHtml(message) : message);
        }
        if (isLink) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (!Utils.isNullOrEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (!Utils.isNullOrEmpty(okText)) {
            okView.setText(okText);
        }
        if (!Utils.isNullOrEmpty(cancelText)) {
            cancelView.setText(cancelText);
        } else {
            cancelView.setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
        }
        checkBox.setVisibility(View.GONE);
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        if (isTextLeft) {
            messageView.setGravity(Gravity.LEFT);
        }
    }

    @Click(R.id.tv_ok)
    public void onOkClicked() {
        dismiss();
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

    @Click(R.id.tv_cancel)
    public void onCancelClicked() {
        dismiss();
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
