package com.walletconnect;

import com.melrofen.model.CoinTxMinerFee;

/**
 * Builds the fee confirmation dialog (TxFeeDialogFragment) from a pending transaction's values,
 * handing each on as the fragment argument it fills.
 */
public class TxConfirmDialogs {

    public static TxConfirmDialogBuilder createBuilder() {
        return new TxConfirmDialogBuilder();
    }

    public static class TxConfirmDialogBuilder {
        private final TxFeeDialogFragment_.FragmentBuilder_ fragmentBuilder = TxFeeDialogFragment_.builder();
        private boolean chainNameSet;

        /** Opens on the detail view, which shows the fee line. */
        public void setShowFee(Boolean showFee) {
            fragmentBuilder.detailMode(showFee);
        }

        public void setFiatPrice(double price) {
            fragmentBuilder.fiatRate(price);
        }

        /** The gas limit the fee is computed with (callers hand it on under this name). */
        public void setFromAddress(long gasLimit) {
            fragmentBuilder.gasLimit(gasLimit);
        }

        public void setSimpleCode(String simpleCode) {
            fragmentBuilder.chainName(simpleCode);
            chainNameSet = true;
        }

        /** The default gas price in wei. */
        public void setAmount(String gasPrice) {
            fragmentBuilder.defaultGasPrice(gasPrice);
        }

        public void setAddress(String toAddress) {
            fragmentBuilder.toAddress(toAddress);
        }

        public void setSymbol(String symbol) {
            fragmentBuilder.coinSymbol(symbol);
        }

        public void setSender(String fromAddress) {
            fragmentBuilder.fromAddress(fromAddress);
        }

        public void setMinerFee(CoinTxMinerFee minerFee) {
            fragmentBuilder.minerFeeInfo(minerFee);
        }

        /** Without a signed transaction the chosen gas values go back to the caller on confirm. */
        public void setNeedsEstimate(boolean needsEstimate) {
            fragmentBuilder.skipChecks(needsEstimate);
        }

        /** The chain of the coin code, unless a simple code already named it. */
        public void setCoinCode(String coinCode) {
            if (!chainNameSet) {
                fragmentBuilder.chainName(coinCode);
            }
        }

        public TxFeeDialogFragment build() {
            return fragmentBuilder.build();
        }
    }
}
