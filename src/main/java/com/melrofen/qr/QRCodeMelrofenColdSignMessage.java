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
        LoginSign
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
        return payload;
    }
}
