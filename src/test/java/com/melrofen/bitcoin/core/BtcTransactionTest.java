package com.melrofen.bitcoin.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.TransactionSignature;
import com.melrofen.bitcoin.hd.HDSeed;
import com.walletconnect.MnemonicUtils;
import com.walletconnect.Script;
import com.walletconnect.Transaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** A P2PKH spend signed with a key of the "abandon ... about" phrase, checked by the app's own script code. */
@RunWith(RobolectricTestRunner.class)
public class BtcTransactionTest {
    @Test
    public void signedBtcTransactionVerifiesUntilTamperedWith() {
        HDSeed seed = new HDSeed(MnemonicUtils.toSeed(Arrays.asList("abandon", "abandon", "abandon", "abandon",
                "abandon", "abandon", "abandon", "abandon", "abandon", "abandon", "abandon", "about"), ""));
        AltDeterministicKey key = seed.getAccount(Coin.BTC).deriveKey(HDSeed.Path.External, 0);

        Transaction funding = new Transaction();
        funding.setCoin(Coin.BTC);
        funding.addOutputString(100_000L, key.toAddress());
        assertEquals(key.toAddress(), funding.getOutputs().get(0).getAddress());

        Transaction tx = new Transaction();
        tx.setCoin(Coin.BTC);
        tx.addInputFromOutput(funding.getOutputs().get(0));
        tx.addOutputString(90_000L, "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu");
        tx.fillLegacyHashes();
        TransactionSignature sig = new TransactionSignature(key.sign(tx.getInputs().get(0).signature),
                TransactionSignature.SigHash.ALL, false);
        tx.setSignatures(Collections.singletonList(Script.createInputScript(sig, key).getProgram()));

        assertTrue(tx.verifyAllScripts());
        Transaction parsed = new Transaction(tx.serializeToBytes(), Coin.BTC);
        assertArrayEquals(tx.getTxHash(), parsed.getTxHash());
        assertEquals("bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu", parsed.getOutputs().get(0).getAddress());

        tx.getOutputs().get(0).value = 95_000L;
        assertFalse(tx.verifyAllScripts());
    }
}
