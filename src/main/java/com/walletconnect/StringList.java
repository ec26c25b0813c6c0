/*
 * Marker interface for a List of String that adds no methods.
 */
package com.walletconnect;

import java.util.List;

public interface StringList extends List<java.lang.String> {
}
