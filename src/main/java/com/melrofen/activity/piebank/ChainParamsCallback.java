/*
 * Sends a built TRON transaction to the hardware device for signing. TronSendCallback calls
 * onSuccess directly with its prebuilt transaction. onSuccess puts a new HdSigner, wired to a
 * SignCallback, and a new ProgressController on the activity, then signs for the current address
 * index. onError closes the progress dialog and shows the error resource.
 */
package com.melrofen.activity.piebank;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.walletconnect.ToastUtils;
import com.walletconnect.CoinUtils;
import com.walletconnect.HdSigner;
import com.walletconnect.ProgressController;
import com.walletconnect.CoinHelper;
import com.walletconnect.AddressProvider;
import com.walletconnect.TransactionBuilder;

public class ChainParamsCallback implements TransactionBuilder.BuildCallback {
    public final TronChainParameterCache cache;
    public final TronSendCallback parent;

    public ChainParamsCallback(TronSendCallback parent, TronChainParameterCache cache) {
        this.parent = parent;
        this.cache = cache;
    }

    @Override
    public void onSuccess(Protocol$Transaction transaction) {
        // The serialized raw_data protobuf, which does not include the signature list, is the
        // input to signing.
        byte[] rawData = transaction.getRawData().toByteArray();
        // Both objects replace any left by an earlier send. SignCallback later reaches
        // progressController through the activity, for example to close it on cancel.
        this.parent.activity.hdSigner = new HdSigner(this.parent.activity, new SignCallback(this, transaction));
        this.parent.activity.progressController = new ProgressController(this.parent.activity);
        // CoinHelper.isTrxChain picks what is signed: CoinUtils.sha256 of the bytes, or the bytes as they are.
        if (CoinHelper.isTrxChain(parent.activity.coinCode))
            this.parent.activity.hdSigner.sign(AddressProvider.getInstance().getAddressIndex(), CoinUtils.sha256(rawData), CoinHelper.getMainChainCoin(this.parent.activity.coinCode));
        else
            this.parent.activity.hdSigner.sign(AddressProvider.getInstance().getAddressIndex(), rawData, CoinHelper.getMainChainCoin(this.parent.activity.coinCode));
    }

    @Override
    public void onError(int error) {
        this.parent.activity.dismissProgressDialog();
        // The insufficient-balance code gets Coin.TRX's simple coin code and a space in front of
        // the localized text. Any other code is handed to ToastUtils as a resource id.
        if (error == R.string.balance_insufficient) {
            ToastUtils.show(this.parent.activity, Coin.TRX.getSimpleCoincode() + " " + this.parent.activity.getString(R.string.balance_insufficient));
        } else {
            ToastUtils.show(this.parent.activity, error);
        }
    }
}
