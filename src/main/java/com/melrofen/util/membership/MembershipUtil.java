/*
 * Runs the client side of buying a membership: it loads membership info, asks the server for a
 * payment transaction and computes its fee, builds and signs TRX-chain transactions, checks
 * balances and chain resources, and creates the order. The usual sequence is payMembership, which
 * fills in the TxSigningInfo with the built transaction and hash, followed by submitOrder or
 * submitOrderWithCheck, which read them back. The class holds no static state, so everything
 * passes between steps through TxSigningInfo and the callback arguments. Almost every public
 * method starts its own Thread and returns at once. Some callbacks are re-posted through
 * MainHandler and others run on whichever thread delivers the result.
 */
package com.melrofen.util.membership;

import com.melrofen.R;
import com.melrofen.activity.membership.MembershipActivity_;
import com.melrofen.activity.membership.MembershipOpenedActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.UnsignedTx;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Tx;
import com.melrofen.model.TxFeeEstimate;
import com.melrofen.model.batchtx.BatchTxsServiceFee;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.model.membership.MembershipOrder;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.model.trx.TronTxResInfo;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.protos.api.GrpcAPI$AccountResourceMessage;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;
import com.walletconnect.MembershipService;
import com.walletconnect.CoinService;
import com.walletconnect.AppContext;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.CoinHelper;
import com.walletconnect.BalanceLoader;
import com.walletconnect.TransactionBuilder;
import com.melrofen.bitcoin.hd.HDSeed;
import com.walletconnect.MainHandler;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.TronChainParameterManager;
import com.walletconnect.CoinUtils;
import com.walletconnect.TronBroadcaster;
import com.walletconnect.WalletManager;
import com.walletconnect.BatchTxService;
import com.walletconnect.AccountQuery;
import com.walletconnect.HexUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Holds only static helpers and callback types, and is never instantiated within this code.
 * Results go back through the interfaces declared below rather than as return values, except for
 * calculateFee.
 */
public class MembershipUtil {

    /**
     * Reports the result of creating an order. This class does not post it through MainHandler, so
     * it runs on the worker thread or on whatever thread the builder, query or balance callbacks
     * use.
     */
    public interface MembershipOrderCallback {
        void onSuccess(MembershipOrder order);
        void onError(String error);
    }

    /**
     * fetchMembershipInfo calls this from its worker thread. A caller that updates the UI has to
     * post it, as openMembershipPage does.
     */
    public interface MembershipInfoCallback {
        void onSuccess(MembershipInfo info);
        void onError(String error);
    }

    /**
     * Used by checkBalance and checkResourceSufficient, where true means the caller may go ahead.
     * Many failure branches in those methods also answer true.
     */
    public interface BoolResultCallback {
        void onResult(boolean result);
    }

    /**
     * On success this carries the TxSigningInfo, which may now hold a built transaction and hash,
     * the fee from calculateFee, and a resource fee amount. That amount can be null on the TRX
     * resource path when the broadcast reports no fee used.
     */
    public interface PayCallback {
        void onError(String error);
        void onSuccess(TxService.TxSigningInfo signingInfo, BigInteger fee, BigInteger resourceFeeAmount);
    }

    /**
     * openMembershipPage calls complete on the main handler just before it starts the next
     * activity, and calls onError with the message from fetchMembershipInfo.
     */
    public interface ProgressCallback {
        void onError(String error);
        void complete();
    }

    /**
     * fetchSwapTx delivers both outcomes through MainHandler.post.
     */
    public interface SwapTxCallback {
        void onError(String error);
        void onSuccess(TxService.TxSigningInfo signingInfo);
    }

    /**
     * fetchUsdtTx delivers the hash of the sent transaction, or an error message, through
     * MainHandler.post.
     */
    public interface TxCallback {
        void onError(String error);
        void onSuccess(String txHash);
    }

    /**
     * fetchServiceFee passes the server's enabled flag as needFee, or the parsed error message, on
     * the main handler.
     */
    public interface ServiceFeeCallback {
        void onResult(boolean needFee);
        void error(String error);
    }

    /**
     * Each constant carries the integer code that fetchSwapTx sends to getSwapTx. The codes are
     * set explicitly to 0, 1 and 2 instead of relying on ordinal().
     */
    public enum SwapTxType {
        swap(0), approve(1), resetApprove(2);

        private int value;

        SwapTxType(int value) {
            this.value = value;
        }

        /**
         * The code that fetchSwapTx passes to the server for this kind of swap transaction.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * The body of submitOrder, run on a new thread. When useAccountNet is false, it posts the
     * stored or rebuilt transaction right away. When it is true, it first chains several
     * asynchronous lookups and a resource check before posting. All failures end in
     * callback.onError with a localized message, and most carry a numeric suffix that identifies
     * the step that failed.
     */
    private static class SubmitOrderTask implements Runnable {
        @Override
        public void run() {
            try{
                // The path without account net requires a positive token fee, as buildPayTx does.
                // A null or zero fee stops it with code 201 before any network call.
                if (!useAccountNet) {
                    BigInteger tokenFee = signingInfo.getTokenFee();
                    if (tokenFee == null || tokenFee.signum()<=0) {
                        callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (201)");
                        return;
                    }
                    // payMembership stores these values on signingInfo after buildPayTx succeeds,
                    // so this path relies on that having already happened.
                    Protocol$Transaction transaction = signingInfo.getTransaction();
                    ByteString txHash = signingInfo.getTxHash();
                    // When isMelrofenCurrent is true, the transaction is passed back through
                    // TransactionBuilder.buildTransaction with the sender and pay-to addresses
                    // before the order is posted. Otherwise the stored transaction is posted
                    // unchanged.
                    if (WalletManager.getInstance().isMelrofenCurrent()) {
                        TransactionBuilder.buildTransaction(transaction, address, payToAddress, txHash, new TransactionBuilder.TxPairCallback() {
                            @Override
                            public void onError(int error) {
                                // The builder reports a string resource id, which is turned into
                                // text here.
                                callback.onError(AppContext.context.getString(error));
                            }

                            @Override
                            public void onBuilt(Protocol$Transaction transaction, Protocol$Transaction txBroadcast) {
                                try {
                                    // Here transaction is the callback's own parameter, which
                                    // shadows the outer one, so the order carries the transaction
                                    // handed back by TransactionBuilder.buildTransaction, not the one stored in signingInfo. It
                                    // goes in the last argument slot with null in the fourth, as
                                    // on every path where useAccountNet is false.
                                    MembershipOrder order = ApiClient2.getService(MembershipService.class).createOrder(coinCode, months, address, null, CoinUtils.toHexString(transaction.toByteArray()));
                                    callback.onSuccess(order);
                                } catch (RetrofitError e) {
                                    e.printStackTrace();
                                    callback.onError(ApiErrorParser.getErrorMessage(e));
                                }
                            }
                        });
                        // The order is created later, inside onBuilt. This return keeps run from
                        // falling through into the account-net path as well.
                        return;
                    } else {
                        // Posts the stored transaction as hex in the last argument slot, the same
                        // slot the rebuilt branch uses.
                        try {
                            MembershipOrder order = ApiClient2.getService(MembershipService.class).createOrder(coinCode, months, address, null, CoinUtils.toHexString(transaction.toByteArray()));
                            callback.onSuccess(order);
                        } catch (RetrofitError e) {
                            e.printStackTrace();
                            callback.onError(ApiErrorParser.getErrorMessage(e));
                        }
                        return;
                    }
                }

                // signingInfo.fee is a primitive number that is wrapped as a BigInteger for the
                // builder and the resource check. Unlike buildPayTx, this path does not add the
                // token fee.
                BigInteger feeValue = BigInteger.valueOf(signingInfo.fee);
                // The owner address comes from the signing key info and can differ from address.
                // Its account is looked up separately below to set accountMissing.
                String ownerAddress = signingInfo.getKeyInfo().getAddress();
                Protocol$Transaction transaction = signingInfo.getTransaction();
                ByteString txHash = signingInfo.getTxHash();
                // The useAccountNet path chains these lookups in order: net usage of address, then
                // the owner account, then the coinCode balance, then chain parameters. Only then
                // is the transaction built or checked, and the order is submitted only after HexUtils.checkResources
                // reports success.
                AccountQuery.getAccountNet(HexUtils.decode(address), new AccountQuery.ResultCallback<GrpcAPI$AccountNetMessage>(){

                    // The net usage message is kept and passed later to buildSignedTransaction,
                    // which folds it into the NetMessage used by the resource check.
                    @Override
                    public void onResult(GrpcAPI$AccountNetMessage message) {
                        // Catches exceptions thrown while starting the owner account lookup, such
                        // as a failing address decode, and reports them with code 207.
                        try {
                            AccountQuery.getAccount(HexUtils.decode(ownerAddress), new AccountQuery.ResultCallback<Protocol$Account>(){

                                @Override
                                public void onResult(Protocol$Account account) {
                                    // The owner account counts as missing when none is returned or
                                    // its create time is not positive. This flag is passed both to
                                    // transaction building and to the fee check in HexUtils.checkResources.
                                    boolean accountMissing = account == null || account.getCreateTime() <=0;
                                    // Loads the balance of the coin being paid, using both the
                                    // sender and the pay-to address. That amount goes into
                                    // buildSignedTransaction. A failed load stops with code 206.
                                    BalanceLoader.load(coinCode, address, payToAddress, new BalanceLoader.BalanceCallback() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onFailure() {
                                            callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (206)");
                                        }

                                        @Override
                                        public void onSuccess(EthereumService.Balance balance) {
                                            // Chain parameters supply the pricing that both the
                                            // builder and HexUtils.checkResources use. If they
                                            // cannot be loaded, the chain-parameter error is
                                            // reported and no order is made.
                                            TronChainParameterManager.getInstance().getChainParameters(new TronChainParameterManager.ChainParameterCallback() {
                                                @Override
                                                public void onSuccess(TronChainParameterCache cache) {
                                                    try {
                                                        if (WalletManager.getInstance().isMelrofenCurrent()){
                                                            // Builds and signs the transaction using the
                                                            // account-net message, the missing-account flag, the
                                                            // coin balance and the chain parameters. onSigned
                                                            // returns the signed transaction and a NetMessage
                                                            // for the resource check.
                                                            TransactionBuilder.buildSignedTransaction(transaction, coinCode, address, ownerAddress, payToAddress,
                                                                    feeValue, txHash, message, accountMissing, balance.getBalanceAmount(), cache, new TransactionBuilder.TronSigningListener() {
                                                                        @Override
                                                                        public void onSigned(Protocol$Transaction txSigned, NetMessage netMessage) {
                                                                            // The check needs the TRX balance, so the address is
                                                                            // loaded again under the TRX code with no pay-to
                                                                            // address. A failed load stops with code 203.
                                                                            BalanceLoader.load(Coin.TRX.getCode(), address, null, new BalanceLoader.BalanceCallback() {
                                                                                @Override
                                                                                public void onStart() {

                                                                                }

                                                                                @Override
                                                                                public void onFailure() {
                                                                                    callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (203)");
                                                                                }

                                                                                @Override
                                                                                public void onSuccess(EthereumService.Balance balance) {
                                                                                    // This checks the signed transaction against the
                                                                                    // sender's TRX balance, not the coinCode balance
                                                                                    // fetched earlier. If HexUtils.checkResources calls onFailure(), the order is
                                                                                    // not created.
                                                                                    HexUtils.checkResources(coinCode, feeValue, netMessage, balance.getBalanceAmount(), accountMissing, cache, new HexUtils.TronBroadcastListener() {
                                                                                        @Override
                                                                                        public void onFailure() {
                                                                                            callback.onError(AppContext.context.getString(R.string.send_tx_trx_resource_or_balance_insufficient_suspended));
                                                                                        }

                                                                                        @Override
                                                                                        public void success() {
                                                                                            try {
                                                                                                // The signed transaction goes in the fourth slot
                                                                                                // with null in the last. This is the reverse of the
                                                                                                // slots used when useAccountNet is false.
                                                                                                MembershipOrder order = ApiClient2.getService(MembershipService.class).createOrder(coinCode, months, address, CoinUtils.toHexString(txSigned.toByteArray()), null);
                                                                                                callback.onSuccess(order);
                                                                                            } catch (RetrofitError e) {
                                                                                                e.printStackTrace();
                                                                                                callback.onError(ApiErrorParser.getErrorMessage(e));
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                }
                                                                            });
                                                                        }

                                                                        // The builder reports a string resource id here as
                                                                        // well.
                                                                        @Override
                                                                        public void onError(int errorMessage) {
                                                                            callback.onError(AppContext.context.getString(errorMessage));
                                                                        }
                                                                    });
                                                        } else {
                                                            // Without the WalletManager path there is no rebuild
                                                            // step. Only the TRX balance is loaded and then the
                                                            // resource check runs, and a failed load reports
                                                            // code 204.
                                                            BalanceLoader.load(Coin.TRX.getCode(), address, null, new BalanceLoader.BalanceCallback() {
                                                                @Override
                                                                public void onStart() {

                                                                }

                                                                @Override
                                                                public void onSuccess(EthereumService.Balance balance) {
                                                                    // Without the WalletManager path, the stored transaction is
                                                                    // not rebuilt: its serialized size is paired with
                                                                    // the account's net message for the resource check.
                                                                    NetMessage netMessage = new NetMessage(message, transaction.getSerializedSize());
                                                                    HexUtils.checkResources(coinCode, feeValue, netMessage, balance.getBalanceAmount(), accountMissing, cache, new HexUtils.TronBroadcastListener() {
                                                                        @Override
                                                                        public void onFailure() {
                                                                            callback.onError(AppContext.context.getString(R.string.send_tx_trx_resource_or_balance_insufficient_suspended));
                                                                        }

                                                                        @Override
                                                                        public void success() {
                                                                            try {
                                                                                // The stored transaction from signingInfo goes in
                                                                                // the fourth slot, matching the signed branch above.
                                                                                MembershipOrder order = ApiClient2.getService(MembershipService.class).createOrder(coinCode, months, address, CoinUtils.toHexString(transaction.toByteArray()), null);
                                                                                callback.onSuccess(order);
                                                                            } catch (RetrofitError e) {
                                                                                e.printStackTrace();
                                                                                callback.onError(ApiErrorParser.getErrorMessage(e));
                                                                            }
                                                                        }
                                                                    });
                                                                }

                                                                @Override
                                                                public void onFailure() {
                                                                    callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (204)");
                                                                }
                                                            });
                                                        }

                                                    } catch (AddressInvalidPrivateKeyException e) {
                                                        // A key error while building or signing reports the
                                                        // private-key signing message with code 205.
                                                        e.printStackTrace();
                                                        callback.onError(AppContext.context.getString(R.string.ethereum_import_private_key_sign_error) + " (205)");
                                                    }
                                                }

                                                @Override
                                                public void onFailure() {
                                                    // Without chain parameters neither the builder nor
                                                    // the resource check can price the transaction, so
                                                    // the flow ends here.
                                                    callback.onError(AppContext.context.getString(R.string.trx_send_tx_chain_parameters_error));
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (207)");
                        }
                    }
                });
                // The task's own work ends here. Everything after the account-net query happens in
                // callbacks, which report through callback on their own.
                return;
            } catch (AddressInvalidPrivateKeyException e){
                e.printStackTrace();
                callback.onError(AppContext.context.getString(R.string.ethereum_import_private_key_sign_error)+" (208)");
            } catch (Exception e){
                e.printStackTrace();
                callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (209)");
            }

        }

        /**
         * Selects between the two submission paths in run: false posts right away, and true runs
         * the account-net check chain first.
         */
        private boolean useAccountNet;
        /**
         * Shared with payMembership, which filled in the transaction, hash and fees. The task only
         * reads it.
         */
        private TxService.TxSigningInfo signingInfo;
        private MembershipOrderCallback callback;
        private String address;
        private String payToAddress;
        private String coinCode;
        private int months;

        /**
         * The parameter order here differs from submitOrder's, which starts with coinCode and
         * months. Callers of this constructor must follow this order.
         */
        public SubmitOrderTask(boolean useAccountNet, TxService.TxSigningInfo signingInfo, MembershipOrderCallback callback, String address, String payToAddress, String coinCode, int months) {
            this.useAccountNet = useAccountNet;
            this.signingInfo = signingInfo;
            this.callback = callback;
            this.address = address;
            this.payToAddress = payToAddress;
            this.coinCode = coinCode;
            this.months = months;
        }
    }

    /**
     * Returns immediately. Each call starts its own thread, and the result arrives only through
     * callback.
     */
    public static void submitOrder(String coinCode, int months, String address, String payToAddress, boolean useAccountNet, TxService.TxSigningInfo signingInfo, MembershipOrderCallback callback) {
        new Thread(new SubmitOrderTask(useAccountNet, signingInfo, callback, address, payToAddress, coinCode, months)).start();
    }

    /**
     * TRX-chain coins are handed to submitOrder, which starts a second thread. Every other coin
     * creates an account order directly on this thread, and RetrofitError, key and other
     * exceptions are reported with codes from the API parser, 207 and 208.
     */
    public static void submitOrderWithCheck(String coinCode, int months, String address, String payToAddress, boolean useAccountNet, TxService.TxSigningInfo signingInfo, MembershipOrderCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (CoinHelper.isTrxChain(coinCode)) {
                        submitOrder(coinCode, months, address, payToAddress, useAccountNet, signingInfo, callback);
                        return;
                    }

                    // With account net, the nonce and the signing address for the coin are sent
                    // and the fee fields are null. Without it, the nonce and address are null and
                    // the fee limit and address come from the resource info.
                    MembershipOrder order = useAccountNet
                            ? ApiClient2.getService(MembershipService.class).createAccountOrder(coinCode, months, signingInfo.getNonce(), signingInfo.getAddressFor(Coin.fromValue(coinCode)), null, null)
                            : ApiClient2.getService(MembershipService.class).createAccountOrder(coinCode, months, null, null, signingInfo.getResourceInfo().getFeeLimit(), signingInfo.getResourceInfo().getAddressForCoin(Coin.fromValue(coinCode)));
                    callback.onSuccess(order);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.onError(ApiErrorParser.getErrorMessage(e));
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    callback.onError(AppContext.context.getString(R.string.ethereum_import_private_key_sign_error) + " (207)");
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (208)");
                }
            }
        }).start();
    }

    /**
     * Builds the TRX payment transaction in one of two ways. Without resources, a positive token
     * fee is required, it is added to the fee, and the built transaction is returned without being
     * broadcast. With resources, the built transaction is broadcast through TronBroadcaster, and
     * the fee it actually used is reported.
     */
    public static void buildPayTx(final MembershipInfo.PayCoin payCoin, final String address, boolean useResource, final TxService.TxSigningInfo signingInfo, final TxBuildCallback callback) {
        final String coinCode = payCoin.getCoinCode();
        final BigInteger feeValue;
        final String ownerAddress;
        // Only the path without resources sets this flag, and it is passed on to
        // TransactionBuilder.buildTransaction.
        boolean repayNet = false;
        TransactionBuilder.TxBuildCallback txBuildCallback;
        if (!useResource){
            BigInteger tokenFee = signingInfo.getTokenFee();

            if (tokenFee == null || tokenFee.signum()<=0){
                callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (201)");
                return;
            }
            ownerAddress = signingInfo.getKeyInfo().getAddress();
            // For example, a fee of 1,000,000 and a token fee of 500,000 give a feeValue of
            // 1,500,000.
            feeValue = BigInteger.valueOf(signingInfo.fee).add(tokenFee);
            repayNet = true;


            txBuildCallback = new TransactionBuilder.TxBuildCallback() {
                @Override
                public void onBuilt(Protocol$Transaction txSigned, GrpcAPI$AccountNetMessage netMessage, boolean activated, ByteString txHash, String rawData) {
                    // Nothing is broadcast on this path, so there is no measured resource fee and
                    // null is passed.
                    callback.onSuccess(txSigned, txHash, null);
                }

                @Override
                public void onError(String errorMessage) {
                    callback.onError(errorMessage);
                }
            };
        } else {
            feeValue =  BigInteger.valueOf(signingInfo.fee);
            ownerAddress = signingInfo.getKeyInfo().getAddress();
            txBuildCallback = new TransactionBuilder.TxBuildCallback() {
                @Override
                public void onBuilt(Protocol$Transaction txSigned, GrpcAPI$AccountNetMessage netMessage, boolean activated, ByteString txHash, String rawData) {
                    // Broadcasts the signed transaction with the activation flag from the builder
                    // and the pay coin's contract. The fee limit is passed as a long.
                    TronBroadcaster.broadcast(coinCode, activated, txSigned, address, payCoin.getContract(), feeValue.longValue(), false, new TronBroadcaster.BroadcastCallback() {
                        @Override
                        public void onResult(boolean success, TronTxResInfo data) {
                            // A positive fee-used value becomes the resource fee. A value of 0 is
                            // passed as null, so callers have to handle null.
                            callback.onSuccess(txSigned, txHash, data.getFeeUsed() > 0 ? BigInteger.valueOf(data.getFeeUsed()) : null);
                        }

                        @Override
                        public void error(String message) {
                            callback.onError(message);
                        }
                    });
                }

                @Override
                public void onError(String errorMessage) {
                    callback.onError(errorMessage);
                }
            };
        }

        // One build call serves both paths, and the callback chosen above decides what happens
        // once the transaction is built. The owner address, fee, contract and repayNet flag all
        // come from the branch taken.
        TransactionBuilder.buildTransaction(coinCode, null, ownerAddress, feeValue, payCoin.getContract(), repayNet, txBuildCallback, null);
    }

    /**
     * buildPayTx's result type. The callbacks in payMembership treat a null transaction or hash as
     * a failed build.
     */
    public interface TxBuildCallback {
        void onSuccess(Protocol$Transaction txSigned, ByteString txHash, BigInteger resourceFeeValue);
        void onError(String errorMessage);
    }

    /**
     * Asks the server for the payment transaction on a new thread. The address must be valid for
     * the coin and calculateFee must return a value. TRX-chain coins then build the transaction
     * through buildPayTx, while other coins report their fees at once. Only RetrofitError is
     * caught on the outer level.
     */
    public static void payMembership(MembershipInfo.PayCoin payCoin, String address, int months, boolean useResource, PayCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String coinCode = payCoin.getCoinCode();
                    TxService.TxSigningInfo signingInfo = ApiClient2.getService(MembershipService.class).getPaymentTx(coinCode, address, months, useResource);

                    BigInteger feeValue;

                    // A signingInfo that fails isValidFor stops with code 101 before any fee or
                    // key work.
                    if (!signingInfo.isValidFor(coinCode)){
                        callback.onError(AppContext.context.getString(R.string.platform_address_validation_error) + " (101)");
                        return;
                    }

                    // calculateFee returns null when the seed or key is missing or the owner
                    // address does not match. That case reports the generic build error with no
                    // code.
                    feeValue = MembershipUtil.calculateFee(signingInfo, coinCode);
                    if (feeValue == null) {
                        callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error));
                        return;
                    }

                    BigInteger resourceFeeAmount;

                    if (CoinHelper.isTrxChain(coinCode)) {
                        if (useResource) {
                            // On the resource path, the third value reported is the fee used by
                            // the broadcast, which may be null.
                            buildPayTx(payCoin, address, useResource, signingInfo, new TxBuildCallback() {
                                @Override
                                public void onSuccess(Protocol$Transaction txSigned, ByteString txHash, BigInteger resourceFeeValue) {
                                    if (txSigned == null || txHash == null) {
                                        callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (104)");
                                        return;
                                    }
                                    // Storing the transaction and hash on signingInfo is what lets
                                    // SubmitOrderTask read them later, on the path without account
                                    // net.
                                    signingInfo.setTransaction(txSigned);
                                    signingInfo.setTxHash(txHash);
                                    callback.onSuccess(signingInfo, feeValue, resourceFeeValue);
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    callback.onError(errorMessage);
                                }
                            });
                        } else {
                            try {
                                // The path without resources requires a positive resource fee from
                                // the server. Otherwise it stops with code 103.
                                BigInteger fee = signingInfo.getResourceFee();
                                if (fee == null || fee.signum()<=0) {
                                    callback.onError(AppContext.context.getString(R.string.platform_address_validation_error) + " (103)");
                                    return;
                                }

                                signingInfo.setResourceFee(fee);
                                buildPayTx(payCoin, address, useResource, signingInfo, new TxBuildCallback() {
                                    @Override
                                    public void onSuccess(Protocol$Transaction txSigned, ByteString txHash, BigInteger resourceFeeValue) {
                                        if (txSigned == null || txHash == null) {
                                            callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (102)");
                                            return;
                                        }
                                        signingInfo.setTransaction(txSigned);
                                        signingInfo.setTxHash(txHash);
                                        // This path reports the resource fee read above, not
                                        // resourceFeeValue, which buildPayTx always passes as null
                                        // without resources.
                                        callback.onSuccess(signingInfo, feeValue, fee);
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        callback.onError(errorMessage);
                                    }
                                });
                            } catch (RetrofitError e) {
                                e.printStackTrace();
                                callback.onError(ApiErrorParser.getErrorMessage(e));
                            }
                        }

                    } else {
                        // A CoinHelper.isEvmChain coin paid without resources needs the token in the resource
                        // info; otherwise payment stops with code 105.
                        if (!useResource && CoinHelper.isEvmChain(coinCode)) {
                            if (!signingInfo.getResourceInfo().hasToken(coinCode)){
                                callback.onError(AppContext.context.getString(R.string.platform_address_validation_error) + " (105)");
                                return;
                            }
                        }
                        // With resources, the pay amount is reported as the resource fee amount.
                        if (useResource) {
                            resourceFeeAmount = BigInteger.valueOf(signingInfo.getPayAmount());
                        } else if (CoinHelper.isEvmChain(coinCode)) {
                            // Only the part of the main-chain fee above feeValue is reported. For
                            // example, a resource fee of 3,000 against a fee of 1,000 gives 2,000,
                            // while 800 or null gives zero.
                            BigInteger resourceFee = signingInfo.getResourceInfo().getFeeForCoin(CoinHelper.getMainChainCoin(coinCode));
                            if (resourceFee != null && resourceFee.subtract(feeValue).signum() > 0) {
                                resourceFeeAmount = resourceFee.subtract(feeValue);
                            } else {
                                resourceFeeAmount = BigInteger.ZERO;
                            }
                        } else {
                            resourceFeeAmount = BigInteger.ZERO;
                        }
                        // Coins outside the TRX chain report synchronously on the worker thread.
                        callback.onSuccess(signingInfo, feeValue, resourceFeeAmount);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.onError(ApiErrorParser.getErrorMessage(e));
                }
            }
        }).start();
    }

    /**
     * Reads the balance of the coin's main-chain coin, not the token itself, so a token's check is
     * made against the native coin that pays the fee.
     */
    public static void checkBalance(String coinCode, String address, BigInteger amount, BoolResultCallback callback) {
        BalanceLoader.load(CoinHelper.getMainChainCode(coinCode), address, null, new BalanceLoader.BalanceCallback() {
            // onStart() ends nothing here or in the other BalanceCallback handlers: only onFailure() and onSuccess() deliver a
            // result to the callback.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EthereumService.Balance balance) {
                // Passes only when the balance is strictly greater than a positive amount. For
                // example, a balance of 100 against 100 gives false, 101 gives true, and a null or
                // zero amount gives false.
                if (balance.getBalanceAmount().signum()>0 && amount != null && amount.signum()>0 && balance.getBalanceAmount().subtract(amount).signum()>0) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void onFailure() {
                // When onFailure() is reported, the balance is treated as sufficient rather than blocking
                // the caller.
                callback.onResult(true);
            }
        });
    }

    /**
     * Returns the fee for signingInfo, or null when a main-chain or sender coin, the HD seed or
     * the derived key is missing. The key is derived from the account, path and address index in
     * the key info. Which rule sets the fee depends on the coin family.
     */
    public static BigInteger calculateFee(TxService.TxSigningInfo signingInfo, String coinCode) {
        boolean coinTrxFamily = CoinHelper.isTrxChain(coinCode);

        Coin coin = CoinHelper.getMainChainCoin(coinCode);
        Coin senderCoin = Coin.fromValue(coinCode);
        // Both coin lookups must succeed before any key is derived.
        if (coin == null || senderCoin == null) {
            return null;
        }

        BigInteger feeValue;
        HDSeed seed = HDSeed.getInstance();
        // With no HD seed there is no key, so the method returns null.
        ECKey key = seed == null ? null : seed.getAccount(coin).derive(signingInfo.getKeyInfo().getAccountIndex(), signingInfo.getKeyInfo().getPath(), signingInfo.getKeyInfo().getAddressIndex());
        if (key == null) {
            return null;
        }

        if (coinTrxFamily) {
            String ownerAddress = signingInfo.getKeyInfo().getAddress();
            // For TRX coins, the owner address in the key info must equal the address of the
            // derived key. An empty or different address returns null.
            if (Utils.isEmpty(ownerAddress) || !ownerAddress.equals(key.toAddress(coin))) {
                return null;
            }
            feeValue = BigInteger.valueOf(signingInfo.fee);
            return feeValue;
        } else if (CoinHelper.isEvmChain(coinCode) && signingInfo.getResourceInfo() != null) {
            feeValue = signingInfo.getEthFee();
            if (feeValue != null) return feeValue;
        } else {
            UnsignedTx unsignedTx = signingInfo.unsignedTx;
            if (unsignedTx != null) {
                // Other coins take the output amount of the unsigned transaction paid to the
                // derived key's address. A missing unsignedTx returns null.
                return unsignedTx.getOutputAmount(key.toAddress(coin), 0, senderCoin);
            }
        }

        return null;
    }

    /**
     * Coins outside the TRX family, or that neither CoinHelper.isTrxChain nor CoinHelper.isEvmChain accepts, always pass.
     * Otherwise the answer arrives on a worker thread or later callback, never before this method
     * returns.
     */
    public static void checkResourceSufficient(final String coinCode, boolean isTrxFamily, final String address, final BoolResultCallback callback) {
        if (!isTrxFamily) {
            callback.onResult(true);
            return;
        }

        if (!CoinHelper.isTrxChain(coinCode) && !CoinHelper.isEvmChain(coinCode)){
            callback.onResult(true);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // EVM coins check the native balance against an estimated gas fee. Missing or zero
                // gas data answers false, and a network error answers true.
                if (CoinHelper.isEvmChain(coinCode)){
                    try {
                        CoinTxMinerFee minerFee = ApiClient2.getService(TxService.class).getMinerFee(coinCode, false);
                        if (minerFee != null && minerFee.getGasPrice() != null && minerFee.getGasPrice().signum()> 0 && minerFee.getGasLimit()>0) {
                            // Gas price times gas limit, rounded down to a whole unit. For
                            // example, a price of 20.5 and a limit of 21,000 give 430,500.
                            BigInteger gasFee = minerFee.getGasPriceDecimal().multiply(BigDecimal.valueOf(minerFee.getGasLimit())).setScale(0, RoundingMode.DOWN).toBigInteger();
                            checkBalance(coinCode, address, gasFee, callback);
                        } else {
                            callback.onResult(false);
                        }
                    } catch (RetrofitError e) {
                        e.printStackTrace();
                        callback.onResult(true);
                    }
                    return;
                }
                // Given the check before the thread starts and the EVM return above, only
                // TRX-chain coins continue past this point.
                if (!CoinHelper.isTrxChain(coinCode)) return;

                try {
                    // The fee estimate is fetched on this thread. The account resource query that
                    // follows then reports through its own callback.
                    TxFeeEstimate feeEstimate = ApiClient2.getService(TxService.class).getFeeEstimate(coinCode);

                    AccountQuery.getAccountResource(HexUtils.decode(address), new AccountQuery.ResultCallback<GrpcAPI$AccountResourceMessage>() {
                        @Override
                        public void onResult(GrpcAPI$AccountResourceMessage message) {
                            // With no resource message, or an energy estimate that is not
                            // positive, there is nothing to compare, and the check passes.
                            if (message == null || feeEstimate.getEnergy() <=0) {
                                callback.onResult(true);
                                return;
                            }

                            // Available amount is limit minus used, computed for energy, staked
                            // bandwidth and free bandwidth.
                            long energyAvailable = message.getEnergyLimit() - message.getEnergyUsed();
                            long netAvailable = message.getNetLimit() - message.getNetUsed();
                            long freeNetAvailable = message.getFreeNetLimit() - message.getFreeNetUsed();

                            // Uses the larger of staked and free bandwidth. For example, staked 0
                            // and free 600 minus 100 used gives 500.
                            if (netAvailable<=freeNetAvailable) {
                                netAvailable = freeNetAvailable;
                            }

                            // If the account's own energy and bandwidth cover the estimate,
                            // nothing has to be burned and the balance is not checked.
                            if (energyAvailable >= feeEstimate.getEnergy() && netAvailable >= feeEstimate.getBandwidth()) {
                                callback.onResult(true);
                                return;
                            }

                            // The anonymous callback below can only capture final locals, so
                            // netAvailable is copied after it has been adjusted.
                            final long finalNetAvailable = netAvailable;
                            TronChainParameterManager.getInstance().getChainParameters(new TronChainParameterManager.ChainParameterCallback() {
                                @Override
                                public void onSuccess(TronChainParameterCache chainParameterCache) {
                                    long energyPrice = chainParameterCache.getEnergyFee();
                                    long bandwidthPrice = chainParameterCache.getBandwidthFee();

                                    // TRX that would be burned to cover the missing energy and bandwidth
                                    long trxFee = 0;
                                    // Only the missing energy is priced. For example, an estimate
                                    // of 65,000 with 15,000 available at a price of 420 adds
                                    // 21,000,000.
                                    if (energyAvailable < feeEstimate.getEnergy()) {
                                        trxFee += (feeEstimate.getEnergy()-energyAvailable)*energyPrice;
                                    }
                                    if (finalNetAvailable < feeEstimate.getBandwidth()) {
                                        // For bandwidth, the whole estimate is priced, not the
                                        // shortfall. For example, 345 bytes at 1,000 adds 345,000
                                        // when fewer than 345 are available.
                                        trxFee += feeEstimate.getBandwidth()*bandwidthPrice;
                                    }

                                    // Compares the burn cost with the main-chain balance using
                                    // checkBalance's strict greater-than rule.
                                    checkBalance(coinCode, address, BigInteger.valueOf(trxFee), callback);
                                }

                                @Override
                                public void onFailure() {
                                    // If the chain parameters cannot be loaded, the check passes
                                    // rather than blocking.
                                    callback.onResult(true);
                                }
                            });
                        }
                    });
                } catch (RetrofitError e) {
                    // A failed fee estimate or any other exception raised on this thread also
                    // answers true.
                    e.printStackTrace();
                    callback.onResult(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onResult(true);
                }
            }
        }).start();
    }

    /**
     * Both outcomes pass through MainHandler.post rather than being invoked on the worker thread.
     */
    public static void fetchSwapTx(SwapTxType type, String address, String senderAddress, SwapTxCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The coin is always USDT, and type.getValue() selects swap, approve or
                    // resetApprove. senderAddress is sent along with the target address.
                    final TxService.TxSigningInfo info = ApiClient2.getService(CoinService.class).getSwapTx(Coin.USDT.getCode(), address, type.getValue(), senderAddress);
                    // Only a response whose resource info holds the USDT token counts as success.
                    // Anything else reports the address-validation error.
                    if (info.getResourceInfo() != null && info.getResourceInfo().hasToken(Coin.USDT.getCode())){
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(info);
                            }
                        });
                    } else {
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(AppContext.context.getString(R.string.platform_address_validation_error));
                            }
                        });
                    }

                } catch (final RetrofitError e){
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ApiErrorParser.getErrorMessage(e));
                        }
                    });
                }
            }
        }).start();
    }


    public static void fetchUsdtTx(final TxService.TxSigningInfo signingInfo, String address, TxCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends the swap using the fee limit from the resource info of a signingInfo
                    // that fetchSwapTx returned earlier. The resulting hash is posted to the main
                    // handler.
                    final Tx tx = ApiClient2.getService(CoinService.class).sendSwapTx(Coin.USDT.getCode(), signingInfo.getResourceInfo().getFeeLimit(), address);
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(tx.getHash());
                        }
                    });
                } catch (final RetrofitError e){
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ApiErrorParser.getErrorMessage(e));
                        }
                    });
                }
            }
        }).start();
    }

    public static void openMembershipPage(final BaseDialogActivity activity, final ProgressCallback callback) {
        // fetchMembershipInfo calls back on its worker thread, so both outcomes go through MainHandler.post
        // before the callback runs or an activity starts.
        MembershipUtil.fetchMembershipInfo(new MembershipInfoCallback() {
            @Override
            public void onSuccess(final MembershipInfo info) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // complete runs before the next activity starts. An expired membership
                        // opens the purchase page, and an active one opens the opened page.
                        callback.complete();
                        (info.isExpired() ? MembershipActivity_.intentBuilder_(activity) : MembershipOpenedActivity_.intentBuilder(activity)).start();
                    }
                });
            }

            @Override
            public void onError(final String error) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Queries the batch service fee, either by address or by coin code, with both numeric
     * arguments set to zero. Only the enabled flag goes back, on the main handler.
     */
    public static void fetchServiceFee(final String coinCode, final String address, final boolean byAddress, final ServiceFeeCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final BatchTxsServiceFee fee = byAddress ?
                            ApiClient2.getService(BatchTxService.class).getServiceFeeByAddress(address, 0, 0) :
                            ApiClient2.getService(BatchTxService.class).getServiceFee(coinCode, 0, 0);

                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(fee.isEnabled());
                        }
                    });
                } catch (final RetrofitError e) {
                    e.printStackTrace();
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

    /**
     * Requests membership info with argument 0 on a new thread. Both outcomes are called on that
     * thread, not posted.
     */
    public static void fetchMembershipInfo(final MembershipInfoCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final MembershipInfo info = ApiClient2.getService(MembershipService.class).getMembershipInfo(0);
                    callback.onSuccess(info);
                } catch (final RetrofitError e) {
                    e.printStackTrace();
                    callback.onError(ApiErrorParser.getErrorMessage(e));
                }
            }
        }).start();
    }

    /**
     * Submits an order paid by a transaction signed on this device (or a hardware wallet). With
     * useDefaultTx the fee is paid by the account itself and the transaction goes as signed_tx;
     * otherwise the server covers the fee and it goes as tx. The password is only needed
     * for signing, which is done by then. The callback runs on the worker thread.
     */
    public static void submitSignedOrder(final String coinCode, final int months, final String address, final boolean useDefaultTx,
                                         final TxService.TxSigningInfo info, final String signature, final String password,
                                         final MembershipOrderCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The signature goes in the fourth slot when useDefaultTx is true, and in the
                    // last slot otherwise. These are the same two slots SubmitOrderTask chooses
                    // between with and without account net.
                    MembershipOrder order = ApiClient2.getService(MembershipService.class).createOrder(coinCode, months, address,
                            useDefaultTx ? signature : null, useDefaultTx ? null : signature);
                    callback.onSuccess(order);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    callback.onError(ApiErrorParser.getErrorMessage(e));
                }
            }
        }).start();
    }

    /**
     * Creates an account order on a new thread and calls back on it. Both branches send the nonce
     * and extra. Only the branch without resources adds the fee limit from the resource info and
     * originCoinCode, so info's resource info must be present there.
     */
    public static void createOrder(final String address, final int months, final String coinCode, boolean isUseResource, final TxService.TxSigningInfo info, final String extra, final String originCoinCode, final MembershipOrderCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final MembershipOrder order = isUseResource ?
                            ApiClient2.getService(MembershipService.class).createAccountOrder(coinCode, months, info.getNonce(), extra, null, null) :
                            ApiClient2.getService(MembershipService.class).createAccountOrder(coinCode, months, info.getNonce(), extra, info.getResourceInfo().getFeeLimit(), originCoinCode);
                    callback.onSuccess(order);
                } catch (final RetrofitError e) {
                    e.printStackTrace();
                    callback.onError(ApiErrorParser.getErrorMessage(e));
                }
            }
        }).start();
    }
}
