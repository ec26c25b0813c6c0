/*
 * Concrete KeyedPrimitiveBase that passes its key format bytes to the base constructor and builds
 * each KeyedPrimitiveImpl from proto key bytes and a usable key size.
 */
package com.walletconnect;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class PrimitiveKeyFactory extends KeyedPrimitiveBase {

    public PrimitiveKeyFactory(byte[] usableKeyFormat)
            throws GeneralSecurityException {
        super(usableKeyFormat);
    }

    @Override
    public KeyedPrimitive newPrimitive(
            byte[] protoKey, int usableKeySizeInBytes) throws InvalidKeyException {
        return new KeyedPrimitiveImpl(
                protoKey, usableKeySizeInBytes);
    }
}
