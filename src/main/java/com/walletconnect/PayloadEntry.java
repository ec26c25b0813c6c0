package com.walletconnect;

/**
 * An element of a list written through PayloadWriter.writeList.
 */
public interface PayloadEntry {
}
