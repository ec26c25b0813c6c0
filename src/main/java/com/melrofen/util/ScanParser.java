package com.melrofen.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrofen.R;
import com.melrofen.model.PieOTCScanParser;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.eos.EosScanCreateAccount;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppContext;

/**
 * Sorts the text of a scanned QR code into the kinds the main screens act on: a WalletConnect URI,
 * a DApp SimpleWallet request (login or transfer), an EOS account-creation request, or a Pie OTC
 * code ("TYPE:{json}"). Anything else is reported as an invalid code.
 */
public class ScanParser {

    /**
     * The kind of Pie OTC code, the part before the first ':'.
     */
    public enum PrefixType {
        SENDTX;

        public static PrefixType fromPrefix(String prefix) {
            for (PrefixType type : values()) {
                if (type.name().equalsIgnoreCase(prefix)) {
                    return type;
                }
            }
            return null;
        }
    }

    public abstract static class Handler {
        public final String text;

        public Handler(String text) {
            this.text = text == null ? "" : text.trim();
        }

        public abstract void onError(String msg, Object... args);

        public abstract void onPieOtc(PieOTCScanParser parser, PrefixType type);

        public abstract void onDappSimpleWallet(DappSimpleWalletData data);

        public abstract void onEosCreateAccount(EosScanCreateAccount account);

        public abstract void onWalletConnect(String uri);

        public void parse() {
            if (text.startsWith("wc:")) {
                onWalletConnect(text);
                return;
            }
            try {
                if (text.startsWith("{")) {
                    JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                    if (json.has("protocol") && "SimpleWallet".equalsIgnoreCase(json.get("protocol").getAsString())) {
                        onDappSimpleWallet(toDappData(json));
                        return;
                    }
                    if (json.has("accountName") && json.has("ownerKey") && json.has("activeKey")) {
                        json.addProperty("valid", true);
                        onEosCreateAccount(ApiClient2.gson.fromJson(json, EosScanCreateAccount.class));
                        return;
                    }
                } else {
                    int colon = text.indexOf(':');
                    PrefixType type = colon > 0 ? PrefixType.fromPrefix(text.substring(0, colon)) : null;
                    if (type != null) {
                        onPieOtc(ApiClient2.gson.fromJson(text.substring(colon + 1), PieOTCScanParser.class), type);
                        return;
                    }
                }
            } catch (RuntimeException e) {
                // Malformed JSON or a non-object value: an invalid code like any other.
                e.printStackTrace();
            }
            onError(AppContext.context.getString(R.string.scan_qr_invalid));
        }

        /**
         * SimpleWallet names the request in "action" and the reply address in "callback".
         */
        public static DappSimpleWalletData toDappData(JsonObject json) {
            String action = json.has("action") ? json.get("action").getAsString() : "";
            json.addProperty("login", "login".equalsIgnoreCase(action));
            json.addProperty("transfer", "transfer".equalsIgnoreCase(action));
            json.addProperty("eosTransfer", "transfer".equalsIgnoreCase(action));
            JsonElement callback = json.get("callback");
            if (callback != null && !json.has("callbackUrl")) {
                json.add("callbackUrl", callback);
            }
            return ApiClient2.gson.fromJson(json, DappSimpleWalletData.class);
        }
    }
}
