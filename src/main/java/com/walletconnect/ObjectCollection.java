package com.walletconnect;

import java.util.Collection;

/**
 * Declares no members; subclasses implement every Collection<Object> method themselves.
 */
public abstract class ObjectCollection implements Collection<Object>, CollectionMarker {
}
