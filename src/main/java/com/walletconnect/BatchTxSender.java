/*
 * Drives a batch send as a two-phase chain over one shared index. startBatch or initialize resets
 * state and fetches a fee figure. The build phase then builds one transaction per entry on a
 * worker thread, appending to transactions and stepping through sendRunnable every 2000 ms. After
 * the last build the index rewinds to 0, and the send phase checks the balance, loads chain
 * parameters, signs through TxChainParamsCallback and broadcasts, stepping through retryRunnable
 * until the final entry calls notifyFinished. Errors go to notifyError and schedule nothing
 * further, so the batch stops there.
 */
package com.walletconnect;

import android.os.Handler;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.EthereumService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.batchtx.BatchTxProgressListener;
import com.melrofen.model.batchtx.BatchTxsServiceFee;
import com.melrofen.model.trx.BatchTxTransaction;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends TRX transfers to several recipients one after another: first builds a transaction
 * for every recipient, then checks the balance, signs and broadcasts each of them in turn.
 */
public class BatchTxSender {
    /**
     * Created lazily by getHandler; it carries the delayed sendRunnable and retryRunnable posts.
     */
    public Handler handler;
    /**
     * Kept in step with index: every place that changes index also sets this to
     * addresses.get(index).
     */
    public MultSendAddress currentAddress;
    /**
     * Entries in send order. When hasServiceFee is true, the service-fee entry is the last one.
     */
    public List<MultSendAddress> addresses = new ArrayList<>();
    /**
     * Appended in index order during building and read by index during sending. Its size reaching
     * the size of addresses marks building as complete.
     */
    public List<BatchTxTransaction> transactions;
    public String memo;
    /**
     * Set by startBatch to its customSender argument, not its ownerAddress argument.
     * resolveSenderAddress returns it in custom-sender mode.
     */
    public String ownerAddress;
    /**
     * Set by initialize from its ownerAddress argument and passed as the second argument of
     * TransactionBuilder.build.
     */
    public String senderAddress;
    /**
     * Shared by both phases: it counts up while building, returns to 0, then counts up again while
     * sending.
     */
    public int index = 0;
    /**
     * True when startBatch got a non-empty custom sender. It suppresses the service-fee entry and
     * picks the signing path in TxChainParamsCallback.
     */
    public boolean customSender = false;
    /**
     * Checked at the start of each step; initialize clears it.
     */
    public boolean cancelled = false;
    public boolean hasServiceFee = false;
    public BatchTxsServiceFee serviceFee;
    public BatchTxProgressListener progressListener;
    /**
     * Fee figure in smallest units, fetched once for the first entry's coin and used in every
     * balance check of the batch.
     */
    public BigInteger requiredFee = BigInteger.ZERO;
    public static BatchTxSender instance;
    /**
     * 15 × 10^(precision−1) is 1.5 whole TRX in smallest units; with precision 6 that is
     * 1,500,000. It is the fallback for coins that are neither TRX nor TRC10.
     */
    public static BigInteger highFeeLimit = BigInteger.TEN.pow(Coin.TRX.getPrecision() - 1).multiply(BigInteger.valueOf(15));
    /**
     * 10^precision / 2 is half a TRX; with precision 6 that is 500,000. It is the fallback for TRX
     * and TRC10 entries.
     */
    public static BigInteger lowFeeLimit = BigInteger.TEN.pow(Coin.TRX.getPrecision()).divide(BigInteger.valueOf(2));
    public static BigDecimal halfUnit = BigDecimal.valueOf(0.5);

    /**
     * Creates the shared instance on the first call. Later calls return the same object, whose
     * state is reset by initialize.
     */
    public static BatchTxSender getInstance() {
        if (instance == null) {
            instance = new BatchTxSender();
        }
        return instance;
    }

    public final String getStringFor(int resId, Object... formatArgs) {
        return MelrofenApplication_.getInstance().getString(resId, formatArgs);
    }

    public String resolveSenderAddress() {
        // In custom-sender mode this is the custom sender from startBatch. Otherwise it is the
        // current entry's own address.
        return this.customSender ? this.ownerAddress : this.currentAddress.getAddress();
    }

    /**
     * Returns the current entry's amount, which is used as the amount to build and to check
     * resources against.
     */
    public BigInteger getCurrentFee() {
        return this.currentAddress.getAmount();
    }

    public final void prepareTransaction() {
        if (this.cancelled) {
            return;
        }
        if (this.hasServiceFee && this.index == this.addresses.size() - 1) {
            // the service fee output gets no progress update
        } else {
            // Positions are reported 1-based, so index 0 is shown as entry 1.
            this.progressListener.onAddressPrepared(this.index + 1, this.currentAddress);
        }
        // Building runs on a new thread; the build callback either continues the chain or reports
        // an error.
        new Thread(() -> buildTransaction()).start();
    }

    public void sendTransaction(final Protocol$Transaction nativeTx,
                                final GrpcAPI$AccountNetMessage netMessage,
                                final String ownerAddress, String senderAddress,
                                final BigInteger currentFee, final ByteString signature,
                                final boolean signed) {
        if (this.cancelled) {
            return;
        }

        // The TRX balance of ownerAddress is loaded whatever coin the current entry sends.
        BalanceLoader.load(Coin.TRX.code, ownerAddress, null, new BalanceLoader.BalanceCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure() {
                BatchTxSender.this.notifyError(getStringFor(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
            }

            @Override
            public void onSuccess(EthereumService.Balance balance) {
                BigInteger balanceAmount = null;
                if (balance != null) {
                    balanceAmount = balance.getBalanceAmount();
                }
                // A missing balance object or amount is treated like a failed load.
                if (balanceAmount == null) {
                    BatchTxSender.this.notifyError(getStringFor(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
                    return;
                }
                // A TRC20 entry only needs the balance to cover requiredFee.
                if (CoinHelper.isTrc20(BatchTxSender.this.currentAddress.getCoinCode())
                        && balance.getBalanceAmount().subtract(BatchTxSender.this.requiredFee).signum() < 0) {
                    BatchTxSender.this.notifyError(getStringFor(Utils.isSuspended()
                            ? R.string.send_tx_trx_resource_or_balance_insufficient_suspended
                            : R.string.send_tx_trx_resource_or_balance_insufficient));
                    return;
                }
                // A TRX entry must cover requiredFee plus its amount. For example, a balance of
                // 2,400,000 with requiredFee 500,000 and amount 2,000,000 leaves −100,000, so the
                // send is refused.
                if (CoinHelper.isTrx(BatchTxSender.this.currentAddress.getCoinCode())
                        && balance.getBalanceAmount().subtract(BatchTxSender.this.requiredFee).subtract(BatchTxSender.this.currentAddress.getAmount()).signum() < 0) {
                    BatchTxSender.this.notifyError(getStringFor(Utils.isSuspended()
                            ? R.string.send_tx_trx_resource_or_balance_insufficient_suspended
                            : R.string.send_tx_trx_resource_or_balance_insufficient));
                    return;
                }
                // A TRC10 entry needs requiredFee covered. Entries that are not TRC10, including
                // those that passed the checks above, go straight on.
                if (!CoinHelper.isTrc10(BatchTxSender.this.currentAddress.getCoinCode())
                        || balance.getBalanceAmount().subtract(BatchTxSender.this.requiredFee).signum() >= 0) {
                    // The loaded balance is passed along and ends up in TxChainParamsCallback's
                    // currentFee.
                    BatchTxSender.this.broadcastInBackground(nativeTx, netMessage, ownerAddress,
                            senderAddress, currentFee, signature, signed, balance.getBalanceAmount());
                } else {
                    BatchTxSender.this.notifyError(getStringFor(Utils.isSuspended()
                            ? R.string.send_tx_trx_resource_or_balance_insufficient_suspended
                            : R.string.send_tx_trx_resource_or_balance_insufficient));
                }
            }
        });
    }

    public void startBatch(BatchTxsServiceFee serviceFee, String customSender,
                           String ownerAddress, String memo,
                           final List<MultSendAddress> targetAddresses,
                           final BatchTxProgressListener progressListener) {
        // The custom sender is stored in ownerAddress. The ownerAddress argument instead reaches
        // initialize and becomes senderAddress.
        this.ownerAddress = customSender;
        this.customSender = !Utils.isEmpty(customSender);
        this.hasServiceFee = false;

        // Copied so that appending the service-fee entry leaves the caller's list untouched.
        List<MultSendAddress> addresses = new ArrayList<>(targetAddresses);

        // A service-fee entry is added only when there is no custom sender and the fee amount is
        // positive.
        if (!this.customSender
                && serviceFee != null
                && serviceFee.getFeeAmount() != null
                && serviceFee.getFeeAmount().signum() > 0) {
            this.hasServiceFee = true;
            this.serviceFee = serviceFee;

            // Converts the fee from smallest units to a decimal string: 1500000 with precision 6
            // becomes 1.500000, then 1.5 once trailing zeros are stripped. The last argument is
            // read before the add, so it equals the position the entry takes.
            addresses.add(new MultSendAddress(
                    serviceFee.getCollectionAddress(),
                    new BigDecimal(this.serviceFee.getFeeAmount().toString())
                            .divide(BigDecimal.TEN.pow(Coin.TRX.getPrecision()),
                                    Coin.TRX.getPrecision(), RoundingMode.DOWN)
                            .stripTrailingZeros().toPlainString(),
                    Coin.TRX.getCode(),
                    Coin.TRX.getSimpleCoincode(),
                    Coin.TRX.getPrecision(),
                    addresses.size()));
        }

        initialize(ownerAddress, memo, addresses, progressListener);
    }

    /**
     * Which runnable is removed depends only on whether every transaction was built yet. Both
     * runnables check cancelled when they run, so one left posted does nothing.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        if (cancelled && getHandler() != null) {
            if (this.transactions.size() >= this.addresses.size()) {
                getHandler().removeCallbacks(this.retryRunnable);
            } else {
                getHandler().removeCallbacks(this.sendRunnable);
            }
        }
    }

    public void notifyError(String errorMessage) {
        if (this.progressListener != null) {
            // Reports the entry at the current index, so index must lie within addresses when an
            // error fires.
            this.progressListener.onError(errorMessage, this.index, this.addresses.get(this.index));
        }
    }

    public void notifyFinished() {
        if (this.progressListener != null) {
            this.progressListener.onFinished();
        }
    }

    private void postRetryRunnable() {
        // Delays the next send step by 2000 ms.
        getHandler().postDelayed(this.retryRunnable, 2000);
    }

    public final void postRetry() {
        // Reached from worker threads. The posting goes through MainHandler first, so getHandler
        // is called there before the delayed runnable is scheduled.
        MainHandler.post(() -> postRetryRunnable());
    }

    private void sendCurrentTransaction() {
        // Relies on transactions[index] matching addresses[index], which holds because building
        // appends in index order.
        BatchTxTransaction current = this.transactions.get(this.index);
        sendTransaction(current.getTransaction(), current.getMessage(),
                current.getOwnerAddress(), current.getSenderAddress(),
                current.getFee(), current.getSignature(), current.isSigned());
    }

    public final void sendNextTransaction() {
        if (this.cancelled || this.index > this.transactions.size()) {
            return;
        }
        if (this.hasServiceFee && this.index == this.addresses.size() - 1) {
            // skip progress for the service fee output (it is the last one)
        } else {
            // Sending progress uses the same 1-based position as building.
            this.progressListener.onAddressSent(this.index + 1, this.currentAddress);
        }
        // The balance request and every step after it start from a new thread.
        new Thread(() -> sendCurrentTransaction()).start();
    }

    private void showErrorMessage(String message) {
        notifyError(message);
    }

    private void broadcastTransaction(final Protocol$Transaction nativeTransaction,
                                      final String senderAddress,
                                      final String ownerAddress) {
        try {
            // Posts the hex-encoded transaction bytes under the current entry's coin code.
            BooleanResult booleanResult = ApiClient2.getService(TransactionApi.class)
                    .broadcast(
                            BatchTxSender.this.currentAddress.getCoinCode(),
                            HexCodec.encode(nativeTransaction.toByteArray()),
                            senderAddress, ownerAddress, null, null, true, false);
            // A null or unsuccessful result ends the batch with tx_send_failure.
            if (booleanResult == null || !booleanResult.isSuccess()) {
                notifyError(getStringFor(R.string.tx_send_failure));
                return;
            }
            // After the final entry, including a service-fee entry, the batch is reported
            // finished. Otherwise the next entry is sent after the retry delay.
            if (BatchTxSender.this.index >= BatchTxSender.this.addresses.size() - 1) {
                notifyFinished();
                return;
            }
            postRetry();
        } catch (RetrofitError e) {
            if (TxBroadcastHelper.isBroadcastError(e)) {
                // For broadcast errors, TxBroadcastHelper fetches the message and shows it through
                // showErrorMessage.
                new TxBroadcastHelper().fetchBroadcastFailureMessage(this::showErrorMessage);
            } else {
                // Error code 10505 is shown as the resource-or-balance message. Other codes show
                // the parsed server message.
                notifyError(ApiErrorParser.getErrorCode(e).intValue() == 10505
                        ? getStringFor(Utils.isSuspended()
                        ? R.string.send_tx_trx_resource_or_balance_insufficient_suspended
                        : R.string.send_tx_trx_resource_or_balance_insufficient)
                        : ApiErrorParser.getErrorMessage(e));
            }
        }
    }

    public void broadcast(Protocol$Transaction signedTransaction, String address, String senderAddress) {
        if (this.cancelled) {
            return;
        }
        // Arguments pass through in order, so address lands in broadcastTransaction's
        // senderAddress parameter and senderAddress lands in its ownerAddress parameter.
        new Thread(() -> broadcastTransaction(signedTransaction, address, senderAddress)).start();
    }

    private void queueBroadcast(final Protocol$Transaction nativeTransaction,
                                final String senderAddress,
                                final String ownerAddress,
                                final BigInteger currentFee,
                                final ByteString message,
                                final GrpcAPI$AccountNetMessage netMessage,
                                final boolean amount,
                                final BigInteger balance) {
        // Chain parameters are loaded first, and TxChainParamsCallback signs once they arrive.
        // Argument order maps senderAddress to the callback's ownerAddress and balance to its
        // currentFee.
        TronChainParameterManager.getInstance().getChainParameters(new TxChainParamsCallback(
                this, nativeTransaction, senderAddress, ownerAddress,
                currentFee, message, netMessage, amount, balance));
    }

    public void broadcastInBackground(final Protocol$Transaction nativeTransaction,
                                      final GrpcAPI$AccountNetMessage netMessage,
                                      final String senderAddress,
                                      final String ownerAddress,
                                      final BigInteger currentFee,
                                      final ByteString message,
                                      final boolean amount,
                                      final BigInteger balance) {
        if (this.cancelled) {
            return;
        }
        new Thread(() -> queueBroadcast(
                nativeTransaction, senderAddress, ownerAddress,
                currentFee, message, netMessage, amount, balance)).start();
    }

    private void postSendRunnable() {
        // Delays the next build step by 2000 ms.
        getHandler().postDelayed(this.sendRunnable, 2000);
    }

    public final void postNext() {
        MainHandler.post(() -> postSendRunnable());
    }

    // Advances to the next recipient and builds its transaction.
    public Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            // A cancelled batch ignores a runnable that was already posted.
            if (BatchTxSender.this.cancelled) {
                return;
            }
            // onBuilt posts this only when another entry remains, so the incremented index stays
            // within addresses.
            BatchTxSender.this.index++;
            BatchTxSender.this.currentAddress = BatchTxSender.this.addresses.get(BatchTxSender.this.index);
            BatchTxSender.this.prepareTransaction();
        }
    };

    private void buildTransaction() {
        // Passes coin code, senderAddress, getSenderOrDefault(), resolveSenderAddress(), the entry
        // amount and the memo. The result arrives in onBuilt or onError.
        TransactionBuilder.build(
                this.currentAddress.getCoinCode(),
                this.senderAddress,
                getSenderOrDefault(),
                resolveSenderAddress(),
                getCurrentFee(),
                this.memo,
                false,
                new TransactionBuilder.TxBuildCallback() {
                    @Override
                    public void onBuilt(Protocol$Transaction result,
                                        GrpcAPI$AccountNetMessage netMessage,
                                        boolean isBatchMode,
                                        ByteString serviceAddress,
                                        String chainId) {
                        // The entry, resolved sender and amount are stored with the result, so the
                        // send phase can replay them after currentAddress has moved on.
                        BatchTxSender.this.transactions.add(new BatchTxTransaction(
                                BatchTxSender.this.currentAddress,
                                result, netMessage,
                                isBatchMode, serviceAddress, chainId,
                                BatchTxSender.this.resolveSenderAddress(),
                                BatchTxSender.this.getCurrentFee()));
                        // After the last entry, index rewinds to 0 and sending starts at once,
                        // with no delay. Otherwise the next build is posted with a delay.
                        if (BatchTxSender.this.index >= BatchTxSender.this.addresses.size() - 1) {
                            BatchTxSender.this.index = 0;
                            BatchTxSender.this.currentAddress =
                                    BatchTxSender.this.addresses.get(BatchTxSender.this.index);
                            BatchTxSender.this.sendNextTransaction();
                            return;
                        }
                        BatchTxSender.this.postNext();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Nothing is posted after an error, so building stops at this entry.
                        BatchTxSender.this.notifyError(errorMessage);
                    }
                },
                false, null);
    }

    // Advances to the next recipient and sends its transaction.
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // Same cancellation guard as sendRunnable, for a send step that is already posted.
            if (BatchTxSender.this.cancelled) {
                return;
            }
            BatchTxSender.this.index++;
            BatchTxSender.this.currentAddress = BatchTxSender.this.addresses.get(BatchTxSender.this.index);
            BatchTxSender.this.sendNextTransaction();
        }
    };

    public final void initialize(String ownerAddress, String memo,
                                 List<MultSendAddress> addresses,
                                 BatchTxProgressListener listener) {
        // Resets all per-batch state. addresses must hold at least one entry because get(0) is
        // read right away.
        this.addresses = addresses;
        this.transactions = new ArrayList<>();
        this.progressListener = listener;
        this.index = 0;
        this.currentAddress = addresses.get(0);
        this.senderAddress = ownerAddress;
        this.memo = memo;
        this.cancelled = false;

        // The fee figure is fetched for the first entry's coin only and applies to the whole
        // batch. Building starts only after the fetch succeeds or fails.
        BlockchainInfoFetcher.fetch(this.currentAddress.getCoinCode(), new BlockchainInfoFetcher.FeeCallback() {
            @Override
            public void onFailure() {
                // On failure, TRX and TRC10 use lowFeeLimit and every other coin uses
                // highFeeLimit.
                BatchTxSender.this.requiredFee = (CoinHelper.isTrx(BatchTxSender.this.currentAddress.getCoinCode())
                        || CoinHelper.isTrc10(BatchTxSender.this.currentAddress.getCoinCode()))
                        ? BatchTxSender.lowFeeLimit
                        : BatchTxSender.highFeeLimit;
                BatchTxSender.this.prepareTransaction();
            }

            @Override
            public void onSuccess(BigInteger feeAmount) {
                // A null, zero or negative fee falls back exactly as a failed fetch does.
                if (feeAmount == null || feeAmount.signum() <= 0) {
                    BatchTxSender.this.requiredFee = (CoinHelper.isTrx(BatchTxSender.this.currentAddress.getCoinCode())
                            || CoinHelper.isTrc10(BatchTxSender.this.currentAddress.getCoinCode()))
                            ? BatchTxSender.lowFeeLimit
                            : BatchTxSender.highFeeLimit;
                } else {
                    BatchTxSender.this.requiredFee = feeAmount;
                }
                BatchTxSender.this.prepareTransaction();
            }
        });
    }

    public String getSenderOrDefault() {
        // In custom-sender mode this is the current entry's address. Otherwise it is the address
        // from AddressProvider.
        return this.customSender
                ? this.currentAddress.getAddress()
                : AddressProvider.getInstance().getAddress();
    }

    public Handler getHandler() {
        // new Handler() binds to the looper of the calling thread, so the first caller decides
        // where the delayed runnables run.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        return this.handler;
    }
}
