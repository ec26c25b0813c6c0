/*
 * Drives signing on a hardware device over a session held by commandPresenter, with signer created
 * in createCommandHandler doing the device work. Each sign method opens a session and, on SUCCESS,
 * hands its data to signer. Results come back through onSigned, onSignResult and onError, which
 * close the session and pass the outcome on. Transaction signing answers a FAILED session by
 * resetting it and calling itself again with a growing retry count, giving up after three retries.
 * Outcomes go to two optional listeners, SignStateListener for lifecycle events and signed
 * transactions and SignListener for raw signed bytes and errors, and an error dialog is shown when
 * no SignListener is set.
 */
package com.walletconnect;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

import java.nio.charset.Charset;

/**
 * Signs over a session held by commandPresenter. signInProgress decides whether onSignResult closes
 * that session. signingInfo is handed back unchanged in onTxSigned.
 */
public class TxSigningHelper extends ActivityResultDispatcher implements BitHdSignView {
    /**
     * The path number for signMessage and signMessageEncoded comes from this field, which this
     * class never reassigns.
     */
    private Coin coin = Coin.ETH;
    /**
     * Assigned only in createCommandHandler, and every SUCCESS branch dereferences it, so that
     * method must have run before any signing result arrives.
     */
    private BitHdSignPresenter signer;
    private SignStateListener stateListener;
    /**
     * Copied from the buy flag in signTxWithRetry and cleared by signTxWithCoins; while true,
     * onSignResult leaves the session open.
     */
    private boolean signInProgress = false;
    /**
     * Set only by signTxWithRetry and signTxWithCoins; message signing and signEthTx leave
     * whatever value was stored before.
     */
    private TxService.TxSigningInfo signingInfo;
    private SignListener signListener;

    public TxSigningHelper(Fragment fragment, SignStateListener listener) {
        super(fragment);
        stateListener = listener;
        init();
    }

    /**
     * Leaves stateListener null until setStateListener is called, so state callbacks are skipped
     * until then.
     */
    public TxSigningHelper(BaseDialogActivity activity) {
        super(activity);
        init();
    }

    public TxSigningHelper(BaseDialogActivity activity, SignStateListener listener) {
        super(activity);
        stateListener = listener;
        init();
    }

    @Override
    public CommandHandler createCommandHandler() {
        signer = new BitHdSignPresenter(this);
        return signer;
    }

    @Override
    public void onSignResult(String result) {
        if (!signInProgress) {
            commandPresenter.closeSession();
        }
        if (stateListener != null) {
            stateListener.onTxSigned(signingInfo, result);
        }
    }

    @Override
    public void onError(String error) {
        commandPresenter.closeSession();
        if (stateListener != null) {
            stateListener.onFailed();
        }
        if (signListener != null) {
            signListener.onError(error);
        } else {
            showMessageDialog(error);
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onFailure(TrezorMessage.Failure msg) {

    }

    @Override
    public void onClose() {
        if (stateListener != null) {
            stateListener.onClosed();
        }
    }

    /**
     * The text is encoded as UTF-8 bytes and signed with the path number of the field coin. A
     * FAILED session is reported once through onError with no retry, and other result values do
     * nothing.
     */
    public void signMessage(final String msg, boolean isChangeAddress, final int addressIndex) {
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                switch (result) {
                    case SUCCESS:
                        signer.signMessage(msg.getBytes(Charset.forName("utf-8")), isChangeAddress, addressIndex, coin.getPathNumber());
                        break;
                    case FAILED:
                        TxSigningHelper.this.onError(TxSigningHelper.this.getString(R.string.bithd_signmsg_failed));
                        break;
                }
            }
        });
    }

    /**
     * Same as signMessage, except that the coin parameter shadows the field and supplies the path
     * number.
     */
    public void signMessageWithCoin(final String msg, boolean isChangeAddress, final int addressIndex, final Coin coin) {
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                switch (result) {
                    case SUCCESS:
                        signer.signMessage(msg.getBytes(Charset.forName("utf-8")), isChangeAddress, addressIndex, coin.getPathNumber());
                        break;
                    case FAILED:
                        TxSigningHelper.this.onError(TxSigningHelper.this.getString(R.string.bithd_signmsg_failed));
                        break;
                }
            }
        });
    }

    public void signMessageEncoded(final String msg, boolean isChangeAddress, final int addressIndex) {
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                switch (result) {
                    case SUCCESS:
                        // The message is passed through HexCodec.decode rather than UTF-8
                        // encoded. Otherwise this matches signMessage.
                        signer.signMessage(HexCodec.decode(msg), isChangeAddress, addressIndex, coin.getPathNumber());
                        break;
                    case FAILED:
                        TxSigningHelper.this.onError(TxSigningHelper.this.getString(R.string.bithd_signmsg_failed));
                        break;
                }
            }
        });
    }

    /**
     * Combines the hex decoding of signMessageEncoded with the coin given by the caller, whose
     * parameter shadows the field.
     */
    public void signMessageEncodedWithCoin(final String msg, boolean isChangeAddress, final int addressIndex, final Coin coin) {
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                switch (result) {
                    case SUCCESS:
                        signer.signMessage(HexCodec.decode(msg), isChangeAddress, addressIndex, coin.getPathNumber());
                        break;
                    case FAILED:
                        TxSigningHelper.this.onError(TxSigningHelper.this.getString(R.string.bithd_signmsg_failed));
                        break;
                }
            }
        });
    }

    public void setStateListener(SignStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setSignListener(SignListener signListener) {
        this.signListener = signListener;
    }

    /**
     * The activity is tried before the fragment, and with neither set no dialog is shown. The
     * dialog cannot be dismissed and offers only an OK button.
     */
    private void showMessageDialog(String message) {
        ConfirmDialog dialog;
        FragmentManager fragmentManager;
        if (activity != null) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(message);
            builder.positiveText(activity.getString(R.string.ok));
            dialog = builder.build();
            dialog.setDismissible(false);
            fragmentManager = activity.getSupportFragmentManager();
        } else if (fragment != null) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(message);
            builder.positiveText(fragment.getString(R.string.ok));
            dialog = builder.build();
            dialog.setDismissible(false);
            fragmentManager = fragment.getParentFragmentManager();
        } else {
            return;
        }
        dialog.show(fragmentManager);
    }

    /**
     * Passes buy as false, so onSignResult closes the session, and goes through the path that
     * opens a session and retries.
     */
    public void signTx(TxService.TxSigningInfo signingInfo, Coin coin) {
        signTxWithFlag(signingInfo, coin, false);
    }

    public void signTxWithFlag(TxService.TxSigningInfo signingInfo, Coin coin, boolean buy) {
        signTxWithRetry(signingInfo, coin, buy, true);
    }

    /**
     * inputRetry holds the retry count, and external callers omit it, so it starts at zero. With
     * every attempt failing, the counts run 0, 1, 2 and 3: four session attempts in all, after
     * which a toast is shown and onFailed is called. When showFailedDialog is false, no session is
     * opened and signer is called straight away. signingInfo and signInProgress are reset on every
     * call, retries included.
     */
    public void signTxWithRetry(final TxService.TxSigningInfo signingInfo, final Coin coin, final boolean buy,
                                final boolean showFailedDialog, final int... inputRetry) {
        this.signingInfo = signingInfo;
        this.signInProgress = buy;
        if (showFailedDialog) {
            commandPresenter.openSession(new CommandPresenter.CommandCallback() {
                @Override
                public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                    switch (result) {
                        case SUCCESS:
                            signer.signTransaction(signingInfo, coin, buy);
                            break;
                        case FAILED:
                            // Reset the session and retry up to three times
                            commandPresenter.resetSession(new CommandPresenter.CommandCallback() {
                                @Override
                                public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                                    // The reset callback ignores its own result, so a failed reset
                                    // still counts as one retry.
                                    int retry = TxSigningHelper.this.firstOrZero(inputRetry);
                                    if (retry < 3) {
                                        signTxWithRetry(signingInfo, coin, buy, showFailedDialog, retry + 1);
                                    } else {
                                        ToastUtils.show(TxSigningHelper.this.activity, R.string.bithd_failed_enter_wallet);
                                        if (stateListener != null) {
                                            stateListener.onFailed();
                                        }
                                    }
                                }
                            });
                            break;
                    }
                }
            });
        } else {
            signer.signTransaction(signingInfo, coin, buy);
        }
    }

    /**
     * Follows the same retry scheme as signTxWithRetry but always opens a session first, and
     * because signInProgress is false, onSignResult closes the session.
     */
    public void signTxWithCoins(final TxService.TxSigningInfo signingInfo, final Coin coin, final Coin nextCoin, final int... inputRetry) {
        this.signingInfo = signingInfo;
        this.signInProgress = false;
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                switch (result) {
                    case SUCCESS:
                        signer.signTransactionWithCoins(signingInfo, coin, nextCoin);
                        break;
                    case FAILED:
                        commandPresenter.resetSession(new CommandPresenter.CommandCallback() {
                            @Override
                            public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                                int retry = TxSigningHelper.this.firstOrZero(inputRetry);
                                if (retry < 3) {
                                    signTxWithCoins(signingInfo, coin, nextCoin, retry + 1);
                                } else {
                                    ToastUtils.show(TxSigningHelper.this.activity, R.string.bithd_failed_enter_wallet);
                                    if (stateListener != null) {
                                        stateListener.onFailed();
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Uses the same retry scheme, always passes true as the last argument to signEthTransaction,
     * and leaves signingInfo and signInProgress unchanged.
     */
    public void signEthTx(final Transaction tx,
                          final int tokenDecimals,
                          final Coin coin,
                          final int... inputRetry) {
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                switch (result) {
                    case SUCCESS:
                        signer.signEthTransaction(tx, tokenDecimals, coin, true);
                        break;
                    case FAILED:
                        commandPresenter.resetSession(new CommandPresenter.CommandCallback() {
                            @Override
                            public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                                int retry = TxSigningHelper.this.firstOrZero(inputRetry);
                                if (retry < 3) {
                                    signEthTx(tx, tokenDecimals, coin, retry + 1);
                                } else {
                                    ToastUtils.show(TxSigningHelper.this.activity, R.string.bithd_failed_enter_wallet);
                                    if (TxSigningHelper.this.stateListener != null) {
                                        TxSigningHelper.this.stateListener.onFailed();
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Only the first element is read, and a null or empty array gives 0: firstOrZero() returns 0
     * and firstOrZero(2) returns 2.
     */
    private int firstOrZero(int... input) {
        if (input == null || input.length == 0) {
            return 0;
        }
        return input[0];
    }

    @Override
    public void onSigned(byte[] signedTx) {
        // Closes the session without checking signInProgress, unlike onSignResult, and does not
        // notify stateListener.
        commandPresenter.closeSession();
        if (signListener != null) {
            signListener.onSigned(signedTx);
        }
    }

    public interface SignStateListener {
        void onFailed();
        void onClosed();

        /**
         * signingInfo is whatever the most recent signTxWithRetry or signTxWithCoins call stored.
         */
        void onTxSigned(TxService.TxSigningInfo signingInfo, String signedData);
    }

    /**
     * When set, onError hands errors here instead of showing the message dialog.
     */
    public interface SignListener {
        void onSigned(byte[] signedData);
        void onError(String error);
    }
}
