/*
 * Receives the base cost from estimateFee for a prepared batch and starts the miner fee
 * estimation, with Fee handling the result. It keeps the summed amount and the encoded data for
 * the later steps.
 */
package com.melrofen.util.customrpc;

import com.melrofen.util.Utils;

import java.math.BigInteger;

public class RPCBatchTxUtil$BatchGas implements RPCBatchTxUtil.GasLimitListener {
    public final BigInteger amount;
    public final String data;
    public final RPCBatchTxUtil util;

    public RPCBatchTxUtil$BatchGas(RPCBatchTxUtil util, BigInteger amount, String data) {
        this.util = util;
        this.amount = amount;
        this.data = data;
    }

    @Override
    public void onGasLimit(BigInteger transactionCost) {
        // without a token contract the value sent is at least the sum of the amounts
        if (Utils.isEmpty(RPCBatchTxUtil.getContract(this.util))) {
            // Example for a native batch: a cost of 5000 with amounts of 8000 becomes 8000, while
            // a cost of 9000 stays 9000; a null cost also becomes the amount.
            if (transactionCost == null || this.amount == null || transactionCost.subtract(this.amount).signum() <= 0) {
                transactionCost = this.amount;
            }
        }
        // The chosen cost is passed to the fee estimation as its amount, with the batch data and
        // the sender, target and contract held by util.
        RPCBatchTxUtil.showMinerFeeDialog(RPCBatchTxUtil.getHost(this.util), RPCBatchTxUtil.getChainId(this.util), RPCBatchTxUtil.getFromAddress(this.util), RPCBatchTxUtil.getToAddress(this.util), RPCBatchTxUtil.getContract(this.util), transactionCost, this.data, new RPCBatchTxUtil$BatchGas$Fee(this));
    }
}
