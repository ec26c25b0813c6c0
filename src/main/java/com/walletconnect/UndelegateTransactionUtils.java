package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.trx.UndelegateResource;
import com.melrofen.model.trx.UndelegateResourceTransaction;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.trx.utils.TrxTransactionUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Batch undelegation of TRX bandwidth or energy, in three steps as TrxResourceDelegate does for
 * delegation: a bandwidth check for the whole batch, building one unsigned transaction per
 * receiver, then signing with the wallet's key and broadcasting them one at a time. Listener
 * calls are posted to the main thread.
 */
public class UndelegateTransactionUtils {

    // Bandwidth the network burns TRX for when the account has none left, in sun per byte.
    public static final long SUN_PER_BANDWIDTH_BYTE = 1000L;

    public interface UndelegateResultListener {
        void onResult(boolean success, BigInteger requiredAmount, long totalWeight, long currentWeight);
        void error(String error);
    }

    public interface ConstructListener {
        void onConstructed(List<UndelegateResourceTransaction> transactions);
        void onProgress(int index, UndelegateResourceTransaction transaction);
        void error(String error);
    }

    public interface BroadcastListener {
        void onSuccess();
        void onInsufficientDuring(int index, List<UndelegateResourceTransaction> transactions, long totalWeight, long currentWeight, BigInteger requiredAmount);
        void onInsufficientBalance(int index, List<UndelegateResourceTransaction> transactions, BigInteger balance, BigInteger requiredAmount);
        void onProgress(int index, UndelegateResourceTransaction transaction);
        void error(String error);
    }

    public static long availableBandwidth(GrpcAPI$AccountNetMessage accountNet) {
        return (accountNet.getNetLimit() - accountNet.getNetUsed()) + (accountNet.getFreeNetLimit() - accountNet.getFreeNetUsed());
    }

    /**
     * Checks that the owner's bandwidth covers the whole batch. The size of one transaction is
     * taken from a sample built for the first receiver, plus its signature, times the batch size.
     */
    public static void undelegate(final String ownerAddress, final Common$ResourceCode resourceCode,
                                  final List<UndelegateResource> resources, final UndelegateResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final byte[] owner = HexUtils.decode(ownerAddress);
                    UndelegateResource first = resources.get(0);
                    AccountQuery.unDelegateResource(owner, HexUtils.decode(first.getAddress()), first.getAmount().longValue(), resourceCode, sample -> {
                        final long perTransaction = sample.getSerializedSize() + TrxResourceDelegate.signatureSize;
                        AccountQuery.getAccountNet(owner, accountNet -> {
                            long required = (long) (perTransaction * resources.size() * TrxResourceDelegate.netPriceRate);
                            long available = availableBandwidth(accountNet);
                            boolean enough = available >= required;
                            BigInteger burn = BigInteger.valueOf(Math.max(0L, required - available) * SUN_PER_BANDWIDTH_BYTE);
                            MainHandler.post(() -> listener.onResult(enough, burn, required, available));
                        });
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    postError(listener::error, R.string.trx_batch_delegate_bandwidth_estimate_error, "(105)");
                }
            }
        }).start();
    }

    /** Builds the transactions strictly in order, reporting each one, then the whole list. */
    public static void construct(String ownerAddress, List<UndelegateResource> resources,
                                 Common$ResourceCode resourceCode, ConstructListener listener) {
        constructAt(0, HexUtils.decode(ownerAddress), resources, resourceCode, new ArrayList<>(), listener);
    }

    public static void constructAt(final int index, final byte[] owner, final List<UndelegateResource> resources,
                                   final Common$ResourceCode resourceCode, final List<UndelegateResourceTransaction> built,
                                   final ConstructListener listener) {
        if (index >= resources.size()) {
            MainHandler.post(() -> listener.onConstructed(built));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UndelegateResource resource = resources.get(index);
                try {
                    AccountQuery.unDelegateResource(owner, HexUtils.decode(resource.getAddress()), resource.getAmount().longValue(), resourceCode, transaction -> {
                        UndelegateResourceTransaction item = new UndelegateResourceTransaction(resource.getAddress(), resource.getAmount(), transaction);
                        built.add(item);
                        MainHandler.post(() -> listener.onProgress(index, item));
                        constructAt(index + 1, owner, resources, resourceCode, built, listener);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    postError(listener::error, R.string.trx_batch_delegate_constructing_transaction_error, "(202)");
                }
            }
        }).start();
    }

    /**
     * Signs and broadcasts transactions[index] and goes on with the next one. When the bandwidth
     * left can't carry it, the chain stops: with too little TRX to burn for the rest it reports
     * onInsufficientBalance, otherwise (unless retry says the user already agreed to burn TRX)
     * onInsufficientDuring, from which the caller resumes at the same index with retry set.
     */
    public static void broadcast(final int index, final boolean retry, final String ownerAddress,
                                 final Common$ResourceCode resourceCode,
                                 final List<UndelegateResourceTransaction> transactions,
                                 final BroadcastListener listener) {
        if (index >= transactions.size()) {
            MainHandler.post(listener::onSuccess);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UndelegateResourceTransaction item = transactions.get(index);
                final Protocol$Transaction signed;
                try {
                    signed = TrxTransactionUtils.signWithDefaultKey(AccountQuery.withDefaultExpiration(item.getTransaction()));
                } catch (Exception e) {
                    e.printStackTrace();
                    postError(listener::error, R.string.trx_batch_delegate_signed_transaction_error, "");
                    return;
                }
                final Runnable send = () -> TrxResourceDelegate.broadcastTransaction(ownerAddress, signed, new TrxResourceDelegate.BroadcastCallback() {
                    @Override
                    public void onSuccess() {
                        MainHandler.post(() -> listener.onProgress(index, item));
                        broadcast(index + 1, retry, ownerAddress, resourceCode, transactions, listener);
                    }

                    @Override
                    public void error(String err) {
                        MainHandler.post(() -> listener.error(err));
                    }
                });
                try {
                    AccountQuery.getAccountNet(HexUtils.decode(ownerAddress), accountNet -> {
                        final long size = signed.getSerializedSize();
                        final long available = availableBandwidth(accountNet);
                        if (available >= size) {
                            send.run();
                            return;
                        }
                        final BigInteger perItemBurn = BigInteger.valueOf(size * SUN_PER_BANDWIDTH_BYTE);
                        TrxResourceDelegate.fetchTrxBalance(ownerAddress, new TrxResourceDelegate.BalanceCallback() {
                            @Override
                            public void onBalance(BigInteger balance) {
                                BigInteger needed = perItemBurn.multiply(BigInteger.valueOf(transactions.size() - index));
                                if (balance.compareTo(needed) < 0) {
                                    MainHandler.post(() -> listener.onInsufficientBalance(index, transactions, balance, perItemBurn));
                                } else if (!retry) {
                                    MainHandler.post(() -> listener.onInsufficientDuring(index, transactions, size, available, needed));
                                } else {
                                    send.run();
                                }
                            }

                            @Override
                            public void error(String err) {
                                MainHandler.post(() -> listener.error(err));
                            }
                        });
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    postError(listener::error, R.string.trx_batch_delegate_broadcast_transaction_error, "(401)");
                }
            }
        }).start();
    }

    public interface ErrorSink {
        void error(String error);
    }

    public static void postError(final ErrorSink sink, int messageRes, String code) {
        final String message = AppContext.context.getString(messageRes) + (code.isEmpty() ? "" : " " + code);
        MainHandler.post(() -> sink.error(message));
    }
}
