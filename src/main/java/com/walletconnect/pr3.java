/*
 * Single-method callback whose a receives one or3 value.
 */
package com.walletconnect;

public interface pr3 {
    void a(or3 point);
}
