package com.walletconnect;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

/**
 * The "confirm on the hardware wallet" dialog shown while the device works. It opens when created
 * and stays until dismissed. A start...Timeout call shows the progress ring; when the ring runs out
 * before the device answers, the listener is told. The closing calls dismiss the dialog first and
 * then run the listener given to them; cancel() also tells the cancel listener.
 */
public class ProgressController {
    public static final int TIMEOUT_TICKS = 57;

    public Activity activity;
    public Dialog dialog;
    public CircleProgressView progressView;
    public CircleProgressView.CompletionListener completionListener;
    public CircleProgressView.CompletionListener cancelListener;

    public ProgressController(Activity activity) {
        this.activity = activity;
        show();
    }

    public ProgressController(Fragment fragment) {
        this(fragment.getActivity());
    }

    public final void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_bithd_wating);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        progressView = (CircleProgressView) dialog.findViewById(R.id.cpv_progress);
        progressView.setVisibility(View.GONE);
        dialog.show();
    }

    public void setCompletionListener(CircleProgressView.CompletionListener listener) {
        this.completionListener = listener;
        if (progressView != null) {
            progressView.setListener(listener);
        }
    }

    public void setCancelListener(CircleProgressView.CompletionListener listener) {
        this.cancelListener = listener;
    }

    public final void startTimeout(CircleProgressView.CompletionListener listener) {
        setCompletionListener(listener);
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setMaxProgress(TIMEOUT_TICKS);
            progressView.reset();
        }
    }

    public void startVerifyTimeout(CircleProgressView.CompletionListener listener) {
        startTimeout(listener);
    }

    public void startWipeTimeout(CircleProgressView.CompletionListener listener) {
        startTimeout(listener);
    }

    public void startRecoveryTimeout(CircleProgressView.CompletionListener listener) {
        startTimeout(listener);
    }

    public void dismiss() {
        if (progressView != null) {
            progressView.stop();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void hide() {
        dismiss();
    }

    public void close() {
        dismiss();
    }

    public void release() {
        dismiss();
    }

    public void destroy() {
        dismiss();
    }

    public void cancel() {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onProgressComplete();
        }
    }

    public void close(CircleProgressView.CompletionListener listener) {
        dismiss();
        if (listener != null) {
            listener.onProgressComplete();
        }
    }

    public void closeThen(CircleProgressView.CompletionListener listener) {
        close(listener);
    }

    public void complete(CircleProgressView.CompletionListener listener) {
        close(listener);
    }

    public void showClosed(CircleProgressView.CompletionListener listener) {
        close(listener);
    }

    public void showFailure(CircleProgressView.CompletionListener listener) {
        close(listener);
    }
}
