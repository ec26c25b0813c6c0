package com.walletconnect;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.util.Utils;

/**
 * The alert dialog AlertDialogFragment binds: a title, a message (plain or HTML) and up to three
 * buttons (ok, cancel, more), each closing the dialog; ok and cancel then run their actions.
 */
public class BaseAlertDialogFragment extends DialogFragment {
    public String titleStr;
    public String msgStr;
    public String okStr;
    public String cancelStr;
    public String moreStr;
    public String cancelTextColor;
    public boolean isHtml;
    public boolean isCancelable;
    /** The message lines start at the left (e.g. a list of amounts) instead of the layout's gravity. */
    public boolean isMessageLeftAligned;

    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvCancel;
    public TextView tvOk;
    public TextView tvMore;

    public Runnable okAction;
    public Runnable cancelAction;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void initViews() {
        setCancelable(isCancelable);
        if (tvTitle != null) {
            tvTitle.setVisibility(Utils.isEmpty(titleStr) ? View.GONE : View.VISIBLE);
            tvTitle.setText(titleStr);
        }
        if (tvContent != null && msgStr != null) {
            tvContent.setText(isHtml ? Html.fromHtml(msgStr) : msgStr);
            if (isMessageLeftAligned) {
                tvContent.setGravity(android.view.Gravity.START);
            }
        }
        if (tvOk != null && okStr != null) {
            tvOk.setText(okStr);
        }
        if (tvCancel != null) {
            tvCancel.setVisibility(cancelStr == null ? View.GONE : View.VISIBLE);
            tvCancel.setText(cancelStr);
            if (!Utils.isEmpty(cancelTextColor)) {
                tvCancel.setTextColor(Color.parseColor(cancelTextColor));
            }
        }
        if (tvMore != null) {
            tvMore.setVisibility(moreStr == null ? View.GONE : View.VISIBLE);
            tvMore.setText(moreStr);
        }
    }

    public void onOkClick() {
        dismissAllowingStateLoss();
        if (okAction != null) {
            okAction.run();
        }
    }

    public void onCancelClick() {
        dismissAllowingStateLoss();
        if (cancelAction != null) {
            cancelAction.run();
        }
    }

    public Runnable moreAction;

    public void onMoreClick() {
        dismissAllowingStateLoss();
        if (moreAction != null) {
            moreAction.run();
        }
    }

    public void setMoreAction(Runnable action) {
        this.moreAction = action;
    }

    public void setOkAction(Runnable action) {
        this.okAction = action;
    }

    public void setOnOkListener(Runnable action) {
        setOkAction(action);
    }

    public void setOnConfirmListener(Runnable action) {
        setOkAction(action);
    }

    public void setCancelAction(Runnable action) {
        this.cancelAction = action;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }
}
