/*
 * Serializes the node of the given public key message to an xpub and tests string equality with
 * the current account's xpub.
 */
package com.walletconnect;

import com.ixronex.trezor.lib.protobuf.TrezorMessage;

public class PublicKeyMatcher {

    public static boolean matchesPublicKey(TrezorMessage.PublicKey publicKey) {
        String serializedNode = XpubSerializer.serializeXpub(publicKey.getNode());
        return WalletManager.getInstance().getCurrentAccount().getXpub().equals(serializedNode);
    }
}
