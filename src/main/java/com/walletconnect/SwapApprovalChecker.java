package com.walletconnect;

import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.model.swap.Chain;
import com.melrofen.util.Utils;
import com.melrofen.util.marketplace.TransactionUtil;

import java.math.BigInteger;
import java.util.List;

/**
 * Whether the swap router may move the pay token for the owner, and the approve transactions that
 * let it. Callbacks run on the main thread.
 */
public class SwapApprovalChecker {

    /** The outcome of an allowance check for the amount a swap needs. */
    public interface AllowanceCallback {
        /** A smaller allowance stands: it must be set to zero before a new one (requiresReset). */
        void onResetRequired(BigInteger allowance, boolean requiresReset);

        /** No allowance: the token must be approved first. */
        void onApproveRequired();

        /** The allowance covers the amount: the swap can be built. */
        void onAllowanceEnough();

        /** An approval sent before has no result yet: its hash. */
        void onApprovalPending(String txHash);

        void error(String error);
    }

    /** Told the unsigned approve transaction with its fee proposal, or why it could not be built. */
    public interface ApproveTxCallback {
        void onTxBuilt(Transaction tx, CoinTxMinerFee fee);

        void error(String error);
    }

    /** The router of the swap chain with the id, from the loaded chain list (null when unknown). */
    public static String getRouter(long chainId) {
        List<Chain> chains = GasUtils.getInstance().chains;
        if (chains != null) {
            for (Chain chain : chains) {
                if (chain.getChainId() == chainId) {
                    return chain.getRouter();
                }
            }
        }
        return null;
    }

    /**
     * Checks the owner's allowance of the token contract for the router against amount. A pending
     * approval of the owner is waited for first; once the node has its receipt it is forgotten.
     */
    public static void checkAllowance(final long chainId, final String owner, final String chainCode, final String contract,
                                      final BigInteger amount, final AllowanceCallback callback) {
        final String router = getRouter(chainId);
        if (Utils.isEmpty(router) || Utils.isEmpty(owner) || Utils.isEmpty(contract)) {
            postError(callback, null);
            return;
        }
        ChainInfoProvider.getInstance().fetchRpcUrl(chainCode, new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onRpcUrl(final String host) {
                if (Utils.isEmpty(host)) {
                    postError(callback, null);
                    return;
                }
                RpcRequester.getInstance().executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String pending = TransactionUtil.getPendingApproval(chainId, owner);
                        if (pending != null) {
                            RpcRequester rpc = RpcRequester.getInstance();
                            if (SwapTxWatcher.result(rpc.post(host, rpc.request("eth_getTransactionReceipt", pending).toString())) == null) {
                                MainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onApprovalPending(pending);
                                    }
                                });
                                return;
                            }
                            TransactionUtil.setPendingApproval(chainId, owner, null);
                        }
                        RpcRequester.getInstance().getAllowance(host, owner, router, contract, new RpcRequester.RpcCallback() {
                            @Override
                            public void onError(String message) {
                                postError(callback, message);
                            }

                            @Override
                            public void onResult(RPCResult result) {
                                String hex = result.getResult();
                                final BigInteger allowance = Utils.isEmpty(hex) || "0x".equals(hex) ? BigInteger.ZERO
                                        : new BigInteger(hex.startsWith("0x") ? hex.substring(2) : hex, 16);
                                MainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (allowance.compareTo(amount) >= 0) {
                                            callback.onAllowanceEnough();
                                        } else if (allowance.signum() > 0) {
                                            callback.onResetRequired(allowance, true);
                                        } else {
                                            callback.onApproveRequired();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(RpcNodeListException e) {
                postError(callback, e.getMessage());
            }
        });
    }

    /**
     * Builds the owner's approve call on the token contract letting the router move amount
     * (-1 encodes as the largest uint256: no limit; 0 resets the allowance).
     */
    public static void buildApproveTx(long chainId, String owner, String chainCode, String contract, BigInteger amount,
                                      final ApproveTxCallback callback) {
        final String router = getRouter(chainId);
        String data = Utils.isEmpty(router) ? null : ContractCallData.encodeApproveChecked(router, amount);
        if (Utils.isEmpty(data) || Utils.isEmpty(contract)) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.error(null);
                }
            });
            return;
        }
        SwapTxSender.buildContractTx(chainCode, chainId, owner, contract, data, BigInteger.ZERO,
                new TransactionUtil.BuildTransactionCallback() {
                    @Override
                    public void onSuccess(Transaction transaction, CoinTxMinerFee fee) {
                        callback.onTxBuilt(transaction, fee);
                    }

                    @Override
                    public void onCancel() {
                        callback.error(null);
                    }

                    @Override
                    public void error(String error) {
                        callback.error(error);
                    }
                });
    }

    static void postError(final AllowanceCallback callback, final String message) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.error(message);
            }
        });
    }
}
