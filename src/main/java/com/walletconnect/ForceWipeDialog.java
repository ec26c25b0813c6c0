/*
 * Bottom dialog that makes the user tick three checkboxes and then wait ten seconds before the
 * confirm button is enabled. Each click handler ends in updateConfirmState, which starts or stops
 * a countdown reposted on the main handler once per second. The confirm action runs from onDismiss
 * only after confirm was pressed, so it fires once the dialog is closing.
 */
package com.walletconnect;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;

import com.melrofen.R;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_force_wipe_bithd_pin_code)
public class ForceWipeDialog extends BaseBottomDialog {
    @ViewById
    public CheckBox checkFirst, checkSecond, checkThird;
    @ViewById
    public Button confirmButton;
    public long startTime = 0;
    public Runnable pendingAction, onConfirm;
    @AfterViews
    public void onViewsReady() {
        if (!isAdded()) {
            return;
        }

        // Back presses and outside taps do not close it, leaving the confirm and cancel buttons as
        // the way out.
        this.setCancelable(false);
    }

    @Click
    public void onConfirmClick() {
        // Only confirm sets pendingAction; cancel leaves it null, so onDismiss runs nothing.
        pendingAction = onConfirm;
        dismiss();
    }

    @Click
    public void onCancelClick() {
        dismiss();
    }

    @Click
    public void onToggleFirst() {
        checkFirst.setChecked(!checkFirst.isChecked());
        updateConfirmState();
    }

    @Click
    public void onRowOneClick() {
        updateConfirmState();
    }

    @Click
    public void onToggleSecond() {
        checkSecond.setChecked(!checkSecond.isChecked());
        updateConfirmState();
    }

    @Click
    public void onRowTwoClick() {
        updateConfirmState();
    }

    @Click
    public void onToggleThird() {
        checkThird.setChecked(!checkThird.isChecked());
        updateConfirmState();
    }

    @Click
    public void onRowThreeClick() {
        updateConfirmState();
    }

    public ForceWipeDialog setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
        return this;
    }

    public final void updateConfirmState() {
        if (checkFirst.isChecked() && checkSecond.isChecked() && checkThird.isChecked()) {
            // Runs again on every click while all three boxes stay checked, which restarts the
            // ten-second wait. Time is counted in whole seconds: checked at 1000 s, a tick at 1003
            // s gives 10 - 3 = 7 and shows "(7s)".
            startTime = new Date().getTime() / 1000;
            countdownTask.run();
        } else {
            // Removes a pending tick, so the countdown cannot re-enable the button after a box is
            // unchecked.
            MainHandler.get().removeCallbacks(countdownTask);
            confirmButton.setText(getString(R.string.bithd_force_wipe_pin_code_alert_btn));
            confirmButton.setEnabled(false);
        }
    }

    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            long val = new Date().getTime() / 1000 - startTime;
            long time = 10L - val;
            // Returns once the fragment is detached, which ends the repost chain.
            if (!ForceWipeDialog.this.isAdded()) {
                return;
            }

            if (time > 0) {
                confirmButton.setText(getString(R.string.bithd_force_wipe_pin_code_alert_btn) + " (" + time + "s)");
                confirmButton.setEnabled(false);
                // At 0 or below, the else branch enables the button and stops reposting.
                MainHandler.get().postDelayed(countdownTask, 1000);
            } else {
                confirmButton.setText(getString(R.string.bithd_force_wipe_pin_code_alert_btn));
                confirmButton.setEnabled(true);
            }
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (pendingAction != null) {
            pendingAction.run();
        }
    }
}
