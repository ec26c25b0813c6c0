/*
 * Builds a coin theme from an Android style resource and answers questions about its coin.
 * fromStyle reads the coin code name from the style's attributes and maps it to a Coin. It falls
 * back to BTC, and switches the wallet currency to match, when the coin stored in preferences
 * differs from the style's coin and reports invalidCoin(). EOSM is shown as EOS, and it also
 * counts as EOS when support is checked. Each fromStyle call replaces the shared static prefs.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.TypedArray;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.util.List;

public class CoinThemeConfig {
    public int styleRes;
    public String coinCodeName;
    public Coin coin;
    public int themeColor;
    public static AppPreferences_ prefs;

    public int getStyleRes() {
        return styleRes;
    }

    /**
     * The style must define a string at attribute index 7, because toUpperCase on a missing (null)
     * value would throw before any fallback runs.
     */
    public static CoinThemeConfig fromStyle(Context context, int styleRes) {
        prefs = new AppPreferences_(context);
        CoinThemeConfig config = new CoinThemeConfig();
        config.styleRes = styleRes;
        TypedArray typedArray = context.obtainStyledAttributes(styleRes, StyleableIds.attrsTen);
        config.coinCodeName = typedArray.getString(7);
        config.coin = Coin.fromValue(config.coinCodeName.toUpperCase());
        Coin currWalletCoin = Coin.fromValue(prefs.walletCoin().getOr("btc"));
        // The fallback needs both conditions. With BTC stored and an ETH style, nothing changes
        // unless BTC itself reports invalidCoin().
        if (currWalletCoin != config.coin && currWalletCoin.invalidCoin()) {
            config.coin = Coin.BTC;
            WalletManager.getInstance().switchCurrency(config.coin.code);
        }
        config.themeColor = context.getResources().getColor(R.color.new_theme_color);
        typedArray.getString(5);
        typedArray.getString(1);
        // recycle comes after every read; reading the TypedArray after recycling it is not
        // allowed.
        typedArray.recycle();
        return config;
    }

    public String getCoinCode() {
        return coin.getCode();
    }

    public Coin getCoin() {
        return coin;
    }

    public String getCoinPathCode() {
        return coin.getCoinPathCode();
    }

    public int getThemeColor() {
        return themeColor;
    }

    public Coin getDisplayCoin() {
        Coin displayCoin = this.coin;
        if (this.coin == Coin.EOSM) {
            displayCoin = Coin.EOS;
        }
        return displayCoin;
    }
    /**
     * Scans CoinThemes.getCoins() for this coin, letting an EOS entry stand for EOSM. A null or
     * empty list gives false.
     */
    public boolean isSupportedCoin() {
        List<Coin> list = CoinThemes.getCoins();
        if (list != null && list.size() > 0) {
            for (Coin coin1: list) {
                if (this.coin == coin1 || (this.coin == Coin.EOSM && coin1 == Coin.EOS)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getSimpleCoinCode() {
        return coin.getSimpleCoincode();
    }

    public boolean isBtc() {
        return getCoin() == Coin.BTC;
    }
}
