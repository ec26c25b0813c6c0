/*
 * Builds and sends a single transfer once the sender's nonce is known. It strips 0x prefixes,
 * turns the target and data into bytes, and builds the transaction with the gas values checked by
 * BalanceCheck. The transaction goes to a new RPCBatchTxUtil whose sign listener is SignResult, so
 * broadcast success and errors end at the transfer's TxResultListener.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.customrpc.exception.BatchTxException;
import com.melrofen.util.Utils;
import com.walletconnect.AppContext;
import com.walletconnect.EthBytes;
import com.walletconnect.CoinUtils;

import java.math.BigInteger;

public class RPCBatchTxUtil$TransferFee$BalanceCheck$NonceFetch implements RPCBatchTxUtil.NonceListener {
    public final RPCBatchTxUtil$TransferFee$BalanceCheck parent;

    public RPCBatchTxUtil$TransferFee$BalanceCheck$NonceFetch(RPCBatchTxUtil$TransferFee$BalanceCheck parent) {
        this.parent = parent;
    }

    @Override
    public void onNonce(BigInteger nonce) {
        RPCBatchTxUtil$TransferFee transferFee = this.parent.parent;
        String dataHex = transferFee.data;
        if (!Utils.isEmpty(dataHex) && dataHex.startsWith("0x")) {
            dataHex = dataHex.substring(2);
        }
        // For a token transfer toAddress is the contract, as set by estimateMinerFee.
        byte[] toAddressBytes = CoinUtils.hexToBytes(transferFee.toAddress.startsWith("0x") ? transferFee.toAddress.substring(2) : transferFee.toAddress);
        // A native transfer has no data, so its data bytes are null.
        byte[] dataBytes = !Utils.isEmpty(dataHex) ? CoinUtils.hexToBytes(dataHex) : null;
        // For a token transfer the value is null, because estimateMinerFee passes a null amount.
        Transaction transaction = new Transaction(EthBytes.toBytes(nonce), EthBytes.toBytes(this.parent.gasLimit), EthBytes.toBytes(this.parent.gasPrice), EthBytes.toBytes(transferFee.value), toAddressBytes, dataBytes, transferFee.chainId);
        // A new util is used, so the transfer shares no state with a batch; its host is unset,
        // which is why signAndBroadcast receives the host explicitly.
        RPCBatchTxUtil rpcBatchTxUtil = new RPCBatchTxUtil();
        rpcBatchTxUtil.setCallback(new RPCBatchTxUtil$TransferFee$BalanceCheck$NonceFetch$SignResult(this));
        rpcBatchTxUtil.signAndBroadcast(transferFee.host, transaction, Coin.ETH.getCode(), RPCBatchTxUtil.TxType.Transfer);
    }

    @Override
    public void error(String message) {
        // Empty messages and the estimate-gas text become GetNonceError for the transfer's
        // listener.
        if (Utils.isEmpty(message) || message.equals(AppContext.context.getString(R.string.rpc_estimate_gas_error))) {
            this.parent.parent.listener.error(BatchTxException.ErrorType.GetNonceError.getErrorMsg());
        } else {
            this.parent.parent.listener.error(message);
        }
    }
}
