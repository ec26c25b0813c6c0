/*
 * Tip dialog whose text, buttons, icon and an optional must-tick checkbox are set from fragment
 * arguments once its views are bound. Either button first checks the checkbox when it is shown,
 * and refuses to close while it is unticked. Otherwise the button picks confirmAction or
 * skipAction as dismissAction and dismisses. onDismiss runs whatever dismissAction holds at that
 * moment, so the last assignment, including the one preset by setConfirmAction, decides what
 * happens on close. The window spans the screen width, dims what lies behind and uses the
 * animation style from getAnimationStyle.
 */
package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

@EFragment
public class PureTradeTipsDialog extends ConfirmDialog {

    @FragmentArg
    public String title;
    @FragmentArg
    public String message;
    @FragmentArg
    public int messageResId;
    @FragmentArg
    public String confirmText;
    @FragmentArg
    public String cancelText;
    @FragmentArg
    public boolean linkEnabled;
    @FragmentArg
    public String checkText;
    @FragmentArg
    public boolean leftAligned;
    /**
     * Defaults to true, so message is parsed as HTML unless a caller turns this off.
     */
    @FragmentArg
    public boolean useHtml = true;

    @ViewById
    public TextView titleView;
    @ViewById
    public TextView messageView;
    @ViewById
    public TextView confirmView;
    @ViewById
    public TextView cancelView;
    @ViewById
    public ImageView iconView;
    @ViewById
    public View divider;
    @ViewById
    public CheckBox checkBox;
    @ViewById
    public TextView checkTextView;
    @ViewById
    public TextView warningView;

    /**
     * Together with skipAction, these are not fragment arguments, so they must be set on the
     * instance before it is shown.
     */
    public Runnable confirmAction;
    public Runnable skipAction;
    public Runnable dismissAction;
    public Drawable icon;

    @AfterViews
    public void setupViews() {
        // An empty message falls back to messageResId, always parsed as HTML; useHtml only affects
        // a non-empty message.
        if (Utils.isNullOrEmpty(message)) {
            messageView.setText(Html.fromHtml(getResources().getString(messageResId)));
        } else {
            if (!useHtml) {
                messageView.setText(message);
            } else {
                messageView.setText(Html.fromHtml(message));
            }
        }

        // A non-empty checkText shows the checkbox, and that visibility is what arms the tick
        // check in both button handlers and in onCancel.
        if(!Utils.isNullOrEmpty(checkText)) {
            checkTextView.setText(Html.fromHtml(checkText));
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkTextView.setText("");
            checkBox.setVisibility(View.GONE);
        }
        if (linkEnabled) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The title view is only made visible here, and only for a non-empty title.
        if (!Utils.isNullOrEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        if (!Utils.isNullOrEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        // With no cancel text the cancel button and its divider are hidden together.
        if (!Utils.isNullOrEmpty(cancelText)) {
            cancelView.setText(cancelText);
        } else {
            cancelView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }

        // Left alignment applies only to the message text.
        if (leftAligned) {
            messageView.setGravity(Gravity.LEFT);
        }
    }

    public final void showWarning(){
        warningView.setVisibility(View.VISIBLE);
        // Hides the warning after 1000 ms; the null check covers the view field having been
        // cleared in the meantime.
        warningView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (warningView != null) {
                    warningView.setVisibility(View.GONE);
                }
            }
        },1000);
    }
    @Click
    public void onConfirmClick() {
        // While the shown checkbox is unticked, the warning and error drawable appear and the
        // dialog stays open.
        if(checkBox.getVisibility()!=View.GONE){
            if(!checkBox.isChecked()) {
                showWarning();
                checkBox.setButtonDrawable(R.drawable.icon_rule_check_box_error_selector);
                return;
            }
        }
        // Set just before dismiss() so onDismiss runs confirmAction.
        dismissAction = confirmAction;
        dismiss();
    }
    @Click
    public void onCheckClick(){
        checkBox.setChecked(!checkBox.isChecked());
    }
    @Click
    public void onCancelClick() {
        if(checkBox.getVisibility()!=View.GONE){
            if(!checkBox.isChecked()) {
                showWarning();
                checkBox.setButtonDrawable(R.drawable.icon_rule_check_box_error_selector);
                return;
            }
        }
        // Cancel goes through the same tick gate, then runs skipAction on dismissal.
        dismissAction = skipAction;
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pure_trade_tips_check;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches dismiss only when the dialog is cancelable at creation time, so
        // setCancelableFlag must be called before the dialog is built.
        dialog.setCanceledOnTouchOutside(isCancelable());
        Window window = dialog.getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setWindowAnimations(getAnimationStyle());
        // Dims the content behind to half strength.
        window.getAttributes().dimAmount = 0.5f;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, true);
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back or an outside touch must not pass the checkbox gate while it is unticked.
        if (checkBox.getVisibility() != View.GONE && !checkBox.isChecked()) {
            dismissAction = null;
        }
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The action runs after the base dismissal; null means nothing runs.
        super.onDismiss(dialog);
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Widens the window to the full display width while keeping its current height.
        getDialog().getWindow().setLayout(displayMetrics.widthPixels,
                getDialog().getWindow().getAttributes().height);
    }

    public PureTradeTipsDialog setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
        // Also preset as dismissAction, so closing by back or an outside touch runs the confirm
        // action too, unless a button has reassigned it or the shown checkbox is unticked.
        dismissAction = confirmAction;
        return this;
    }

    public PureTradeTipsDialog setCancelableFlag(boolean isCancel) {
        // Also controls whether a touch outside closes the dialog, since onCreateDialog reads
        // isCancelable().
        setCancelable(isCancel);
        return this;
    }


    public PureTradeTipsDialog setCancelAction(Runnable skipAction) {
        // Runs only when the cancel button closes the dialog; back or an outside touch leaves the
        // preset dismissAction in place.
        this.skipAction = skipAction;
        return this;
    }

}
