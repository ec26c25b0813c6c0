package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigUser;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.utils.TrxTransactionUtils;

import org.spongycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a TRON address into a multisig account: the permission update that makes the members'
 * addresses its owner and active keys (threshold of them must sign) is built by the node, checked,
 * signed with the address's own HD key and handed to the server, which sends it. Network work runs
 * off the main thread; the callbacks run on it.
 */
public class TrxMultisigCreator {
    public interface TrxMultisigCallback {
        void onError(String errorMsg);

        /** The built transaction does not set up the expected permissions. */
        void onValidationFailed();

        void onCreated(MultisigAccount account);
    }

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The node builds the permission update of trxAddress; the callback also gets the address's
     * bandwidth. amount is the TRX the server asks to come along, which the update itself does
     * not carry.
     */
    public static void buildTransaction(final String trxAddress, final int threshold, final List<MultisigUser> members,
                                        Long amount, final TransactionBuilder.TransactionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AccountQuery.updateAccountPermission(trxAddress, threshold, new ArrayList<>(members), null,
                            new AccountQuery.ResultCallback<Protocol$Transaction>() {
                                @Override
                                public void onResult(final Protocol$Transaction transaction) {
                                    AccountQuery.getAccountNet(HexUtils.decode(trxAddress),
                                            new AccountQuery.ResultCallback<GrpcAPI$AccountNetMessage>() {
                                                @Override
                                                public void onResult(final GrpcAPI$AccountNetMessage net) {
                                                    MAIN.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            callback.onBuilt(transaction, net);
                                                        }
                                                    });
                                                }
                                            });
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(R.string.unknown_failure);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Checks that the transaction makes address a multisig of the members with accountThreshold
     * signatures needed, signs it with the key at chain permissionId, index threshold (where the
     * address comes from) and sends it to the server for the account accountIndex.
     */
    public static void create(BigInteger amount, final int accountIndex, final Protocol$Transaction transaction,
                              final int permissionId, final int threshold, final String address, final int accountThreshold,
                              final List<MultisigUser> members, GrpcAPI$AccountNetMessage message,
                              final TrxMultisigCallback callback) {
        if (!TrxTransactionUtils.isPermissionUpdateValid(address, transaction, address, accountThreshold, new ArrayList<>(members))) {
            callback.onValidationFailed();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Protocol$Transaction signed = TrxTransactionUtils.signWithHdKey(transaction, threshold, permissionId);
                    final MultisigAccount account = ApiClient2.getService(BithdMultisigService.class)
                            .sendTrxMultisigTx(Coin.TRX.getCode(), accountIndex, Hex.toHexString(signed.toByteArray()));
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCreated(account);
                        }
                    });
                } catch (final RetrofitError e) {
                    e.printStackTrace();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ApiErrorParser.getErrorMessage(e));
                        }
                    });
                }
            }
        }).start();
    }
}
