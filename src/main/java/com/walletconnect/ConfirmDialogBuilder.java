package com.walletconnect;

import androidx.fragment.app.FragmentManager;

import com.melrofen.MelrofenApplication_;

/**
 * Builds a ConfirmDialog. Callers use several spellings for the same setting; each maps to one
 * field of the dialog.
 */
public class ConfirmDialogBuilder {

    public static DialogBuilder builder() {
        return new DialogBuilder();
    }

    public static class DialogBuilder {
        private final ConfirmDialog dialog = new ConfirmDialog();

        private static String text(int resId) {
            return MelrofenApplication_.getInstance().getString(resId);
        }

        public ConfirmDialog build() {
            return dialog;
        }

        public void show(FragmentManager manager) {
            dialog.showDialog(manager);
        }

        public DialogBuilder setHtml(boolean html) {
            dialog.html = html;
            return this;
        }

        public DialogBuilder singleButton(boolean single) {
            dialog.showCancel = !single;
            return this;
        }

        public DialogBuilder setCancelVisible(boolean visible) {
            dialog.showCancel = visible;
            if (!visible) {
                dialog.cancelText = null;
            }
            return this;
        }

        public DialogBuilder setHideCancel(boolean hide) {
            return setCancelVisible(!hide);
        }

        public DialogBuilder setMoreText(String text) {
            dialog.moreText = text;
            return this;
        }

        public DialogBuilder setMoreAction(Runnable action) {
            dialog.onMore = action;
            return this;
        }

        public DialogBuilder message(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public DialogBuilder content(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public DialogBuilder messageText(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public DialogBuilder messageRes(int messageRes) {
            dialog.message = text(messageRes);
            return this;
        }

        public DialogBuilder message(int messageRes) {
            return messageRes(messageRes);
        }

        public DialogBuilder setMessageRes(int messageRes) {
            dialog.message = text(messageRes);
            return this;
        }

        public DialogBuilder setMessage(int messageRes) {
            dialog.message = text(messageRes);
            return this;
        }

        public DialogBuilder title(String title) {
            dialog.title = title;
            return this;
        }

        public DialogBuilder setTitle(int titleRes) {
            dialog.title = text(titleRes);
            return this;
        }

        public DialogBuilder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public DialogBuilder confirmText(String text) {
            dialog.confirmText = text;
            return this;
        }

        public DialogBuilder positiveText(String text) {
            dialog.confirmText = text;
            return this;
        }

        public DialogBuilder setOkText(String text) {
            dialog.confirmText = text;
            return this;
        }

        public DialogBuilder setPositiveText(String text) {
            dialog.confirmText = text;
            return this;
        }

        public DialogBuilder setPositiveButton(String text) {
            dialog.confirmText = text;
            return this;
        }

        public DialogBuilder positive(String text) {
            dialog.confirmText = text;
            return this;
        }

        public DialogBuilder setConfirmText(String text) {
            dialog.confirmText = text;
            return this;
        }

        public DialogBuilder cancelText(String text) {
            dialog.setCancelText(text);
            return this;
        }

        public DialogBuilder setCancelText(String text) {
            dialog.setCancelText(text);
            return this;
        }

        public DialogBuilder negativeText(String text) {
            dialog.setCancelText(text);
            return this;
        }

        public DialogBuilder setNegativeText(String text) {
            dialog.setCancelText(text);
            return this;
        }

        public DialogBuilder setNegativeButton(String text) {
            dialog.setCancelText(text);
            return this;
        }

        public DialogBuilder negative(String text) {
            dialog.setCancelText(text);
            return this;
        }

        public DialogBuilder setCancelText(int textRes) {
            dialog.setCancelText(text(textRes));
            return this;
        }

        public DialogBuilder cancelable(boolean cancelable) {
            dialog.setDismissible(cancelable);
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            dialog.setDismissible(cancelable);
            return this;
        }

        public DialogBuilder setAllowCancel(boolean cancelable) {
            dialog.setDismissible(cancelable);
            return this;
        }

        public DialogBuilder setCloseable(boolean cancelable) {
            dialog.setDismissible(cancelable);
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
            dialog.outsideCancelable = cancelable;
            return this;
        }

        public DialogBuilder showCancel(boolean show) {
            dialog.showCancel = show;
            return this;
        }

        public DialogBuilder setShowCancel(boolean show) {
            dialog.showCancel = show;
            return this;
        }

        /** Layout hints of the old dialog; the platform dialog lays text out itself. */
        public DialogBuilder alignLeft(boolean value) {
            return this;
        }

        /** The old dialog's header colour; the platform dialog keeps its theme's. */
        public DialogBuilder headerColor(int colorRes) {
            return this;
        }

        public DialogBuilder alignMessageStart(boolean value) {
            return this;
        }

        public DialogBuilder leftAligned(boolean value) {
            return this;
        }

        public DialogBuilder setLeftAligned(boolean value) {
            return this;
        }

        public DialogBuilder leftAlign(boolean value) {
            return this;
        }

        public DialogBuilder setMessageLeftAligned(boolean value) {
            return this;
        }

        public DialogBuilder centerMessage(boolean value) {
            return this;
        }

        public DialogBuilder centerText(boolean value) {
            return this;
        }

        public DialogBuilder highlight(boolean value) {
            return this;
        }

        public DialogBuilder highlighted(boolean value) {
            return this;
        }

        public DialogBuilder showCloseIcon(boolean value) {
            return this;
        }

        public DialogBuilder autoDismiss(boolean value) {
            return this;
        }

        public DialogBuilder setOnConfirm(Runnable action) {
            dialog.onConfirm = action;
            return this;
        }

        public DialogBuilder setConfirmAction(Runnable action) {
            dialog.onConfirm = action;
            return this;
        }

        public DialogBuilder setOkAction(Runnable action) {
            dialog.onConfirm = action;
            return this;
        }

        public DialogBuilder setOnPositive(Runnable action) {
            dialog.onConfirm = action;
            return this;
        }

        public DialogBuilder setOnCancel(Runnable action) {
            dialog.onCancel = action;
            return this;
        }

        public DialogBuilder setCancelAction(Runnable action) {
            dialog.onCancel = action;
            return this;
        }

        public DialogBuilder setOnNegative(Runnable action) {
            dialog.onCancel = action;
            return this;
        }

        public DialogBuilder setOnDismiss(Runnable action) {
            dialog.onDismiss = action;
            return this;
        }

        public DialogBuilder rightButtonText(String text) {
            dialog.confirmText = text;
            return this;
        }

        public DialogBuilder leftButtonText(String text) {
            dialog.setCancelText(text);
            return this;
        }

        /** The contact or link line under the message; its click runs the dialog's contact action. */
        public DialogBuilder linkText(String text) {
            dialog.moreText = text;
            return this;
        }

        public DialogBuilder setMessageText(String text) {
            dialog.message = text;
            return this;
        }
    }
}
