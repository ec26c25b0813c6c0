/*
 * Maps lowercase coin names to Coin codes and codes to URI schemes, builds payment and token URIs
 * with String.format, and parses a payment URI into a SendToAddress. The parser accepts only the
 * five scheme names known to coinCodeForName. No state is kept, so the methods can be called in
 * any order.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.SendToAddress;

public class PaymentUris {
    /**
     * Matches case-sensitively against five lowercase names, so any other name, including
     * "Bitcoin", yields null.
     */
    public static String coinCodeForName(String name) {
        if (name == null) return null;

        Coin coin = null;

        if (name.equals("ethereum")) {
            coin = Coin.ETH;
        } else if (name.equals("bitcoin")) {
            coin = Coin.BTC;
        } else if (name.equals("litecoin")) {
            coin = Coin.LTC;
        } else if (name.equals("dash")) {
            coin = Coin.DASH;
        } else if (name.equals("dogecoin")) {
            coin = Coin.DOGE;
        }

        if (coin == null) return null;

        return coin.code;
    }

    public static String schemeForCoin(String code) {
        if (code == null) return null;

        // Upper-casing makes the non-ETH checks ignore the case of the code passed in.
        String upperCode = code.toUpperCase();

        String scheme = null;

        // The ETH check is given the code as passed in, not the upper-cased one.
        if (CoinHelper.isEthChain(code)) {
            scheme = "ethereum:";
        } else if (upperCode.equals(Coin.BTC.code)) {
            scheme = "bitcoin:";
        } else if (upperCode.equals(Coin.LTC.code)) {
            scheme = "litecoin:";
        } else if (upperCode.equals(Coin.DASH.code)) {
            scheme = "dash:";
        } else if (upperCode.equals(Coin.DOGE.code)) {
            scheme = "dogecoin:";
        }

        return scheme;
    }

    public static String buildPaymentUri(String scheme, String address, String amount) {
        // Values are inserted as given, with no URL encoding; ("bitcoin:", "1abc", "0.5") gives
        // "bitcoin:1abc?amount=0.5".
        String uri = String.format("%s%s?amount=%s", scheme, address, amount);
        return uri;
    }

    /**
     * The receive URI of a memo-chain token: the address, then its contract, decimals and raw
     * value, in the query form of buildTokenUri (no scheme is known for these chains).
     */
    public static String buildMemoUri(String address, String contractAddress, int decimal, String value) {
        return String.format("%s?contractAddress=%s&decimal=%s&value=%s", address, contractAddress, decimal, value);
    }

    public static String buildTokenUri(String address, String contractAddress, int decimal, String value) {
        // Unlike buildMemoUri, this prefixes the scheme that schemeForCoin returns for Coin.ETH's
        // code.
        String uri = String.format("%s%s?contractAddress=%s&decimal=%s&value=%s", schemeForCoin(Coin.ETH.code), address, contractAddress, decimal, value);
        return uri;
    }

    /**
     * Parses a URI of the form {@code scheme:address?key=value[&key=value...]}.
     */
    public static SendToAddress parsePaymentUri(String uri) {
        if (uri == null) return null;

        if (!uri.contains(":") || !uri.contains("?") || !uri.contains("=")) return null;

        // Exactly one colon is allowed, so an address or value containing ':' makes the URI
        // unparseable.
        String parts2[] = uri.split(":");

        if (parts2 == null || parts2.length != 2) return null;

        String coinCode = coinCodeForName(parts2[0]);

        if (coinCode == null) return null;

        SendToAddress s = new SendToAddress(coinCode);

        String parts[] = parts2[1].split("\\?");

        // Exactly one '?' is required, and the text before it becomes the address.
        if (parts == null || parts.length != 2) return null;

        s.setAddress(parts[0]);

        String lastPart = parts[1];

        // Trace: "bitcoin:1abc?amount=0.5" leaves lastPart "amount=0.5", which matches only the
        // amount branch below and sets amount 0.5. A lone pair with another key, such as
        // contractAddress, matches neither branch, so only the address is kept.
        if (lastPart.contains("&") || lastPart.startsWith("value=")) {
            String subParts[] = lastPart.split("&");

            for (String pair : subParts) {
                String subParts2[] = pair.split("=");

                // Pairs such as "a=" or "a==b" do not split into exactly two pieces and are
                // skipped.
                if (subParts2 == null || subParts2.length != 2) continue;

                String name = subParts2[0];
                if (name.equals("contractAddress")) {
                    s.setContractAddress(subParts2[1].trim());
                } else if (name.equals("value")) {
                    s.setValue(subParts2[1].trim());
                } else if (name.equals("amount")) {
                    s.setAmount(subParts2[1].trim());
                }
            }
        } else if (lastPart.startsWith("amount")) {
            String subParts2[] = lastPart.split("=");

            // A malformed amount pair still returns the coin and address, unlike the earlier
            // checks, which return null.
            if (subParts2 == null || subParts2.length != 2) return s;

            s.setAmount(subParts2[1].trim());
        }

        return s;
    }
}
