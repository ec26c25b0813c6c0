package cosmos.tx.v1beta1;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf2.Any;

import cosmos.bank.v1beta1.Tx.MsgSend;
import cosmos.base.v1beta1.CoinOuterClass;
import cosmos.crypto.secp256k1.Keys;
import cosmos.tx.signing.v1beta1.Signing;
import cosmos.tx.v1beta1.TxOuterClass.AuthInfo;
import cosmos.tx.v1beta1.TxOuterClass.Fee;
import cosmos.tx.v1beta1.TxOuterClass.ModeInfo;
import cosmos.tx.v1beta1.TxOuterClass.SignDoc;
import cosmos.tx.v1beta1.TxOuterClass.SignerInfo;
import cosmos.tx.v1beta1.TxOuterClass.TxBody;
import cosmos.tx.v1beta1.TxOuterClass.TxRaw;

import org.junit.Test;

/**
 * A Cosmos bank send built with the message builders in the order CosmosTxBuilder.buildSendTx
 * uses, encoded and parsed back.
 */
public class CosmosBankSendTest {

    private static CoinOuterClass.Coin coin(String amount, String denom) {
        return CoinOuterClass.Coin.newBuilder().setAmount(amount).setDenom(denom).build();
    }

    @Test
    public void bankSendEncodesAndParsesBackEqual() throws Exception {
        MsgSend msgSend = MsgSend.newBuilder()
                .addAmount(coin("1000", "uatom"))
                .setFromAddress("cosmos1from")
                .setToAddress("cosmos1to")
                .build();
        Any message = Any.newBuilder().setTypeUrl("/cosmos.bank.v1beta1.MsgSend").setValue(msgSend.toByteString()).build();
        Any pubKey = Any.newBuilder().setTypeUrl("/cosmos.crypto.secp256k1.PubKey")
                .setValue(Keys.PubKey.newBuilder().setKey(ByteString.copyFrom(new byte[33])).build().toByteString()).build();
        SignerInfo signerInfo = SignerInfo.newBuilder()
                .setPublicKey(pubKey)
                .setModeInfo(ModeInfo.newBuilder().setSingle(ModeInfo.Single.newBuilder().setMode(Signing.SignMode.SIGN_MODE_DIRECT).build()).build())
                .setSequence(7)
                .build();
        AuthInfo authInfo = AuthInfo.newBuilder()
                .setFee(Fee.newBuilder().addAmount(coin("500", "uatom")).setGasLimit(200000).build())
                .addSignerInfos(signerInfo)
                .build();
        TxBody body = TxBody.newBuilder().addMessages(message).setMemo("memo").build();
        SignDoc signDoc = SignDoc.newBuilder()
                .setBodyBytes(body.toByteString())
                .setAuthInfoBytes(authInfo.toByteString())
                .setChainId("cosmoshub-4")
                .setAccountNumber(42)
                .build();
        TxRaw txRaw = TxRaw.newBuilder()
                .setBodyBytes(body.toByteString())
                .setAuthInfoBytes(authInfo.toByteString())
                .addSignatures(signDoc.toByteString())
                .build();

        TxRaw parsed = TxRaw.parseFrom(txRaw.toByteArray());

        assertEquals(txRaw, parsed);
        TxBody parsedBody = TxBody.parseFrom(parsed.getBodyBytes());
        assertEquals(body, parsedBody);
        assertEquals("/cosmos.bank.v1beta1.MsgSend", parsedBody.getMessages(0).getTypeUrl());
        assertEquals(msgSend, MsgSend.PARSER.parseFrom(parsedBody.getMessages(0).getValue()));
        AuthInfo parsedAuth = AuthInfo.parseFrom(parsed.getAuthInfoBytes());
        assertEquals(Signing.SignMode.SIGN_MODE_DIRECT, parsedAuth.getSignerInfos(0).getModeInfo().getSingle().getMode());
        assertEquals(7, parsedAuth.getSignerInfos(0).getSequence());
        assertEquals(signDoc, SignDoc.parseFrom(parsed.getSignatures(0)));
        // SignDoc field 4 (account_number) is a varint; 42 encodes as 0x20 0x2a at the end
        byte[] doc = signDoc.toByteArray();
        assertEquals(0x20, doc[doc.length - 2]);
        assertEquals(42, doc[doc.length - 1]);
    }
}
