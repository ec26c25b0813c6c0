/*
 * Abstract base for a Kotlin-mapped collection whose elements are Object.
 */
package com.walletconnect;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ObjectCollection implements Collection<Object>, KMappedMarker {
}
