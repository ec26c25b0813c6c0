package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.InstantTrxOrderAddress;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.google.protobuf.ByteString;

import java.math.BigInteger;

/**
 * First step of the Tron send chain. It holds every input needed later and, once chain parameters
 * load, builds and signs the transaction with the wallet's signer. Those parameters come in as the
 * cache passed to the next step.
 */
public class InstantTronTxCallback implements TronChainParameterManager.ChainParameterCallback {
    public final SendCoinFragment fragment;
    public final BigInteger amount;
    public final boolean forceFlag;
    public final InstantTrxOrderAddress orderAddress;
    public final Protocol$Transaction transaction;
    public final String fromAddress;
    public final String toAddress;
    public final ByteString payload;
    public final GrpcAPI$AccountNetMessage accountNetMessage;

    public InstantTronTxCallback(SendCoinFragment fragment, Protocol$Transaction transaction, String fromAddress, String toAddress, BigInteger amount, ByteString payload, GrpcAPI$AccountNetMessage accountNetMessage, boolean forceFlag, InstantTrxOrderAddress orderAddress) {
        this.fragment = fragment;
        this.transaction = transaction;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.amount = amount;
        this.payload = payload;
        this.accountNetMessage = accountNetMessage;
        this.forceFlag = forceFlag;
        this.orderAddress = orderAddress;
    }

    @Override
    public void onFailure() {
        // If chain parameters fail to load, an error is shown and nothing is built.
        fragment.showError(fragment.getString(R.string.trx_send_tx_chain_parameters_error));
    }

    @Override
    public void onSuccess(TronChainParameterCache cache) {
        try {
            TransactionBuilder.send(transaction, SendCoinFragment.getWalletInfo(fragment).getCoinCode(), fromAddress, toAddress, SendCoinFragment.getWalletInfo(fragment).getSigner(), amount, payload, accountNetMessage, forceFlag, fragment.getNetConfig(), cache,
                    new TronChainCallback(this, cache));
        } catch (AddressInvalidPrivateKeyException e) {
            // The message depends on whether an imported private key exists for the TRX coin code.
            // It checks the fixed TRX code, not the wallet's own coin code.
            e.printStackTrace();
            fragment.hideLoading();
            ToastUtils.showFragmentToast(fragment,
                    AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(Coin.TRX.getCode()) ?
                            fragment.getString(R.string.ethereum_import_private_key_sign_error) :
                            fragment.getString(R.string.tx_send_failure));
        }
    }
}
