/*
 * A raw List that also exposes raw elements by index, appends ByteString values and returns an
 * unmodifiable view.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.util.List;

public interface ByteStringList2 extends List {
    Object getRaw(int index);

    List<?> getUnderlyingElements();

    ByteStringList2 getUnmodifiableView();

    void addRaw(ByteString bytes);
}
