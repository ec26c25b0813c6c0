/*
 * Speeds up or cancels an EVM-style pending transaction. The constructor immediately fetches
 * unsigned signing info on a background thread. checkTx then validates it against the stored
 * fields and works out the fee, and confirmSpeedUp shows a dialog with that fee. Confirming runs
 * ConfirmRunnable and then SendRunnable, which call sendTx to sign with txId and post the
 * transaction on another thread before reporting success. A loading dialog from the activity is
 * shown and dismissed around each network step.
 */
package com.walletconnect;

import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class TxAccelerator {

    public BaseDialogActivity activity;
    public String coinCode;
    public String address;
    public BigInteger nonce;
    public String txId;
    public String fromAddress;
    public BigInteger gasLimit;
    public BigInteger maxFeePerGas;
    public BigInteger gasPrice;
    public boolean speedUp; // speed up or cancel
    public AccelerateCallback callback;

    public interface AccelerateCallback {
        void onSuccess();

        void onFailure();

        void onConfirmed(TxService.TxSigningInfo txSigningInfo);
    }

    public TxAccelerator(BaseDialogActivity activity, String coinCode, String address, boolean speedUp,
                         BigInteger nonce, String txId, String fromAddress, BigInteger gasPrice, BigInteger gasLimit,
                         BigInteger maxFeePerGas, AccelerateCallback callback) {
        this.activity = activity;
        this.coinCode = coinCode;
        this.address = address;
        this.nonce = nonce;
        this.txId = txId;
        this.fromAddress = fromAddress;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.maxFeePerGas = maxFeePerGas;
        this.speedUp = speedUp;
        this.callback = callback;
        // Constructing the object starts the whole flow; nothing else has to be called.
        fetchSigningInfo();
    }

    public void checkTx(final TxService.TxSigningInfo info) {
        dismissLoading();
        Coin coinType = Coin.fromValue(coinCode);

        // Missing fields, a null info or a transaction that cannot be read for this coin all fail
        // before any parsing.
        if (Utils.isEmpty(coinCode) || Utils.isEmpty(address) || Utils.isEmpty(fromAddress) || null == info || null == info.unsignedTx || info.unsignedTx.getTransaction(coinType) == null) {
            callback.onFailure();
            return;
        }

        Transaction transaction = info.unsignedTx.getTransaction(coinType);
        BigInteger amount = EthBytes.toBigInteger(transaction.getValue());
        String toAddress = "0x" + CoinUtils.toHexString(transaction.getReceiveAddress()).toLowerCase();
        String data = CoinUtils.toHexString(transaction.getData());

        if (speedUp) {
            if (CoinHelper.isEvmToken(coinCode)) {
                // token transfer: amount and recipient are encoded in the call data
                String value = data.substring(72);
                amount = new BigInteger(value, 16);
                toAddress = "0x" + data.substring(32, 72);
            }

            // A speed-up passes only if the amount equals the nonce field and the recipient equals
            // fromAddress, ignoring case.
            if (amount == null || nonce == null || amount.compareTo(nonce) != 0 || Utils.isEmpty(toAddress) || !toAddress.toLowerCase().equals(fromAddress.toLowerCase())) {
                callback.onFailure();
                return;
            }
        } else {
            // A cancel must carry zero value and empty call data.
            if (amount.signum() != 0 || !Utils.isEmpty(data)) {
                callback.onFailure();
                return;
            }
        }

        BigInteger gasLimit = EthBytes.toBigInteger(transaction.getGasLimit());
        BigInteger gasPrice = EthBytes.toBigInteger(transaction.getGasPrice());
        // Fee is gasLimit × gasPrice divided by the coin unit's satoshis, rounded half up to the
        // coin's precision. For example, with 21000 × 20000000000 and a unit of 10^18 at precision
        // 8, the fee is 0.00042.
        BigDecimal fee = new BigDecimal(gasLimit.toString()).multiply(new BigDecimal(gasPrice.toString())).divide(BigDecimal.valueOf(coinType.getBitUnit().satoshis), coinType.getPrecision(), RoundingMode.HALF_UP);
        // A zero fee fails as well, for example when the gas price is 0.
        if (fee == null || fee.signum() <= 0) {
            callback.onFailure();
            return;
        }

        String feeText = fee.stripTrailingZeros().toString();
        confirmSpeedUp(feeText, info);
    }

    public void dismissLoading() {
        if (activity != null && activity instanceof DialogProvider) {
            LoadingDialog dialog = ((DialogProvider) activity).getDialog();
            // The dialog is dismissed only when it is added, since an idle dialog has nothing to
            // close.
            if (dialog.isAdded()) {
                dialog.dismiss();
            }
        }
    }

    public FragmentManager getFragmentManager() {
        return activity != null ? activity.getSupportFragmentManager() : null;
    }

    public ActivityResultHelper getNavigator() {
        // Returns a navigator only when the activity implements CoinSystemTypeListener; otherwise
        // ConfirmRunnable sends nothing.
        return activity != null && activity instanceof CoinSystemTypeListener ? ((CoinSystemTypeListener) activity).getActivityResultHelper() : null;
    }

    public void fetchSigningInfo() {
        showLoading(R.string.eth_tx_accelerated_build_msg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String gasPrice1 = gasPrice != null ? gasPrice.toString() : null;
                    String gasLimit2 = gasLimit != null ? gasLimit.toString() : null;
                    String maxFeePerGas2 = maxFeePerGas != null ? maxFeePerGas.toString() : null;
                    // speedUp is sent as 0 and cancel as 1; unset gas values are sent as null.
                    TxService.TxSigningInfo info = ApiClient2.getService(TxService.class)
                            .getAccelerateSigningInfo(coinCode, address, speedUp ? 0 : 1, gasPrice1, gasLimit2, maxFeePerGas2);
                    checkTx(info);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    dismissLoading();
                    ToastUtils.show(activity, R.string.network_error);
                }
            }
        }).start();
    }

    public void sendTx(final TxService.TxSigningInfo info) {
        showLoading(R.string.eth_tx_accelerated_send_msg);
        final Coin coin = Coin.fromValue(coinCode);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient2.getService(TxService.class)
                            .sendAccelerateTx(coinCode, address, info.sign(coin, txId), info.unsignedTxId);
                    dismissLoading();
                    callback.onSuccess();
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    dismissLoading();
                    ToastUtils.show(activity, R.string.network_error);
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    dismissLoading();
                    if (activity != null) {
                        // This toast is posted to the main handler, and only when an activity is
                        // set.
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(activity, activity.getString(R.string.ethereum_import_private_key_sign_error));
                            }
                        });
                    }
                }
            }
        }).start();
    }

    public void showLoading(int messageRes) {
        if (activity != null && activity instanceof DialogProvider) {
            LoadingDialog dialog = ((DialogProvider) activity).getDialog();
            // A showing dialog is closed first, because showing a fragment that is already added
            // fails.
            if (dialog.isAdded()) {
                dialog.dismiss();
            }
            // The same LoadingDialog instance is reused, with only its message changed.
            dialog.setMessage(messageRes);
            dialog.show(activity.getSupportFragmentManager());
        }
    }

    public void confirmSpeedUp(String feeText, TxService.TxSigningInfo info) {
        Coin coin = Coin.fromValue(coinCode);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setPositiveText(AppContext.instance.getString(R.string.ok));
        builder.setNegativeText(AppContext.instance.getString(R.string.cancel));
        // The message uses the speed-up or cancel text, filled with the fee and the coin's short
        // code.
        builder.setMessage(AppContext.instance.getString(speedUp ? R.string.eth_tx_accelerated_dialog_msg : R.string.eth_tx_accelerated_cancel_dialog_msg, feeText + " " + coin.getSimpleCoincode()));
        ConfirmDialog dialog = builder.build();
        // Confirming runs ConfirmRunnable with this accelerator and the validated info; cancelling
        // sends nothing.
        dialog.setConfirmAction(new ConfirmRunnable(this, info));
        dialog.show(getFragmentManager());
    }
}
