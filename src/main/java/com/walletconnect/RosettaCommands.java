/*
 * Static wrappers that run the Combine, Derive, Parse, PayLoads and PreProcess commands through
 * RosettaBinaryUtils, each sending a JSON payload for a coin code and mapping the text reply to a
 * model with ApiClient2.gson. Each method collects the reply in one-element arrays filled by the
 * callback and reads them right after runCommand returns, so it sees output only if the callback
 * has fired by then. Success output wins; otherwise the non-empty error lines are joined and
 * thrown as GoBinaryException, and with neither the result is null. deriveAccount never throws,
 * and both derive methods first compute a child private key.
 */
package com.walletconnect;

import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.exception.rosetta.GoBinaryException;
import com.melrofen.model.rosetta.DeriveData;
import com.melrofen.model.rosetta.RosettaAccount;
import com.melrofen.model.rosetta.RosettaCombine;
import com.melrofen.model.rosetta.RosettaNetwork;
import com.melrofen.model.rosetta.RosettaParse;
import com.melrofen.model.rosetta.RosettaPreprocess;
import com.melrofen.model.rosetta.RosettaSignatures;
import com.melrofen.model.rosetta.RosettaUnsignedTx;
import com.melrofen.model.rosetta.Transaction;
import com.melrofen.util.GoBinaryUtil;
import com.melrofen.util.RosettaBinaryUtils;
import com.melrofen.util.Utils;

import java.util.List;

public class RosettaCommands {

    /**
     * Sends signatures.toJson() to the Combine command and maps the reply to RosettaCombine.
     */
    public static RosettaCombine combine(String coinCode, RosettaSignatures signatures) throws GoBinaryException {
        // One-element holders let the anonymous callback hand values back; they exist only for
        // this call.
        final String[] result = {null};
        final String[] error = {null};
        RosettaBinaryUtils.getInstance().runCommand(RosettaBinaryUtils.Rosettacmd.Combine, coinCode, signatures.toJson(), new GoBinaryUtil.Callback() {
            @Override
            public void onSuccess(List<String> strings) {
                // Only the first line of successful output is kept; any further lines are ignored.
                if (strings != null && strings.size() > 0) {
                    result[0] = strings.get(0);
                }
            }

            @Override
            public void onError(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    // Non-empty error lines are joined with no separator, so ["bad", "", "input"]
                    // gives "badinput".
                    String value = "";
                    for (String s : strings) {
                        if (!Utils.isEmpty(s)) {
                            value += s;
                        }
                    }
                    error[0] = value;
                }
            }
        });
        // Checked before the error, so a run that reported both output and error text returns the
        // parsed output.
        if (!Utils.isEmpty(result[0])) {
            System.out.print("combine: " + result[0]);
            return ApiClient2.gson.fromJson(result[0], RosettaCombine.class);
        }
        if (!Utils.isEmpty(error[0])) {
            throw new GoBinaryException(error[0]);
        }
        // Reached when the callback produced neither usable output nor error text, or had not run
        // before runCommand returned.
        return null;
    }

    public static RosettaAccount deriveAccount(String coinCode, RosettaNetwork network, HDSeed.Path path, int index) {
        RosettaAccount result = null;
        byte[] hdPrivateKey;
        // Coins for which CoinHelper.isSolanaChain is true derive through SolanaWallet, and all
        // others through HdWallet; both use the same path and index.
        if (CoinHelper.isSolanaChain(coinCode)) {
            hdPrivateKey = SolanaWallet.create().deriveKey(path, index).getKeyBytes();
        } else {
            hdPrivateKey = HdWallet.getInstance().deriveChildKey(path, index).keyBytes;
        }

        // The derived private key goes to the command as a hex string inside DeriveData, together
        // with the network.
        DeriveData deriveData = new DeriveData(network, CoinUtils.toHexString(hdPrivateKey));
        final String[] deriveresult = {null};
        final String[] error = {null};
        RosettaBinaryUtils.getInstance().runCommand(RosettaBinaryUtils.Rosettacmd.Derive, coinCode, deriveData.toJson(), new GoBinaryUtil.Callback() {
            @Override
            public void onSuccess(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    // An empty first line is skipped here, which leaves deriveresult null; the
                    // isEmpty check below treats both cases the same way.
                    if (!Utils.isEmpty(strings.get(0))) {
                        deriveresult[0] = strings.get(0);
                    }
                }
            }

            @Override
            public void onError(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    String value = "";
                    for (String s : strings) {
                        if (!Utils.isEmpty(s)) {
                            value += s;
                        }
                    }
                    error[0] = value;
                }
            }
        });
        // Error output, empty output and JSON that Gson cannot map all yield null here and are
        // never thrown; deriveAccountStrict is the variant that raises command errors.
        if (!Utils.isEmpty(deriveresult[0])) {
            try {
                result = ApiClient2.gson.fromJson(deriveresult[0], RosettaAccount.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Transaction parseTransaction(String coinCode, RosettaParse rosettaParse) throws GoBinaryException {
        final String[] result = {null};
        final String[] error = {null};
        // Turns the RosettaParse payload into a Transaction, the type that createPayloads and
        // preprocessTransaction take as input.
        RosettaBinaryUtils.getInstance().runCommand(RosettaBinaryUtils.Rosettacmd.Parse, coinCode, rosettaParse.toJson(), new GoBinaryUtil.Callback() {
            @Override
            public void onSuccess(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    result[0] = strings.get(0);
                }
            }

            @Override
            public void onError(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    String value = "";
                    for (String s : strings) {
                        if (!Utils.isEmpty(s)) {
                            value += s;
                        }
                    }
                    error[0] = value;
                }
            }
        });
        if (!Utils.isEmpty(result[0])) {
            System.out.print("parse: " + result[0]);
            return ApiClient2.gson.fromJson(result[0], Transaction.class);
        }
        if (!Utils.isEmpty(error[0])) {
            throw new GoBinaryException(error[0]);
        }
        return null;
    }

    public static RosettaUnsignedTx createPayloads(String coinCode, Transaction transaction) throws GoBinaryException {
        final String[] result = {null};
        final String[] error = {null};
        // Sends the transaction's JSON to the PayLoads command and maps the reply to
        // RosettaUnsignedTx.
        RosettaBinaryUtils.getInstance().runCommand(RosettaBinaryUtils.Rosettacmd.PayLoads, coinCode, transaction.toJson(), new GoBinaryUtil.Callback() {
            @Override
            public void onSuccess(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    result[0] = strings.get(0);
                }
            }

            @Override
            public void onError(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    String value = "";
                    for (String s : strings) {
                        if (!Utils.isEmpty(s)) {
                            value += s;
                        }
                    }
                    error[0] = value;
                }
            }
        });
        if (!Utils.isEmpty(result[0])) {
            System.out.print("payloads: " + result[0]);
            return ApiClient2.gson.fromJson(result[0], RosettaUnsignedTx.class);
        }
        if (!Utils.isEmpty(error[0])) {
            throw new GoBinaryException(error[0]);
        }
        return null;
    }

    public static RosettaPreprocess preprocessTransaction(String coinCode, Transaction transaction) throws GoBinaryException {
        final String[] result = {null};
        final String[] error = {null};
        // Same collection rules as combine; only the command and the target class differ.
        RosettaBinaryUtils.getInstance().runCommand(RosettaBinaryUtils.Rosettacmd.PreProcess, coinCode, transaction.toJson(), new GoBinaryUtil.Callback() {
            @Override
            public void onSuccess(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    result[0] = strings.get(0);
                }
            }

            @Override
            public void onError(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    String value = "";
                    for (String s : strings) {
                        if (!Utils.isEmpty(s)) {
                            value += s;
                        }
                    }
                    error[0] = value;
                }
            }
        });
        if (!Utils.isEmpty(result[0])) {
            System.out.print("preprocess: " + result[0]);
            return ApiClient2.gson.fromJson(result[0], RosettaPreprocess.class);
        }
        if (!Utils.isEmpty(error[0])) {
            throw new GoBinaryException(error[0]);
        }
        return null;
    }

    /**
     * Same derivation as deriveAccount, but command errors surface as GoBinaryException;
     * successful output still takes priority over error text.
     */
    public static RosettaAccount deriveAccountStrict(String coinCode, RosettaNetwork network, HDSeed.Path path, int index) throws GoBinaryException {
        byte[] hdPrivateKey;
        if (CoinHelper.isSolanaChain(coinCode)) {
            hdPrivateKey = SolanaWallet.create().deriveKey(path, index).getKeyBytes();
        } else {
            hdPrivateKey = HdWallet.getInstance().deriveChildKey(path, index).keyBytes;
        }

        DeriveData deriveData = new DeriveData(network, CoinUtils.toHexString(hdPrivateKey));
        final String[] deriveresult = {null};
        final String[] error = {null};
        RosettaBinaryUtils.getInstance().runCommand(RosettaBinaryUtils.Rosettacmd.Derive, coinCode, deriveData.toJson(), new GoBinaryUtil.Callback() {
            @Override
            public void onSuccess(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    if (!Utils.isEmpty(strings.get(0))) {
                        deriveresult[0] = strings.get(0);
                    }
                }
            }

            @Override
            public void onError(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    String value = "";
                    for (String s : strings) {
                        if (!Utils.isEmpty(s)) {
                            value += s;
                        }
                    }
                    error[0] = value;
                }
            }
        });
        if (!Utils.isEmpty(deriveresult[0])) {
            // A Gson mapping failure is only printed, and control falls through to the error
            // check. The method then throws only if the command also produced error text, and
            // returns null otherwise.
            try {
                return ApiClient2.gson.fromJson(deriveresult[0], RosettaAccount.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!Utils.isEmpty(error[0])) {
            throw new GoBinaryException(error[0]);
        }
        return null;
    }
}
