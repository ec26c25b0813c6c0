package com.walletconnect;

import org.web3j.crypto.Keys;

/**
 * Formats a coin's address for showing, copying and QR codes. EVM-chain and ETC hex addresses
 * get their checksum (mixed-case) form; other addresses stay as stored.
 */
public class AddressFormatUtil {

    public static String format(String address, String coinCode) {
        if (address == null || coinCode == null) {
            return address;
        }
        if ((CoinHelper.isEvmChain(coinCode) || CoinHelper.isEtcChain(coinCode))
                && address.matches("0[xX][0-9a-fA-F]{40}")) {
            return Keys.toChecksumAddress(address);
        }
        return address;
    }
}
