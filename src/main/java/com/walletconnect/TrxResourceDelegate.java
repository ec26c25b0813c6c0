/*
 * Entry points and shared helpers for batch TRX resource delegation, in three flows.
 * delegateResources builds unsigned transactions one index at a time and gathers them through
 * DelegateResourceCollector. queryAccountNet estimates whether the owner's bandwidth covers the
 * batch. processDelegate signs and broadcasts one transaction at a time, checking bandwidth and
 * optionally balance before each broadcast. In every flow an index starts only after the previous
 * one reports, and results reach callers through the interfaces declared here.
 */
package com.walletconnect;

import android.util.Log;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.DelegateResource;
import com.melrofen.model.trx.DelegateResourceTransaction;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class TrxResourceDelegate {

    // Added to the unsigned transaction size when estimating the bandwidth a transaction consumes
    public static int signatureSize = 67;
    // Safety factor applied to the estimated bandwidth consumption
    public static double netPriceRate = 1.1;

    /**
     * Starts construction at index 0 with a fresh list, which the collector fills and finally
     * passes to onAll. An empty delegates list completes at once with an empty list.
     */
    public static void delegateResources(
            String ownerAddress,
            List<DelegateResource> delegates,
            final Common$ResourceCode resourceCode,
            final ResultCallback callback
    ) {
        final byte[] fromAddress = HexUtils.decode(ownerAddress);
        final List<DelegateResourceTransaction> result = new ArrayList<>();

        constructDelegateTransactions(ownerAddress, 0, fromAddress, delegates, resourceCode,
                new DelegateResourceCollector(ownerAddress, resourceCode, result, callback));
    }

    /**
     * RetryDelegateTask and RetryDelegateAfterBalanceTask call this again with index plus one.
     */
    public static void constructDelegateTransactions(
            final String from,
            final int index,
            final byte[] fromAddress,
            final List<DelegateResource> delegates,
            final Common$ResourceCode resourceCode,
            final ConstructCallback callback
    ) {
        if (index >= delegates.size()) {
            // This can run on a worker thread; the collector posts onAll to the main thread.
            callback.onComplete();
        }else {
            new Thread(new ResourceDelegateTask(delegates, index, callback, fromAddress, resourceCode, from)).start();
        }
    }

    /**
     * Loads the balance on a new thread. A missing response or amount is reported as a zero
     * balance, and a load failure gives suffix 901.
     */
    public static void fetchTrxBalance(final String ownerAddress, final BalanceCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BalanceLoader.load(Coin.TRX.getCode(), ownerAddress, null, new BalanceLoader.BalanceCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure() {
                        callback.error(AppContext.context.getString(R.string.trx_batch_delegate_request_balance_error) + " (901)");
                    }

                    @Override
                    public void onSuccess(EthereumService.Balance balance) {
                        if (balance == null || balance.getBalanceAmount() == null) {
                            callback.onBalance(BigInteger.ZERO);
                        } else {
                            callback.onBalance(balance.getBalanceAmount());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Only the first delegate is looked up and built; every item is assumed to have its size.
     */
    public static void queryAccountNet(
            String ownerAddress,
            final Common$ResourceCode resourceCode,
            final List<DelegateResource> delegates,
            final EstimateCallback callback
    ) {
        new Thread(new AccountNetQueryTask(ownerAddress, delegates, callback, resourceCode)).start();
    }

    /**
     * Converts a delegated amount into bandwidth as amount times totalNetLimit, divided by
     * totalNetWeight, then divided by 1000000, using integer division. For example, amount
     * 2000000, limit 43200000000 and weight 21600000000 give 4. Other resource codes and null or
     * non-positive amounts give 0, and a zero totalNetWeight makes the division throw
     * ArithmeticException.
     */
    public static long calculateNetAmount(final Common$ResourceCode resourceCode,
                                          GrpcAPI$AccountNetMessage accountNet, BigInteger amountToBandwidth){
        long netAmount = 0;
        if (resourceCode == Common$ResourceCode.BANDWIDTH){
            long totalNetLimit = accountNet.getTotalNetLimit();
            long totalNetWeight = accountNet.getTotalNetWeight();
            Log.i("Net Limit", String.valueOf(totalNetLimit));
            Log.i("Net Weight", String.valueOf(totalNetWeight));

            BigInteger amount;
            amount = BigInteger.ZERO;
            if (amountToBandwidth != null && amountToBandwidth.signum() > 0){
                amount = amount.add(amountToBandwidth);
            }
            netAmount = amount.multiply(BigInteger.valueOf(totalNetLimit))
                    .divide(BigInteger.valueOf(totalNetWeight))
                    .divide(BigInteger.valueOf(1000000L))
                    .longValue();
            Log.i("Amount Net Limit", String.valueOf(netAmount));
        }
        return netAmount;
    }

    /**
     * Decodes the owner address once, then starts signing at the given index; isMainWallet is
     * called checkBalance further on.
     */
    public static void processDelegate(
            int index,
            boolean isMainWallet,
            String fromAddress,
            final Common$ResourceCode resourceCode,
            final List<DelegateResourceTransaction> txs,
            DelegateStepCallback callback
    ) {
        processDelegateAt(index, fromAddress, HexUtils.decode(fromAddress),
                isMainWallet, resourceCode, txs, callback);
    }

    /**
     * Each index is signed on a new thread. Past the end, onComplete is called on the calling
     * thread.
     */
    public static void processDelegateAt(
            final int index,
            final String fromAddress,
            final byte[] fromBytes,
            final boolean isMainWallet,
            final Common$ResourceCode resourceCode,
            final List<DelegateResourceTransaction> txs,
            final DelegateStepCallback callback
    ) {
        if (index >= txs.size()) {
            callback.onComplete();
        }else {
            final DelegateResourceTransaction tx = txs.get(index);
            new Thread(new SignDelegateTask(tx, fromBytes, resourceCode, index, fromAddress, isMainWallet,
                    txs, callback)).start();
        }
    }

    /**
     * SignAccountCallback or BalanceFetchCallback calls this once broadcasting may go ahead. The
     * DelegateTxCallback keeps everything needed to continue with index plus one.
     */
    public static void startDelegate(final int index, final String fromAddress, byte[] fromBytes,
                                      final boolean isMainWallet, final Common$ResourceCode resourceCode,
                                      DelegateResourceTransaction tx, Protocol$Transaction signedTx,
                                      final List<DelegateResourceTransaction> txs,
                                      final DelegateStepCallback callback) {
        broadcastTransaction(fromAddress, signedTx,
                new DelegateTxCallback(tx, callback, index, txs, fromAddress, fromBytes, isMainWallet, resourceCode));
    }

    /**
     * Broadcasts the hex-encoded signed bytes on a new thread, and the callback is invoked there.
     * An unsuccessful response gives suffix 401. A RetrofitError gives the parsed message, or
     * suffix 402 when that message is empty.
     */
    public static void broadcastTransaction(final String from, final Protocol$Transaction signedTx,
                                             final BroadcastCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TransactionApi service = ApiClient2.getService(TransactionApi.class);

                    if (service.broadcast(Coin.TRX.getCode(),
                            HexCodec.encode(signedTx.toByteArray()), from, true).isSuccess()) {
                        callback.onSuccess();
                    } else {
                        callback.error(AppContext.context.getString(R.string.trx_batch_delegate_broadcast_transaction_error) + " (401)");
                    }
                } catch (RetrofitError retrofitError) {
                    retrofitError.printStackTrace();
                    String message = ApiErrorParser.getErrorMessage(retrofitError);
                    if (Utils.isEmpty(message)) {
                        callback.error(AppContext.context.getString(R.string.trx_batch_delegate_broadcast_transaction_error) + " (402)");
                    } else {
                        callback.error(message);
                    }
                }
            }
        }).start();
    }

    /**
     * DelegateResourceCollector calls these on the main thread: onItem for each non-transfer item,
     * onAll with every item, and error on failure.
     */
    public interface ResultCallback {
        void onItem(int index, DelegateResourceTransaction tx);
        void onAll(List<DelegateResourceTransaction> tx);
        void error(String err);
    }

    /**
     * When enoughBandwidth is true, zero amounts come with it; otherwise trxAmount prices the
     * shortfall.
     */
    public interface EstimateCallback {
        void onEstimated(boolean enoughBandwidth, BigInteger trxAmount, long totalBandwidth, long availableBandwidth);
        void error(String err);
    }

    /**
     * After onAmountEstimated or onBandwidthEstimated no further index is started here.
     * onTransactionSigned follows each broadcast non-transfer item.
     */
    public interface DelegateStepCallback {
        void onComplete();
        void onAmountEstimated(int index, List<DelegateResourceTransaction> txs, BigInteger balance, BigInteger trxAmount);
        void onBandwidthEstimated(int index, List<DelegateResourceTransaction> txs, long totalBandwidth, long availableBandwidth, BigInteger trxAmount);
        void onTransactionSigned(int index, DelegateResourceTransaction tx);
        void error(String err);
    }

    public interface BroadcastCallback {
        void onSuccess();
        void error(String err);
    }

    /**
     * Construction steps report onConstructed for each index and onComplete once past the end.
     */
    public interface ConstructCallback {
        void onComplete();
        void onConstructed(int index, Protocol$Transaction tx, DelegateResource delegate);
        void error(String err);
    }

    /**
     * fetchTrxBalance never passes a null balance; a missing amount arrives as zero.
     */
    public interface BalanceCallback {
        void onBalance(BigInteger balance);
        void error(String err);
    }
}
