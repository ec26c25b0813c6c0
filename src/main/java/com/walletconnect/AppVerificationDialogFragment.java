/*
 * Shows a verification dialog that cannot be cancelled, whose confirm button is enabled only while
 * all four check boxes are ticked. Each row click rechecks the boxes through updateConfirmEnabled.
 * setupViews runs after the views are bound: it fills the message with appName or hides its
 * container, and starts the button disabled. On any dismissal, onDismiss runs the callback set
 * through setDismissCallback.
 */
package com.walletconnect;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_app_verification)
public class AppVerificationDialogFragment extends BaseDialogFragment {

    @ViewById
    public TextView messageText;

    @ViewById
    public LinearLayout messageContainer;

    @ViewById
    public CheckBox checkBoxOne;

    @ViewById
    public CheckBox checkBoxTwo;

    @ViewById
    public CheckBox checkBoxThree;

    @ViewById
    public CheckBox checkBoxFour;

    @ViewById
    public Button confirmButton;

    @FragmentArg
    public String appName;

    /**
     * Held only in this field, unlike appName, which is read from the fragment arguments; when it
     * is null, nothing runs on dismiss.
     */
    public Runnable dismissCallback;

    @Click
    public void onCloseClicked() {
        dismiss();
    }

    @Click
    public void onRowOneClicked() {
        updateConfirmEnabled();
    }

    @Click
    public void onRowTwoClicked() {
        updateConfirmEnabled();
    }

    @Click
    public void onRowThreeClicked() {
        updateConfirmEnabled();
    }

    @Click
    public void onRowFourClicked() {
        updateConfirmEnabled();
    }

    /**
     * The && chain stops at the first unchecked box. For example, three ticked boxes give false,
     * so the button stays disabled and false is returned.
     */
    public boolean updateConfirmEnabled() {
        boolean enabled = checkBoxOne.isChecked()
                && checkBoxTwo.isChecked()
                && checkBoxThree.isChecked()
                && checkBoxFour.isChecked();
        confirmButton.setEnabled(enabled);
        return enabled;
    }

    @AfterViews
    public void setupViews() {
        // Binding is skipped while the fragment is not attached, since getString needs its
        // context.
        if (!isAdded()){
            return;
        }
        if (!Utils.isEmpty(appName)) {
            messageText.setText(getString(R.string.app_verification_message4, appName));
        } else {
            messageContainer.setVisibility(View.GONE);
        }
        // The button starts disabled because no box is checked yet; the row clicks enable it
        // through updateConfirmEnabled.
        confirmButton.setEnabled(false);
        // Back presses and outside taps do not close the dialog; a dismiss call such as the one in
        // onCloseClicked does.
        setCancelable(false);
    }

    /**
     * Returns this so the call can be chained.
     */
    public AppVerificationDialogFragment setDismissCallback(Runnable callback) {
        this.dismissCallback = callback;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The field is copied to a local so that the null check and the run use the same
        // reference.
        Runnable callback = this.dismissCallback;
        if (callback != null) {
            callback.run();
        }
    }
}
