package com.melrofen.cosmosnetwork;

import android.util.Base64;

import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.cosmosnetwork.model.Account;
import com.melrofen.model.Tx;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.walletconnect.AccountApi;
import com.walletconnect.AccountFetcher;
import com.walletconnect.AccountInfo;
import com.walletconnect.AddressKeyDeriver;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinAmount;
import com.walletconnect.CoinUtils;
import com.walletconnect.CosmosTxBuilder;
import com.walletconnect.MainHandler;
import com.walletconnect.NodeLatencyChecker;

import java.util.ArrayList;
import java.util.List;

import cosmos.tx.v1beta1.ServiceOuterClass;
import cosmos.tx.v1beta1.TxOuterClass.TxRaw;

/**
 * Sends an ATOM transfer: reads the account's number and sequence, builds the SIGN_MODE_DIRECT
 * transaction (CosmosTxBuilder), signs its sign doc with the coin's key and has the server
 * broadcast it. The callback runs on the main thread.
 */
public class MsgGrpcGenerator {

    public interface Callback {
        void onSuccess(String txHash);

        void error(String errorMsg);
    }

    /**
     * gas is the gas limit (decimal) the fee pays for. addressBook is not part of the
     * transaction.
     */
    public static void generateAndSend(final String toAddress, final CoinAmount amount, final CoinAmount fee, final String gas,
                                       final String memo, final String chainId, boolean addressBook, final Callback callback) {
        final String coinCode = Coin.ATOM.getCode();
        AccountFetcher.fetchAccountInfo(coinCode, new AccountFetcher.AccountInfoCallback() {
            @Override
            public void onAccountInfo(Account.AccountInfo info) {
                if (info == null) {
                    fail(callback, null);
                    return;
                }
                try {
                    ECKey key = AddressKeyDeriver.deriveKey(coinCode);
                    if (key == null) {
                        fail(callback, null);
                        return;
                    }
                    String from = CoinAddressChecker.getStoredAddress(coinCode);
                    List<CoinAmount> amounts = new ArrayList<>();
                    amounts.add(amount);
                    List<CoinAmount> fees = new ArrayList<>();
                    fees.add(fee);
                    TxRaw unsigned = CosmosTxBuilder.buildSendTx(from, info.getAccountNumber(), info.getSequence(), toAddress,
                            amounts, new AccountInfo(fees, gas), memo, CoinUtils.toHexString(key.getPubKey()), chainId);
                    final String hash = signAndBroadcast(coinCode, key, unsigned);
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(hash);
                        }
                    });
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    fail(callback, null);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    fail(callback, ApiErrorParser.getErrorMessage(e));
                }
            }
        });
    }

    /**
     * Signs a transaction built by CosmosTxBuilder with the key and broadcasts it through the
     * coin's node; returns the hash (null when the node answers none). The builder keeps the sign
     * doc in the signature slot; its SHA-256 is signed (r || s).
     */
    public static String signAndBroadcast(String coinCode, ECKey key, TxRaw unsigned) {
        byte[] signDoc = unsigned.getSignatures(0).toByteArray();
        ECKey.Signature signature = key.sign(CoinUtils.sha256(signDoc));
        byte[] rs = new byte[64];
        System.arraycopy(org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, signature.r), 0, rs, 0, 32);
        System.arraycopy(org.spongycastle.util.BigIntegers.asUnsignedByteArray(32, signature.s), 0, rs, 32, 32);
        ServiceOuterClass.BroadcastTxRequest request = CosmosTxBuilder.buildBroadcastRequest(unsigned, rs);
        Tx tx = ApiClient2.getService(AccountApi.class).broadcast(coinCode,
                Base64.encodeToString(request.getTxBytes().toByteArray(), Base64.NO_WRAP), request.getMode(),
                NodeLatencyChecker.getInstance().getNodeUrl(coinCode));
        return tx == null ? null : tx.getTxHash();
    }

    private static void fail(final Callback callback, final String message) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.error(message);
            }
        });
    }
}
