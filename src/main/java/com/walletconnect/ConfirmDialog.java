package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;

/**
 * The app's yes/no message dialog, built by ConfirmDialogBuilder. The confirm button runs the
 * confirm action, the cancel button (shown when a cancel text is set or showCancel is on) runs
 * the cancel action; both close the dialog. Actions live in fields and are not restored after
 * the process is recreated.
 */
public class ConfirmDialog extends DialogFragment {
    String title;
    CharSequence message;
    String confirmText;
    String cancelText;
    String moreText;
    boolean html;
    boolean showCancel;
    boolean dialogCancelable = true;
    boolean outsideCancelable = true;
    Runnable onConfirm;
    Runnable onCancel;
    Runnable onMore;
    Runnable onDismiss;
    Runnable onClose;
    Drawable icon;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            // A subclass with its own layout shows it in a plain, title-less dialog.
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (title != null) {
            builder.setTitle(title);
        }
        if (icon != null) {
            builder.setIcon(icon);
        }
        if (message != null) {
            builder.setMessage(html ? Html.fromHtml(message.toString()) : message);
        }
        builder.setPositiveButton(confirmText != null ? confirmText : getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        });
        if (showCancel || cancelText != null) {
            builder.setNegativeButton(cancelText != null ? cancelText : getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                }
            });
        }
        if (moreText != null) {
            builder.setNeutralButton(moreText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onMore != null) {
                        onMore.run();
                    }
                }
            });
        }
        setCancelable(dialogCancelable);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(dialogCancelable && outsideCancelable);
        return dialog;
    }

    /** The layout a subclass shows instead of the built message dialog; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    public int getAnimationStyle() {
        return android.R.style.Animation_Dialog;
    }

    /** Closed by back or an outside touch, without either button. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onClose != null) {
            onClose.run();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismiss != null) {
            onDismiss.run();
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setDescription(String description) {
        this.message = description;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        this.showCancel = cancelText != null;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setOnConfirm(Runnable action) {
        this.onConfirm = action;
    }

    public void setOnConfirmListener(Runnable action) {
        this.onConfirm = action;
    }

    public void setAction(Runnable action) {
        this.onConfirm = action;
    }

    public ConfirmDialog setConfirmAction(Runnable action) {
        this.onConfirm = action;
        return this;
    }

    public void setOkAction(Runnable action) {
        this.onConfirm = action;
    }

    public void setOkRunnable(Runnable action) {
        this.onConfirm = action;
    }

    public void setOnOk(Runnable action) {
        this.onConfirm = action;
    }

    public void setOnOkClick(Runnable action) {
        this.onConfirm = action;
    }

    public void setOnOkListener(Runnable action) {
        this.onConfirm = action;
    }

    public void setOnPositive(Runnable action) {
        this.onConfirm = action;
    }

    public void setPositiveAction(Runnable action) {
        this.onConfirm = action;
    }

    public void setPositiveListener(Runnable action) {
        this.onConfirm = action;
    }

    public void setOnRightClick(Runnable action) {
        this.onConfirm = action;
    }

    public void setOnCancel(Runnable action) {
        this.onCancel = action;
    }

    public ConfirmDialog setCancelAction(Runnable action) {
        this.onCancel = action;
        return this;
    }

    public void setNegativeAction(Runnable action) {
        this.onCancel = action;
    }

    public void setNegativeListener(Runnable action) {
        this.onCancel = action;
    }

    public void setOnCancelClick(Runnable action) {
        this.onCancel = action;
    }

    public void setOnCancelListener(Runnable action) {
        this.onCancel = action;
    }

    public void setOnNegative(Runnable action) {
        this.onCancel = action;
    }

    public void setOnLeftClick(Runnable action) {
        this.onCancel = action;
    }

    public void setOkListener(Runnable action) {
        this.onConfirm = action;
    }

    public void setCancelListener(Runnable action) {
        this.onCancel = action;
    }

    public void setOnClose(Runnable action) {
        this.onClose = action;
    }

    public void setOnDismiss(Runnable action) {
        this.onDismiss = action;
    }

    public void setOnDismissCallback(Runnable action) {
        this.onDismiss = action;
    }

    public void setOnLinkClick(Runnable action) {
        this.onMore = action;
    }

    public void setOnContactClick(Runnable action) {
        this.onMore = action;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /** Back key and outside touch close the dialog (default true). */

    public void setDismissible(boolean cancelable) {
        this.dialogCancelable = cancelable;
        setCancelable(cancelable);
    }

    public void setAllowCancel(boolean cancelable) {
        this.dialogCancelable = cancelable;
        setCancelable(cancelable);
    }

    public void setCancelEnabled(boolean cancelable) {
        this.dialogCancelable = cancelable;
        setCancelable(cancelable);
    }

    public void setClosable(boolean cancelable) {
        this.dialogCancelable = cancelable;
        setCancelable(cancelable);
    }

    public void setDialogCancelable(boolean cancelable) {
        this.dialogCancelable = cancelable;
        setCancelable(cancelable);
    }

    public void setBackCancelable(boolean cancelable) {
        this.dialogCancelable = cancelable;
        setCancelable(cancelable);
    }

    public void setCancelOnOutside(boolean cancelable) {
        this.outsideCancelable = cancelable;
    }

    public void setCancelOnTouchOutside(boolean cancelable) {
        this.outsideCancelable = cancelable;
    }

    public void setCancelableOutside(boolean cancelable) {
        this.outsideCancelable = cancelable;
    }

    public void setDismissOnTouchOutside(boolean cancelable) {
        this.outsideCancelable = cancelable;
    }

    public void setOutsideCancelable(boolean cancelable) {
        this.outsideCancelable = cancelable;
    }

    public void setTouchCancelable(boolean cancelable) {
        this.outsideCancelable = cancelable;
    }

    public void showDialog(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, "ConfirmDialog");
        }
    }

    public void showIn(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, "ConfirmDialog");
        }
    }

    public void showOn(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, "ConfirmDialog");
        }
    }

    public void present(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, "ConfirmDialog");
        }
    }

    public void show(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, "ConfirmDialog");
        }
    }
}
