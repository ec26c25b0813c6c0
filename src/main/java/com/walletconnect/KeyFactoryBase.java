/*
 * A key producer that creates key handles and exposes its key format.
 */
package com.walletconnect;

public abstract class KeyFactoryBase extends KeyProducer {
    @Override
    public abstract KeyHandle createKey();

    public abstract ByteData getKeyFormat();
}
