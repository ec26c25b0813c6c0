package com.walletconnect;

import java.security.GeneralSecurityException;

/**
 * Base class for factories that create primitives of one type from a key.
 */
public abstract class PrimitiveFactory<PrimitiveT, KeyProtoT extends MessageLite2> {

    /**
     * Final, so one factory always serves exactly one primitive type.
     */
    public final Class<PrimitiveT> primitiveClass;

    /**
     * @param primitiveClass The Class reference for the primitive type served by this factory.
     */
    public PrimitiveFactory(Class<PrimitiveT> primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    /** @return The {@code Class<PrimitiveT>} object for this factory. */
    public final Class<PrimitiveT> getPrimitiveClass() {
        return primitiveClass;
    }

    /**
     * Constructs a primitive instance that implements primitiveT from the given key.
     */
    public abstract PrimitiveT createPrimitive(KeyProtoT key) throws GeneralSecurityException;
}
