package com.walletconnect;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.model.transfer.Transfer;

import java.math.BigInteger;

/**
 * Confirms a PieBank transfer another app asked for (amount of coinCode to a user id). Confirming
 * runs the unlock check of the screen it is shown in (an ActivityResultHelperProvider), then sends
 * the transfer. The screen hears how it ended through the runnables set on it.
 */
public class TransferConfirmDialog extends DialogFragment {
    public static final String ARG_TRANSFER = "transfer";
    public static final String ARG_COIN_ID = "coinId";

    public Runnable onSuccess;
    public Runnable onCancel;
    public Runnable onLoginRequired;
    public Runnable onFailed;

    public static Builder builder() {
        return new Builder();
    }

    /** Sets the arguments the dialog reads: the transfer and the id of its coin. */
    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder transfer(Transfer transfer) {
            args.putSerializable(ARG_TRANSFER, transfer);
            return this;
        }

        public Builder coinId(int coinId) {
            args.putInt(ARG_COIN_ID, coinId);
            return this;
        }

        public TransferConfirmDialog build() {
            TransferConfirmDialog dialog = new TransferConfirmDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    public void setOnSuccess(Runnable onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    /** The server no longer knows the wallet's login (HTTP 401). */
    public void setOnLoginRequired(Runnable onLoginRequired) {
        this.onLoginRequired = onLoginRequired;
    }

    /** Any other failure of the transfer. */
    public void setOnFailed(Runnable onFailed) {
        this.onFailed = onFailed;
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public Transfer getTransfer() {
        return (Transfer) requireArguments().getSerializable(ARG_TRANSFER);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Transfer transfer = getTransfer();
        BigInteger amount = transfer.getAmount() == null ? BigInteger.ZERO : transfer.getAmount();
        String message = getString(R.string.pie_bank_transfer) + "\n" + amount + " "
                + CoinHelper.getSimpleCode(transfer.getCoinCode()) + "\n(UID " + transfer.getToUid() + ")";
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> confirm())
                .setNegativeButton(R.string.cancel, (dialog, which) -> run(onCancel))
                .create();
    }

    private void confirm() {
        final Transfer transfer = getTransfer();
        if (getActivity() instanceof ActivityResultHelperProvider) {
            ((ActivityResultHelperProvider) getActivity()).getActivityResultHelper().verify(new Runnable() {
                @Override
                public void run() {
                    send(transfer);
                }
            });
        } else {
            send(transfer);
        }
    }

    private void send(final Transfer transfer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (transfer.getAmount() == null) {
                    post(onFailed);
                    return;
                }
                try {
                    BooleanResult result = ApiClient2.getService(CoinAssetsService.class)
                            .transfer(transfer.getCoinCode(), transfer.getAmount().toString(), transfer.getToUid());
                    post(result != null && result.isSuccess() ? onSuccess : onFailed);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    boolean unauthorized = e.getResponse() != null && e.getResponse().code() == 401;
                    post(unauthorized ? onLoginRequired : onFailed);
                }
            }
        }).start();
    }

    private void post(final Runnable runnable) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                TransferConfirmDialog.this.run(runnable);
            }
        });
    }

    private void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
