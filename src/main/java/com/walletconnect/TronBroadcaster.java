package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.model.trx.TronTxResInfo;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountResourceMessage;
import com.melrofen.util.Utils;

import java.math.BigInteger;

/**
 * The dry run before a Tron send: what the transfer uses and burns (simulated by the server with
 * the chain parameters in force), and the TRX the sender pays for the resources its own stake
 * doesn't cover. Each call runs on its own thread and answers there (simulate on the main thread).
 */
public class TronBroadcaster {

    public interface BroadcastCallback {
        void onResult(boolean success, TronTxResInfo info);

        void error(String errorMessage);
    }

    public interface FeeCheckListener {
        void onFee(BigInteger trxFee);

        void error(String message);
    }

    public interface SimulationCallback {
        void onFailure(String address, BigInteger amount);

        void onSuccess(String address, BigInteger amount, TronTxResInfo txResInfo, boolean createAccount);
    }

    private static String errorMessage(RetrofitError error) {
        String message = ApiErrorParser.getErrorMessage(error);
        return Utils.isEmpty(message) ? AppContext.context.getString(R.string.tx_send_failure) : message;
    }

    /**
     * Simulates the built transaction from fromAddress. useEnergy: it calls a contract (burns
     * energy). multisig: it is sent by a multisig account (counted as two signatures).
     */
    public static void broadcast(final String coinCode, final boolean useEnergy, final Protocol$Transaction transaction,
                                 final String fromAddress, final String memo, final long amount, final boolean multisig,
                                 final BroadcastCallback callback) {
        broadcast(coinCode, useEnergy, transaction, fromAddress, memo, amount, multisig, multisig ? 2 : 1, callback);
    }

    /** As above, for an account whose transfers carry signerCount signatures (a multisig threshold). */
    public static void broadcast(final String coinCode, final boolean useEnergy, final Protocol$Transaction transaction,
                                 final String fromAddress, final String memo, final long amount, final boolean multisig,
                                 final int signerCount, final BroadcastCallback callback) {
        new Thread(() -> {
            try {
                TronTxResInfo info = ApiClient2.getService(TronTxService.class).simulate(coinCode,
                        HexCodec.encode(transaction.toByteArray()), fromAddress, null, memo, amount, useEnergy,
                        Math.max(1, signerCount), null, null);
                if (info == null) {
                    callback.error(AppContext.context.getString(R.string.tx_send_failure));
                } else {
                    callback.onResult(true, info);
                }
            } catch (RetrofitError error) {
                error.printStackTrace();
                callback.error(errorMessage(error));
            }
        }).start();
    }

    /**
     * Simulates a transfer of amount to toAddress from the current TRX address before anything is
     * built, and tells whether the transfer creates the recipient's account (it has none yet).
     * Both answers carry the address and amount asked about, so a caller can drop stale ones;
     * they come on the main thread (the caller shows them).
     */
    public static void simulate(final String coinCode, final String memo, final String toAddress, final BigInteger amount,
                                final String blockHash, final String refBlockBytes, final int multisigCount,
                                final SimulationCallback callback) {
        final String fromAddress = AddressProvider.getInstance().getAddress();
        new Thread(() -> {
            try {
                TronTxResInfo info = ApiClient2.getService(TronTxService.class).simulate(coinCode, null, fromAddress,
                        toAddress, memo, amount.longValue(), CoinHelper.isTrc20(coinCode), multisigCount, blockHash,
                        refBlockBytes);
                final Protocol$Account[] account = {null};
                AccountQuery.getAccount(HexUtils.decode(toAddress), result -> account[0] = result);
                if (info == null) {
                    MainHandler.post(() -> callback.onFailure(toAddress, amount));
                } else {
                    // An account the node doesn't know comes back empty (no creation time).
                    boolean createAccount = account[0] == null || account[0].getCreateTime() == 0;
                    MainHandler.post(() -> callback.onSuccess(toAddress, amount, info, createAccount));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                MainHandler.post(() -> callback.onFailure(toAddress, amount));
            }
        }).start();
    }

    /**
     * The TRX (sun) owner pays for the transaction txId: the energy (energyUsed) beyond the
     * owner's energy at the chain's energy fee, and, when the bandwidth (resources' bandwidthUsed)
     * exceeds the owner's staked and free bandwidth, all of it at the chain's bandwidth fee.
     * useEnergy: the transaction calls a contract; without it no energy is counted.
     */
    public static void checkAmount(final String owner, final String txId, final long energyUsed, final boolean useEnergy,
                                   final TronChainParameterCache resources, final FeeCheckListener listener) {
        new Thread(() -> {
            try {
                final GrpcAPI$AccountResourceMessage[] resource = {null};
                AccountQuery.getAccountResource(HexUtils.decode(owner), result -> resource[0] = result);
                if (resource[0] == null || resources == null) {
                    listener.error(AppContext.context.getString(R.string.tx_send_failure));
                    return;
                }
                GrpcAPI$AccountResourceMessage account = resource[0];
                BigInteger fee = BigInteger.ZERO;
                if (useEnergy) {
                    long energyLeft = Math.max(0, account.getEnergyLimit() - account.getEnergyUsed());
                    long energyShort = energyUsed - energyLeft;
                    if (energyShort > 0) {
                        fee = fee.add(BigInteger.valueOf(energyShort).multiply(BigInteger.valueOf(resources.getEnergyFee())));
                    }
                }
                long bandwidth = resources.getBandwidthUsed();
                long netLeft = Math.max(0, account.getNetLimit() - account.getNetUsed());
                long freeNetLeft = Math.max(0, account.getFreeNetLimit() - account.getFreeNetUsed());
                // Tron takes bandwidth from one pool whole (staked first, then free) or burns TRX for all of it.
                if (bandwidth > netLeft && bandwidth > freeNetLeft) {
                    fee = fee.add(BigInteger.valueOf(bandwidth).multiply(BigInteger.valueOf(resources.getBandwidthFee())));
                }
                listener.onFee(fee);
            } catch (RuntimeException e) {
                e.printStackTrace();
                listener.error(e.getMessage() != null ? e.getMessage() : AppContext.context.getString(R.string.tx_send_failure));
            }
        }).start();
    }
}
