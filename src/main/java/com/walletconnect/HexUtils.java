package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.exception.AddressFormatException;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;

import java.math.BigInteger;

/**
 * Tron address bytes: a Base58Check address ("T...") decodes to 21 bytes, 0x41 followed by the
 * 20-byte account hash, as the Tron contracts carry them.
 */
public class HexUtils {
    public static final byte TRON_ADDRESS_PREFIX = 0x41;
    public static final int TRON_ADDRESS_SIZE = 21;

    /**
     * The 21 address bytes of a Base58Check Tron address. Throws AddressFormatException when the
     * text is not Base58, the checksum fails, or the bytes are not a 0x41-prefixed 21-byte address.
     */
    public static byte[] decode(String address) {
        byte[] bytes = Base58.decodeChecked(address);
        if (bytes.length != TRON_ADDRESS_SIZE || bytes[0] != TRON_ADDRESS_PREFIX) {
            throw new AddressFormatException("Not a Tron address: " + address);
        }
        return bytes;
    }

    /** The outcome of the resource check before a Tron broadcast. */
    public interface TronBroadcastListener {
        /** The sender's TRX covers what the transaction costs: it may be broadcast. */
        void success();

        /** Too little bandwidth and TRX balance: the transaction is not broadcast. */
        void onFailure();
    }

    public static void checkResources(String coinCode, BigInteger amount, NetMessage netMessage, BigInteger trxBalance,
                                      boolean newAccount, TronChainParameterCache cache, TronBroadcastListener listener) {
        checkResources(coinCode, amount, netMessage, trxBalance, newAccount, false, cache, listener);
    }

    /**
     * Checks the sender's TRX balance against what the transaction burns: its size in bandwidth
     * beyond what the account has free and staked, at the chain's bandwidth price; or, for a
     * recipient account that does not exist yet, the account creation fee; plus the multisig fee
     * for a multisig transaction, and the amount itself when TRX is sent.
     */
    public static void checkResources(String coinCode, BigInteger amount, NetMessage netMessage, BigInteger trxBalance,
                                      boolean newAccount, boolean multisig, TronChainParameterCache cache,
                                      TronBroadcastListener listener) {
        BigInteger needed = BigInteger.ZERO;
        if (Coin.TRX.getCode().equalsIgnoreCase(coinCode) && amount != null) {
            needed = needed.add(amount);
        }
        if (newAccount) {
            needed = needed.add(BigInteger.valueOf(cache.getCreateAccountFee()));
        } else {
            long bandwidth = netMessage.accountNet.getFreeNetLimit() - netMessage.accountNet.getFreeNetUsed()
                    + netMessage.accountNet.getNetLimit() - netMessage.accountNet.getNetUsed();
            if (bandwidth < netMessage.txSize) {
                needed = needed.add(BigInteger.valueOf(netMessage.txSize).multiply(BigInteger.valueOf(cache.getBandwidthFee())));
            }
        }
        if (multisig) {
            needed = needed.add(BigInteger.valueOf(cache.getMultisigFee()));
        }
        if (trxBalance == null || trxBalance.compareTo(needed) < 0) {
            listener.onFailure();
        } else {
            listener.success();
        }
    }
}
