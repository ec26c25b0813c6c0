package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AdPrice;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.trx.protos.Protocol$Transaction;

import java.math.BigInteger;

/**
 * The sale of a wallet coin in a trade: the coin is sent from the wallet for an order
 * (SendTxRunnable, SendCoinConfirmRunnable and the Tron chain InstantTronTxCallback ->
 * TronChainCallback -> InstantTronBroadcastCallback call it). No binder or layout names it, so it
 * stands on InstantTradeFragment and reuses its order, signing and loading steps.
 */
public class SendCoinFragment extends InstantTradeFragment {

    /** The wallet coin a send step reads: its code, and the token contract the Tron builder takes. */
    public static class WalletInfo {
        private final String coinCode;
        private final String contractAddress;

        public WalletInfo(String coinCode, String contractAddress) {
            this.coinCode = coinCode;
            this.contractAddress = contractAddress;
        }

        public String getCoinCode() {
            return coinCode;
        }

        public boolean isUsdt() {
            return "USDT".equals(Coin.getSimpleCode(coinCode));
        }

        /** The value TransactionBuilder takes beside the addresses, i.e. the token contract (null for TRX). */
        public String getSigner() {
            return contractAddress;
        }
    }

    public static WalletInfo getWalletInfo(SendCoinFragment fragment) {
        return new WalletInfo(fragment.selectedCoin.getCode(), fragment.selectedCoin.getContractAddress());
    }

    /** With the rate inverted the entered amount is the fiat one, as TradeConfirmListener picks it. */
    public static boolean shouldUseAltAmount(SendCoinFragment fragment, int inputType) {
        return fragment.isRateInverted(inputType);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void showMessage(int messageRes) {
        showLoadingMessage(messageRes);
    }

    public void showError(String message) {
        showErrorMessage(message);
    }

    public void setButtonsEnabled(boolean enabled) {
        setButtonEnabled(enabled);
    }

    /** Runs the action once the trade verification has passed. */
    public void runAfterAuth(Runnable action) {
        runGuarded(action);
    }

    /** The order of the entered amount (fiat or coin, as the input type says). */
    public void sendTx(boolean isBuy, BigInteger amount, int inputType, AdPrice.PaymentMethod method) {
        startFastOrder(isBuy, amount, inputType, method);
    }

    /** Places the order once confirmed. */
    public void confirmTx(boolean isBuy, BigInteger amount, int inputType, AdPrice.PaymentMethod method) {
        createFastOrder(isBuy, amount, inputType, method);
    }

    /**
     * The USDT sale: the server prepares the transaction (fee paid in the token when tokenFee),
     * then it is signed and sent, as submitOrderAsync does for an Omni coin. The
     * prepare arguments follow submitOrderAsync.
     */
    public void sendUsdtTx(boolean tokenFee, BigInteger amount, int inputType) {
        try {
            TxService.TxSigningInfo signingInfo = prepareSale(amount, inputType, tokenFee);
            if (signingInfo == null) {
                onDetectKeyError();
                return;
            }
            signAndSend(signingInfo, inputType);
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissLoading();
            setButtonEnabled(true);
        }
    }

    /**
     * An account-chain sale signed after verification. The server prepares the sale, which
     * carries the nonce and gas price the caller read; a transaction that doesn't is not signed.
     */
    public void signTransaction(BigInteger amount, long nonce, BigInteger gasPrice, int inputType) throws AddressInvalidPrivateKeyException {
        try {
            TxService.TxSigningInfo signingInfo = prepareSale(amount, inputType, false);
            if (signingInfo == null || signingInfo.getNonce() != nonce
                    || !gasPrice.equals(signingInfo.getGasPrice(CoinHelper.getMainChainCode(selectedCoin.getCode())))) {
                onDetectKeyError();
                return;
            }
            String signedTx = signingInfo.sign(Coin.fromValue(selectedCoin.getCode()));
            createSignedOrder(signingInfo.getUnsignedTxId(), signedTx, getGasLimit(signingInfo), getEthSignerAddress(signingInfo), inputType);
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissLoading();
            setButtonEnabled(true);
        }
    }

    private TxService.TxSigningInfo prepareSale(BigInteger amount, int inputType, boolean tokenFee) {
        String coinCode = selectedCoin.getCode();
        return ApiClient2.getService(InstantTradeService.class)
                .prepareSellTx(selectedCoin.getTradeCode(), currencyInfo.getSellId(), amount, inputType, "",
                        CoinHelper.isEthToken(coinCode) ? selectedCoin.getContractAddress() : null,
                        null, tokenFee, tokenFee, 0);
    }

    /** The sender's TRX, which the Tron resource check weighs the transaction against. */
    public BigInteger getNetConfig() {
        return getBalanceForCoin();
    }

    /** The signed Tron transaction goes to the server with the order it was made for. */
    public void handleTxSuccess(Protocol$Transaction transaction, long orderId) {
        submitTrxOrder(transaction, orderId);
    }
}
