package com.walletconnect;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccountTx;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;

import org.spongycastle.util.encoders.Hex;

/**
 * Signs an Ethereum multisig account's transactions with the wallet's own HD seed (software
 * wallets; a hardware wallet signs through EthereumMultisigSigningDialog).
 */
public class HdKeySigner {
    public interface ImportCallback {
        /** The seed's account authorised to sign: its index and derived address. */
        void onAuthorized(int accountIdx, String derivedAddress);

        /** No key of the coin could be had from the seed. */
        void onDetectError();
    }

    public interface SignResultCallback {
        /** The signature (r, s, v: 65 bytes) of the proposal's unsigned transaction. */
        void onSigned(EthereumMultisigTx ethTx, byte[] signature);

        void onError(String errorMsg);
    }

    /** Finds the seed's key of the transaction's coin (account 0, first receiving key). */
    public static void importHdKey(EthereumMultisigTx ethTx, ImportCallback callback) {
        Coin coin = Coin.fromValue(ethTx.getCoinCode());
        HDSeed seed = HDSeed.getInstance();
        if (coin == null || seed == null) {
            callback.onDetectError();
            return;
        }
        AltDeterministicKey key;
        try {
            key = seed.getAccount(coin).deriveKey(HDSeed.Path.External, 0);
        } catch (RuntimeException e) {
            e.printStackTrace();
            key = null;
        }
        if (key == null) {
            callback.onDetectError();
            return;
        }
        callback.onAuthorized(0, key.getAddress());
    }

    /**
     * Loads the account's pending proposal and signs its unsigned transaction with the seed's key
     * at the transaction's bip44Idx, which must be {@code address}. Runs on the caller's thread
     * (a network call: not the UI thread).
     */
    public static void signEthereumTx(String address, String coinCode, MultisigAccountTx multisigTx, SignResultCallback callback) {
        String detectError = MelrofenApplication_.getInstance().getString(R.string.import_hd_key_detect_error);
        try {
            EthereumMultisigTx ethTx = ApiClient2.getService(BithdMultisigService.class)
                    .getEthereumTx(coinCode, multisigTx.multisigAccountId);
            if (ethTx == null) {
                callback.onError(MelrofenApplication_.getInstance().getString(R.string.unknown_failure));
                return;
            }
            if (ethTx.getCoinCode() == null) {
                ethTx.setCoinCode(coinCode);
            }
            Coin coin = Coin.fromValue(ethTx.getCoinCode());
            AltDeterministicKey key = coin == null ? null
                    : HDSeed.getInstance().getAccount(coin).deriveKey(HDSeed.Path.External, multisigTx.bip44Idx);
            if (key == null || address == null || !address.equalsIgnoreCase(key.getAddress())) {
                callback.onError(detectError);
                return;
            }
            String unsigned = ethTx.getUnsignedTx() == null ? "" : ethTx.getUnsignedTx();
            Transaction transaction = new Transaction(Hex.decode(unsigned.startsWith("0x") ? unsigned.substring(2) : unsigned), coin);
            ECKeyEther signingKey = new ECKeyEther(key.getPrivKeyBytes(), key.getPubKey(), true);
            callback.onSigned(ethTx, signingKey.signHash(transaction.getSignHash()).toByteArray());
        } catch (RetrofitError e) {
            e.printStackTrace();
            callback.onError(ApiErrorParser.getErrorMessage(e));
        } catch (RuntimeException e) {
            e.printStackTrace();
            callback.onError(detectError);
        }
    }
}
