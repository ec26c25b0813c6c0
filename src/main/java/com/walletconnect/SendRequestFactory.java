package com.walletconnect;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.service.TokenService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.SendAddress;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Builds the send confirmation (SendRequest): recipient and amount, sender, fee (or gas limit and
 * price) and memo, one line each. Callers use several spellings for the same setting; each maps to
 * one field.
 */
public class SendRequestFactory {

    public static SendRequestBuilder builder() {
        return new SendRequestBuilder();
    }

    public static class Builder {
        SendAddress sendAddress;
        Coin coin;
        String coinCode;
        String coinName;
        BitcoinUnit unit;
        BigInteger amount;
        BigInteger fee;
        BigInteger gasPrice;
        BigInteger gasLimit;
        String sender;
        String memo;
        String data;
        BigInteger chainId;
        BigInteger seq;
        String proposer;
        boolean showFee = true;
        boolean lockAmount;
        AddressBook addressBook;
        TokenService.TokenInfo tokenInfo;

        private static String text(int resId) {
            return MelrofenApplication_.getInstance().getString(resId);
        }

        private BitcoinUnit unit() {
            if (unit != null) {
                return unit;
            }
            if (coin != null) {
                return coin.getBitUnit();
            }
            return coinCode != null && Coin.fromValue(coinCode) != null ? Coin.fromValue(coinCode).getBitUnit() : null;
        }

        private String symbol() {
            if (coinName != null) {
                return coinName;
            }
            if (coinCode != null) {
                return coinCode.toUpperCase();
            }
            return coin != null ? coin.getSimpleCoincode() : "";
        }

        private String format(BigInteger value) {
            BitcoinUnit unit = unit();
            return unit != null ? unit.format(value.toString()) : value.toString();
        }

        /** Joins the set details into the dialog's message, one line per detail. */
        String message() {
            StringBuilder lines = new StringBuilder();
            String amountText = null;
            if (sendAddress != null && !Utils.isEmpty(sendAddress.getAmountText())) {
                amountText = sendAddress.getAmountText();
            } else if (amount != null) {
                amountText = format(amount);
            } else if (sendAddress != null && sendAddress.getAmount() != null) {
                amountText = format(sendAddress.getAmount());
            }
            if (amountText != null) {
                line(lines, null, amountText + " " + symbol());
            }
            if (sendAddress != null) {
                String to = sendAddress.getAddress();
                if (addressBook != null && !Utils.isEmpty(addressBook.getName())) {
                    to = addressBook.getName() + " " + to;
                }
                line(lines, text(R.string.send_tx_address), (sender != null ? sender + " \u2192 " : "") + to);
            }
            if (showFee) {
                if (fee != null) {
                    line(lines, text(R.string.tx_fee), format(fee) + " " + symbol());
                }
                if (gasLimit != null) {
                    line(lines, text(R.string.tx_detail_gas), gasLimit.toString());
                }
                if (gasPrice != null) {
                    line(lines, text(R.string.tx_detail_gas_price),
                            new BigDecimal(gasPrice).movePointLeft(9).stripTrailingZeros().toPlainString() + " Gwei");
                }
            }
            if (chainId != null) {
                line(lines, "Chain ID", chainId.toString());
            }
            if (seq != null) {
                line(lines, "Nonce", seq.toString());
            }
            line(lines, null, proposer);
            line(lines, text(R.string.tx_memo), memo != null ? memo : sendAddress != null ? sendAddress.getMemo() : null);
            line(lines, "Data", data);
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

        public SendRequest build() {
            SendRequest request = new SendRequest();
            request.message = message();
            request.showCancel = true;
            return request;
        }

        public void sendAddress(SendAddress address) { this.sendAddress = address; }
        public void setSendAddress(SendAddress address) { this.sendAddress = address; }
        public void address(SendAddress address) { this.sendAddress = address; }
        public void receiver(SendAddress address) { this.sendAddress = address; }
        public void coin(Coin coin) { this.coin = coin; }
        public void setCoin(Coin coin) { this.coin = coin; }
        public void txCoin(Coin coin) { this.coin = coin; }
        public void coinCode(String coinCode) { this.coinCode = coinCode; }
        public void setCoinCode(String coinCode) { this.coinCode = coinCode; }
        public void extChainId(String coinCode) { this.coinCode = coinCode; }
        public void coinName(String name) { this.coinName = name; }
        public void setCoinName(String name) { this.coinName = name; }
        public void coinSymbol(String symbol) { this.coinName = symbol; }
        public void tokenSymbol(String symbol) { this.coinName = symbol; }
        public void unit(BitcoinUnit unit) { this.unit = unit; }
        public void setUnit(BitcoinUnit unit) { this.unit = unit; }
        public void bitUnit(BitcoinUnit unit) { this.unit = unit; }
        public void amountUnit(BitcoinUnit unit) { this.unit = unit; }
        public void amount(BigInteger amount) { this.amount = amount; }
        public void fee(BigInteger fee) { this.fee = fee; }
        public void minerFee(BigInteger fee) { this.fee = fee; }
        /** The fee rate the fee was computed with; the fee line already shows the result. */
        public void minerFeeSats(Long feeRate) { }
        public void gasPrice(BigInteger gasPrice) { this.gasPrice = gasPrice; }
        public void gasLimit(BigInteger gasLimit) { this.gasLimit = gasLimit; }
        public void gasLimit(long gasLimit) { this.gasLimit = BigInteger.valueOf(gasLimit); }
        public void sender(String sender) { this.sender = sender; }
        public void setAddress(String sender) { this.sender = sender; }
        public void memo(String memo) { this.memo = memo; }
        public void setMemo(String memo) { this.memo = memo; }
        public void data(String data) { this.data = data; }
        public void chainId(BigInteger chainId) { this.chainId = chainId; }
        public void setSeq(BigInteger seq) { this.seq = seq; }
        public void setProposer(String proposer) { this.proposer = proposer; }
        public void setShowFee(boolean showFee) { this.showFee = showFee; }
        public void lockAmount(boolean lockAmount) { this.lockAmount = lockAmount; }
        public void addressBook(AddressBook addressBook) { this.addressBook = addressBook; }
        public void tokenInfo(TokenService.TokenInfo tokenInfo) { this.tokenInfo = tokenInfo; }
        /** Whether the recipient came from the custom send-address list; it changes nothing shown. */
        public void customSendAddress(boolean custom) { }
    }

    public static class SendRequestBuilder extends Builder {
    }
}
