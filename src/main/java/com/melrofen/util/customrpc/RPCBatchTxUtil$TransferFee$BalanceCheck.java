/*
 * Checks that the sender's native balance exceeds the estimated miner fee of a single transfer
 * before its nonce is fetched. The gas limit and price are passed on to NonceFetch, so the built
 * transaction uses the fee that was checked.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.customrpc.method.Balance;
import com.melrofen.util.Utils;
import com.walletconnect.RpcManager;
import com.walletconnect.AppContext;
import com.walletconnect.RpcRequester;

import java.math.BigInteger;

public class RPCBatchTxUtil$TransferFee$BalanceCheck implements RpcRequester.RpcCallback {
    public final BigInteger gasLimit;
    public final BigInteger gasPrice;
    public final RPCBatchTxUtil$TransferFee parent;
    /**
     * gasLimit times gasPrice in smallest units; the transferred value is not included.
     */
    public final BigInteger totalFee;

    public RPCBatchTxUtil$TransferFee$BalanceCheck(RPCBatchTxUtil$TransferFee parent, BigInteger totalFee, BigInteger gasLimit, BigInteger gasPrice) {
        this.parent = parent;
        this.totalFee = totalFee;
        this.gasLimit = gasLimit;
        this.gasPrice = gasPrice;
    }

    @Override
    public void onError(String message) {
        // Any RPC error becomes the generic balance error text, and the node's message is
        // discarded.
        this.parent.listener.error(AppContext.context.getString(R.string.rpc_bacth_tx_balance_error));
    }

    @Override
    public void onResult(RPCResult rpcResult) {
        BigInteger balance = Balance.parse(rpcResult.getResult());
        // The check passes only when balance and fee are both positive and the balance is strictly
        // larger; for example, a balance of 21000 against a fee of 21000 fails.
        if (balance == null || this.totalFee == null || balance.signum() <= 0 || this.totalFee.signum() <= 0 || balance.subtract(this.totalFee).signum() <= 0) {
            String symbol = "";
            // Prefixes the message with the text from RpcManager.getInstance().getSymbol() when it is non-empty.
            if (!Utils.isEmpty(RpcManager.getInstance().getSymbol())) {
                symbol = RpcManager.getInstance().getSymbol();
            }
            // The symbol and the message are joined by a space, so an empty symbol leaves a
            // leading space.
            this.parent.listener.error(symbol + " " + AppContext.context.getString(R.string.import_key_error_money_not_enough));
            return;
        }
        RPCBatchTxUtil.fetchNonce(this.parent.fromAddress, this.parent.host, new RPCBatchTxUtil$TransferFee$BalanceCheck$NonceFetch(this));
    }
}
