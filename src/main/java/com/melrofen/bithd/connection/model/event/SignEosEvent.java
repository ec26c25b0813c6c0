package com.melrofen.bithd.connection.model.event;

/**
 * Posted (sticky) when the device finished signing an EOS transaction; the signature is set only
 * on success.
 */
public class SignEosEvent {
    private final boolean success;
    private final String signature;

    public SignEosEvent(boolean success, String signature) {
        this.success = success;
        this.signature = signature;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSignature() {
        return signature;
    }
}
