/*
 * Declares one method that returns a text description of the implementing object.
 */
package com.walletconnect;

public interface Describable {
    public String describe();
}
