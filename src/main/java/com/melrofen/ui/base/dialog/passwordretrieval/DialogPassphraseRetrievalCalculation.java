package com.melrofen.ui.base.dialog.passwordretrieval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.math.BigInteger;

/**
 * Shows the passphrase retrieval's calculation: "calculating" until the number of candidate
 * passwords arrives (showResult), then that number (and the fee, which the screen adds) or the
 * failure. Left closes; right goes on (to payment) or, after a failure, tries again.
 */
@EFragment(R.layout.dialog_passphrase_retrieval_calculation)
public class DialogPassphraseRetrievalCalculation extends DialogFragment {

    public interface CalculationListener {
        /** The user goes on with the calculated result. */
        void onConfirm(DialogPassphraseRetrievalCalculation dialog);

        /** The calculation failed and the user asks for it again. */
        void onRetry(DialogPassphraseRetrievalCalculation dialog);
    }

    @ViewById(R.id.tv_calculating)
    public TextView tvCalculating;
    @ViewById(R.id.tv_success)
    public TextView tvSuccess;
    @ViewById(R.id.tv_left)
    public TextView tvLeft;
    @ViewById(R.id.tv_right)
    public TextView tvRight;
    @ViewById(R.id.ll_failure)
    public LinearLayout llFailure;

    public CalculationListener listener;
    /** The number of candidate passwords; null until calculated or after a failure. */
    public BigInteger result;
    public boolean failed;

    @AfterViews
    public void afterViews() {
        showCalculating();
    }

    public void showCalculating() {
        failed = false;
        tvCalculating.setVisibility(View.VISIBLE);
        tvSuccess.setVisibility(View.GONE);
        llFailure.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    /** A null result is a failed calculation. */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showResult(BigInteger result) {
        this.result = result;
        failed = result == null;
        tvCalculating.setVisibility(View.GONE);
        tvSuccess.setVisibility(failed ? View.GONE : View.VISIBLE);
        llFailure.setVisibility(failed ? View.VISIBLE : View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(failed ? R.string.action_retry : R.string.multisig_open_next);
        if (!failed) {
            tvSuccess.setText(result.toString());
        }
    }

    @Click(R.id.tv_left)
    public void onLeftClick() {
        dismiss();
    }

    @Click(R.id.tv_right)
    public void onRightClick() {
        if (listener == null) {
            return;
        }
        if (failed) {
            showCalculating();
            listener.onRetry(this);
        } else {
            listener.onConfirm(this);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, "DialogPassphraseRetrievalCalculation");
    }
}
