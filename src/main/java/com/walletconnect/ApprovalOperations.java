package com.walletconnect;

import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.dapp.eth.TransactionDataObject;
import com.melrofen.util.customrpc.RPCMinerFeeUtil;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Miner fee estimation for contract calls (approvals, dapp transactions). ApprovalResult receives
 * the estimated fee or the error text.
 */
public class ApprovalOperations {

    public interface ApprovalResult {
        void onFee(CoinTxMinerFee minerFee);

        void error(String message);
    }

    public final String coinCode;
    public final String rpcUrl;
    public final String from;
    public final TransactionDataObject transaction;
    public final boolean customRpc;

    public ApprovalOperations(String coinCode, String rpcUrl, String from, TransactionDataObject transaction, boolean customRpc) {
        this.coinCode = coinCode;
        this.rpcUrl = rpcUrl;
        this.from = from;
        this.transaction = transaction;
        this.customRpc = customRpc;
    }

    /** Estimates the gas of the call on rpcUrl and prices it, as the other contract screens do. */
    public void request(ApprovalResult result) {
        BigInteger value = new BigDecimal(transaction.getValueInEth()).multiply(BigDecimal.TEN.pow(18)).toBigInteger();
        new RPCMinerFeeUtil(coinCode, rpcUrl, from, transaction.getTo(), transaction.getTo(), value,
                transaction.getData(), RPCMinerFeeUtil.Type.normal, customRpc).startEstimate(result);
    }
}
