/*
 * Stores protobuf lite extensions in a map keyed by a containing object and a field number, so
 * findExtensionByNumber can look them up. Keys compare the object by identity, so a lookup must
 * pass the same instance the extension returned through b() when it was added. EMPTY is backed by
 * Collections.emptyMap(), so calling add on it throws UnsupportedOperationException.
 */
package com.walletconnect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Registry of protobuf extensions, looked up by containing type and field number.
 */
public class ExtensionRegistry2 {

    /**
     * Construct a new, empty instance.
     */
    public static ExtensionRegistry2 newInstance() {
        return new ExtensionRegistry2();
    }

    /**
     * Returns the shared empty instance.
     */
    public static ExtensionRegistry2 getEmpty() {
        return EMPTY;
    }

    public static final ExtensionRegistry2 EMPTY = new ExtensionRegistry2(true);


    public final Map<
            ObjectIntPair, GeneratedMessageLite.e<?,?>>
            extensions;

    public ExtensionRegistry2() {
        this.extensions =
                new HashMap<
                        ObjectIntPair,
                        GeneratedMessageLite.e<?,?>>();
    }

    /**
     * The boolean is ignored: every call gets an immutable empty map.
     */
    public ExtensionRegistry2(boolean empty) {
            this.extensions = Collections.emptyMap();
    }

    /**
     * The key pairs the values of b() and d(); adding an extension with an equal key replaces the
     * earlier entry.
     */
    public final void add(final GeneratedMessageLite.e<?,?> extension) {
        extensions.put(
                new ObjectIntPair(
                        extension.b(), extension.d()),
                extension);
    }

    /**
     * Find an extension by containing type and field number.
     *
     * @return The extension or {@code null} if not found.
     */
    @SuppressWarnings("unchecked")
    public <ContainingType extends LiteMessage>
    GeneratedMessageLite.e<ContainingType, ?> findExtensionByNumber(
            final ContainingType containingTypeDefaultInstance, final int fieldNumber) {
            // The cast is unchecked; it holds only if the extension stored under this key was
            // built for ContainingType.
            return (GeneratedMessageLite.e<ContainingType, ?>)
                    extensions.get(new ObjectIntPair(containingTypeDefaultInstance, fieldNumber));
    }

    public static final class ObjectIntPair {
        public final Object object;
        public final int number;

        public ObjectIntPair(final Object object, final int number) {
            this.object = object;
            this.number = number;
        }

        @Override
        public boolean equals(final Object obj) {
            if (!(obj instanceof ObjectIntPair)) {
                return false;
            }
            final ObjectIntPair other = (ObjectIntPair) obj;
            // The object is compared with == and not equals, so two equal but distinct instances
            // give different keys.
            return object == other.object && number == other.number;
        }

        @Override
        public int hashCode() {
            // Uses identityHashCode to agree with the identity check in equals, multiplied by
            // 65535 and offset by the number.
            return System.identityHashCode(object) * ((1 << 16) - 1) + number;
        }
    }
}
