package com.melrofen.activity.transfer;

import android.content.Intent;
import android.os.Bundle;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.transfer.CoinInformation;
import com.melrofen.model.transfer.Transfer;
import com.melrofen.util.Utils;
import com.google.gson.Gson;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ActivityResultHelperProvider;
import com.walletconnect.ApiClient2;
import com.walletconnect.TransferConfirmDialog;
import com.walletconnect.AddressResolver;
import com.walletconnect.MainHandler;
import com.walletconnect.ExternalRequestActivity;
import com.walletconnect.CoinInfoService;

/**
 * Reads a JSON transfer from the intent, looks up its coin, and shows a confirmation dialog whose
 * callbacks decide the activity result.
 */
public class TransferActivity extends ExternalRequestActivity implements ActivityResultHelperProvider {
    public ActivityResultHelper resultHandler;

    @Override
    public ActivityResultHelper getActivityResultHelper() {
        return resultHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created and the intent parsed only when this value is non-empty;
        // otherwise onNotLoggedIn() runs and nothing is parsed.
        if (Utils.isEmpty(AddressResolver.getToken(new AppPreferences_(this), ""))) {
            onNotLoggedIn();
        } else {
            loadingDialog.show(getSupportFragmentManager());
            resultHandler = new ActivityResultHelper(this);

            parseTransferIntent();
        }
    }

    /**
     * The lookup runs on a new thread, and the listener is called on that thread, so any UI work
     * must be moved to the main thread. A null result or a RetrofitError goes to onRequestFailed instead of the
     * listener.
     */
    public final void fetchCoinInfo(String coinType, final ResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CoinInfoService service = ApiClient2.getService(CoinInfoService.class);
                    CoinInformation coinInformation = service.getCoinInformation(coinType);
                    if (coinInformation != null) {
                        listener.onResult(coinInformation.getCoinId());
                    } else {
                        onRequestFailed(null);
                    }
                } catch (RetrofitError error) {
                    error.printStackTrace();
                    onRequestFailed(error);
                }
            }
        }).start();
    }

    public final void parseTransferIntent() {
        try {
            // If the extra is missing, Gson returns null and getCoinCode() throws. Malformed JSON
            // also throws. Both are caught below and shown as a parameter error.
            String transferParam = getIntent().getStringExtra("transfer_information");
            Gson gson = new Gson();
            Transfer transfer = gson.fromJson(transferParam, Transfer.class);
            fetchCoinInfo(transfer.getCoinCode(), new ConfirmCallback(this, transfer));
        } catch (Exception e) {
            e.printStackTrace();
            showParameterError();
        }
    }

    public final void showConfirmDialog(final Transfer transfer, int position) {
        // The position is the coin id from the lookup. Zero or negative ids are rejected together
        // with invalid transfers.
        if (!transfer.isValid() || position <= 0) {
            showParameterError();
            return;
        }

        loadingDialog.dismissAllowingStateLoss();
        TransferConfirmDialog fragment = TransferConfirmDialog.builder()
                .transfer(transfer)
                .coinId(position)
                .build();
        // Only this callback sets RESULT_OK. onCancel finishes without setting it, so the caller sees the
        // default RESULT_CANCELED.
        fragment.setOnSuccess(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        });
        fragment.setOnCancel(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        fragment.setOnLoginRequired(new Runnable() {
            @Override
            public void run() {
                onNotLoggedIn();
            }
        });
        fragment.setOnFailed(new Runnable() {
            @Override
            public void run() {
                onNotLoggedIn();
            }
        });
        fragment.setDialogCancelable(false);
        fragment.show(getSupportFragmentManager(), "");
    }

    public final void showParameterError() {
        showMessageAndFinish(getString(R.string.piebank_transfer_parameter_error), false);
    }

    // Receives the coin lookup result on a worker thread and posts the dialog to the main thread.
    private static class ConfirmCallback implements ResultListener {
        private final TransferActivity activity;
        private final Transfer transfer;

        ConfirmCallback(TransferActivity activity, Transfer transfer) {
            this.activity = activity;
            this.transfer = transfer;
        }

        @Override
        public void onResult(int position) {
            MainHandler.post(new ConfirmRunnable(this, position));
        }
    }

    private static class ConfirmRunnable implements Runnable {
        private final ConfirmCallback callback;
        private final int position;

        ConfirmRunnable(ConfirmCallback callback, int position) {
            this.callback = callback;
            this.position = position;
        }

        @Override
        public void run() {
            callback.activity.showConfirmDialog(callback.transfer, position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the handler consumes stop here; all other results go to super.
        if (resultHandler.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The value passed is CoinInformation.getCoinId().
     */
    public interface ResultListener {
        void onResult(int position);
    }
}
