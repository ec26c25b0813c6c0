package com.walletconnect;

/**
 * Declares no members of its own; it only inherits those of BaseMarkerInterface.
 */
public interface MarkerInterface extends BaseMarkerInterface {}
