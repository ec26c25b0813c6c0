package com.walletconnect;

import android.content.Intent;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.ethereum.Transaction;

import org.spongycastle.util.encoders.Hex;

/**
 * An Ethereum multisig account set up from a hardware-wallet account: creating it on the server,
 * then having the device sign the deploy transaction the server built, which is sent back.
 */
public class EthereumMultisigSigningDialog {
    /** What a screen signing a multisig transaction hears back from the signing steps. */
    public interface EthereumMultisigSigningListener {
        void onDialogDismissed();

        /** The hardware account authorised to sign: its index and derived address. */
        void onAuthorizedSign(int accountIdx, String derivedAddress);

        /** Signing allowed with one of the wallet's accounts (its id and address). */
        void onPermissionGrantedSign(long walletAccountId, String fromAddress);
    }

    public final MultisigSetupStep3Activity activity;
    public TxSigningHelper signer;

    public EthereumMultisigSigningDialog(MultisigSetupStep3Activity activity) {
        this.activity = activity;
        this.host = activity;
    }

    /** A screen signing a pending transaction of a multisig account it shows. */
    public BaseDialogActivity host;

    public EthereumMultisigSigningDialog(BaseDialogActivity host) {
        this.activity = host instanceof MultisigSetupStep3Activity ? (MultisigSetupStep3Activity) host : null;
        this.host = host;
    }

    /**
     * The device signs the account's pending transaction; the signed transaction goes to the server
     * as this member's signature, and the listener hears when the steps are over (the
     * listener names no result call, so the outcome is shown as a toast).
     */
    public void sign(final EthereumMultisigTx tx, final EthereumMultisigSigningListener listener) {
        final Coin coin = Coin.fromValue(tx.getCoinCode());
        String unsigned = tx.getUnsignedTx() == null ? "" : tx.getUnsignedTx();
        Transaction transaction = new Transaction(Hex.decode(unsigned.startsWith("0x") ? unsigned.substring(2) : unsigned), coin);
        signer = new TxSigningHelper(host);
        signer.setSignListener(new TxSigningHelper.SignListener() {
            @Override
            public void onSigned(byte[] signedData) {
                host.showDefaultWaitDialog();
                submitSignature(tx, Hex.toHexString(signedData), listener);
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(host, error);
                listener.onDialogDismissed();
            }
        });
        signer.signEthTx(transaction, coin.getPrecision(), coin);
    }

    public void showFor(EthereumMultisigTx tx, EthereumMultisigSigningListener listener) {
        sign(tx, listener);
    }

    public final void submitSignature(final EthereumMultisigTx tx, final String signedTx, final EthereumMultisigSigningListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    ApiClient2.getService(BithdMultisigService.class).signRawTx(tx.getCoinCode(), tx.getAccountId(), signedTx);
                    message = host.getString(R.string.bithd_multisig_sign_success);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    message = ApiErrorParser.getErrorMessage(e);
                }
                final String shown = message;
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(host, shown);
                        listener.onDialogDismissed();
                    }
                });
            }
        }).start();
    }

    /** The device's PIN screen answers to the signer. */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (signer != null) {
            signer.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void startCreate() {
        activity.showWaitDialogRes(R.string.bithd_multisig_create_pd_start);
        new MultisigCreateFlow(new MultisigCreateFlow.MultisigCreateCallback() {
            @Override
            public void onFailure() {
                activity.dismissProgressDialog();
            }

            @Override
            public void onCreated(MultisigAccount account) {
                activity.onAccountCreated(account);
            }
        }).start();
    }

    /**
     * The device signs the deploy transaction; the signed transaction goes to the server.
     */
    public void signTx(final EthereumMultisigTx tx) {
        final Coin coin = Coin.fromValue(tx.getCoinCode());
        String unsigned = tx.getUnsignedTx() == null ? "" : tx.getUnsignedTx();
        Transaction transaction = new Transaction(Hex.decode(unsigned.startsWith("0x") ? unsigned.substring(2) : unsigned), coin);
        signer = new TxSigningHelper(activity);
        signer.setSignListener(new TxSigningHelper.SignListener() {
            @Override
            public void onSigned(byte[] signedData) {
                activity.showWaitDialogRes(R.string.bithd_multisig_create_pd_start);
                send(tx, Hex.toHexString(signedData));
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(activity, error);
                activity.dismissProgressDialog();
            }
        });
        signer.signEthTx(transaction, coin.getPrecision(), coin);
    }

    public final void send(final EthereumMultisigTx tx, final String signedTx) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final MultisigAccount account = ApiClient2.getService(BithdMultisigService.class)
                            .deployEthereumMultisig(tx.getCoinCode(), tx.getAccountId(), signedTx);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.onAccountCreated(account);
                        }
                    });
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    ToastUtils.show(activity, ApiErrorParser.getErrorMessage(e));
                    activity.dismissProgressDialog();
                }
            }
        }).start();
    }

    /** The device's PIN screen answers through the signer's own session. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
