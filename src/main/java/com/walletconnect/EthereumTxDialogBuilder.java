package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.BitcoinUnit;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Builds an EthereumTxDialog. The amount is in the coin's smallest unit, the gas price in wei;
 * a multisig transaction is titled as the multisig account's creation.
 */
public class EthereumTxDialogBuilder {
    public String to;
    public String from;
    public boolean multisig;
    public Coin coin;
    public BigInteger amount = BigInteger.ZERO;
    public BigInteger gasPrice;
    public BigInteger gasLimit;
    public BitcoinUnit unit;

    public static EthereumTxDialogBuilder builder() {
        return new EthereumTxDialogBuilder();
    }

    public EthereumTxDialogBuilder to(String to) {
        this.to = to;
        return this;
    }

    public EthereumTxDialogBuilder from(String from) {
        this.from = from;
        return this;
    }

    public EthereumTxDialogBuilder multisig(boolean multisig) {
        this.multisig = multisig;
        return this;
    }

    public EthereumTxDialogBuilder coin(Coin coin) {
        this.coin = coin;
        return this;
    }

    public EthereumTxDialogBuilder amount(BigInteger amount) {
        this.amount = amount;
        return this;
    }

    public EthereumTxDialogBuilder gasPrice(BigInteger gasPrice) {
        this.gasPrice = gasPrice;
        return this;
    }

    public EthereumTxDialogBuilder gasLimit(BigInteger gasLimit) {
        this.gasLimit = gasLimit;
        return this;
    }

    public EthereumTxDialogBuilder unit(BitcoinUnit unit) {
        this.unit = unit;
        return this;
    }

    public EthereumTxDialog build() {
        EthereumTxDialog dialog = new EthereumTxDialog();
        if (multisig) {
            dialog.title = AppContext.context.getString(R.string.bithd_multisig_create);
        }
        StringBuilder message = new StringBuilder();
        message.append(from == null ? "" : from).append("\n→ ").append(to == null ? "" : to).append("\n\n");
        message.append(BitcoinUnit.format(amount, unit != null ? unit.decimals : coin.getPrecision())).append(' ').append(coin.getSimpleCoincode());
        if (gasPrice != null) {
            message.append("\n").append(AppContext.context.getString(R.string.tx_detail_gas_price)).append(": ")
                    .append(new BigDecimal(gasPrice).movePointLeft(9).stripTrailingZeros().toPlainString()).append(" Gwei");
        }
        if (gasLimit != null) {
            message.append("\n").append(AppContext.context.getString(R.string.tx_detail_gas)).append(": ").append(gasLimit);
        }
        dialog.message = message.toString();
        dialog.showCancel = true;
        return dialog;
    }
}
