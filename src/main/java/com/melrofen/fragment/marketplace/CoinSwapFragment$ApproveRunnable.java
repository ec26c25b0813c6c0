/*
 * Runnable that shows a wait message and then asks SwapApprovalChecker to build an approval of
 * zero for the from-coin's contract. Building that zero approval is the reset step. Its result
 * goes to ApproveZeroTxCallback, which keeps requiredAmount for the approve flow that follows.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.R;
import com.walletconnect.SwapApprovalChecker;

import java.math.BigInteger;

public class CoinSwapFragment$ApproveRunnable implements Runnable {
    public final CoinSwapFragment host;
    public final BigInteger requiredAmount;

    public CoinSwapFragment$ApproveRunnable(CoinSwapFragment fragment, BigInteger requiredAmount) {
        host = fragment;
        this.requiredAmount = requiredAmount;
    }

    @Override
    public void run() {
        // The message is shown first so it covers the wait until the callback reports back.
        host.showLoadingWithMessage(host.getString(R.string.please_wait));
        // approve a zero allowance first, resetting the existing one
        SwapApprovalChecker.buildApproveTx(
                CoinSwapFragment.getChain(host).getChainId(),
                host.getPayAddress(),
                host.getChainCode(),
                CoinSwapFragment.getFromCoin(host).getContractAddress(),
                BigInteger.ZERO,
                new CoinSwapFragment$ApproveRunnable$ApproveZeroTxCallback(this)
        );
    }
}
