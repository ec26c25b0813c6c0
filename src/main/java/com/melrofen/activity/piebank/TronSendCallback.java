/*
 * Continues a TRON send once TronChainParameterManager has delivered the chain parameters. It
 * holds every detail of the send, and the later callbacks read these fields through their parent
 * references. onSuccess picks the signing path from the account type and the device connection.
 * onFailure closes the progress dialog and shows a chain-parameter error.
 */
package com.melrofen.activity.piebank;

import com.melrofen.R;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.google.protobuf.ByteString;
import com.walletconnect.ToastUtils;
import com.walletconnect.BitHdConnector;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.TronChainParameterManager;
import com.walletconnect.TransactionBuilder;
import com.walletconnect.WalletManager;

import java.math.BigInteger;

public class TronSendCallback implements TronChainParameterManager.ChainParameterCallback {
    public final CoinInOrOutDetailActivity activity;
    public final String toAddress;
    public final BigInteger amount;
    /**
     * Built before this callback runs. The device path and the key path both pass this same object
     * on.
     */
    public final Protocol$Transaction transaction;
    public final String ownerAddress;
    public final String contractAddress;
    public final ByteString extraData;
    /**
     * Passed unchanged to HexUtils.checkResources on both paths.
     */
    public final boolean deductFee;
    public final BigInteger feeLimit;
    /**
     * SignCallback pairs it with the signed size in a NetMessage. The key path hands it to
     * TransactionBuilder.send.
     */
    public final GrpcAPI$AccountNetMessage accountMessage;

    public TronSendCallback(CoinInOrOutDetailActivity activity, Protocol$Transaction trx , String ownerAddress, String contractAddress, String toAddress, BigInteger amount , ByteString extraData, boolean deductFee, BigInteger feeLimit , GrpcAPI$AccountNetMessage message) {
        this.activity = activity;
        this.transaction = trx;
        this.ownerAddress = ownerAddress;
        this.contractAddress = contractAddress;
        this.toAddress = toAddress;
        this.amount = amount;
        this.extraData = extraData;
        this.deductFee = deductFee;
        this.feeLimit = feeLimit;
        this.accountMessage = message;
    }

    @Override
    public void onFailure() {
        activity.dismissProgressDialog();
        ToastUtils.show(activity, activity.getString(R.string.trx_send_tx_chain_parameters_error));
    }

    @Override
    public void onSuccess(TronChainParameterCache info) {
        // There are three paths: device signing of the built transaction, connecting through BitHdConnector,
        // or TransactionBuilder.send with a local key.
        if(WalletManager.getInstance().isCustomAccount()){
            // With a device connected, signing starts at once under a wait message. Otherwise only
            // a scan is started.
            if(HardwareWalletChecker.isConnected()){
                activity.showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
                // The transaction is already built; the device signs it as it is.
                new ChainParamsCallback(this, info).onSuccess(this.transaction);
            }
            else {
                // The connector is created on first use and reused after that, so repeated sends
                // share one BitHdConnector.
                if(this.activity.bitHdConnector == null){
                    this.activity.bitHdConnector = new BitHdConnector(this.activity);
                }
                // Nothing further happens in this callback after the scan starts: the chain
                // parameters in info are not stored and no signing follows here.
                this.activity.bitHdConnector.startScan();
            }
        }
        else {
            // The key path signs through TransactionBuilder.send and reports the result to
            // PrivateKeySendCallback.
            try {
                // A thrown AddressInvalidPrivateKeyException is handled below. Errors reported
                // through the listener arrive at PrivateKeySendCallback.onError instead.
                TransactionBuilder.send(this.transaction, this.activity.coinCode, this.ownerAddress, this.contractAddress, this.toAddress, this.amount, this.extraData, this.accountMessage, this.deductFee, this.feeLimit, info, new PrivateKeySendCallback(this, info));
            } catch (AddressInvalidPrivateKeyException e) {
                e.printStackTrace();
                this.activity.dismissProgressDialog();
                // When AddressPrivateKeyUtils reports a private-key address for the coin code, the
                // private-key sign error string is shown. Otherwise the generic send-failure
                // string is shown.
                ToastUtils.show(this.activity, AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(this.activity.coinCode) ? this.activity.getString(R.string.ethereum_import_private_key_sign_error) : this.activity.getString(R.string.tx_send_failure));
            }
        }
    }
}
