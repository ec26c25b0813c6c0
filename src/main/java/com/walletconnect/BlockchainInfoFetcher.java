package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.api.service.EthereumService;
import com.melrofen.trx.protos.Protocol$ChainParameters;

import java.math.BigInteger;

/**
 * Reads from the Tron chain what a send costs in TRX when the sender's own resources run out: the
 * TRX an account must keep to pay a transfer (its "min balance" / fee limit), the price of one
 * transaction's bandwidth, and whether an address holds enough TRX for a fee. Every lookup runs on
 * its own thread and answers on that thread.
 */
public class BlockchainInfoFetcher {

    // Size in bytes of a signed transfer (a ~200-byte unsigned transaction plus the
    // signature, as TrxResourceDelegate estimates it).
    public static final long TRANSFER_SIZE = 200 + TrxResourceDelegate.signatureSize;
    // Energy a TRC20 transfer usually burns.
    public static final long TRC20_TRANSFER_ENERGY = 65_000L;

    public interface FetchCallback {
        void onFailure();

        void onSuccess(BigInteger balance);
    }

    public interface FeeCallback {
        void onFailure();

        void onSuccess(BigInteger feeAmount);
    }

    public interface MinBalanceCallback {
        void onFailed();

        void onMinBalance(BigInteger minBalance);
    }

    public interface BalanceCallback {
        void onInsufficientBalance();

        void onBalanceLoaded(BigInteger accountBalance);
    }

    public interface PriceCallback {
        void onError();

        void onPrice(BigInteger price);
    }

    public interface GasCallback {
        void next();

        void error(String message);

        void onInsufficientGas(BigInteger required);
    }

    /** A chain parameter by its key (e.g. getTransactionFee, getEnergyFee); -1 when absent. */
    static long parameter(Protocol$ChainParameters parameters, String key) {
        for (Protocol$ChainParameters.ChainParameter parameter : parameters.getChainParameterList()) {
            if (key.equals(parameter.getKey())) {
                return parameter.getValue();
            }
        }
        return -1;
    }

    /** Loads the chain parameters on the calling thread; null when the node can't be reached. */
    static Protocol$ChainParameters loadParameters() {
        final Protocol$ChainParameters[] result = {null};
        try {
            AccountQuery.getChainParameters(parameters -> result[0] = parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /**
     * The TRX (in sun) a transfer of coinCode burns when the sender has no resources left: energy
     * for a TRC20 contract call, bandwidth for TRX and TRC10. Null when the chain can't be read.
     */
    static BigInteger loadTransferCost(String coinCode) {
        Protocol$ChainParameters parameters = loadParameters();
        if (parameters == null) {
            return null;
        }
        if (CoinHelper.isTrc20(coinCode)) {
            long energyFee = parameter(parameters, TronChainParameterManager.ENERGY_FEE_KEY);
            return energyFee < 0 ? null : BigInteger.valueOf(energyFee).multiply(BigInteger.valueOf(TRC20_TRANSFER_ENERGY));
        }
        return loadBandwidthPrice(parameters);
    }

    static BigInteger loadBandwidthPrice(Protocol$ChainParameters parameters) {
        long bandwidthFee = parameter(parameters, TronChainParameterManager.TRANSACTION_FEE_KEY);
        return bandwidthFee < 0 ? null : BigInteger.valueOf(bandwidthFee).multiply(BigInteger.valueOf(TRANSFER_SIZE));
    }

    /** The TRX an account must keep to send coinCode; a failed lookup reports onFailure. */
    public static void fetchMinBalance(final String coinCode, final FetchCallback callback) {
        new Thread(() -> {
            BigInteger cost = loadTransferCost(coinCode);
            if (cost == null) {
                callback.onFailure();
            } else {
                callback.onSuccess(cost);
            }
        }).start();
    }

    public static void fetchMinBalance(final String coinCode, final MinBalanceCallback callback) {
        fetchMinBalance(coinCode, new FetchCallback() {
            @Override
            public void onFailure() {
                callback.onFailed();
            }

            @Override
            public void onSuccess(BigInteger balance) {
                callback.onMinBalance(balance);
            }
        });
    }

    /** The fee limit a send of coinCode needs (what the transfer burns without resources). */
    public static void fetch(final String coinCode, final FeeCallback callback) {
        fetchMinBalance(coinCode, new FetchCallback() {
            @Override
            public void onFailure() {
                callback.onFailure();
            }

            @Override
            public void onSuccess(BigInteger balance) {
                callback.onSuccess(balance);
            }
        });
    }

    /**
     * As fetchMinBalance, for a multisig send: a failed lookup goes to onInsufficientBalance.
     * multisig: the account is a multisig account (its transfers carry more signatures); the
     * cost is the same, the flag is kept for the callers.
     */
    public static void fetchBalance(final String coinCode, final boolean multisig, final BalanceCallback callback) {
        fetchMinBalance(coinCode, new FetchCallback() {
            @Override
            public void onFailure() {
                callback.onInsufficientBalance();
            }

            @Override
            public void onSuccess(BigInteger balance) {
                callback.onBalanceLoaded(balance);
            }
        });
    }

    /** The TRX (sun) one transaction's bandwidth costs when it has to be burnt. */
    public static void fetchTrxPrice(final String coinCode, final PriceCallback callback) {
        new Thread(() -> {
            Protocol$ChainParameters parameters = loadParameters();
            BigInteger price = parameters == null ? null : loadBandwidthPrice(parameters);
            if (price == null) {
                callback.onError();
            } else {
                callback.onPrice(price);
            }
        }).start();
    }

    /**
     * Checks that address holds at least fee in TRX (sun): next() when it does,
     * onInsufficientGas(fee) when it doesn't, error(...) when the balance can't be read.
     */
    public static void estimateGas(final String address, final String coinCode, final BigInteger fee, final GasCallback callback) {
        BalanceLoader.load(Coin.TRX.getCode(), address, null, new BalanceLoader.BalanceCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure() {
                callback.error(AppContext.context.getString(com.melrofen.R.string.rpc_bacth_tx_balance_error));
            }

            @Override
            public void onSuccess(EthereumService.Balance balance) {
                BigInteger trx = balance == null || balance.getBalanceAmount() == null ? BigInteger.ZERO : balance.getBalanceAmount();
                if (trx.compareTo(fee) < 0) {
                    callback.onInsufficientGas(fee);
                } else {
                    callback.next();
                }
            }
        });
    }
}
