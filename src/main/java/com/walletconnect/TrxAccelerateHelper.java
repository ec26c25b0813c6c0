/*
 * Coordinates order acceleration: it fetches fee or signing info from the accelerate service,
 * estimates the fee to pay, and submits the accelerated order. Each network step runs on a new
 * Thread. requestAccelerate and fetchTxSigningInfo post their results to MainHandler, while the
 * submit and send methods call their callbacks on the worker thread. TRX-chain coins branch into
 * two callback chains, AccelerateFeeTask for the estimate and SendTxTask for sending, while other
 * chains sign through TxSigningInfo and call accelerateOrder directly.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PieProductSerivce;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.model.accelerate.AccelerateFeeByHash;
import com.melrofen.model.accelerate.AccelerateInfo;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

/**
 * The only instance state is the cancelled flag used by requestAccelerate; the other entry points
 * are static.
 */
public class TrxAccelerateHelper {
    /**
     * Checked by requestAccelerateWithRetry before delivering a success result and before handling
     * a RetrofitError; error runnables that are already posted still run.
     */
    public boolean cancelled = false;
    /**
     * Server error code compared against ApiErrorParser.getErrorCode. Every send path and
     * the fee task map it to onSuspended before any other check.
     */
    public static int ERROR_CODE_SUSPENDED = 10527;
    /**
     * Only AccelerateFeeTask compares against this code, mapping it to onNotFound.
     */
    public static int ERROR_CODE_NOT_FOUND = 10528;

    /**
     * Result of requestAccelerate and fetchTxSigningInfo, always delivered through MainHandler;
     * onFeeByHash answers the hash-based request, onTxInfo the signing-info request, and
     * onUnavailable comes only from requestAccelerate.
     */
    public interface AccelerateInfoCallback {
        void onUnavailable();
        void onTxInfo(TxService.TxSigningInfo txInfo);
        void onFeeByHash(AccelerateFeeByHash accelerateFeeByHash);
        void error(String errorMsg);
    }
    /**
     * Implemented by TxSigningCallback; signTrxTransaction forwards the built transaction and
     * signature to onSigned.
     */
    public interface SignTxCallback {
        void onSigned(Protocol$Transaction tx, ByteString signatrueData);
        void onError(String errorMsg);
    }
    /**
     * Outcome of a submission, used by submitAcceleration, sendTransaction and the SendTxTask
     * chain; onNetworkError receives errors that TxBroadcastHelper classifies as broadcast errors.
     */
    public interface SendTxCallback {
        void onSuccess();
        void onSuspended();
        void onNetworkError(RetrofitError e);
        void onError(String errorMsg);
    }
    /**
     * Outcome of the fee estimate from AccelerateFeeTask; the third onReady argument is the expiry
     * time on non-TRX chains and the broadcast fee on TRX.
     */
    public interface AccelerateTxCallback {
        void onSuspended();
        void onNotFound();
        void onReady(TxService.TxSigningInfo txInfo, BigInteger externalAmount, BigInteger expireSeconds);
        void onError(String errorMsg);
    }

    // ===== 发起加速请求的核心方法 =====

    public void requestAccelerate(String coin, boolean isTk, boolean replace, AccelerateInfoCallback callback) {
        // Starts with zero retries used.
        requestAccelerateWithRetry(0, coin, isTk, replace, callback);
    }
    /**
     * retries counts the attempts already made after network failures; each retry starts a fresh
     * thread with no delay.
     */
    public void requestAccelerateWithRetry(final int retries, final String coin, final boolean isTk, final boolean replace, final AccelerateInfoCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isTk) {
                        // isTk selects the hash-based fee lookup; its result is delivered without
                        // validation.
                        final AccelerateFeeByHash result = ApiClient2.getService(AccelerateService.class).getAccelerateFeeByHash(coin, replace);
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (cancelled) return;
                                callback.onFeeByHash(result);
                            }
                        });
                    } else {
                        final TxService.TxSigningInfo info = ApiClient2.getService(AccelerateService.class).getSigningInfo(coin, null);
                        // Signing info is validated against the BTC coin code whatever coin is
                        // requested; invalid info reports the validation error without a numeric
                        // suffix.
                        if (!info.isValidFor(Coin.BTC.getCode())) {
                            MainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cancelled) return;
                                    callback.error(AppContext.context.getString(R.string.platform_address_validation_error));
                                }
                            });
                            return;
                        }
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (cancelled) return;
                                callback.onTxInfo(info);
                            }
                        });
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // Cancellation is checked before any error handling, so no retry starts once
                    // the flag is set.
                    if (cancelled) return;
                    // Error code 10526 maps to onUnavailable.
                    if (ApiErrorParser.getErrorCode(e) != null && ApiErrorParser.getErrorCode(e) == 10526) {
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onUnavailable();
                            }
                        });
                    } else if (e.getKind() == RetrofitError.Kind.NETWORK) {
                        // 网络错误时最多重试 3 次
                        if (retries < 3) {
                            // Trace: attempts run with retries 0, 1, 2 and 3; a network failure at
                            // 3 fails retries < 3 and reports the fee-request error, so at most
                            // four requests are made.
                            requestAccelerateWithRetry(retries + 1, coin, isTk, replace, callback);
                        } else {
                            MainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.error(AppContext.context.getString(R.string.accelerate_tx_request_fee_error));
                                }
                            });
                        }
                    } else {
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.error(ApiErrorParser.getErrorMessage(e));
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Affects only requestAccelerate results; the static methods do not read it.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    // ===== 启动加速费用计算 =====

    /**
     * 启动加速费用计算流程
     */
    public static void startAccelerateFee(final AccelerateInfo.PayCoin payCoin, final long orderId, final String replaceBy, final AccelerateTxCallback callback) {
        // Each call starts its own thread; the callback is reached from that thread or from the
        // later TRX callbacks.
        new Thread(new AccelerateFeeTask(payCoin, orderId, replaceBy, callback)).start();
    }

    // ===== 提交交易工具方法 =====

    /**
     * 计算加速交易的支付金额
     */
    public static BigInteger computeTxAmount(TxService.TxSigningInfo info, String coinCode) {
        boolean isTRXCoin = CoinHelper.isTrxChain(coinCode);
        Coin coinType = Coin.fromValue(coinCode);
        Coin payCoin = Coin.fromValue(coinCode);
        // coinType and payCoin are both parsed from coinCode, so an unknown code returns null
        // here.
        if (coinType == null || payCoin == null) {
            return null;
        }
        // Derives the key from the key info's account index, path and address index; a null key
        // makes AccelerateFeeTask stop with (102).
        ECKey key = WalletKeys.deriveKey(info.getKeyInfo().getAccountIndex(), info.getKeyInfo().getPath(), info.getKeyInfo().getAddressIndex(), coinType);
        if (key == null) {
            return null;
        }
        if (isTRXCoin) {
            String keyAddress = info.getKeyInfo().getAddress();
            // On TRX the key info address must be non-empty and equal the derived key's address;
            // for example, a fee of 5000 with a matching address returns 5000.
            if (Utils.isEmpty(keyAddress) || !keyAddress.equals(key.getAddress(coinType))) {
                return null;
            }
            return BigInteger.valueOf(info.fee);
        }
        // Other chains: the amount the unsigned transaction outputs to the derived key's address.
        return info.unsignedTx.getOutputAmount(key.getAddress(coinType), 0, payCoin);
    }

    /**
     * 提交加速请求到服务器
     */
    public static void submitAcceleration(final long orderId, final String coinCode, final long nonce, final String signData, final SendTxCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on the new thread, and the callback methods below run on it too,
                    // not on the main thread.
                    ApiClient2.getService(PieProductSerivce.class).accelerateOrder(coinCode, orderId, nonce, signData);
                    callback.onSuccess();
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // Same error order as the SendTxTask chain: suspended first, then broadcast
                    // errors, then the parsed message.
                    if (ApiErrorParser.getErrorCode(e) != null && ApiErrorParser.getErrorCode(e) == ERROR_CODE_SUSPENDED) {
                        callback.onSuspended();
                    } else if (TxBroadcastHelper.isBroadcastError(e)) {
                        callback.onNetworkError(e);
                    } else {
                        callback.onError(ApiErrorParser.getErrorMessage(e));
                    }
                }
            }
        }).start();
    }

    /**
     * 发送已签名的加速交易
     */
    public static void sendTransaction(final long orderId, final String coinCode, final String replaceBy, final String txId, final TxService.TxSigningInfo info, final SendTxCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isTrx = CoinHelper.isTrxChain(coinCode);
                    if (isTrx) {
                        // startSendTx starts a second thread; this thread then ends without
                        // calling callback, and SendTxTask's chain reports the outcome.
                        startSendTx(orderId, coinCode, replaceBy, txId, info, callback);
                    } else {
                        // Other chains sign the signing info for the parsed coin and send the
                        // nonce and signature in one accelerate request.
                        ApiClient2.getService(PieProductSerivce.class).accelerateOrder(coinCode, orderId, info.getNonce(), info.sign(Coin.fromValue(coinCode)));
                        callback.onSuccess();
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    if (ApiErrorParser.getErrorCode(e) != null && ApiErrorParser.getErrorCode(e) == ERROR_CODE_SUSPENDED) {
                        callback.onSuspended();
                    } else if (TxBroadcastHelper.isBroadcastError(e)) {
                        callback.onNetworkError(e);
                    } else {
                        callback.onError(ApiErrorParser.getErrorMessage(e));
                    }
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    // A signing failure from info.sign ends with suffix (207); any other exception
                    // ends with (208).
                    callback.onError(AppContext.context.getString(R.string.ethereum_import_private_key_sign_error) + " (207)");
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (208)");
                }
            }
        }).start();
    }

    /**
     * 开始 TRX 链交易发送流程
     */
    public static void startSendTx(final long orderId, final String coinCode, final String replaceBy, final String txId, final TxService.TxSigningInfo info, final SendTxCallback callback) {
        // Argument order changes here: replaceBy becomes SendTxTask's address, and txId becomes
        // its contractAddress.
        new Thread(new SendTxTask(info, replaceBy, coinCode, txId, callback, orderId)).start();
    }

    // ===== TRX 交易签名工具方法 =====

    /**
     * 签名 TRX 家族交易
     */
    public static void signTrxTransaction(final AccelerateInfo.PayCoin externalPayCoin, TxService.TxSigningInfo txSigningInfo, final SignTxCallback callback) {
        String coinCode = externalPayCoin.getCode();
        String toAddress = externalPayCoin.getAddress();
        // The payment amount is the signing info fee, and the recipient is the pay coin's address.
        BigInteger amount = BigInteger.valueOf(txSigningInfo.fee);
        TransactionBuilder.TxBuildCallback txBuildCallback = new TransactionBuilder.TxBuildCallback() {
            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
            @Override
            public void onBuilt(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage result, boolean isNewAccount, ByteString signatrueData, String msg) {
                callback.onSigned(transaction, signatrueData);
            }
        };
        // The sender is the key info's address; the second and last arguments are null.
        TransactionBuilder.buildTransaction(coinCode, null, txSigningInfo.getKeyInfo().getAddress(), amount, toAddress, false, txBuildCallback, null);
    }

    /**
     * 获取交易签名所需的信息
     */
    public static void fetchTxSigningInfo(final String coinCode, final Integer identityIndex, final AccelerateInfoCallback callback) {
        // Same as the signing-info path of requestAccelerate, but with an identity index, no
        // cancellation check and no retry.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final TxService.TxSigningInfo txSigningInfo = ApiClient2.getService(AccelerateService.class).getSigningInfo(coinCode, identityIndex);
                    // Validated against the BTC coin code, as in requestAccelerate.
                    if (!txSigningInfo.isValidFor(Coin.BTC.getCode())) {
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.error(AppContext.context.getString(R.string.platform_address_validation_error));
                            }
                        });
                        return;
                    }
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onTxInfo(txSigningInfo);
                        }
                    });
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // Every RetrofitError, network ones included, goes straight to error with the
                    // parsed message.
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.error(ApiErrorParser.getErrorMessage(e));
                        }
                    });
                }
            }
        }).start();
    }
}
