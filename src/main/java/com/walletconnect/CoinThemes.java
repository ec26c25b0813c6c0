/*
 * Holds app-wide coin theming state in static fields: a table from lower-case coin code to style
 * resource, an ordered list of coins, and the current and default theme configs. init must run
 * first. It creates the preferences object, builds the default theme from the btc style, and picks
 * the current theme from the stored coin code, sending token coins to their family's style.
 * getTheme then returns the current theme or the default, reset drops the current one, and
 * getCurrentCoin reads the stored coin through the same preferences.
 */
package com.walletconnect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinThemes {

    /**
     * Assigned only in init; getCurrentCoin dereferences it, so it must not be called before init.
     */
    public static AppPreferences_ prefs;
    /**
     * Stays null until init finds a style for the stored coin, and reset sets it back to null;
     * getTheme falls back to defaultTheme while it is null.
     */
    public static CoinThemeConfig currentTheme = null;
    /**
     * Built from the btc style in init; before init it is null, so getTheme returns null then.
     */
    public static CoinThemeConfig defaultTheme = null;
    // Lower-case coin code -> theme style resource
    public static Map<String, Integer> themeByCoin = new HashMap<>();
    /**
     * Filled once in the static block in a fixed order; getCoins hands out this same mutable list,
     * so a caller that modifies it changes it for every other caller.
     */
    public static List<Coin> coins = new ArrayList<>();
    public static String TAG = "sq0";

     static {
        // Keys must be lower case because init lowercases the coin code before the lookup; a code
        // missing here leaves currentTheme unset and logs an error.
        themeByCoin.put("ltc", R.style.ltc_theme);
        themeByCoin.put("btc", R.style.btc_theme);
        themeByCoin.put("doge", R.style.doge_theme);
        themeByCoin.put("bcc", R.style.bcc_theme);
        themeByCoin.put("eth", R.style.eth_theme);
        // Several keys can share one style; both of these codes reuse the plain eth style.
        themeByCoin.put("ethgoerli", R.style.eth_theme);
        themeByCoin.put("ethsepolia", R.style.eth_theme);
        themeByCoin.put("zec", R.style.zec_theme);
        themeByCoin.put("etc", R.style.etc_theme);
        themeByCoin.put("eth-omg", R.style.omg_theme);
        themeByCoin.put("eth-pay", R.style.pay_theme);
        themeByCoin.put("eth-eos", R.style.eos_theme);
        themeByCoin.put("eth-bat", R.style.bat_theme);
        themeByCoin.put("eth-snt", R.style.snt_theme);
        themeByCoin.put("eth-1st", R.style.fst_theme);
        themeByCoin.put("eth-pok", R.style.pok_theme);
        themeByCoin.put("qtum", R.style.qtum_theme);
        themeByCoin.put("btg", R.style.btg_theme);
        themeByCoin.put("token", R.style.token_theme);
        themeByCoin.put("sbtc", R.style.sbtc_theme);
        themeByCoin.put("btw", R.style.btw_theme);
        themeByCoin.put("bcd", R.style.bcd_theme);
        themeByCoin.put("hsr", R.style.hsr_theme);
        themeByCoin.put("dash", R.style.dash_theme);
        themeByCoin.put("btf", R.style.btf_theme);
        themeByCoin.put("btp", R.style.btp_theme);
        themeByCoin.put("btn-new", R.style.btn_theme);
        themeByCoin.put("btv-new", R.style.btv_theme);
        themeByCoin.put("bpa", R.style.bpa_theme);
        themeByCoin.put("cdy", R.style.cdy_theme);
        themeByCoin.put("safe", R.style.safe_theme);
        themeByCoin.put("lch", R.style.lch_theme);
        themeByCoin.put("bbc", R.style.bbc_theme);
        themeByCoin.put("eth-usdt", R.style.usdt_theme);
        themeByCoin.put("eth-scny", R.style.cny_theme);
        themeByCoin.put("bcx", R.style.bcx_theme);
        themeByCoin.put("lbtc", R.style.lbtc_theme);
        themeByCoin.put("bifi", R.style.bifi_theme);
        themeByCoin.put("eos-eos", R.style.eosm_theme);
        themeByCoin.put("trx-trx", R.style.trx_theme);
        themeByCoin.put("god", R.style.god_theme);
        themeByCoin.put("omni-btc-usdt", R.style.usdt_omni_theme);
        themeByCoin.put("eostoken", R.style.eos_token_theme);
        themeByCoin.put("btm-btm", R.style.bytom_theme);
        themeByCoin.put("bchsv", R.style.bchsv_theme);
        themeByCoin.put("eos-ebtc", R.style.eos_ebtc_theme);
        themeByCoin.put("eos-eeth", R.style.eos_eeth_theme);
        themeByCoin.put("eos-eusd", R.style.eos_eusdt_theme);
        themeByCoin.put("tel-tel", R.style.telos_theme);
        themeByCoin.put("tel-token", R.style.telos_token_theme);
        themeByCoin.put("bos-bos", R.style.bos_theme);
        themeByCoin.put("bos-token", R.style.bos_token_theme);
        themeByCoin.put("hc", R.style.hc_theme);
        themeByCoin.put("algo", R.style.algo_theme);
        themeByCoin.put("yec", R.style.yec_theme);
        themeByCoin.put("cosmos-atom", R.style.atom_theme);
        themeByCoin.put("ckb", R.style.ckb_theme);
        themeByCoin.put("cocos", R.style.cocos_theme);
        themeByCoin.put("vns", R.style.vns_theme);
        themeByCoin.put("gxc", R.style.gxc_theme);
        themeByCoin.put("vapor-btm", R.style.vapor_theme);
        themeByCoin.put("cfx", R.style.cfx_theme);
        themeByCoin.put("ethkovan", R.style.eth_kovann_theme);
        themeByCoin.put("rose", R.style.oasis_theme);
        themeByCoin.put("bcha", R.style.bcha_theme);
        themeByCoin.put("bnb", R.style.bnb_theme);
        themeByCoin.put("bnb-token", R.style.bnb_token_theme);
        themeByCoin.put("ht", R.style.ht_theme);
        themeByCoin.put("ht-token", R.style.ht_token_theme);
        themeByCoin.put("zen", R.style.zen_theme);
        themeByCoin.put("okt", R.style.okt_theme);
        themeByCoin.put("okt-token", R.style.okt_token_theme);
        themeByCoin.put("hoo", R.style.hoo_theme);
        themeByCoin.put("hoo-token", R.style.hoo_token_theme);
        themeByCoin.put("trx-trc20-usdt", R.style.usdt_tron_theme);
        themeByCoin.put("sol", R.style.solana_theme);

        // Insertion order is the order getCoins returns; the numbered trailing comments count
        // entries from this first one.
        coins.add(Coin.BTC);
        coins.add(Coin.BCC);
        coins.add(Coin.LTC);
        coins.add(Coin.DOGE);
        coins.add(Coin.ETH);
        coins.add(Coin.ETHGOERLI);
        coins.add(Coin.ETHSEPOLIA);
        coins.add(Coin.ZEC);
        coins.add(Coin.ETC);
        coins.add(Coin.OMG);// 10
        coins.add(Coin.PAY);
        coins.add(Coin.EOS);
        coins.add(Coin.BAT);
        coins.add(Coin.SNT);
        coins.add(Coin.FST);
        coins.add(Coin.POK);
        coins.add(Coin.QTUM);
        coins.add(Coin.BTG);
        coins.add(Coin.TOKEN);
        coins.add(Coin.SBTC);// 20
        coins.add(Coin.BTW);
        coins.add(Coin.BCD);
        coins.add(Coin.HSR);
        coins.add(Coin.DASH);
        coins.add(Coin.BTF);
        coins.add(Coin.BTP);
        coins.add(Coin.BTN);
        coins.add(Coin.BTV);
        coins.add(Coin.BPA);
        coins.add(Coin.CDY);
        coins.add(Coin.SAFE);
        coins.add(Coin.LCH);
        coins.add(Coin.BBC);
        coins.add(Coin.USDT);
        coins.add(Coin.CNY);
        coins.add(Coin.BCX);
        coins.add(Coin.LBTC);
        coins.add(Coin.BIFI);
        coins.add(Coin.EOSM);
        coins.add(Coin.TRX);

        coins.add(Coin.GOD);
        coins.add(Coin.USDTOMNI);
        coins.add(Coin.EOSTOKEN);
        coins.add(Coin.BTM);
        coins.add(Coin.BCHSV);
        coins.add(Coin.EOSBTC);
        coins.add(Coin.EOSETH);
        coins.add(Coin.EOSUSDT);
        coins.add(Coin.TELOS);
        coins.add(Coin.TELOSTOKEN);
        coins.add(Coin.BOS);
        coins.add(Coin.BOSTOKEN);
        coins.add(Coin.HC);

        coins.add(Coin.ALGORAND);
        coins.add(Coin.YCASH);
        coins.add(Coin.ATOM);
        coins.add(Coin.CKB);
        coins.add(Coin.COCOS);
        coins.add(Coin.VNS);
        coins.add(Coin.ETHKOVAN);
        coins.add(Coin.GXCHAIN);
        coins.add(Coin.VAPORBTM);
        coins.add(Coin.CONFLUX);
        coins.add(Coin.OASIS);
        coins.add(Coin.BCHA);
        coins.add(Coin.BNB);
        coins.add(Coin.BNBTOKEN);

        coins.add(Coin.HT);
        coins.add(Coin.HTTOKEN);
        coins.add(Coin.ZEN);

        coins.add(Coin.OKT);
        coins.add(Coin.OKTTOKEN);
        coins.add(Coin.HOO);
        coins.add(Coin.HOOTOKEN);
        coins.add(Coin.TRXUSDT);
        coins.add(Coin.SOLANA);
    }

    /**
     * Ignores context and only forwards the currency to the WalletManager singleton's
     * switchCurrency; it neither logs nor touches the theme fields.
     */
    public static void logMessage(Context context, String currency) {
        WalletManager.getInstance().switchCurrency(currency);
    }

    /**
     * Current theme if init found one, otherwise the default theme.
     */
    public static CoinThemeConfig getTheme() {
        return currentTheme == null ? defaultTheme : currentTheme;
    }

    /**
     * The comparison ignores case, so a null code or any casing of BTC's code gives an empty path,
     * and any other code becomes its lower-case form plus a slash: "LTC" yields "ltc/".
     */
    public static String getCoinPath(String coinCode) {
        return coinCode == null || coinCode.toLowerCase().equals(Coin.BTC.getCode().toLowerCase()) ? "" : coinCode.toLowerCase() + "/";
    }

    /**
     * Needs prefs from init; the stored code is upper-cased before Coin.fromValue resolves it.
     */
    public static Coin getCurrentCoin() {
        // 如果不设置默认币种，这里做兼容处理
        String coinCode = prefs.currentCoin().get().toUpperCase();
        // An empty stored value means no coin was chosen, so "BTC" is used instead of passing an
        // empty code to Coin.fromValue.
        if (TextUtils.isEmpty(coinCode)) {
            coinCode = "BTC";
        }
        return Coin.fromValue(coinCode);
    }

    public static List<Coin> getCoins() {
        return coins;
    }

    /**
     * Must run before getTheme or getCurrentCoin; calling it again rebuilds prefs and the default
     * theme and derives the current theme again from the stored coin.
     */
    public static void init(Context context) {
        prefs = new AppPreferences_(context);
        defaultTheme = CoinThemeConfig.fromStyle(context, R.style.btc_theme);
        // getOr gives an empty string when nothing is stored; that case and a stored empty string
        // both fall back to btc on the next line.
        String coinCode = prefs.currentCoin().getOr("");
        coinCode = TextUtils.isEmpty(coinCode) ? "btc" : coinCode;
        Coin coin = Coin.fromValue(coinCode);
        Integer themeRes;
        // Tokens share the theme of their token family
        if(coin.isETHToken()) {
            themeRes = themeByCoin.get(Coin.TOKEN.code.toLowerCase());
        } else if(coin.isEOSToken()) {
            themeRes = themeByCoin.get(Coin.EOSTOKEN.code.toLowerCase());
        } else if(coin.isTelosToken()) {
            themeRes = themeByCoin.get(Coin.TELOSTOKEN.code.toLowerCase());
        } else if(coin.isBosToken()) {
            themeRes = themeByCoin.get(Coin.BOSTOKEN.code.toLowerCase());
        } else {
            // Lower-cased to match the table keys, so a coin code of "DOGE" is looked up as
            // "doge".
            themeRes = themeByCoin.get(coin.getCode().toLowerCase());
        }

        // With no style found, currentTheme keeps whatever it held before, so getTheme returns
        // that value or the default theme.
        if(themeRes != null) {
            currentTheme = CoinThemeConfig.fromStyle(context, themeRes.intValue());
        } else {
            Log.e(TAG, "No supported coin :" + coinCode);
        }

    }

    /**
     * After this, getTheme returns defaultTheme until init sets a current theme again.
     */
    public static void reset() {
        currentTheme = null;
    }
}
