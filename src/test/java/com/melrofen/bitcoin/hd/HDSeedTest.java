package com.melrofen.bitcoin.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.exception.AddressFormatException;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.walletconnect.MnemonicUtils;

import org.junit.Test;
import org.spongycastle.util.encoders.Hex;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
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
        assertEquals("bc1p5cyxnuxmeuwuvkwfem96lqzszd02n6xdcjrs20cac6yqjjwudpxqkedrcr",
                seed.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2TR)
                        .deriveKey(HDSeed.Path.External, 0).toAddress());
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94",
                seed.getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0).toAddress());
        assertEquals("TUEZSdKsoDHQMeZwihtdoBiN46zxhGWYdH",
                seed.getAccount(Coin.TRX).deriveKey(HDSeed.Path.External, 0).toAddress());
    }

    @Test
    public void signedEthTransactionVerifiesAndRecoversSender() throws Exception {
        AltDeterministicKey key = seed().getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, 0);
        Transaction tx = new Transaction(BigInteger.valueOf(9).toByteArray(), BigInteger.valueOf(21000).toByteArray(),
                BigInteger.valueOf(20_000_000_000L).toByteArray(), BigInteger.TEN.pow(18).toByteArray(),
                Hex.decode("3535353535353535353535353535353535353535"), null, Transaction.ChainId.ETH.getValue());
        RawTransaction expected = RawTransaction.createEtherTransaction(BigInteger.valueOf(9), BigInteger.valueOf(20_000_000_000L),
                BigInteger.valueOf(21000), "0x3535353535353535353535353535353535353535", BigInteger.TEN.pow(18));
        assertArrayEquals(TransactionEncoder.encode(expected, 1L), tx.getEncodedRaw());

        tx.sign(new ECKeyEther(key.getPrivKeyBytes(), key.getPubKey(), true));
        SignedRawTransaction decoded = (SignedRawTransaction) TransactionDecoder.decode(Hex.toHexString(tx.getEncoded()));
        assertEquals(key.toAddress().toLowerCase(), decoded.getFrom());
        assertEquals(Long.valueOf(1), decoded.getChainId());

        Transaction parsed = new Transaction(tx.getEncoded());
        assertEquals("0x" + Hex.toHexString(parsed.getSender()), key.toAddress().toLowerCase());
        assertArrayEquals(tx.getHash(), Hash.sha3(tx.getEncoded()));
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
