package com.melrofen.bitcoin.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.exception.AddressFormatException;
import com.walletconnect.MnemonicUtils;

import org.junit.Test;
import org.spongycastle.util.encoders.Hex;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

/** BIP-39 / BIP-32 / BIP-44 through the wallet's seed, with the published "abandon ... about" vectors. */
public class HDSeedTest {
    private static final List<String> WORDS = Arrays.asList(
            "abandon", "abandon", "abandon", "abandon", "abandon", "abandon",
            "abandon", "abandon", "abandon", "abandon", "abandon", "about");

    private static HDSeed seed() {
        return new HDSeed(MnemonicUtils.toSeed(WORDS, ""));
    }

    @Test
    public void phraseDerivesKnownBtcEthTrxAddresses() {
        byte[] seedBytes = MnemonicUtils.toSeed(WORDS, "");
        assertEquals("5eb00bbddcf069084889a8ab9155568165f5c453ccb85e70811aaed6f6da5fc1"
                + "9a5ac40b389cd370d086206dec8aa6c43daea6690f20ad3d8d48b2d2ce9e38e4", Hex.toHexString(seedBytes));
        HDSeed seed = new HDSeed(seedBytes);
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA",
                seed.getAccount(Coin.BTC).deriveKey(HDSeed.Path.External, 0).toAddress());
        assertEquals("37VucYSaXLCAsxYyAPfbSi9eh4iEcbShgf",
                seed.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2SHP2WPKH)
                        .deriveKey(HDSeed.Path.External, 0).toAddress());
        assertEquals("bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu",
                seed.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH)
                        .deriveKey(HDSeed.Path.External, 0).toAddress());
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94",
                seed.getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress());
        assertEquals("TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH",
                seed.getAccount(Coin.TRX).deriveKey(HDSeed.Path.External, 0).toAddress());
    }

    @Test
    public void signedEthTransactionVerifiesAndRecoversSender() {
        AltDeterministicKey key = seed().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0);
        RawTransaction tx = RawTransaction.createEtherTransaction(BigInteger.valueOf(9), BigInteger.valueOf(20_000_000_000L),
                BigInteger.valueOf(21000), "0x3535353535353535353535353535353535353535", BigInteger.TEN.pow(18));
        byte[] hash = Hash.sha3(TransactionEncoder.encode(tx, 1L));
        ECKey.Signature sig = key.sign(hash);
        assertTrue(sig.isCanonical());
        assertTrue(key.verify(hash, sig));
        boolean recovered = false;
        for (int recId = 0; recId < 4; recId++) {
            ECKey k = ECKey.recoverFromSignature(recId, sig, hash, false);
            recovered |= k != null && k.toEthereumAddress().equals(key.toAddress());
        }
        assertTrue(recovered);
        byte[] other = hash.clone();
        other[0] ^= 1;
        assertTrue(!key.verify(other, sig));
        assertArrayEquals(sig.encodeToDER(), ECKey.Signature.decodeFromDER(sig.encodeToDER()).encodeToDER());
    }

    @Test
    public void corruptedBech32AddressIsRefused() {
        Bech32Util.getInstance().validate("bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu");
        try {
            Bech32Util.getInstance().validate("bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyv");
            fail("A wrong checksum must be refused");
        } catch (AddressFormatException expected) {
            // refused
        }
    }
}
