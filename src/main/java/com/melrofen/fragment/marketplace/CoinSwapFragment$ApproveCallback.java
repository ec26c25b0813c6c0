/*
 * Reacts to the allowance check on the coin being paid and picks the next step of the swap. When
 * the host requires membership, both the reset and approve cases go to startMembershipTx instead
 * of the local handling. Otherwise a reset opens a dialog, and a missing approval is built through
 * SwapApprovalChecker with ApproveTxCallback receiving the result. A sufficient allowance proceeds
 * to buildSwapTx, and a pending approval waits on its transaction.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.R;
import com.melrofen.util.Utils;
import com.melrofen.util.membership.MembershipUtil;
import com.walletconnect.SwapApprovalChecker;

import java.math.BigInteger;

public class CoinSwapFragment$ApproveCallback implements SwapApprovalChecker.AllowanceCallback {
    public final CoinSwapFragment host;
    /**
     * Amount the swap needs approved; it is passed on to the reset dialog and, through
     * ApproveTxCallback, to startApproveFlow.
     */
    public final BigInteger requiredAmount;

    public CoinSwapFragment$ApproveCallback(CoinSwapFragment fragment, BigInteger requiredAmount) {
        host = fragment;
        this.requiredAmount = requiredAmount;
    }

    @Override
    public void onResetRequired(BigInteger allowance, boolean requiresReset) {
        // The membership check comes before the reset dialog, so members never see
        // showRestApproveDialog.
        if (host.isMembershipRequired()) {
            host.startMembershipTx(MembershipUtil.SwapTxType.resetApprove, null);
        } else {
            host.showRestApproveDialog(allowance, requiredAmount);
        }
    }

    @Override
    public void onApproveRequired() {
        if (host.isMembershipRequired()) {
            host.startMembershipTx(MembershipUtil.SwapTxType.approve, null);
        } else {
            // Requests an approval for the from-coin's contract on the current chain with an
            // amount of -1, unlike the zero amount used by ApproveRunnable.
            SwapApprovalChecker.buildApproveTx(
                    CoinSwapFragment.getChain(host).getChainId(),
                    host.getPayAddress(),
                    host.getChainCode(),
                    CoinSwapFragment.getFromCoin(host).getContractAddress(),
                    BigInteger.valueOf(-1L),
                    new CoinSwapFragment$ApproveCallback$ApproveTxCallback(this)
            );
        }
    }

    @Override
    public void onAllowanceEnough() {
        host.buildSwapTx();
    }

    @Override
    public void onApprovalPending(String tx) {
        host.waitForApproveTx(tx);
    }

    @Override
    public void error(String err) {
        // The error text uses the check-approval string, not the approve-build string used by the
        // transaction callbacks.
        if (!Utils.isEmpty(err)) {
            host.showError(host.getString(R.string.swap_check_input_coin_approved_error) + " (" + err + ")");
        } else {
            host.showError(host.getString(R.string.swap_check_input_coin_approved_error));
        }
    }

}
