/*
 * Shows a dialog whose title, list, content and key handling are delegated to an AlertController.
 * A nested builder collects settings in AlertParams, and create() copies them onto a new dialog.
 * Theme ids whose top byte is zero are swapped for the dialogTheme attribute of the context's
 * theme. The controller is built in the constructor with the dialog's window, and its content is
 * installed in onCreate, after the base class has run.
 */
package com.walletconnect;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertController;

public class AlertDialog extends BaseDialog implements DialogInterface {

    /**
     * Created once per dialog; the list view, title and key handling all go through it.
     */
    public final AlertController alertController;

    public AlertDialog(Context context, int themeResId) {
        super(context, resolveThemeResourceId(context, themeResId));
        alertController = new AlertController(getContext(), this, getWindow());
    }

    // 资源 id 的高 8 位为 0 时，改用主题中配置的对话框主题
    public static int resolveThemeResourceId(Context context, int themeResId) {
        // The unsigned shift keeps ids with the top bit set positive. For example, 0 >>> 24 is 0,
        // so the id is looked up, while 0x01020304 >>> 24 is 1, so that id is returned unchanged.
        if ((themeResId >>> 24) < 0x01) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(ThemeAttrs.dialogTheme,
                    typedValue, true);
            themeResId = typedValue.resourceId;
        }
        return themeResId;
    }

    public ListView getListView() {
        return alertController.getListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate so the controller builds its views into an already created
        // dialog.
        alertController.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller gets the key first; the base handler runs only when the controller
        // returns false.
        return alertController.onKeyDown(keyCode, event) || super.onKeyDown(keyCode,
                event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return alertController.onKeyUp(keyCode, event) || super.onKeyUp(keyCode,
                event);
    }

    //设置 标题
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Both the base dialog's title and the controller's title view are updated, so they stay
        // in step.
        alertController.setTitle(title);
    }

    public static class AlertDialogBuilder {
        public final AlertController.AlertParams params;
        public final int theme;

        public AlertDialogBuilder(Context context) {
            // Passing 0 always resolves to the dialogTheme attribute.
            this(context, resolveThemeResourceId(context, 0));
        }

        // 实例化
        public AlertDialogBuilder(Context context, int theme) {
            this.params = new AlertController.AlertParams(new ContextThemeWrapper(context,
                    resolveThemeResourceId(context, theme)));
            // Stores the id as given; the AlertDialog constructor resolves it again, so 0 and an
            // explicit id both end in a resolved theme.
            this.theme = theme;
        }

        public Context getContext() {
            return params.mContext;
        }

        /**
         * params are applied to the controller before the listeners are attached, and every
         * builder setter returns this for chaining.
         */
        public AlertDialog create() {
            // 实例化AlertDialog
            AlertDialog dialog = new AlertDialog(params.mContext, theme);

            // 将params的成员域值设置到dialog的成员域中
            params.apply(dialog.alertController);
            dialog.setCancelable(params.mCancelable);
            // A cancelable dialog also cancels on outside touch; a non-cancelable one leaves that
            // setting untouched.
            if (params.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(params.mOnCancelListener);
            dialog.setOnDismissListener(params.mOnDismissListener);
            DialogInterface.OnKeyListener onKeyListener = params.mOnKeyListener;
            // A null key listener is never passed to the dialog.
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            return dialog;
        }

        // 设置ListView内的Item数据
        public AlertDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
            params.mAdapter = adapter;
            params.mOnClickListener = listener;
            params.mCheckedItem = checkedItem;
            params.mIsSingleChoice = true;
            return this;
        }
        public AlertDialogBuilder setView(View view) {
            params.mView = view;
            // Clears any layout resource id and spacing flag, so the given view is the only
            // content source left in params.
            params.mViewLayoutResId = 0;
            params.mViewSpacingSpecified = false;
            return this;
        }
        public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            // mIsSingleChoice is not reset, so calling this after setSingleChoiceItems keeps
            // single-choice mode.
            params.mAdapter = adapter;
            params.mOnClickListener = listener;
            return this;
        }

        public AlertDialogBuilder setTitle(CharSequence title) {
            params.mTitle = title;
            return this;
        }

        public AlertDialogBuilder setIcon(Drawable icon) {
            params.mIcon = icon;
            return this;
        }

        public AlertDialogBuilder setCustomTitle(View view) {
            params.mCustomTitleView = view;
            return this;
        }

        public AlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            params.mOnKeyListener = onKeyListener;
            return this;
        }
    }
}
