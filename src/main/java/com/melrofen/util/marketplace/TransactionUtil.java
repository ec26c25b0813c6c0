package com.melrofen.util.marketplace;

import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.walletconnect.CoinUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Swap transactions of the marketplace: the router calls the swap screens recognise in call data.
 */
public class TransactionUtil {

    /**
     * "0x" and the 4-byte selector of a function signature (first bytes of its Keccak-256 hash).
     */
    static String selector(String signature) {
        byte[] hash = CoinUtils.keccak256(signature.getBytes());
        byte[] id = new byte[4];
        System.arraycopy(hash, 0, id, 0, 4);
        return "0x" + CoinUtils.toHexString(id);
    }

    /** Where a sent swap or approve transaction stands on its chain. */
    public enum TransactionStatus {
        confirmed,
        fail,
        pending,
        notFound
    }

    /** Told the status a watched transaction reached. */
    public interface TransactionStatusCallback {
        void onStatus(TransactionStatus status);
    }

    /** Told the outcome of building a swap transaction: the transaction with its fee, a cancel, or an error. */
    public interface BuildTransactionCallback {
        void onSuccess(com.melrofen.ethereum.Transaction transaction, com.melrofen.model.CoinTxMinerFee fee);

        void onCancel();

        void error(String error);
    }

    /** Swap calls of the Uniswap router, as ContractCallData decodes their parameters. */
    public enum UniswapContractMethod {
        exactInput("exactInput((bytes,address,uint256,uint256))"),
        exactInputSingle("exactInputSingle((address,address,uint24,address,uint256,uint256,uint160))"),
        exactOutput("exactOutput((bytes,address,uint256,uint256))"),
        exactOutputSingle("exactOutputSingle((address,address,uint24,address,uint256,uint256,uint160))"),
        swapExactTokensForTokens("swapExactTokensForTokens(uint256,uint256,address[],address)"),
        swapTokensForExactTokens("swapTokensForExactTokens(uint256,uint256,address[],address)");

        private final String method;

        UniswapContractMethod(String signature) {
            this.method = selector(signature);
        }

        public String getMethod() {
            return method;
        }
    }

    /** The router's multicall forms: with a deadline, or with the previous block hash. */
    public enum UniswapMulticallMethod {
        multicalldeadline("multicall(uint256,bytes[])"),
        multicallblockhash("multicall(bytes32,bytes[])");

        private final String method;

        UniswapMulticallMethod(String signature) {
            this.method = selector(signature);
        }

        public String getMethod() {
            return method;
        }
    }

    /** The router calls that unwrap WETH to the real recipient after a swap. */
    public enum UnWrapWETHMethod {
        unwrapWETH9("unwrapWETH9(uint256,address)"),
        unwrapWETH9WithFee("unwrapWETH9WithFee(uint256,address,uint256,address)");

        private final String method;

        UnWrapWETHMethod(String signature) {
            this.method = selector(signature);
        }

        public String getMethod() {
            return method;
        }
    }

    /** Told whether a swap was recorded. */
    public interface BroadcastCallback {
        void error(String error);

        void success();
    }

    /** Told the signed transaction, or why it could not be signed. */
    public interface SignedTransactionCallback {
        void onSuccess(Transaction signedTx);

        void error(String error);
    }

    /** Told the hash of a sent transaction, or the node's error. */
    public interface BroadcastResultCallback {
        void onSuccess(String txHash);

        void error(String error);
    }

    /** Told the built wrap/unwrap transaction of a locally quoted pair (isApproved: nothing to approve first). */
    public interface ApprovalTransactionCallback {
        void onSuccess(boolean isApproved, Transaction transaction, CoinTxMinerFee fee);

        void error(String error);
    }

    /** The last approval sent per chain and owner, until its result is known. */
    static final Map<String, String> pendingApprovals = new HashMap<>();

    /** The hash of an approval sent from the owner on the chain that has no result yet, or null. */
    public static synchronized String getPendingApproval(long chainId, String owner) {
        return owner == null ? null : pendingApprovals.get(chainId + ":" + owner.toLowerCase());
    }

    public static synchronized void setPendingApproval(long chainId, String owner, String txHash) {
        if (owner == null) {
            return;
        }
        if (txHash == null) {
            pendingApprovals.remove(chainId + ":" + owner.toLowerCase());
        } else {
            pendingApprovals.put(chainId + ":" + owner.toLowerCase(), txHash);
        }
    }
}
