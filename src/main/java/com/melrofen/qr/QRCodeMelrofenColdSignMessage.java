package com.melrofen.qr;

/**
 * A signing exchange with the cold wallet by QR code: "MelrofenColdSign:&lt;type&gt;:&lt;address&gt;:&lt;payload&gt;".
 * The app's request carries the message to sign as payload; the cold wallet's reply carries the
 * signature of it by the address's key.
 */
public class QRCodeMelrofenColdSignMessage {
    public static final String PREFIX = "MelrofenColdSign";
    public static final String SEPARATOR = ":";

    public enum SignMessageType {
        LoginSign,
        /** Change of coin: the app asks for the coin's xpub; the reply holds wallet id, coin key and xpub. */
        ChangeCoinGetXpub,
        /** Change of coin: the app asks for a login signature; the reply adds signature and signed data. */
        ChangeCoinSign
    }

    private final SignMessageType type;
    private final String address;
    private final String payload;

    public QRCodeMelrofenColdSignMessage(SignMessageType type, String address, String payload) {
        this.type = type;
        this.address = address;
        this.payload = payload;
    }

    /**
     * The login request: the cold wallet signs callback with address's key.
     */
    public static String createLoginSignContent(String address, String callback) {
        return new QRCodeMelrofenColdSignMessage(SignMessageType.LoginSign, address, callback).toContent();
    }

    /**
     * The change-coin xpub request: address is the coin key, payload the coin symbol and whether
     * only the xpub is wanted.
     */
    public static String createGetXpubContent(String coinKey, String coinSymbol, boolean onlyGetXpub) {
        return new QRCodeMelrofenColdSignMessage(SignMessageType.ChangeCoinGetXpub, coinKey,
                coinSymbol + SEPARATOR + onlyGetXpub).toContent();
    }

    /**
     * The change-coin sign request: the cold wallet signs signString with the coin's key.
     */
    public static String createSignContent(String coinKey, String coinSymbol, String signString) {
        return new QRCodeMelrofenColdSignMessage(SignMessageType.ChangeCoinSign, coinKey,
                coinSymbol + SEPARATOR + signString).toContent();
    }

    public String toContent() {
        return PREFIX + SEPARATOR + type.name() + SEPARATOR + address + SEPARATOR + payload;
    }

    /**
     * Null for text that is not such a message.
     */
    public static QRCodeMelrofenColdSignMessage parse(String content) {
        if (content == null || !content.startsWith(PREFIX + SEPARATOR)) {
            return null;
        }
        String[] parts = content.split(SEPARATOR, 4);
        if (parts.length != 4 || parts[2].isEmpty() || parts[3].isEmpty()) {
            return null;
        }
        SignMessageType type;
        try {
            type = SignMessageType.valueOf(parts[1]);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return new QRCodeMelrofenColdSignMessage(type, parts[2], parts[3]);
    }

    public SignMessageType getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    /**
     * In the cold wallet's reply, its signature.
     */
    public String getSignature() {
        return type == SignMessageType.LoginSign ? payload : payloadPart(2);
    }

    /** In a change-coin reply, the address part is the id of the wallet that answered. */
    public String getWalletId() {
        return address;
    }

    /** Change-coin reply payload: coin key, xpub[, signature, signed data]. */
    public String getCoinKey() {
        return payloadPart(0);
    }

    public String getXpub() {
        return payloadPart(1);
    }

    public String getSignData() {
        return payloadPart(3);
    }

    private String payloadPart(int index) {
        String[] parts = payload.split(SEPARATOR);
        return index < parts.length ? parts[index] : "";
    }
}
