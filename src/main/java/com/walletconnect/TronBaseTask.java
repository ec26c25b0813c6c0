/*
 * Empty abstract subclass of BaseDescriptor, tagged with value 0.
 */
package com.walletconnect;

@Tags(tags = 0)
public abstract class TronBaseTask extends BaseDescriptor {
}
