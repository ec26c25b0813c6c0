/*
 * Declares an empty class with no fields or methods.
 */
package com.walletconnect;

public class Placeholder2 {}
