package com.melrofen.util;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.utils.OpUtils;
import com.melrofen.model.Tx;
import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.exchange.ExchangeOrder;
import com.walletconnect.AlgorandWallet;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinHelper;
import com.walletconnect.MainHandler;
import com.walletconnect.OptInCheckCallback;
import com.walletconnect.PasswordVerifyListener;
import com.walletconnect.PluginApi;

import org.androidannotations.api.BackgroundExecutor;

import java.math.BigInteger;

/**
 * The operation-chain transaction path (Coin.isOpCoin, Algorand assets): the server builds an
 * unsigned transaction (OpUnsignedTx), the caller verifies it against what the user asked, the
 * transaction is signed locally with the wallet's key and sent back. Server calls run in the
 * background; every callback runs on the main thread.
 */
public class OpTxUtil {
    private static OpTxUtil instance;

    /** Hears the transfer started by sendTransaction / createTx, until it is signed and sent. */
    private PasswordVerifyListener transferListener;

    public interface OptInCallback {
        void onError(RetrofitError error);

        void onSuccess();
    }

    public interface SendCallback {
        void onSuccess(ExchangeOrder order);

        void onError(RetrofitError error);
    }

    public static synchronized OpTxUtil getInstance() {
        if (instance == null) {
            instance = new OpTxUtil();
        }
        return instance;
    }

    /**
     * Whether the account must opt in to the Algorand asset before it can hold it: the server's
     * register-token transaction is offered (onOptInNeeded) when it carries a transaction to sign, otherwise
     * no opt-in is needed (onNoOptInNeeded). The server answers without a transaction once registered.
     */
    public void checkOptIn(final String coinCode, final String assetId, final OptInCheckCallback callback) {
        callback.onCheckStart();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final OpUnsignedTx tx = ApiClient2.getService(PluginApi.class).registerToken(coinCode, assetId);
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (tx != null && !Utils.isEmpty(tx.getRawTx())) {
                                callback.onOptInNeeded(tx);
                            } else {
                                callback.onNoOptInNeeded();
                            }
                        }
                    });
                } catch (final RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        });
    }

    /** Signs the opt-in transaction checkOptIn offered and sends it. */
    public void optIn(final String coinCode, final String assetId, final OpUnsignedTx tx, final OptInCallback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String signedTx = tx.signTx(coinCode, false);
                    if (Utils.isEmpty(signedTx)) {
                        throw signFailure(coinCode);
                    }
                    ApiClient2.getService(PluginApi.class).sendTx(coinCode, signedTx, tx.getTxData(), null,
                            TxService.SendTx.Type.Normal.getValue());
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (final RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the server for the unsigned transfer of amount to address and hands it to
     * listener.onUnsignedTx for checking; a failed request or an empty answer ends the attempt
     * (onComplete). memo is what the user entered, txMemo the form put in the transaction
     * (encrypted for GXChain); the listener is kept for signTx.
     */
    public void sendTransaction(final PasswordVerifyListener listener, final BigInteger amount, final String address,
                                final String coinCode, final String memo, final String txMemo, final boolean addressBook) {
        transferListener = listener;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final OpUnsignedTx tx = ApiClient2.getService(PluginApi.class).getUnsignedTx(coinCode,
                            getOwnAddress(coinCode), address, amount == null ? null : amount.toString(), txMemo, addressBook);
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (tx != null) {
                                listener.onUnsignedTx(tx);
                            } else {
                                if (transferListener == listener) {
                                    transferListener = null;
                                }
                                listener.onComplete(true, null, false);
                            }
                        }
                    });
                } catch (final RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (transferListener == listener) {
                                transferListener = null;
                            }
                            listener.onComplete(false, e, true);
                        }
                    });
                }
            }
        });
    }

    /** Same as sendTransaction. */
    public void createTx(PasswordVerifyListener listener, BigInteger amount, String address, String coinCode,
                         String memo, String txMemo, boolean addressBook) {
        sendTransaction(listener, amount, address, coinCode, memo, txMemo, addressBook);
    }

    /**
     * Signs the transfer sendTransaction fetched and sends it: the listener hears the sent
     * transaction (onTxCreated), then the end of the attempt (onComplete; signFailed when the
     * wallet could not sign it).
     */
    public void signTx(final OpUnsignedTx tx, final String memo, final String coinCode, final String tokenSymbol,
                       final boolean hasFromBurn) {
        final PasswordVerifyListener listener = transferListener;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String signedTx = tx == null ? null : tx.signTx(coinCode, hasFromBurn);
                if (Utils.isEmpty(signedTx)) {
                    complete(listener, true, null);
                    return;
                }
                try {
                    final Tx sent = ApiClient2.getService(PluginApi.class).sendTx(coinCode, signedTx, tx.getTxData(), memo,
                            TxService.SendTx.Type.Normal.getValue());
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onTxCreated(sent);
                            }
                        }
                    });
                    complete(listener, false, null);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    complete(listener, false, e);
                }
            }
        });
    }

    /**
     * Signs tx and sends it; for an exchange order (exchange) it pays orderId, buying toCurrency.
     * The callback hears the order, or the error (a RetrofitError naming the failure when the
     * wallet could not sign).
     */
    public void sendTx(final OpUnsignedTx tx, final String memo, final String coinCode, final String toCurrency,
                       final boolean exchange, final long orderId, final String inviteCode, final SendCallback callback) {
        transferListener = null;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String signedTx = tx.signTx(coinCode, false);
                    if (Utils.isEmpty(signedTx)) {
                        throw signFailure(coinCode);
                    }
                    int type = exchange ? TxService.SendTx.Type.Exchange.getValue() : TxService.SendTx.Type.Normal.getValue();
                    final ExchangeOrder order = ApiClient2.getService(PluginApi.class).sendExchangeTx(coinCode, signedTx,
                            tx.getTxData(), memo, type, toCurrency, orderId, inviteCode);
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(order);
                        }
                    });
                } catch (final RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        });
    }

    private void complete(final PasswordVerifyListener listener, final boolean signFailed, final RetrofitError error) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (transferListener == listener) {
                    transferListener = null;
                }
                if (listener != null) {
                    listener.onComplete(signFailed, error, error != null);
                }
            }
        });
    }

    private static RetrofitError signFailure(String coinCode) {
        return RetrofitError.unexpectedError(null, new IllegalStateException("the " + coinCode + " transaction could not be signed"));
    }

    /**
     * The wallet's own address on the chain where the app derives it (CKB, Algorand); null lets
     * the server take the account's address.
     */
    private static String getOwnAddress(String coinCode) {
        try {
            if (CoinHelper.isCkbChain(coinCode)) {
                return OpUtils.getInstance().getOwnAddress(coinCode);
            }
            if (CoinHelper.isAlgoChain(coinCode)) {
                return AlgorandWallet.getInstance().getAddress();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
