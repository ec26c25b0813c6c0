/*
 * Decides, before a send, whether the current wallet can pay the network fee, using fee data
 * fetched off the calling thread. checkSendable picks a path by chain. Ethereum and Tron chain
 * addresses fetch a gas price and limit and compare their product with the ETH balance. Omni
 * addresses fetch a BTC fee rate and size and compare the result with the BTC balance.
 * fetchBtcMinerFee and fetchEthMinerFee each start a new thread, call TxService, and hand the
 * result, or null on a RetrofitError, to their callback, so callbacks run on that background
 * thread. Missing or non-positive fee data is treated as sendable.
 */
package com.walletconnect;

import com.melrofen.model.systemconfigure.TokenFeeSuspendedConfigure;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.TxMinerFee;

import java.math.BigInteger;

public class MinerFeeUtil {

    /**
     * Receives the BTC-style fee, or null when the request failed.
     */
    public interface BtcFeeCallback {
        void onFeeLoaded(TxMinerFee txMinerFee);
    }

    /**
     * Receives the gas-based fee, or null when the request failed.
     */
    public interface EthFeeCallback {
        void onFeeLoaded(CoinTxMinerFee coinTxMinerFee);
    }

    /**
     * Receives the send decision from checkSendable.
     */
    public interface SendableCallback {
        void onResult(boolean sendable);
    }

    /** The fee is paid in the token itself: chosen, offered for the coin, and not suspended. */
    public static boolean useTokenFee(String coinCode, boolean tokenFeeChosen) {
        // All three checks must pass, and the suspension config is consulted only when the coin
        // supports a token fee.
        return tokenFeeChosen && FeeCalculator.getInstance().supportsTokenFee(coinCode)
                && !TokenFeeSuspendedConfigure.getInstance().isSuspended(coinCode);
    }

    /**
     * Returns false without reading preferences unless the Melrofen wallet is current,
     * CoinHelper.isOmni accepts the address and isEth is true; when all three hold, it returns the
     * minerFeeCheck preference, which defaults to false.
     */
    public static boolean isFeeCheckEnabled(String address, boolean isEth) {
        return (!WalletManager.getInstance().isMelrofenCurrent() || !CoinHelper.isOmni(address) || !isEth) ? false : new AppPreferences_(AppContext.context).minerFeeCheck().getOr(Boolean.valueOf(false)).booleanValue();
    }

    public static void checkSendable(final String address, final SendableCallback callback) {
        // Ethereum and Tron chain addresses take the gas branch below; all other addresses go
        // through the Omni check here.
        if (!CoinHelper.isEthChain(address) && !CoinHelper.isTrxChain(address)) {
            if (CoinHelper.isOmni(address)) {
                // With the Melrofen wallet current and the minerFeeCheck preference on, Omni sends
                // are refused at once, before any fee request.
                if (WalletManager.getInstance().isMelrofenCurrent() && new AppPreferences_(AppContext.context).minerFeeCheck().getOr(Boolean.valueOf(false)).booleanValue()) {
                    callback.onResult(false);
                    return;
                }
                fetchBtcMinerFee(address, new BtcFeeCallback() {
                    @Override
                    public void onFeeLoaded(final TxMinerFee fee) {
                        // Without a positive fee rate and size there is nothing to compare, so the
                        // send is allowed.
                        if (fee == null || fee.getFastFeeRate() <= 0 || fee.getTxSize() <= 0) {
                            callback.onResult(true);
                            return;
                        }
                        // The BTC balance is loaded whatever address was passed in. For example, a
                        // fast rate of 10 and a size of 250 give 10 × 284 = 2840, so a balance of
                        // 2840 is refused and 2841 is allowed.
                        CoinUserLoader.getInstance().getBalance(Coin.BTC.getCode(), new CoinUserLoader.BalanceListener() {
                            @Override
                            public void onBalance(BigInteger balance) {
                                // The balance must cover the fee for the transaction plus one 34-byte output.
                                if (balance.signum() <= 0 || balance.subtract(BigInteger.valueOf(fee.getFastFeeRate()).multiply(BigInteger.valueOf(fee.getTxSize() + 34))).signum() <= 0) {
                                    callback.onResult(false);
                                } else {
                                    callback.onResult(true);
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // The fee is requested for the given address, but the balance below is that of
            // AccountManager's current address.
            fetchEthMinerFee(address, new EthFeeCallback() {
                @Override
                public void onFeeLoaded(final CoinTxMinerFee fee) {
                    // A missing or non-positive gas price or gas limit gives no estimate, so the
                    // send is allowed.
                    if (fee == null || fee.getGasPrice() == null || fee.getGasPrice().signum() <= 0 || fee.getGasLimit() <= 0) {
                        callback.onResult(true);
                        return;
                    }
                    // The balance must strictly exceed gas price times gas limit: a price of 20
                    // with a limit of 21000 gives 420000, so a balance of 420000 is refused.
                    BalanceLoader.loadBalance(Coin.ETH.getCode(), AccountManager.getInstance().getAddress(), null, new BalanceLoader.BalanceCallback() {
                        @Override
                        public void onFailure() {
                            // A failed balance load does not block the send.
                            callback.onResult(true);
                        }

                        @Override
                        public void onSuccess(EthereumService.Balance balance) {
                            if (balance.getBalanceAmount().signum() <= 0 || balance.getBalanceAmount().subtract(fee.getGasPrice().multiply(BigInteger.valueOf(fee.getGasLimit()))).signum() <= 0) {
                                callback.onResult(false);
                            } else {
                                callback.onResult(true);
                            }
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                }
            });
        }
    }

    public static void fetchBtcMinerFee(final String address, final BtcFeeCallback btcFeeCallback) {
        // The service call blocks, so it runs on a new thread, and the callback is invoked on that
        // thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TxMinerFee minerFee = ApiClient2.getService(TxService.class).getTxMinerFee(address);
                    if (btcFeeCallback != null) {
                        btcFeeCallback.onFeeLoaded(minerFee);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // A RetrofitError is reported as a null fee, which checkSendable treats as
                    // sendable.
                    if (btcFeeCallback != null) {
                        btcFeeCallback.onFeeLoaded(null);
                    }
                }
            }
        }).start();
    }

    public static void fetchEthMinerFee(final String address, final EthFeeCallback ethFeeCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CoinTxMinerFee minerFee = ApiClient2.getService(TxService.class).getCoinTxMinerFee(address, false);
                    if (ethFeeCallback != null) {
                        ethFeeCallback.onFeeLoaded(minerFee);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    if (ethFeeCallback != null) {
                        ethFeeCallback.onFeeLoaded(null);
                    }
                }
            }
        }).start();
    }
}
