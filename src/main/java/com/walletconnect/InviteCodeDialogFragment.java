/*
 * Runs a dialog that cannot be cancelled by the user and that collects an invite code. The code
 * must not be empty after trimming. It is submitted on a background thread, and success or failure
 * is routed back to the UI thread. Which callback fires is chosen by storing successListener or
 * cancelListener into dismissListener right before dismiss(). onDismiss then runs whatever
 * dismissListener holds at that moment.
 */
package com.walletconnect;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
public class InviteCodeDialogFragment extends BaseLayoutDialogFragment {

    public Runnable successListener;
    public Runnable cancelListener;
    // Listener run once the dialog has been dismissed
    public Runnable dismissListener;

    @SystemService
    public InputMethodManager inputMethodManager;
    @ViewById
    public EditText inviteCodeInput;

    public InviteCodeDialogFragment setOnSuccessListener(Runnable listener) {
        successListener = listener;
        return this;
    }

    public InviteCodeDialogFragment setOnCancelListener(Runnable listener) {
        cancelListener = listener;
        // Also setting dismissListener makes the cancel callback the default for a dismissal that
        // goes through neither onSuccess nor onCancelClick.
        dismissListener = listener;
        return this;
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(RetrofitError e) {
        handleRetrofitError(e);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_invite_code;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The listener is read only after super.onDismiss, so any path that wants a different
        // callback must assign dismissListener before calling dismiss().
        Runnable listener = dismissListener;
        if (listener != null)
            listener.run();
    }

    @AfterViews
    public void setupViews() {
        setCancelable(false);
    }

    @Click
    public void onConfirmClick() {
        if (!validateInput())
            return;

        // The keyboard is closed before the progress indicator appears, so it does not cover the
        // dialog while the request runs.
        inputMethodManager.hideSoftInputFromWindow(inviteCodeInput.getWindowToken(), 0);
        showProgress(getString(R.string.please_wait));
        submitCode(inviteCodeInput.getText().toString().trim());
    }

    @Click
    public void onCancelClick() {
        // Swapping in the cancel callback before dismiss() makes onDismiss run it instead of a
        // previously chosen one.
        dismissListener = cancelListener;
        dismiss();
    }

    @Background
    public void submitCode(String code) {
        try {
            // This call runs on a worker thread because of @Background, so the blocking network
            // request never runs on the UI thread.
            InvitationCodeService service = ApiClient2.getServiceForUrlWithHeaders(InvitationCodeService.class, null, true);
            service.submitInvitationCode(code);
            onSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            // showError hops to the UI thread, or runs directly if already there because of REUSE,
            // and is skipped when the fragment is detached.
            showError(e);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSuccess() {
        dismissListener = successListener;
        dismiss();
    }

    public boolean validateInput() {
        String inviteCode = inviteCodeInput.getText().toString().trim();
        // Because of the trim, input of only spaces counts as empty and shows the hint message.
        if (Utils.isEmpty(inviteCode)) {
            showMessage(getString(R.string.invitation_code_input_hint));
            return false;
        }

        return true;
    }
}
