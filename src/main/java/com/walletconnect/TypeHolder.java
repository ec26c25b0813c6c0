/*
 * Concrete subclass of TypeSupport.TypeBase that adds no members or behavior.
 */
package com.walletconnect;

public class TypeHolder extends TypeSupport.TypeBase {
}
