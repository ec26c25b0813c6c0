/*
 * Holds an incoming transaction notification, with Gson mapping its JSON names onto the fields,
 * and turns its amount into display text. buildNotificationText picks a path by coin. Alt tokens
 * get their token symbol, native Ethereum-family coins are formatted by BitcoinUnit.ETH from the
 * value string, and every other coin goes through getFormattedValue with a short code. The amount
 * comes from the long value when it is positive and from the value string otherwise. Decimals are
 * looked up once and cached in unitDecimal.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.Tx;
import com.walletconnect.CoinHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class NotificationTx extends NotificationInfo<Tx> {

    @SerializedName("tx_hash")
    private String hash;
    @SerializedName("tx_index")
    private Integer txIndex;
    @SerializedName("coin_code")
    private String coinCode;
    private String displayCode;
    /**
     * Preferred amount when positive; zero or a negative value defers to value_et.
     */
    private long value;
    @SerializedName("value_str")
    private String value_et;
    /**
     * Null until the first getUnitDecimal call, which fills and caches it.
     */
    private Integer unitDecimal;

    @Override
    public String buildNotificationText(Notification.Type type) {
        if (CoinHelper.isAltToken(coinCode)) {
            return MelrofenApplication_.getInstance().getString(R.string.notification_bar_tx_txt, getFormattedValue() + " " + CoinHelper.getAltTokenSymbol(coinCode));
        }

        Coin coin = Coin.fromValue(coinCode);
        if (coin.isEthereum() || coin.isForkEthereum()) {
            if (coin.isERC20Coin() || coin.isToken()) {
                return MelrofenApplication_.getInstance().getString(R.string.notification_bar_tx_txt, getFormattedValue()) + " " + Coin.getSimpleCode(coinCode);
            } else {
                // Native Ethereum-family coins read only the string value, ignoring the long
                // value.
                return MelrofenApplication_.getInstance().getString(R.string.notification_bar_tx_txt, BitcoinUnit.ETH.formatETH(new BigInteger(getValueString()))) + " " + Coin.getSimpleCode(coinCode);
            }
        } else {
            return MelrofenApplication_.getInstance().getString(R.string.notification_bar_tx_txt, getFormattedValue() + " " + CoinHelper.getSimpleCode(coinCode));
        }
    }

    @Override
    public Tx createObject() {
        return new Tx(getHash(), getValue());
    }

    /**
     * A positive long goes through getDecimalValue. Otherwise a nonzero string is scaled by
     * BitcoinUnit.format, and a zero string is returned as "0".
     */
    public String getFormattedValue() {
        if (getValue() > 0) {
            return getDecimalValue();
        } else if (!getValueString().equals("0")) {
            return BitcoinUnit.format(new BigInteger(getValueString()), getUnitDecimal());
        }
        return getValueString();
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getDisplayCode() {
        return displayCode;
    }

    public String getHash() {
        return hash;
    }

    public Integer getTxIndex() {
        return txIndex;
    }

    public String getDecimalValue() {
        String val;
        if (getValue() > 0) {
            val = String.valueOf(getValue());
        } else {
            val = getValueString();
        }
        if (new BigDecimal(val).signum() > 0) {
            // Scales by ten to the decimals, truncating toward zero and stripping trailing zeros.
            // For example, 150000000 with 8 decimals gives "1.5", and toPlainString avoids
            // exponent notation.
            return new BigDecimal(val).divide(BigDecimal.TEN.pow(getUnitDecimal()), getUnitDecimal(), RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        }
        return "0";
    }

    public int getUnitDecimal() {
        if (unitDecimal == null) {
            final Coin realCoin = CoinHelper.getMainCoin(coinCode);
            // Falls back to CoinHelper.getDecimals on the raw code when no main coin is found.
            unitDecimal = realCoin != null ? CoinHelper.getCoinDecimals(realCoin) : CoinHelper.getDecimals(coinCode);
        }
        return unitDecimal;
    }

    public long getValue() {
        return value;
    }

    public String getValueString() {
        // Hex-encoded values are not parsed here
        if (value_et == null || value_et.trim().length() == 0 || value_et.contains("0x")) {
            return "0";
        } else {
            return value_et;
        }
    }
}
