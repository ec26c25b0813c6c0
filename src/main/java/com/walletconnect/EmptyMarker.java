package com.walletconnect;

/**
 * Empty class that declares no fields, methods or constructors.
 */
public class EmptyMarker {
}
