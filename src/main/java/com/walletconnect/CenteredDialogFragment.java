/*
 * Base dialog fragment that shows a wrap-content, dimmed dialog in the DialogCentered theme and
 * stores optional cancel and confirm actions for subclasses.
 */
package com.walletconnect;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.melrofen.R;

public abstract class CenteredDialogFragment extends DialogFragment {
    /**
     * Not run here; the setters return this so calls chain.
     */
    public Runnable cancelAction;
    public Runnable confirmAction;

    @Override
    public void dismissAllowingStateLoss() {
        // Does nothing when the fragment has no fragment manager.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    public CenteredDialogFragment setCancelAction(Runnable runnable) {
        this.cancelAction = runnable;
        return this;
    }

    public CenteredDialogFragment setConfirmAction(Runnable runnable) {
        this.confirmAction = runnable;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.DialogCentered);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // Outside taps cancel only when the fragment is cancelable.
        onCreateDialog.setCanceledOnTouchOutside(isCancelable());
        Window window = onCreateDialog.getWindow();
        // Value 1024 under mask 2048: since 1024 & 2048 is 0, bit 2048 is cleared and bit 1024 is
        // left as it was.
        window.setFlags(1024, 2048);
        window.setLayout(-2, -2);
        window.addFlags(2);
        // Dims whatever is behind the dialog to half.
        window.getAttributes().dimAmount = 0.5f;
        return onCreateDialog;
    }
}
