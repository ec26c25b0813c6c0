/*
 * Runs the signing step for an accelerator purchase and stores the signing info and the chosen
 * signer helpers on TxAcceleratorBuyActivity, where the result callbacks read them later. The TRX
 * path is asynchronous: TronChainParamsCallback builds the transaction, and the BitHd path reports
 * through SignResultListener and SignFailureListener.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.accelerate.AccelerateInfo;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.google.protobuf.ByteString;

/**
 * Picks the signing path by pay coin family: EVM coins go through TxSigningHelper, the TRX
 * family through chain parameters and HdSigner, and everything else through BitHdSigner.
 */
public class TxSigningRunnable implements Runnable {

    public final TxAcceleratorBuyActivity outer;
    public final TxService.TxSigningInfo info;
    public final AccelerateInfo.PayCoin coin;
    public final String address;

    public TxSigningRunnable(TxAcceleratorBuyActivity outer, TxService.TxSigningInfo info,
                             AccelerateInfo.PayCoin coin, String address) {
        this.outer = outer;
        this.info = info;
        this.coin = coin;
        this.address = address;
    }

    @Override
    public void run() {
        // Stored on the activity before any branch so later callbacks can read the info being
        // signed.
        outer.signingInfo = info;
        if (CoinHelper.isEvmChain(coin.getCode())) {
            outer.showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
            outer.txSigner = new TxSigningHelper(outer, outer);
            // A new ProgressController is created together with each new TxSigningHelper, so one
            // signing attempt does not reuse the other's progress state.
            outer.progressController = new ProgressController(outer);
            outer.txSigner.signTx(info, Coin.fromValue(coin.getCode()));
        } else if (CoinHelper.isTrxChain(coin.getCode())) {
            outer.showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
            Protocol$Transaction tx = info.getTransaction();
            ByteString rawBytes = info.getTrxData();
            // Signing waits for chain parameters; the transaction and raw bytes are kept in the
            // callback for that step.
            TronChainParameterManager.getInstance().getChainParameters(new TronChainParamsCallback(this, tx, rawBytes));
        } else {
            // The failure callback is set before sign is called, so a failure during signing has a
            // listener to report to.
            outer.bitHdSigner = new BitHdSigner(outer, new SignResultListener(this),
                    Coin.fromValue(coin.getCode()), false);
            outer.bitHdSigner.setFailureCallback(new SignFailureListener(this));
            outer.bitHdSigner.sign(info);
        }
    }
}
