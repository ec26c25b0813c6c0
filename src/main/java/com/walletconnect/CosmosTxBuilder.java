package com.walletconnect;

import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;
import com.google.protobuf2.Any;

import cosmos.bank.v1beta1.Tx.MsgSend;
import cosmos.base.v1beta1.CoinOuterClass;
import cosmos.crypto.secp256k1.Keys;
import cosmos.crypto.secp256k1.Keys.PubKey;
import cosmos.distribution.v1beta1.Tx;
import cosmos.staking.v1beta1.Tx.MsgBeginRedelegate;
import cosmos.staking.v1beta1.Tx.MsgDelegate;
import cosmos.staking.v1beta1.Tx.MsgUndelegate;
import cosmos.tx.signing.v1beta1.Signing;
import cosmos.tx.v1beta1.ServiceOuterClass;
import cosmos.tx.v1beta1.TxOuterClass.AuthInfo;
import cosmos.tx.v1beta1.TxOuterClass.Fee;
import cosmos.tx.v1beta1.TxOuterClass.ModeInfo;
import cosmos.tx.v1beta1.TxOuterClass.SignDoc;
import cosmos.tx.v1beta1.TxOuterClass.SignerInfo;
import cosmos.tx.v1beta1.TxOuterClass.TxBody;
import cosmos.tx.v1beta1.TxOuterClass.TxRaw;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds Cosmos SDK protobuf transactions signed in SIGN_MODE_DIRECT. Each returned TxRaw must be
 * signed and then passed to buildBroadcastRequest.
 */
public class CosmosTxBuilder {

    // Send coins to other address
    public static TxRaw buildSendTx(
            String fromAddress,
            long accountNumber,
            long sequence,
            String toAddress,
            List<CoinAmount> amounts,
            AccountInfo accountInfo,
            String memo,
            String pubKeyHex,
            String chainId
    ) {
        // Only the first amount is sent and the rest are ignored. An empty list throws
        // IndexOutOfBoundsException.
        CoinOuterClass.Coin.b coinBuilder = CoinOuterClass.Coin.l();
        coinBuilder.p(amounts.get(0).getAmount());
        coinBuilder.q(amounts.get(0).getDenom());
        CoinOuterClass.Coin coin = coinBuilder.build();

        MsgSend.b msgSendBuilder = MsgSend.t();
        msgSendBuilder.b(coin);
        msgSendBuilder.t(fromAddress);
        msgSendBuilder.v(toAddress);
        MsgSend msgSend = msgSendBuilder.build();

        Any.b anyBuilder = Any.j();
        // The type URL must name the packed message type, or the chain cannot decode the message.
        anyBuilder.r("/cosmos.bank.v1beta1.MsgSend");
        anyBuilder.t(msgSend.toByteString());
        Any anyMsgs = anyBuilder.build();

        SignerInfo signerInfo = buildSignerInfo(sequence, pubKeyHex);
        AuthInfo authInfo = buildAuthInfo(signerInfo, accountInfo);
        TxBody txMsgs = buildTxBody(anyMsgs, memo);

        return buildTxRaw(accountNumber, txMsgs, authInfo, chainId);
    }

    /**
     * The hex string is decoded to raw key bytes and wrapped as a secp256k1 PubKey inside an Any.
     */
    public static Any packPubKey(String pubKey) {
        Keys.PubKey.b pubKeyBuilder = Keys.PubKey.h();
        pubKeyBuilder.q(ByteString.copyFrom(CoinUtils.hexToBytes(pubKey)));

        PubKey pubKeyv = pubKeyBuilder.build();

        Any.b anyBuilder = Any.j();
        anyBuilder.r("/cosmos.crypto.secp256k1.PubKey");
        anyBuilder.t(pubKeyv.toByteString());
        return anyBuilder.build();
    }

    /**
     * sequence must equal the account's current on-chain sequence, or the chain rejects the
     * signature.
     */
    public static SignerInfo buildSignerInfo(long sequence, String pubKey) {
        Any packedPubKey = packPubKey(pubKey);

        ModeInfo.Single.b singleBuilder = ModeInfo.Single.j();
        singleBuilder.q(Signing.SignMode.SIGN_MODE_DIRECT);
        ModeInfo.Single single = singleBuilder.build();

        ModeInfo.b modeInfoBuilder = ModeInfo.k();
        modeInfoBuilder.t(single);
        ModeInfo modeInfo = modeInfoBuilder.build();

        SignerInfo.b signerInfoBuilder = SignerInfo.o();
        signerInfoBuilder.t(packedPubKey);
        signerInfoBuilder.s(modeInfo);
        signerInfoBuilder.v(sequence);
        return signerInfoBuilder.build();
    }

    /**
     * The fee coin is the first amount in accountInfo. Gas must be a decimal string, or
     * Long.parseLong throws NumberFormatException.
     */
    public static AuthInfo buildAuthInfo(SignerInfo signerInfo, AccountInfo accountInfo) {
        CoinOuterClass.Coin.b coinBuilder = CoinOuterClass.Coin.l();
        coinBuilder.p(accountInfo.getAmounts().get(0).getAmount());
        coinBuilder.q(accountInfo.getAmounts().get(0).getDenom());
        CoinOuterClass.Coin coin = coinBuilder.build();

        Fee.b feeBuilder = Fee.w();
        feeBuilder.b(coin);
        feeBuilder.t(Long.parseLong(accountInfo.getGas()));

        Fee fee = feeBuilder.build();

        AuthInfo.b authInfoBuilder = AuthInfo.q();
        authInfoBuilder.u(fee);
        authInfoBuilder.c(signerInfo);

        AuthInfo authInfo = authInfoBuilder.build();
        return authInfo;
    }

    public static TxBody buildTxBody(Any message, String memo) {
        // An empty memo is left unset. In proto3 an unset string encodes the same as an empty one.
        if (!Utils.isEmpty(memo)) {
            TxBody.b txBodyBuilder = TxBody.B();
            txBodyBuilder.b(message);
            txBodyBuilder.x(memo);
            return txBodyBuilder.build();
        } else {
            TxBody.b txBodyBuilder = TxBody.B();
            txBodyBuilder.b(message);
            return txBodyBuilder.build();
        }
    }

    /**
     * The SignDoc holds the body bytes, auth-info bytes, chain id and account number. These exact
     * bytes are what gets signed, so the same body and auth info must be broadcast.
     */
    public static TxRaw buildTxRaw(long accountNumber, TxBody txMsgs, AuthInfo authInfo, String chainId) {
        SignDoc.b signDocBuilder = SignDoc.r();
        signDocBuilder.r(txMsgs.toByteString());
        signDocBuilder.q(authInfo.toByteString());
        signDocBuilder.s(chainId);
        signDocBuilder.p(accountNumber);
        SignDoc signDoc = signDocBuilder.build();

        // The sign doc bytes fill the signature slot until buildBroadcastRequest puts the real signature there
        TxRaw.b txRawBuilder = TxRaw.n();
        txRawBuilder.r(txMsgs.toByteString());
        txRawBuilder.q(authInfo.toByteString());
        txRawBuilder.c(ByteString.copyFrom(signDoc.toByteArray()));
        TxRaw txRaw = txRawBuilder.build();
        return txRaw;
    }

    /**
     * build staking tx
     */
    public static TxRaw buildDelegateTx(
            String delegator,
            long accountNumber,
            long sequence,
            String validator,
            CoinAmount coinAmount,
            AccountInfo accountInfo,
            String memo,
            String pubKeyHex,
            String chainId
    ) {
        CoinOuterClass.Coin.b coinBuilder = CoinOuterClass.Coin.l();
        coinBuilder.p(coinAmount.getAmount());
        coinBuilder.q(coinAmount.getDenom());
        CoinOuterClass.Coin coin = coinBuilder.build();

        MsgDelegate.b msgDelegateBuilder = MsgDelegate.r();
        msgDelegateBuilder.r(delegator);
        msgDelegateBuilder.v(validator);
        msgDelegateBuilder.q(coin);
        MsgDelegate msgDelegate = msgDelegateBuilder.build();

        Any.b anyBuilder = Any.j();
        anyBuilder.r("/cosmos.staking.v1beta1.MsgDelegate");
        anyBuilder.t(msgDelegate.toByteString());
        Any anyMsgs = anyBuilder.build();

        SignerInfo signerInfo = buildSignerInfo(sequence, pubKeyHex);
        AuthInfo authInfo = buildAuthInfo(signerInfo, accountInfo);
        TxBody txMsgs = buildTxBody(anyMsgs, memo);

        return buildTxRaw(accountNumber, txMsgs, authInfo, chainId);
    }

    /**
     * build unstaking tx
     */
    public static TxRaw buildUndelegateTx(
            String delegator,
            long accountNumber,
            long sequence,
            String validator,
            CoinAmount coinAmount,
            AccountInfo accountInfo,
            String memo,
            String pubKeyHex,
            String chainId
    ) {
        CoinOuterClass.Coin.b coinBuilder = CoinOuterClass.Coin.l();
        coinBuilder.p(coinAmount.getAmount());
        coinBuilder.q(coinAmount.getDenom());
        CoinOuterClass.Coin coin = coinBuilder.build();

        MsgUndelegate.b msgUndelegateBuilder = MsgUndelegate.r();
        msgUndelegateBuilder.r(delegator);
        msgUndelegateBuilder.v(validator);
        msgUndelegateBuilder.q(coin);
        MsgUndelegate msgUndelegate = msgUndelegateBuilder.build();

        Any.b anyMsgsBuilder = Any.j();
        anyMsgsBuilder.r("/cosmos.staking.v1beta1.MsgUndelegate");
        anyMsgsBuilder.t(msgUndelegate.toByteString());
        Any anyMsgs = anyMsgsBuilder.build();

        SignerInfo signerInfo = buildSignerInfo(sequence, pubKeyHex);
        AuthInfo authInfo = buildAuthInfo(signerInfo, accountInfo);
        TxBody txMsgs = buildTxBody(anyMsgs, memo);

        return buildTxRaw(accountNumber, txMsgs, authInfo, chainId);
    }

    /**
     * build redelegate tx
     */
    public static TxRaw buildRedelegateTx(
            String delegator,
            long accountNumber,
            long sequence,
            String validatorSrc,
            String validatorDst,
            CoinAmount coinAmount,
            AccountInfo accountInfo,
            String memo,
            String pubKeyHex,
            String chainId
    ) {
        CoinOuterClass.Coin.b coinBuilder = CoinOuterClass.Coin.l();
        coinBuilder.p(coinAmount.getAmount());
        coinBuilder.q(coinAmount.getDenom());
        CoinOuterClass.Coin coin = coinBuilder.build();

        MsgBeginRedelegate.b msgRedelegateBuilder = MsgBeginRedelegate.v();
        msgRedelegateBuilder.r(delegator);
        msgRedelegateBuilder.w(validatorSrc);
        msgRedelegateBuilder.v(validatorDst);

        msgRedelegateBuilder.q(coin);
        MsgBeginRedelegate msgRedelegate = msgRedelegateBuilder.build();

        Any.b anyMsgsBuilder = Any.j();
        anyMsgsBuilder.r("/cosmos.staking.v1beta1.MsgBeginRedelegate");
        anyMsgsBuilder.t(msgRedelegate.toByteString());
        Any anyMsgs = anyMsgsBuilder.build();

        SignerInfo signerInfo = buildSignerInfo(sequence, pubKeyHex);
        AuthInfo authInfo = buildAuthInfo(signerInfo, accountInfo);
        TxBody txMsgs = buildTxBody(anyMsgs, memo);

        return buildTxRaw(accountNumber, txMsgs, authInfo, chainId);
    }

    /**
     * withdraw stake rewards
     */
    public static TxRaw buildWithdrawRewardsTx(
            String delegator,
            long accountNumber,
            long sequence,
            List<String> validators,
            AccountInfo accountInfo,
            String memo,
            String pubKeyHex,
            String chainId
    ) {
        ArrayList<Any> anyList = new ArrayList<>();

        // One withdraw message per validator goes into a single transaction. An empty list
        // produces a body with no messages.
        for (String validator : validators) {
            Tx.MsgWithdrawDelegatorReward.b withdrawRewardsBuilder = Tx.MsgWithdrawDelegatorReward.p();
            withdrawRewardsBuilder.p(delegator);
            withdrawRewardsBuilder.t(validator);
            Tx.MsgWithdrawDelegatorReward withdrawRewardsMsg = withdrawRewardsBuilder.build();

            Any.b anyMsgsBuilder = Any.j();
            anyMsgsBuilder.r("/cosmos.distribution.v1beta1.MsgWithdrawDelegatorReward");
            anyMsgsBuilder.t(withdrawRewardsMsg.toByteString());
            Any anyMsgs = anyMsgsBuilder.build();
            anyList.add(anyMsgs);
        }

        SignerInfo signerInfo = buildSignerInfo(sequence, pubKeyHex);
        AuthInfo authInfo = buildAuthInfo(signerInfo, accountInfo);
        TxBody txMsgs = buildTxBodyWithMessages(anyList, memo);

        return buildTxRaw(accountNumber, txMsgs, authInfo, chainId);
    }

    public static TxBody buildTxBodyWithMessages(ArrayList<Any> messages, String memo) {
        TxBody.b txBodyBuilder = TxBody.B();
        for (Any message : messages) {
            txBodyBuilder.b(message);
        }
        // Unlike buildTxBody, the memo is always set here.
        txBodyBuilder.x(memo);
        return txBodyBuilder.build();
    }

    /**
     * Replaces the sign doc bytes in the signature slot with the real signature. Body and auth
     * info must stay byte-identical to what was signed.
     */
    public static ServiceOuterClass.BroadcastTxRequest buildBroadcastRequest(TxRaw txRaw, byte[] signature) {
        TxRaw.b txRawBuilder = TxRaw.n();
        txRawBuilder.r(txRaw.j());
        txRawBuilder.q(txRaw.i());
        txRawBuilder.c(ByteString.copyFrom(signature));
        TxRaw txRawFinal = txRawBuilder.build();

        ServiceOuterClass.BroadcastTxRequest.b broadcastRequestBuilder = ServiceOuterClass.BroadcastTxRequest.l();
        // SYNC mode returns after the node's CheckTx, not after the transaction is included in a
        // block.
        broadcastRequestBuilder.q(ServiceOuterClass.BroadcastMode.BROADCAST_MODE_SYNC.getNumber());
        broadcastRequestBuilder.s(txRawFinal.toByteString());
        return broadcastRequestBuilder.build();
    }
}
