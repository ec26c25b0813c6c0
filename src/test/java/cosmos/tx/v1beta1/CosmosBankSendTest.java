package cosmos.tx.v1beta1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf2.Any;
import com.walletconnect.AccountInfo;
import com.walletconnect.CoinAmount;
import com.walletconnect.CoinUtils;
import com.walletconnect.CosmosTxBuilder;

import cosmos.bank.v1beta1.Tx.MsgSend;
import cosmos.base.v1beta1.CoinOuterClass;
import cosmos.crypto.secp256k1.Keys;
import cosmos.tx.signing.v1beta1.Signing;
import cosmos.tx.v1beta1.TxOuterClass.AuthInfo;
import cosmos.tx.v1beta1.TxOuterClass.SignDoc;
import cosmos.tx.v1beta1.TxOuterClass.SignerInfo;
import cosmos.tx.v1beta1.TxOuterClass.TxBody;
import cosmos.tx.v1beta1.TxOuterClass.TxRaw;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * A Cosmos bank send built by CosmosTxBuilder.buildSendTx, encoded and parsed back, then given its
 * signature by buildBroadcastRequest.
 */
public class CosmosBankSendTest {
    private static final String PUB_KEY_HEX = "02" + "11223344556677889900aabbccddeeff11223344556677889900aabbccddeeff";

    @Test
    public void bankSendEncodesAndParsesBackEqual() throws Exception {
        TxRaw txRaw = CosmosTxBuilder.buildSendTx("cosmos1from", 42, 7, "cosmos1to",
                Arrays.asList(new CoinAmount("uatom", "1000"), new CoinAmount("uatom", "9")),
                new AccountInfo(Collections.singletonList(new CoinAmount("uatom", "500")), "200000"),
                "memo", PUB_KEY_HEX, "cosmoshub-4");

        TxRaw parsed = TxRaw.parseFrom(txRaw.toByteArray());

        assertEquals(txRaw, parsed);
        TxBody body = TxBody.parseFrom(parsed.getBodyBytes());
        assertEquals("memo", body.getMemo());
        assertEquals(1, body.getMessagesCount());
        Any message = body.getMessages(0);
        assertEquals("/cosmos.bank.v1beta1.MsgSend", message.getTypeUrl());
        MsgSend msgSend = MsgSend.PARSER.parseFrom(message.getValue());
        assertEquals("cosmos1from", msgSend.getFromAddress());
        assertEquals("cosmos1to", msgSend.getToAddress());
        // only the first amount is sent
        assertEquals(1, msgSend.getAmountCount());
        assertEquals(CoinOuterClass.Coin.newBuilder().setDenom("uatom").setAmount("1000").build(), msgSend.getAmountList().get(0));

        AuthInfo authInfo = AuthInfo.parseFrom(parsed.getAuthInfoBytes());
        assertEquals(200000, authInfo.getFee().getGasLimit());
        assertEquals("500", authInfo.getFee().getAmount(0).getAmount());
        SignerInfo signer = authInfo.getSignerInfos(0);
        assertEquals(7, signer.getSequence());
        assertEquals(Signing.SignMode.SIGN_MODE_DIRECT, signer.getModeInfo().getSingle().getMode());
        assertEquals("/cosmos.crypto.secp256k1.PubKey", signer.getPublicKey().getTypeUrl());
        assertArrayEquals(CoinUtils.hexToBytes(PUB_KEY_HEX),
                Keys.PubKey.PARSER.parseFrom(signer.getPublicKey().getValue()).getKey().toByteArray());

        // until it is signed, the signature slot holds the sign doc over exactly these bytes
        SignDoc signDoc = SignDoc.parseFrom(parsed.getSignatures(0));
        assertEquals(parsed.getBodyBytes(), signDoc.getBodyBytes());
        assertEquals(parsed.getAuthInfoBytes(), signDoc.getAuthInfoBytes());
        assertEquals("cosmoshub-4", signDoc.getChainId());
        assertEquals(42, signDoc.getAccountNumber());

        byte[] signature = new byte[64];
        Arrays.fill(signature, (byte) 7);
        ServiceOuterClass.BroadcastTxRequest request = CosmosTxBuilder.buildBroadcastRequest(parsed, signature);
        assertEquals(ServiceOuterClass.BroadcastMode.BROADCAST_MODE_SYNC.getNumber(), request.getMode());
        TxRaw signed = TxRaw.parseFrom(request.getTxBytes());
        assertEquals(parsed.getBodyBytes(), signed.getBodyBytes());
        assertEquals(parsed.getAuthInfoBytes(), signed.getAuthInfoBytes());
        assertEquals(Collections.singletonList(ByteString.copyFrom(signature)), signed.getSignaturesList());
    }

    /** A bank send built as buildSendTx builds it shows its fields, and takes a field set through its descriptor. */
    @Test
    public void bankSendShowsItsFieldsAndTakesAFieldSetThroughItsDescriptor() {
        MsgSend msgSend = MsgSend.newBuilder().addAmount(CoinOuterClass.Coin.newBuilder().setDenom("uatom").setAmount("1000").build())
                .setFromAddress("cosmos1from").setToAddress("cosmos1to").build();
        assertEquals(3, msgSend.getAllFields().size());
        assertTrue(msgSend.toString(), msgSend.toString().contains("to_address: \"cosmos1to\""));
        MsgSend.MsgSendBuilder builder = msgSend.toBuilder();
        builder.setField(MsgSend.getDescriptor().findFieldByName("to_address"), "cosmos1other");
        assertEquals("cosmos1other", builder.build().getToAddress());
        assertEquals(msgSend.getAmountList(), builder.build().getAmountList());
    }
}
