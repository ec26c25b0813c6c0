/*
 * Signs the membership transaction for the chosen coin, run by runAfterUnlock. It first resets the
 * activity's signing state, then picks a route by coin. EVM coins go to TxSigningHelper, whose
 * result returns through onTxSigned. TRX coins are built through TronChainParameterManager or
 * TransactionBuilder and signed by an HdSigner. Every other coin is signed by a BitHdSigner whose
 * callbacks submit or report.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.google.protobuf.ByteString;

public class PayRunnable implements Runnable {
    public final boolean useDefaultTx;
    public final TxService.TxSigningInfo info;
    public final MembershipInfo.PayCoin coin;
    public final String password;
    public final MembershipActivity activity;

    public PayRunnable(MembershipActivity activity, boolean useDefaultTx, TxService.TxSigningInfo info,
            MembershipInfo.PayCoin payCoin, String password) {
        this.activity = activity;
        this.useDefaultTx = useDefaultTx;
        this.info = info;
        this.coin = payCoin;
        this.password = password;
    }

    @Override
    public void run() {
        // The activity state is reset for every attempt. pendingPassword is cleared so that
        // onTxSigned starts from its first round.
        MembershipActivity.setUseDefaultTx(activity, useDefaultTx);
        MembershipActivity.setPendingPassword(activity, null);
        MembershipActivity.setPendingTx(activity, info);

        if (CoinHelper.isEvmChain(coin.getCoinCode())) {
            activity.showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
            MembershipActivity.setHdSigner(activity, new TxSigningHelper(activity, activity));
            MembershipActivity.setProgressDialog(activity, new ProgressController(activity));
            // The flag passed is the inverse of useDefaultTx, so the first of the two onTxSigned
            // rounds signs with true and the second with false.
            MembershipActivity.getHdSigner(activity).signTxWithFlag(info, CoinHelper.getHdCoinType(coin.getCoinCode()), !useDefaultTx);
            return;
        }

        if (CoinHelper.isTrxChain(coin.getCoinCode())) {
            activity.showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
            Protocol$Transaction transaction = info.getTransaction();
            ByteString rawBytes = info.getTrxData();
            // The default route fetches chain parameters first; the other route builds the
            // transaction with the password and contract right away.
            if (useDefaultTx) {
                TronChainParameterManager.getInstance().getChainParameters(new MembershipChainParamsCallback(this, transaction, rawBytes));
            } else {
                TronSendCallback sendCallback = new TronSendCallback(this);
                try {
                    TransactionBuilder.buildTransaction(transaction, password, coin.getContract(), rawBytes, sendCallback);
                } catch (AddressInvalidPrivateKeyException e) {
                    sendCallback.onError(R.string.bithd_sendtx_error_signfailure);
                }
            }
            return;
        }

        // The signer is stored on the activity so onActivityResult can forward results to it.
        MembershipActivity.setBtcSigner(activity, new BitHdSigner(activity, new BtcSignCallback(this),
                Coin.fromValue(coin.getCoinCode()), false));
        MembershipActivity.getBtcSigner(activity).setFailureCallback(new BtcSignFailureCallback(this));
        MembershipActivity.getBtcSigner(activity).sign(info);
    }
}
