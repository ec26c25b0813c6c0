/*
 * Sends a list of transfers one at a time, optionally followed by a fee payment, and reports
 * progress to a BatchTxProgressListener. start4 resets shared state such as index, currentAddress,
 * addresses, paused and coinCode, then calls sendNext. On the server path, sendNext fetches
 * signing info on a worker thread, checks the balance, signs and sends; on the RPC path it goes
 * through sendRpc. After each success, scheduleNext waits two seconds before nextRunnable advances
 * index. After the last entry, notifyComplete runs. A collection built through the constructor and
 * start() uses the same chain, with TxBatchCallback receiving results. sendOne is a separate
 * static fee estimate.
 */
package com.walletconnect;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.Tx;
import com.melrofen.model.batchtx.BatchTxProgressListener;
import com.melrofen.model.batchtx.BatchTxsServiceFee;
import com.melrofen.model.customrpc.method.Token;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.customrpc.RPCBatchTxUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class TxBatchSender {

    /**
     * Lazily created by getInstance; the constructor-based collection uses its own instance
     * instead.
     */
    public static TxBatchSender instance;
    public List<MultSendAddress> addresses = new ArrayList<>();
    public String coinCode = Coin.ETH.getCode();
    /**
     * Zero-based position of the entry being sent; listener callbacks report it as index + 1.
     */
    public int index = 0;
    /**
     * Checked at every step, so setting it stops the chain before the next request. A request
     * already in flight still completes.
     */
    public boolean paused = false;
    public BatchTxProgressListener listener;
    public String txNote;
    public MultSendAddress currentAddress;
    public Fragment fragment;
    public Handler handler;
    public BatchTxsServiceFee serviceFee; // 手续费服务费
    public boolean hasFeeTx = false; // 是否已添加手续费支付tx
    public String signingFeeCode;
    public boolean useRpc = false; // 是否走 RPC 路径
    public String rpcUrl; // RPC URL（用于 RPC 路径）
    public long chainId; // Chain ID（用于 RPC 路径）

    /** What a collection (new TxBatchSender(...), start()) reports, per source address. */
    public interface TxBatchCallback {
        /** A server error while sending from this source address. */
        void onError(RetrofitError error, String address);

        /** Any other failure while sending from this source address. */
        void onFailure(String message, String address);

        /** The transfer from this source address was sent. */
        void onAddressSent(String address);

        /** Asks whether to stop the collection (the caller confirms with cancel()). */
        void cancel();

        /** Every source address was sent from. */
        void complete();
    }

    public TxBatchCallback callback;
    public BigDecimal totalAmount;
    public String coinName;

    public TxBatchSender() {
    }

    /**
     * A collection: each of addresses sends its own amount to the address given as memo (the note
     * carries the recipient, as in start4). amount is the total, coinName the coin's display name.
     */
    public TxBatchSender(Fragment fragment, List<MultSendAddress> addresses, String coinCode,
                         BigDecimal amount, String memo, String coinName) {
        this.fragment = fragment;
        this.addresses.addAll(addresses);
        this.coinCode = coinCode;
        this.totalAmount = amount;
        this.txNote = memo;
        this.coinName = coinName;
    }

    public void setCallback(TxBatchCallback callback) {
        this.callback = callback;
    }

    /** Starts the collection with the values given to the constructor; failures stop it. */
    public void start() {
        // A copy is passed because start4 clears this.addresses before adding the given list;
        // passing the same list would leave it empty. callback must be set beforehand, since the
        // listener calls it without a null check.
        start4(coinCode, coinCode, new ArrayList<>(addresses), txNote, null, new BatchTxProgressListener() {
            @Override
            public void onProgress(int index, MultSendAddress address) {
            }

            @Override
            public void onComplete() {
                callback.complete();
            }

            @Override
            public void onError(String message, int index, MultSendAddress address) {
                callback.onFailure(message, address.getAddress());
            }

            @Override
            public void onAddressPrepared(int index, MultSendAddress address) {
            }

            @Override
            public void onAddressSent(int index, MultSendAddress address) {
                callback.onAddressSent(address.getAddress());
            }

            @Override
            public void onFinished() {
            }
        }, fragment, false, null, 0);
    }

    /** Stops the collection: the pending step is dropped, a request in flight still finishes. */
    public void cancel() {
        setPaused(true);
    }

    public interface SendListener {
        void onComplete();

        void onFeeReady(java.math.BigInteger fee);
    }

    /**
     * Estimates a fee and reports it through onFeeReady when it is positive; every other outcome
     * ends in onComplete. On the non-RPC path, the listener is called from a background thread.
     */
    public static void sendOne(MultSendAddress address, String txNote, String feeSigningCoinCode, boolean useRpc, SendListener listener) {
        if (useRpc) {
            // RPC 路径
            String rpcUrl = RpcManager.getInstance().getRpcUrl();
            // Without an RPC URL there is nothing to estimate, so the listener completes at once.
            if (Utils.isEmpty(rpcUrl)) {
                listener.onComplete();
                return;
            }

            String fromAddress = CoinAddressChecker.getStoredAddress(feeSigningCoinCode);

            String toAddress;
            java.math.BigInteger amount;
            String data;

            // With no note, the estimate is for a native transfer of DEFAULT_AMOUNT to the entry's
            // address. With a note, the estimate targets txNote, carries
            // Token.encodeTransfer(txNote, amount) as data, and sends no native amount.
            if (Utils.isEmpty(txNote)) {
                toAddress = address.getAddress();
                amount = RPCBatchTxUtil.DEFAULT_AMOUNT;
                data = null;
            } else {
                toAddress = txNote;
                amount = null;
                data = Token.encodeTransfer(txNote, address.getAmount());
            }

            RPCBatchTxUtil.showMinerFeeDialog(
                rpcUrl,
                RpcManager.getInstance().getChainId(),
                fromAddress,
                toAddress,
                txNote,
                amount,
                data,
                new ApprovalOperations.ApprovalResult() {
                    @Override
                    public void onFee(CoinTxMinerFee minerFee) {
                        // A null fee, or a total that is zero or negative, counts as nothing to
                        // pay.
                        java.math.BigInteger totalGasCost = minerFee != null ? minerFee.getTotalFee() : null;
                        if (totalGasCost != null && totalGasCost.signum() > 0) {
                            listener.onFeeReady(totalGasCost);
                        } else {
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        listener.onComplete();
                    }
                }
            );
        } else {
            // 非 RPC 路径
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CoinTxMinerFee fee = ApiClient2.getService(TxService.class)
                                .getMinerFee(
                                        feeSigningCoinCode,
                                        false
                                );
                        if (fee == null || fee.getFee() == null) {
                            listener.onComplete();
                            return;
                        }
                        // The quoted fee is in whole coins of the fee coin; the listener takes
                        // smallest units.
                        BigInteger txAmount = new BigDecimal(fee.getFee())
                                .movePointRight(Coin.fromValue(feeSigningCoinCode).getPrecision()).toBigInteger();
                        // Conversion truncates. For example, a fee of "0.0021" with precision 8
                        // becomes 210000, and anything below one smallest unit becomes 0, which
                        // then goes to onComplete.
                        if (txAmount.signum() > 0) {
                            listener.onFeeReady(txAmount);
                        } else {
                            listener.onComplete();
                        }
                    } catch (RetrofitError e) {
                        e.printStackTrace();
                        listener.onComplete(); // Call onComplete even if failed
                    }
                }
            }).start();
        }
    }

    /**
     * Posts to the main thread, because the send steps that call this run on worker threads.
     */
    public void notifyComplete() {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onComplete();
            }
        });
    }

    public static TxBatchSender getInstance() {
        if (instance == null)
            instance = new TxBatchSender();
        return instance;
    }

    /**
     * addresses must be non-empty, because element 0 becomes currentAddress right away.
     */
    public void start4(String sendingCoinCode, String feeSigningCoinCode, List<MultSendAddress> addresses, String otherTxNote, BatchTxsServiceFee serviceFee, BatchTxProgressListener batchTxListener, Fragment fragment, boolean useRpc, String rpcUrl, long chainId) {
        this.coinCode = sendingCoinCode;
        this.paused = false;
        this.addresses.clear();
        this.addresses.addAll(addresses);
        this.listener = batchTxListener;
        this.index = 0;
        this.fragment = fragment;
        this.currentAddress = addresses.get(0);
        this.serviceFee = serviceFee;
        this.txNote = otherTxNote;
        this.signingFeeCode = feeSigningCoinCode;
        this.useRpc = useRpc;
        this.rpcUrl = rpcUrl;
        this.chainId = chainId;
        this.hasFeeTx = false;

        // 添加手续费支付tx
        if (serviceFee != null && serviceFee.getFeeAmount() != null && serviceFee.getFeeAmount().signum() > 0) {
            this.hasFeeTx = true;
            
            String collectionAddress = serviceFee.getCollectionAddress();
            // Converts the fee from smallest units to whole ETH, rounding down. With a precision
            // of 18, 1500000000000000 becomes 0.0015.
            BigDecimal feeAmount = new BigDecimal(serviceFee.getFeeAmount().toString())
                .divide(BigDecimal.TEN.pow(Coin.ETH.getPrecision()), Coin.ETH.getPrecision(), RoundingMode.DOWN);

            String feeToAmount = feeAmount.stripTrailingZeros().toPlainString();

            // The last argument is the fee entry's own position, since it equals the list size
            // before the add.
            MultSendAddress feeAddress = new MultSendAddress(collectionAddress, feeToAmount, Coin.ETH.getCode(), Coin.ETH.getSimpleCoincode(), Coin.ETH.getPrecision(), this.addresses.size());
            feeAddress.setFeeTx(true);

            this.addresses.add(feeAddress);
        }

        sendNext();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Removing nextRunnable drops a pending delayed step. A request already running is not
        // stopped.
        if (paused && getHandler() != null)
            getHandler().removeCallbacks(nextRunnable);
    }

    public Handler getHandler() {
        if (handler == null)
            handler = new Handler();
        return handler;
    }


    /**
     * Checks paused again, because scheduleNext can queue this runnable after setPaused has
     * already removed callbacks.
     */
    public Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (paused) return;
            index++;
            currentAddress = addresses.get(index);
            sendNext();
        }
    };

    public void scheduleNext() {
        if (paused) return;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The delayed post goes through the main-thread Handler, so index changes and the
                // next sendNext start on the main thread.
                getHandler().postDelayed(nextRunnable, 2000); // 延迟 2 秒发送下一笔
            }
        });
    }

    public void sendNext() {
        if (paused) return;
        // 如果有手续费tx，且当前是最后一笔，不发送进度回调
        if (!hasFeeTx || index != addresses.size() - 1) {
            this.listener.onProgress(index + 1, currentAddress);
        }


        // 使用当前地址的币种进行请求
        this.coinCode = currentAddress.getCoinCode();

        if (useRpc) {
            // RPC 路径
            sendRpc();
        } else {
            // 非 RPC 路径
            fetchSigningInfo();
        }
    }

    public void sendRpc() {
        String fromAddress = CoinAddressChecker.getStoredAddress(this.coinCode);
        String feeCode;
        // Native-coin entries pass no fee code; token entries pass the fee coin chosen in start4.
        if (currentAddress.isNativeCoin()) {
            feeCode = null;
        } else {
            feeCode = signingFeeCode;
        }

        RPCBatchTxUtil.estimateMinerFee(
            rpcUrl,
            chainId,
            fromAddress,
            currentAddress.getAddress(),
            feeCode,
            currentAddress.getAmount(),
            new RPCBatchTxUtil.TxResultListener() {
                @Override
                public void onSuccess(Tx tx) {
                    notifySent();
                    // 继续下一笔
                    if (index >= addresses.size() - 1) {
                        notifyComplete();
                    } else {
                        scheduleNext();
                    }
                }

                @Override
                public void error(String msg) {
                    notifyError(msg);
                }
            }
        );
    }

    /**
     * The network call runs on a new thread. A server error goes only to callback when one is set,
     * on this worker thread; otherwise it goes through notifyError on the main thread.
     */
    public void fetchSigningInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TxService.TxSigningInfo info = ApiClient2.getService(TxService.class).getNoteSigningInfo(
                                CoinHelper.getCodePrefix(coinCode),
                                CoinAddressChecker.getStoredAddress(coinCode), currentAddress.getAddress(),
                                currentAddress.getRawAmount().toString(), txNote,
                                null, Boolean.FALSE, Boolean.TRUE, null,
                                false);
                    validateBalance(info);

                } catch (RetrofitError e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e, currentAddress.getAddress());
                        return;
                    }
                    notifyError(ApiErrorParser.getErrorMessage(e));
                }
            }
        }).start();
    }

    /**
     * BalanceLoader.load reads the sender balance for coinCode, and onSuccess then checks the
     * unsigned tx against the entry's address, raw amount and that balance. A failed check ends
     * the chain with an error, and signing happens only when the check passes.
     */
    public void validateBalance(final TxService.TxSigningInfo info) {
        if (paused) return;
        BalanceLoader.load(coinCode, CoinAddressChecker.getStoredAddress(coinCode), signingFeeCode, new BalanceLoader.BalanceCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure() {
                // The message names the coin through its simple code, and fragment must still be
                // attached for getString.
                notifyError(fragment.getString(R.string.request_user_balance_error, CoinHelper.getSimpleCode(coinCode)));
            }

            @Override
            public void onSuccess(EthereumService.Balance balance) {
                // validate tx
                boolean result = info.unsignedTx.verifyEthereumAmount(
                        currentAddress.getAddress()
                        , currentAddress.getRawAmount()
                        , Coin.fromValue(coinCode),
                        balance.getBalanceAmount());
                if (result) {
                    signAndSend(info);
                } else {
                    notifyError(fragment.getString(R.string.mult_send_valid_tx_error));
                }
            }
        });
    }

    public void signAndSend(final TxService.TxSigningInfo info) {
        if (paused) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TxService service = ApiClient2.getService(TxService.class);

                    // sendTx returns normally only when the send succeeded; the catch blocks
                    // handle errors. The signature is computed by info.sign for the entry's coin.
                    service.sendTx(
                            coinCode,
                            info.unsignedTxId,
                            info.sign(Coin.fromValue(coinCode)),
                            TxService.SendTx.Type.Normal.getValue(),
                            null);
                    notifySent();

                    if (index >= addresses.size() - 1) {
                        // 最后一笔
                        notifyComplete();
                    } else {
                        scheduleNext(); // 发送下一笔交易
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // A collection hands the server error on as it is.
                    if (callback != null) {
                        callback.onError(e, currentAddress.getAddress());
                        return;
                    }
                    // A broadcast error first fetches a customer-facing message asynchronously and
                    // reports that message instead of the parsed API error.
                    if (TxBroadcastHelper.isBroadcastError(e)) {
                        new TxBroadcastHelper().fetchBroadcastFailureMessage(new TxBroadcastHelper.ResultCallback() {
                            @Override
                            public void onResult(String customerMessage) {
                                notifyError(customerMessage);
                            }
                        });
                    } else {
                        notifyError(ApiErrorParser.getErrorMessage(e));
                    }
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    // Wallets imported from a private key get their own signing-error message; all
                    // other wallets get the generic send failure.
                    if (AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(coinCode)) {
                        notifyError(fragment.getString(R.string.ethereum_import_private_key_sign_error));
                    } else {
                        notifyError(fragment.getString(R.string.tx_send_failure));
                    }
                }
            }
        }).start();
    }

    /** Tells the listener the current entry was sent, through MainHandler like the errors. */
    public void notifySent() {
        // Copies index and currentAddress now, so the posted call reports the entry that was just
        // sent even if those fields change first.
        final int sentIndex = index;
        final MultSendAddress sent = currentAddress;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAddressSent(sentIndex + 1, sent);
            }
        });
    }

    /**
     * The chain is not advanced after an error, so the batch stops at this entry. The listener
     * receives the zero-based index and its entry.
     */
    public void notifyError(final String error) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onError(error, index, addresses.get(index));
            }
        });
    }


}
