/*
 * Builds unsigned Cosmos SDK transactions as protobuf TxRaw objects for bank sends, staking
 * delegate, undelegate and redelegate, and reward withdrawals, then turns a signed one into a
 * broadcast request. Each build method packs its message into an Any with that message's type URL,
 * then calls buildSignerInfo, buildAuthInfo and buildTxBody (or buildTxBodyWithMessages) and
 * passes the results to buildTxRaw. buildTxRaw keeps the SignDoc bytes in the single signature
 * slot. buildBroadcastRequest later rebuilds the TxRaw with a real signature there and wraps it in
 * a sync-mode broadcast request. The class holds no state, and every method is static.
 */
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
        // Only the first entry of amounts becomes a Coin, and any further entries are never read;
        // an empty list throws IndexOutOfBoundsException here.
        CoinOuterClass.Coin.Builder coinBuilder = CoinOuterClass.Coin.newBuilder();
        coinBuilder.setAmount(amounts.get(0).getAmount());
        coinBuilder.setDenom(amounts.get(0).getDenom());
        CoinOuterClass.Coin coin = coinBuilder.build();

        MsgSend.MsgSendBuilder msgSendBuilder = MsgSend.newBuilder();
        msgSendBuilder.addAmount(coin);
        msgSendBuilder.setFromAddress(fromAddress);
        msgSendBuilder.setToAddress(toAddress);
        MsgSend msgSend = msgSendBuilder.build();

        // The type URL tells the chain how to decode the packed bytes, so it must name the same
        // message type that was serialized into the value.
        Any.Builder anyBuilder = Any.newBuilder();
        anyBuilder.setTypeUrl("/cosmos.bank.v1beta1.MsgSend");
        anyBuilder.setValue(msgSend.toByteString());
        Any anyMsgs = anyBuilder.build();

        // The signer info takes the account's sequence and hex public key, and the fee comes from
        // accountInfo, not from the sent amount; accountNumber is only used later, inside the
        // SignDoc.
        SignerInfo signerInfo = buildSignerInfo(sequence, pubKeyHex);
        AuthInfo authInfo = buildAuthInfo(signerInfo, accountInfo);
        TxBody txMsgs = buildTxBody(anyMsgs, memo);

        return buildTxRaw(accountNumber, txMsgs, authInfo, chainId);
    }

    /**
     * Decodes the hex public key and wraps its bytes in a secp256k1 PubKey, packed as an Any so it
     * can be placed in SignerInfo's public key field.
     */
    public static Any packPubKey(String pubKey) {
        Keys.PubKey.Builder pubKeyBuilder = Keys.PubKey.newBuilder();
        pubKeyBuilder.setKey(ByteString.copyFrom(CoinUtils.hexToBytes(pubKey)));

        PubKey pubKeyv = pubKeyBuilder.build();

        Any.Builder anyBuilder = Any.newBuilder();
        anyBuilder.setTypeUrl("/cosmos.crypto.secp256k1.PubKey");
        anyBuilder.setValue(pubKeyv.toByteString());
        return anyBuilder.build();
    }

    /**
     * Describes the only signer: its packed public key, SIGN_MODE_DIRECT (the signature covers the
     * serialized SignDoc), and the sequence, which the chain checks against the account's current
     * sequence.
     */
    public static SignerInfo buildSignerInfo(long sequence, String pubKey) {
        Any packedPubKey = packPubKey(pubKey);

        ModeInfo.Single.Builder singleBuilder = ModeInfo.Single.newBuilder();
        singleBuilder.setMode(Signing.SignMode.SIGN_MODE_DIRECT);
        ModeInfo.Single single = singleBuilder.build();

        ModeInfo.Builder modeInfoBuilder = ModeInfo.newBuilder();
        modeInfoBuilder.setSingle(single);
        ModeInfo modeInfo = modeInfoBuilder.build();

        SignerInfo.Builder signerInfoBuilder = SignerInfo.newBuilder();
        signerInfoBuilder.setPublicKey(packedPubKey);
        signerInfoBuilder.setModeInfo(modeInfo);
        signerInfoBuilder.setSequence(sequence);
        return signerInfoBuilder.build();
    }

    /**
     * The fee is the first coin of accountInfo.getAmounts(), and the gas limit is
     * accountInfo.getGas() parsed as a decimal long. A non-numeric gas string throws
     * NumberFormatException, and an empty amounts list throws IndexOutOfBoundsException.
     */
    public static AuthInfo buildAuthInfo(SignerInfo signerInfo, AccountInfo accountInfo) {
        CoinOuterClass.Coin.Builder coinBuilder = CoinOuterClass.Coin.newBuilder();
        coinBuilder.setAmount(accountInfo.getAmounts().get(0).getAmount());
        coinBuilder.setDenom(accountInfo.getAmounts().get(0).getDenom());
        CoinOuterClass.Coin coin = coinBuilder.build();

        Fee.Builder feeBuilder = Fee.newBuilder();
        feeBuilder.addAmount(coin);
        feeBuilder.setGasLimit(Long.parseLong(accountInfo.getGas()));

        Fee fee = feeBuilder.build();

        AuthInfo.Builder authInfoBuilder = AuthInfo.newBuilder();
        authInfoBuilder.setFee(fee);
        // Only one signer info is added, so the transaction has exactly one signer.
        authInfoBuilder.addSignerInfos(signerInfo);

        AuthInfo authInfo = authInfoBuilder.build();
        return authInfo;
    }

    /**
     * Both branches add the single message, and the memo is set only when Utils.isEmpty reports it
     * non-empty, so an empty memo leaves the field at its default.
     */
    public static TxBody buildTxBody(Any message, String memo) {
        if (!Utils.isEmpty(memo)) {
            TxBody.Builder txBodyBuilder = TxBody.newBuilder();
            txBodyBuilder.addMessages(message);
            txBodyBuilder.setMemo(memo);
            return txBodyBuilder.build();
        } else {
            TxBody.Builder txBodyBuilder = TxBody.newBuilder();
            txBodyBuilder.addMessages(message);
            return txBodyBuilder.build();
        }
    }

    /**
     * The SignDoc joins the serialized body and auth info with the chain id and account number,
     * which tie the signature to one chain and one account.
     */
    public static TxRaw buildTxRaw(long accountNumber, TxBody txMsgs, AuthInfo authInfo, String chainId) {
        SignDoc.Builder signDocBuilder = SignDoc.newBuilder();
        signDocBuilder.setBodyBytes(txMsgs.toByteString());
        signDocBuilder.setAuthInfoBytes(authInfo.toByteString());
        signDocBuilder.setChainId(chainId);
        signDocBuilder.setAccountNumber(accountNumber);
        SignDoc signDoc = signDocBuilder.build();

        // The sign doc bytes fill the signature slot until buildBroadcastRequest puts the real signature there
        TxRaw.Builder txRawBuilder = TxRaw.newBuilder();
        txRawBuilder.setBodyBytes(txMsgs.toByteString());
        txRawBuilder.setAuthInfoBytes(authInfo.toByteString());
        txRawBuilder.addSignatures(ByteString.copyFrom(signDoc.toByteArray()));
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
        // Delegate, undelegate and redelegate differ only in the message built here and its type
        // URL; the signer, fee, body and SignDoc steps match buildSendTx.
        CoinOuterClass.Coin.Builder coinBuilder = CoinOuterClass.Coin.newBuilder();
        coinBuilder.setAmount(coinAmount.getAmount());
        coinBuilder.setDenom(coinAmount.getDenom());
        CoinOuterClass.Coin coin = coinBuilder.build();

        MsgDelegate.Builder msgDelegateBuilder = MsgDelegate.newBuilder();
        msgDelegateBuilder.setDelegatorAddress(delegator);
        msgDelegateBuilder.setValidatorAddress(validator);
        msgDelegateBuilder.setAmount(coin);
        MsgDelegate msgDelegate = msgDelegateBuilder.build();

        Any.Builder anyBuilder = Any.newBuilder();
        anyBuilder.setTypeUrl("/cosmos.staking.v1beta1.MsgDelegate");
        anyBuilder.setValue(msgDelegate.toByteString());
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
        CoinOuterClass.Coin.Builder coinBuilder = CoinOuterClass.Coin.newBuilder();
        coinBuilder.setAmount(coinAmount.getAmount());
        coinBuilder.setDenom(coinAmount.getDenom());
        CoinOuterClass.Coin coin = coinBuilder.build();

        MsgUndelegate.Builder msgUndelegateBuilder = MsgUndelegate.newBuilder();
        msgUndelegateBuilder.setDelegatorAddress(delegator);
        msgUndelegateBuilder.setValidatorAddress(validator);
        msgUndelegateBuilder.setAmount(coin);
        MsgUndelegate msgUndelegate = msgUndelegateBuilder.build();

        Any.Builder anyMsgsBuilder = Any.newBuilder();
        anyMsgsBuilder.setTypeUrl("/cosmos.staking.v1beta1.MsgUndelegate");
        anyMsgsBuilder.setValue(msgUndelegate.toByteString());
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
        CoinOuterClass.Coin.Builder coinBuilder = CoinOuterClass.Coin.newBuilder();
        coinBuilder.setAmount(coinAmount.getAmount());
        coinBuilder.setDenom(coinAmount.getDenom());
        CoinOuterClass.Coin coin = coinBuilder.build();

        // Redelegation moves the amount from validatorSrc to validatorDst in a single message, so
        // both validator addresses are set along with the delegator.
        MsgBeginRedelegate.Builder msgRedelegateBuilder = MsgBeginRedelegate.newBuilder();
        msgRedelegateBuilder.setDelegatorAddress(delegator);
        msgRedelegateBuilder.setValidatorSrcAddress(validatorSrc);
        msgRedelegateBuilder.setValidatorDstAddress(validatorDst);

        msgRedelegateBuilder.setAmount(coin);
        MsgBeginRedelegate msgRedelegate = msgRedelegateBuilder.build();

        Any.Builder anyMsgsBuilder = Any.newBuilder();
        anyMsgsBuilder.setTypeUrl("/cosmos.staking.v1beta1.MsgBeginRedelegate");
        anyMsgsBuilder.setValue(msgRedelegate.toByteString());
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
        // One MsgWithdrawDelegatorReward is packed per validator, in list order, so one
        // transaction claims from all of them under one signature and one fee. An empty list
        // yields a body with no messages.
        ArrayList<Any> anyList = new ArrayList<>();

        for (String validator : validators) {
            Tx.MsgWithdrawDelegatorReward.Builder withdrawRewardsBuilder = Tx.MsgWithdrawDelegatorReward.newBuilder();
            withdrawRewardsBuilder.setDelegatorAddress(delegator);
            withdrawRewardsBuilder.setValidatorAddress(validator);
            Tx.MsgWithdrawDelegatorReward withdrawRewardsMsg = withdrawRewardsBuilder.build();

            Any.Builder anyMsgsBuilder = Any.newBuilder();
            anyMsgsBuilder.setTypeUrl("/cosmos.distribution.v1beta1.MsgWithdrawDelegatorReward");
            anyMsgsBuilder.setValue(withdrawRewardsMsg.toByteString());
            Any anyMsgs = anyMsgsBuilder.build();
            anyList.add(anyMsgs);
        }

        SignerInfo signerInfo = buildSignerInfo(sequence, pubKeyHex);
        AuthInfo authInfo = buildAuthInfo(signerInfo, accountInfo);
        // buildTxBodyWithMessages is used here because the body may hold several messages.
        TxBody txMsgs = buildTxBodyWithMessages(anyList, memo);

        return buildTxRaw(accountNumber, txMsgs, authInfo, chainId);
    }

    /**
     * Adds the messages in list order, and unlike buildTxBody, it sets the memo even when the memo
     * is empty.
     */
    public static TxBody buildTxBodyWithMessages(ArrayList<Any> messages, String memo) {
        TxBody.Builder txBodyBuilder = TxBody.newBuilder();
        for (Any message : messages) {
            txBodyBuilder.addMessages(message);
        }
        txBodyBuilder.setMemo(memo);
        return txBodyBuilder.build();
    }

    /**
     * Only the body and auth-info bytes are copied from txRaw, so the SignDoc bytes in its
     * signature slot are dropped and the given signature becomes the only one.
     */
    public static ServiceOuterClass.BroadcastTxRequest buildBroadcastRequest(TxRaw txRaw, byte[] signature) {
        TxRaw.Builder txRawBuilder = TxRaw.newBuilder();
        txRawBuilder.setBodyBytes(txRaw.getBodyBytes());
        txRawBuilder.setAuthInfoBytes(txRaw.getAuthInfoBytes());
        txRawBuilder.addSignatures(ByteString.copyFrom(signature));
        TxRaw txRawFinal = txRawBuilder.build();

        ServiceOuterClass.BroadcastTxRequest.Builder broadcastRequestBuilder = ServiceOuterClass.BroadcastTxRequest.newBuilder();
        // In sync mode, the node answers after its check of the transaction, not after the
        // transaction is included in a block.
        broadcastRequestBuilder.setMode(ServiceOuterClass.BroadcastMode.BROADCAST_MODE_SYNC.getNumber());
        broadcastRequestBuilder.setTxBytes(txRawFinal.toByteString());
        return broadcastRequestBuilder.build();
    }
}
