/*
 * A StringList whose elements can also be added and read as cr4 values, and which offers an
 * unmodifiable view.
 */
package com.walletconnect;

import java.util.List;

public interface ByteStringList extends StringList {
    void addByteString(cr4 byteString);

    cr4 getByteString(int index);

    List<?> getUnderlyingElements();

    ByteStringList getUnmodifiableView();
}
