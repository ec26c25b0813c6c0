package com.walletconnect;

import android.net.Uri;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.SendToAddress;

/**
 * Reads the text of a scanned payment code for a send screen: a plain address, or a payment URI
 * "scheme:address?amount=..&memo=.." (BIP21 style; an EIP-681 "@chain" suffix is dropped), or an
 * EIP-681 "ethereum:address?value=.." in the smallest units.
 */
public class AddressScanCallback {

    public abstract static class Parser {
        public final String text;
        public final Coin coin;

        public Parser(String text, Coin coin) {
            this.text = text == null ? "" : text.trim();
            this.coin = coin;
        }

        /** address, the URI's scheme (null for a plain address), the amount and the memo given. */
        public abstract void onAddressParsed(String address, String coinCode, String amount, String memo);

        public abstract void onError(int messageRes, Object... args);

        public void parse() {
            String scheme = null;
            String rest = text;
            int colon = text.indexOf(':');
            if (colon > 0 && text.substring(0, colon).matches("[A-Za-z][A-Za-z0-9+.-]*")) {
                scheme = text.substring(0, colon);
                rest = text.substring(colon + 1);
                if (rest.startsWith("//")) {
                    rest = rest.substring(2);
                }
            }
            String query = null;
            int question = rest.indexOf('?');
            if (question >= 0) {
                query = rest.substring(question + 1);
                rest = rest.substring(0, question);
            }
            int at = rest.indexOf('@');
            if (at > 0) {
                rest = rest.substring(0, at);
            }
            String address = Uri.decode(rest).trim();
            if (address.isEmpty() || address.contains(" ")) {
                onError(R.string.tx_send_address_incorrect);
                return;
            }
            String amount = null;
            String memo = null;
            if (query != null) {
                Uri uri = Uri.parse("scan://x?" + query);
                amount = uri.getQueryParameter("amount");
                memo = uri.getQueryParameter("memo");
                if (memo == null) {
                    memo = uri.getQueryParameter("message");
                }
            }
            // A payment URI's value, in the coin's smallest units, is the amount when none is given;
            // a value that is no number is an incorrect code.
            SendToAddress payment = PaymentUris.parsePaymentUri(text);
            if (amount == null && payment != null && payment.getValue() != null) {
                try {
                    amount = coin.getTxValue(payment.getValue());
                } catch (NumberFormatException e) {
                    onError(R.string.tx_send_address_incorrect);
                    return;
                }
            }
            onAddressParsed(address, scheme, amount, memo);
        }
    }
}
