package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.melrofen.util.ImportTool;
import com.melrofen.util.TxTool;

/**
 * Moves the balance an imported key (or the first address of an imported phrase) holds on an
 * account-model coin to the wallet's own address: the server builds the unsigned transaction,
 * the key signs it here and the server broadcasts it. Both steps block, so call them off the
 * main thread.
 */
public class SigningCallback {

    public interface InfoListener {
        void onInfo(TxService.TxSigningInfo info);

        void onError(TxTool.TxToolError error);
    }

    public interface ResultListener {
        void success();

        void onError(TxTool.TxToolError error);
    }

    public final Coin coin;
    public final DeterministicKey key;

    public SigningCallback(Coin coin, DeterministicKey key) {
        this.coin = coin;
        this.key = key;
    }

    /** The phrase's funds are taken from its first external address of coin (index 0). */
    public SigningCallback(Coin coin, HDSeed hdSeed) {
        this(coin, hdSeed.getAccount(coin).deriveKey(HDSeed.Path.External, 0));
    }

    /**
     * Asks the server for the transaction that sends the key's whole balance (no amount given)
     * to the wallet's address of coin.
     */
    public void fetchSigningInfo(final InfoListener listener) {
        ImportTool.fetchAddressForCoin(coin, new ImportTool.AddressCallback() {
            @Override
            public void onError(ImportTool.ImportError error) {
                listener.onError(TxTool.TxToolError.unKnown);
            }

            @Override
            public void onAddress(String address) {
                try {
                    TxService.TxSigningInfo info = ApiClient2.getService(TxService.class).getSigningInfo(coin.code,
                            key.toCoinAddress(coin), address, null, null, null, null, false, null, false);
                    listener.onInfo(info);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    listener.onError(TxTool.TxToolError.unKnown.setReason(ApiErrorParser.getErrorMessage(e)));
                }
            }
        });
    }

    /** Signs the server's unsigned transaction with the key and sends it. */
    public void signAndSend(TxService.TxSigningInfo info, ResultListener listener) {
        if (info == null || info.unsignedTx == null || info.unsignedTx.rawUnsignedTx == null) {
            listener.onError(TxTool.TxToolError.unKnown);
            return;
        }
        try {
            Transaction tx = new Transaction(CoinUtils.hexToBytes(info.unsignedTx.rawUnsignedTx), coin);
            tx.sign(ECKeyEther.fromPrivate(key.getPrivKeyBytes()));
            ApiClient2.getService(TxService.class).sendEthTx(coin.code, info.getUnsignedTxId(),
                    CoinUtils.toHexString(tx.getEncoded()), 0, null);
            listener.success();
        } catch (RetrofitError e) {
            e.printStackTrace();
            listener.onError(TxTool.TxToolError.unKnown.setReason(ApiErrorParser.getErrorMessage(e)));
        } catch (RuntimeException e) {
            // an unsigned transaction that can't be read
            e.printStackTrace();
            listener.onError(TxTool.TxToolError.unKnown);
        }
    }
}
