package com.walletconnect;

import io.reactivex.ObservableEmitter;

import com.melrofen.R;

/**
 * Shows, on the main thread, a confirmation dialog about recovering an account unknown to the
 * server. Confirming continues segwit key collection through DialogConfirmTask, and cancelling
 * only hides loading through DialogCancelTask.
 */
public class ShowRecoverAlertTask implements Runnable {
    final RecoverRegisterEmitter recoverEmitter;
    /**
     * Kept so the confirm path can complete the registration stream after key collection resumes.
     */
    final ObservableEmitter emitter;

    public ShowRecoverAlertTask(RecoverRegisterEmitter recoverEmitter, ObservableEmitter emitter) {
        this.recoverEmitter = recoverEmitter;
        this.emitter = emitter;
    }

    @Override
    public void run() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(R.string.recover_bithd_account_no_melrofen_alert);
        builder.setConfirmText(recoverEmitter.presenter.context.getString(R.string.recover_account_no_melrofen_alert_ok));
        builder.setCancelText(recoverEmitter.presenter.context.getString(R.string.recover_bithd_account_no_melrofen_alert_cancel));
        ConfirmDialog dialog = builder.build();

        dialog.setOnConfirm(new DialogConfirmTask(this));
        dialog.setOnCancel(new DialogCancelTask(this));
        dialog.setCancelable(false);

        dialog.show(recoverEmitter.presenter.context.getSupportFragmentManager());
    }
}
