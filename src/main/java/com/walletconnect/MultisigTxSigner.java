package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.melrofen.util.Utils;

import org.spongycastle.util.encoders.Hex;

/**
 * Deploys an Ethereum multisig account with the wallet's own key: the server builds the deploy
 * transaction, it is signed here with the key of the member's address, and the server sends it.
 * Network work runs off the main thread; the callbacks run on it.
 */
public class MultisigTxSigner {
    public interface SignCallback {
        void onError(String errorMsg);

        void onSigned(EthereumMultisigTx multisigTx, byte[] signature);
    }

    public interface SubmitCallback {
        void onSubmitted(MultisigAccount account);

        void onError(RetrofitError e);
    }

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Fetches the account's deploy transaction and signs it with the key of myAddress (the
     * account's path index on the coin); the signature is r, s and v, 65 bytes.
     */
    public static void sign(final Coin coin, final String myAddress, final MultisigAccount account, final SignCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final EthereumMultisigTx tx = ApiClient2.getService(BithdMultisigService.class)
                            .getEthereumMultisigTx(account.getCoinCode(), account.getId());
                    if (tx == null || Utils.isEmpty(tx.getUnsignedTx())) {
                        postError(callback, AppContext.context.getString(com.melrofen.R.string.unknown_failure));
                        return;
                    }
                    String unsigned = tx.getUnsignedTx().startsWith("0x") ? tx.getUnsignedTx().substring(2) : tx.getUnsignedTx();
                    byte[] hash = new Transaction(Hex.decode(unsigned), coin).getSignHash();
                    byte[] privateKey = HDSeed.getInstance().getAccount(coin).getKey(HDSeed.Path.External, account.getPathIndex()).getPrivKeyBytes();
                    ECKeyEther.ECDSASignature signature = ECKeyEther.fromPrivate(privateKey).signHash(hash);
                    final byte[] bytes = new byte[65];
                    System.arraycopy(toBytes32(signature.r), 0, bytes, 0, 32);
                    System.arraycopy(toBytes32(signature.s), 0, bytes, 32, 32);
                    bytes[64] = signature.v;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSigned(tx, bytes);
                        }
                    });
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    postError(callback, ApiErrorParser.getErrorMessage(e));
                }
            }
        }).start();
    }

    private static void postError(final SignCallback callback, final String errorMsg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorMsg);
            }
        });
    }

    /** The deploy transaction the server signs and sends itself. */
    public static void submit(final EthereumMultisigTx tx, final SubmitCallback callback) {
        submitSigned(tx, null, callback);
    }

    /** Sends the deploy transaction, signed here when signature is given. */
    public static void submitSigned(final EthereumMultisigTx tx, final byte[] signature, final SubmitCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String raw = signature == null ? null : tx.withSignature(signature);
                    final MultisigAccount account = ApiClient2.getService(BithdMultisigService.class)
                            .deployEthereumMultisig(tx.getCoinCode(), tx.getAccountId(), raw);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSubmitted(account);
                        }
                    });
                } catch (final RetrofitError e) {
                    e.printStackTrace();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    public static byte[] toBytes32(java.math.BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, 32 - length, length);
        return out;
    }
}
