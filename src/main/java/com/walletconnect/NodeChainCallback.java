/*
 * Starts a token lookup once a chain's RPC node URL is known. It sends the stored payload to that
 * node as a raw contract call, and TokenQueryCallback handles the reply. Later steps read address
 * and payload from here.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.exception.RpcNodeListException;

public class NodeChainCallback implements ChainInfoProvider.ChainInfoListener {
    public final SendSingleTxActivity activity;
    public final byte[] payload;
    public final String address;
    public final String chainCode;

    public NodeChainCallback(SendSingleTxActivity activity, byte[] payload, String address, String chainCode) {
        this.activity = activity;
        this.payload = payload;
        this.address = address;
        this.chainCode = chainCode;
    }

    @Override
    public void onRpcUrl(String nodeUrl) {
        RpcRequester.getInstance().sendRawContractCall(nodeUrl, payload, new TokenQueryCallback(this, nodeUrl));
    }

    @Override
    public void onError(RpcNodeListException e) {
        // On a node-list failure, the toast names the chain by its simple code and the progress
        // dialog is closed.
        ToastUtils.showToast(activity, activity.getString(R.string.ethereum_chain_node_error, CoinHelper.getSimpleCode(chainCode)));
        activity.dismissProgressDialog();
    }
}
