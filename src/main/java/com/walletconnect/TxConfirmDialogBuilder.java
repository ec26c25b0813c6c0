package com.walletconnect;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.Currency;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Builds the confirm dialog shown before a transaction is signed: the amount, the addresses, the
 * fee and the chain details the caller set, one line each, with confirm and cancel buttons.
 * Callers use several spellings for the same setting; each maps to one field.
 */
public class TxConfirmDialogBuilder {

    public static TxConfirmDialogBuilderImpl builder() {
        return new TxConfirmDialogBuilderImpl();
    }

    public static class TxConfirmDialogBuilderImpl {
        String title;
        BigDecimal amount;
        BigInteger rawAmount;
        boolean amountVisible = true;
        String symbol;
        String coinCode;
        int decimals = -1;
        String fromAddress;
        String toAddress;
        String toName;
        String contractAddress;
        String chainName;
        String networkId;
        BigDecimal fee;
        BigInteger rawFee;
        String feeText;
        String feeSymbol;
        long gasLimit = -1;
        BigDecimal gasPrice;
        long nonce = -1;
        String memo;
        long energy = -1;
        long bandwidth = -1;
        String txId;
        String sender;
        String target;
        /** The coin's price in the user's currency; the amount's worth is shown when it is known. */
        double price;

        private static String text(int resId) {
            return MelrofenApplication_.getInstance().getString(resId);
        }

        private int scale() {
            return decimals >= 0 ? decimals : 0;
        }

        /** Joins the set details into the dialog's message, one line per detail. */
        String message() {
            StringBuilder lines = new StringBuilder();
            String unit = symbol != null ? symbol : coinCode;
            BigDecimal shown = amount;
            if (shown == null && rawAmount != null) {
                shown = new BigDecimal(rawAmount).movePointLeft(scale());
            }
            if (amountVisible && shown != null) {
                line(lines, null, shown.stripTrailingZeros().toPlainString() + (unit != null ? " " + unit : ""));
                if (price > 0) {
                    line(lines, null, "\u2248 " + Utils.formatFiat(shown.multiply(BigDecimal.valueOf(price))) + " "
                            + Currency.currentCurrency().currencyCode());
                }
            }
            if (fromAddress != null || toAddress != null) {
                String to = toAddress != null ? toAddress : "";
                if (toName != null && !toName.isEmpty()) {
                    to = toName + " " + to;
                }
                line(lines, text(R.string.send_tx_address), (fromAddress != null ? fromAddress + " \u2192 " : "") + to);
            }
            if (contractAddress == null || contractAddress.isEmpty()) {
                line(lines, null, chainName);
            } else {
                line(lines, chainName, contractAddress);
            }
            if (chainName == null) {
                line(lines, null, networkId);
            }
            String feeUnit = feeSymbol != null ? feeSymbol : unit;
            String feeShown = feeText;
            if (feeShown == null && fee != null) {
                feeShown = fee.stripTrailingZeros().toPlainString();
            }
            if (feeShown == null && rawFee != null) {
                feeShown = new BigDecimal(rawFee).movePointLeft(scale()).stripTrailingZeros().toPlainString();
            }
            if (feeShown != null) {
                line(lines, text(R.string.tx_fee), feeShown + (feeText == null && feeUnit != null ? " " + feeUnit : ""));
            }
            if (gasLimit >= 0) {
                line(lines, text(R.string.tx_detail_gas), String.valueOf(gasLimit));
            }
            if (gasPrice != null) {
                line(lines, text(R.string.tx_detail_gas_price), gasPrice.toPlainString() + " Gwei");
            }
            if (energy >= 0) {
                line(lines, "Energy", String.valueOf(energy));
            }
            if (bandwidth >= 0) {
                line(lines, "Bandwidth", String.valueOf(bandwidth));
            }
            if (nonce >= 0) {
                line(lines, "Nonce", String.valueOf(nonce));
            }
            if (memo != null && !memo.isEmpty()) {
                line(lines, text(R.string.tx_memo), memo);
            }
            line(lines, "TxID", txId);
            line(lines, null, sender);
            line(lines, null, target);
            return lines.toString();
        }

        private static void line(StringBuilder lines, String label, String value) {
            if (value == null || value.isEmpty()) {
                return;
            }
            if (lines.length() > 0) {
                lines.append('\n');
            }
            if (label != null) {
                lines.append(label).append(": ");
            }
            lines.append(value);
        }

        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.title = title;
            dialog.message = message();
            dialog.showCancel = true;
            return dialog;
        }

        public void setTitle(String title) { this.title = title; }
        public void title(String title) { this.title = title; }

        public void setAmount(BigDecimal amount) { this.amount = amount; }
        public void amount(BigDecimal amount) { this.amount = amount; }
        /** The amount in the coin's smallest unit: shown scaled by the decimals unless a display amount is set. */
        public void setAmountValue(BigDecimal raw) { this.rawAmount = raw.toBigInteger(); }
        public void value(BigDecimal amount) { this.amount = amount; }
        public void setTotalAmount(BigInteger raw) { this.rawAmount = raw; }
        /** An NFT count: shown as a whole number in place of a coin amount. */
        public void tokenAmount(BigInteger count) { this.amount = new BigDecimal(count); }
        public void amountVisible(boolean visible) { this.amountVisible = visible; }

        public void setCoinSymbol(String symbol) { this.symbol = symbol; }
        public void coinSymbol(String symbol) { this.symbol = symbol; }
        public void symbol(String symbol) { this.symbol = symbol; }
        public void unit(String symbol) { this.symbol = symbol; }
        public void setCoinName(String name) { this.symbol = name; }
        public void coinName(String name) { this.symbol = name; }
        public void setCoinCode(String coinCode) { this.coinCode = coinCode; }
        public void coinCode(String coinCode) { this.coinCode = coinCode; }
        public void setDecimals(int decimals) { this.decimals = decimals; }
        public void decimals(int decimals) { this.decimals = decimals; }
        public void setPrecision(int decimals) { this.decimals = decimals; }
        public void precision(int decimals) { this.decimals = decimals; }

        public void setFromAddress(String address) { this.fromAddress = address; }
        public void fromAddress(String address) { this.fromAddress = address; }
        public void setAddress(String address) { this.fromAddress = address; }
        public void address(String address) { this.fromAddress = address; }
        public void setSender(String sender) { this.sender = sender; }
        public void setToAddress(String address) { this.toAddress = address; }
        public void toAddress(String address) { this.toAddress = address; }
        public void setRecipient(String address) { this.toAddress = address; }
        public void setTarget(String target) { this.target = target; }
        public void setInputName(String name) { this.toName = name; }
        public void addressName(String name) { this.toName = name; }
        public void contractAddress(String address) { this.contractAddress = address; }
        public void chainName(String chainName) { this.chainName = chainName; }
        public void networkId(String networkId) { this.networkId = networkId; }
        public void tokenNetworkId(String networkId) { this.networkId = networkId; }

        public void setFee(BigDecimal fee) { this.fee = fee; }
        public void fee(BigDecimal fee) { this.fee = fee; }
        public void setFee(long rawFee) { this.rawFee = BigInteger.valueOf(rawFee); }
        public void setFeeAmount(BigInteger rawFee) { this.rawFee = rawFee; }
        public void minerFee(BigInteger rawFee) { this.rawFee = rawFee; }
        public void setFeeText(String text) { this.feeText = text; }
        public void setFeeUnit(String unit) { this.feeSymbol = unit; }
        public void feeSymbol(String unit) { this.feeSymbol = unit; }
        public void gasLimit(long gasLimit) { this.gasLimit = gasLimit; }
        public void gasPrice(BigDecimal gwei) { this.gasPrice = gwei; }
        public void setNonce(long nonce) { this.nonce = nonce; }
        public void setEnergy(long energy) { this.energy = energy; }
        public void setEnergy(String energy) { this.energy = energy == null ? -1 : Long.parseLong(energy); }
        public void setBandwidth(long bandwidth) { this.bandwidth = bandwidth; }
        public void setBandwidth(String bandwidth) { this.bandwidth = bandwidth == null ? -1 : Long.parseLong(bandwidth); }

        /** The price from either source; an unknown one (0) keeps the other's. */
        public void setCoinPrice(double price) { if (price > 0) this.price = price; }
        public void setExchangeRate(double rate) { if (rate > 0) this.price = rate; }

        public void setMemo(String memo) { this.memo = memo; }
        public void memo(String memo) { this.memo = memo; }
        public void setTxId(String txId) { this.txId = txId; }

        /** Parts of the full send sheet (balance, fiat fee rows, gas package, resource buffers) this dialog does not show. */
        public void setStoredAddress(String address) { }
        public void setThreshold(int threshold) { }
        public void setExpireTime(BigInteger expireTime) { }
        public void setAddressBook(AddressBook book) { }
        public void addressBook(AddressBook book) { }
        public void setMaxAmount(BigDecimal max) { }
        public void setBalance(long balance) { }
        public void setFeeRate(double rate) { }
        public void minerFeeInUsdt(BigDecimal fee) { }
        public void setFrozen(long frozen) { }
        public void setStakeFee(String stakeFee) { }
        public void setInputCount(int count) { }
        public void setBufferVisible(boolean visible) { }
        public void setExtraVisible(boolean visible) { }
        public void setShowTips(boolean show) { }
        public void setConfirmable(boolean confirmable) { }
        public void setUseGasPackage(boolean use) { }
        public void useGasPackage(boolean use) { }
        public void useDefragTx(boolean use) { }
        public void customTx(boolean custom) { }
        public void useRpc(boolean rpc) { }
        public void isNft(boolean nft) { }
        public void ethWithFlag(boolean flag) { }
    }
}
