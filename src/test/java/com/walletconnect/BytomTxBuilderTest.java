package com.walletconnect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bytom.protocol.bc.types.Transaction;
import com.melrofen.model.Butxos;
import com.melrofen.model.SendAddress;

import net.i2p.crypto.eddsa.EdDSAEngine;
import net.i2p.crypto.eddsa.EdDSAPublicKey;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable;
import net.i2p.crypto.eddsa.spec.EdDSAPublicKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;

/** BTM sends as the send screens build them: recipients, change less the fee, and one ed25519 signature per input. */
@RunWith(RobolectricTestRunner.class)
public class BytomTxBuilderTest {
    private static String address(int fill) {
        byte[] program = new byte[20];
        Arrays.fill(program, (byte) fill);
        return Bech32Util.getInstance().encode(Coin.BTM.getHrp().getBytes(), 0, program);
    }

    private static Butxos utxos(long amount, long fee) {
        String id = String.join("", Collections.nCopies(32, "ab"));
        return new Gson().fromJson("{\"utxos\":[{\"source_id\":\"" + id + "\",\"source_pos\":1,\"amount\":" + amount
                + ",\"address\":\"" + address(1) + "\"}],\"fee\":" + fee + ",\"change_address\":\"" + address(2) + "\"}", Butxos.class);
    }

    private static SendAddress to(long value) {
        SendAddress recipient = new SendAddress(SendAddress.State.Correct, Coin.BTM.getCode());
        recipient.setAddress(address(3));
        recipient.setAmount(value);
        return recipient;
    }

    @Test
    public void changeIsWhatInputsLeaveAfterRecipientsAndFeeAndEachInputIsSigned() throws Exception {
        byte[] key = new byte[64];
        Arrays.fill(key, (byte) 7);
        key[0] &= (byte) 248;
        Transaction tx = BytomTxBuilder.build(utxos(1000, 100), Collections.singletonList(to(300)), new SigningKey(key), Coin.BTM.getCode());
        assertEquals(2, tx.outputs.size());
        assertEquals(300, tx.outputs.get(0).amount);
        assertEquals(600, tx.outputs.get(1).amount);
        byte[] signature = tx.inputs.get(0).arguments.get(0);
        byte[] publicKey = tx.inputs.get(0).arguments.get(1);
        assertArrayEquals(new Ed25519Key(key).toPublicKey().getPublicKeyBytes(), publicKey);
        EdDSAEngine verifier = new EdDSAEngine(MessageDigest.getInstance("SHA-512"));
        verifier.initVerify(new EdDSAPublicKey(new EdDSAPublicKeySpec(publicKey, EdDSANamedCurveTable.getByName("Ed25519"))));
        verifier.update(tx.sigHash(0));
        assertTrue(verifier.verify(signature));
    }

    @Test
    public void aSendToTheWalletsOwnBytomAddressIsBuilt() {
        SendAddress own = to(300);
        own.setAddress(new HdWallet(new byte[64]).exportKey(HDSeed.Path.External, 0, Coin.BTM.getCode()));
        Transaction tx = BytomTxBuilder.build(utxos(1000, 100), Collections.singletonList(own), new SigningKey(new byte[64]), Coin.BTM.getCode());
        assertEquals(22, tx.outputs.get(0).controlProgram.length);
    }

    @Test(expected = IllegalArgumentException.class)
    public void inputsThatCannotCoverRecipientsAndFeeAreRefused() {
        BytomTxBuilder.build(utxos(350, 100), Collections.singletonList(to(300)), new SigningKey(new byte[64]), Coin.BTM.getCode());
    }
}
