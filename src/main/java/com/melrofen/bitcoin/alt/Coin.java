package com.melrofen.bitcoin.alt;

import android.util.Pair;

import com.melrofen.R;
import com.melrofen.model.AddressType;
import com.melrofen.model.BitcoinUnit;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

/**
 * The chains and assets the wallet knows. Each entry carries its code (as the server names it),
 * the short symbol shown to the user, its decimals, its BIP-44 coin type and, for Bitcoin-family
 * chains, its address versions.
 */
public enum Coin {
    // Bitcoin and its family: code, symbol, decimals, BIP-44 type, family, P2PKH version, P2SH version, bech32 hrp
    BTC("BTC", "BTC", 8, 0, F.UTXO, "00", "05", "bc"),
    BTCTEST("BTCTEST", "BTC", 8, 1, F.UTXO, "6f", "c4", "tb"),
    BCC("BCC", "BCH", 8, 145, F.UTXO | F.FORK | F.CASH, "00", "05", null),
    BCHSV("BCHSV", "BSV", 8, 236, F.UTXO | F.FORK | F.CASH, "00", "05", null),
    BCHA("BCHA", "XEC", 8, 899, F.UTXO | F.FORK | F.CASH, "00", "05", null),
    LTC("LTC", "LTC", 8, 2, F.UTXO, "30", "05", "ltc"),
    DOGE("DOGE", "DOGE", 8, 3, F.UTXO, "1e", "16", null),
    DASH("DASH", "DASH", 8, 5, F.UTXO, "4c", "10", null),
    ZEC("ZEC", "ZEC", 8, 133, F.UTXO | F.ZCASH, "1cb8", "1cbd", null),
    YCASH("YEC", "YEC", 8, 347, F.UTXO | F.ZCASH, "1c28", "1c2c", null),
    ZEN("ZEN", "ZEN", 8, 121, F.UTXO | F.ZCASH, "2089", "2096", null),
    HC("HC", "HC", 8, 171, F.UTXO, "097f", "095a", null),
    QTUM("QTUM", "QTUM", 8, 2301, F.UTXO | F.QTUM, "3a", "32", "qc"),
    QTUMTOKEN("QTUM-TOKEN", "QTUM", 8, 2301, F.TOKEN | F.QTUM, "3a", "32", null),
    BTG("BTG", "BTG", 8, 156, F.UTXO | F.FORK, "26", "17", "btg"),
    SBTC("SBTC", "SBTC", 8, 0, F.UTXO | F.FORK, "00", "05", null),
    BTW("BTW", "BTW", 4, 0, F.UTXO | F.FORK, "49", "1f", null),
    BCD("BCD", "BCD", 7, 999, F.UTXO | F.FORK | F.MIX, "00", "05", null),
    BTF("BTF", "BTF", 8, 0, F.UTXO | F.FORK, "24", "28", null),
    BTP("BTP", "BTP", 7, 0, F.UTXO | F.FORK, "38", "3a", null),
    BTN("BTN-NEW", "BTN", 8, 0, F.UTXO | F.FORK, "00", "05", null),
    BTNOLD("BTN", "BTN", 8, 0, F.UTXO | F.FORK, "00", "05", null),
    BTV("BTV-NEW", "BTV", 8, 0, F.UTXO | F.FORK, "00", "05", null),
    BTVOLD("BTV", "BTV", 8, 0, F.UTXO | F.FORK, "00", "05", null),
    BPA("BPA", "BPA", 8, 0, F.UTXO | F.FORK, "37", "50", null),
    CDY("CDY", "CDY", 5, 145, F.UTXO | F.FORK | F.CASH, "1c", "58", null),
    SAFE("SAFE", "SAFE", 8, 5, F.UTXO | F.FORK, "00", "05", null),
    LCH("LCH", "LCH", 8, 0, F.UTXO | F.FORK, "1c", "05", null),
    BBC("BBC", "BBC", 7, 0, F.UTXO | F.FORK, "00", "05", null),
    BCX("BCX", "BCX", 4, 0, F.UTXO | F.FORK, "4b", "3f", null),
    LBTC("LBTC", "LBTC", 8, 0, F.UTXO | F.FORK, "00", "05", null),
    BIFI("BIFI", "BIFI", 8, 0, F.UTXO | F.FORK, "00", "05", null),
    GOD("GOD", "GOD", 8, 0, F.UTXO | F.FORK, "61", "05", null),
    USDTOMNI("OMNI-BTC-USDT", "USDT", 8, 0, F.UTXO | F.TOKEN | F.OMNI, "00", "05", "bc"),

    // Ethereum, its tokens and the EVM chains
    ETH("ETH", "ETH", 18, 60, F.ETH, null, null, null),
    TOKEN("TOKEN", "TOKEN", 18, 60, F.ETH | F.TOKEN, null, null, null),
    USDT("ETH-USDT", "USDT", 6, 60, F.ETH | F.TOKEN, null, null, null),
    CNY("ETH-SCNY", "SCNY", 18, 60, F.ETH | F.TOKEN, null, null, null),
    OMG("ETH-OMG", "OMG", 18, 60, F.ETH | F.TOKEN, null, null, null),
    PAY("ETH-PAY", "PAY", 18, 60, F.ETH | F.TOKEN, null, null, null),
    EOS("ETH-EOS", "EOS", 18, 60, F.ETH | F.TOKEN, null, null, null),
    BAT("ETH-BAT", "BAT", 18, 60, F.ETH | F.TOKEN, null, null, null),
    SNT("ETH-SNT", "SNT", 18, 60, F.ETH | F.TOKEN, null, null, null),
    FST("ETH-1ST", "1ST", 18, 60, F.ETH | F.TOKEN, null, null, null),
    POK("ETH-POK", "POK", 18, 60, F.ETH | F.TOKEN, null, null, null),
    ETHGOERLI("ETHGOERLI", "ETH", 18, 60, F.EVM, null, null, null),
    ETHSEPOLIA("ETHSEPOLIA", "ETH", 18, 60, F.EVM, null, null, null),
    ETHKOVAN("ETHKOVAN", "ETH", 18, 60, F.EVM, null, null, null),
    ETC("ETC", "ETC", 18, 61, F.EVM, null, null, null),
    HSR("HSR", "HSR", 8, 171, F.EVM, null, null, null),
    VNS("VNS", "VNS", 18, 316, F.EVM, null, null, null),
    VNSTOKEN("VNS-TOKEN", "VNS", 18, 316, F.EVM | F.TOKEN, null, null, null),
    BNB("BNB", "BNB", 18, 60, F.EVM, null, null, null),
    BNBTOKEN("BNB-TOKEN", "BNB", 18, 60, F.EVM | F.TOKEN, null, null, null),
    BUSDT("BNB-USDT", "USDT", 18, 60, F.EVM | F.TOKEN, null, null, null),
    HT("HT", "HT", 18, 60, F.EVM, null, null, null),
    HTTOKEN("HT-TOKEN", "HT", 18, 60, F.EVM | F.TOKEN, null, null, null),
    OKT("OKT", "OKT", 18, 60, F.EVM, null, null, null),
    OKTTOKEN("OKT-TOKEN", "OKT", 18, 60, F.EVM | F.TOKEN, null, null, null),
    HOO("HOO", "HOO", 18, 60, F.EVM, null, null, null),
    HOOTOKEN("HOO-TOKEN", "HOO", 18, 60, F.EVM | F.TOKEN, null, null, null),

    // EOS and its forks
    EOSM("EOS-EOS", "EOS", 4, 194, F.EOS, null, null, null),
    EOSTOKEN("EOSTOKEN", "EOS", 4, 194, F.EOS | F.TOKEN, null, null, null),
    EOSBTC("EOS-EBTC", "EBTC", 8, 194, F.EOS | F.TOKEN, null, null, null),
    EOSETH("EOS-EETH", "EETH", 18, 194, F.EOS | F.TOKEN, null, null, null),
    EOSUSDT("EOS-EUSD", "EUSD", 8, 194, F.EOS | F.TOKEN, null, null, null),
    BOS("BOS-BOS", "BOS", 4, 194, F.EOS, null, null, null),
    BOSTOKEN("BOS-TOKEN", "BOS", 4, 194, F.EOS | F.TOKEN, null, null, null),
    TELOS("TEL-TEL", "TLOS", 4, 194, F.EOS, null, null, null),
    TELOSTOKEN("TEL-TOKEN", "TLOS", 4, 194, F.EOS | F.TOKEN, null, null, null),

    // Tron
    TRX("TRX-TRX", "TRX", 6, 195, F.TRX, null, null, null),
    TRXTRC10("TRX-TRC10", "TRX", 6, 195, F.TRX | F.TOKEN, null, null, null),
    TRXTRC20("TRX-TRC20", "TRX", 6, 195, F.TRX | F.TOKEN, null, null, null),
    TRXUSDT("TRX-TRC20-USDT", "USDT", 6, 195, F.TRX | F.TOKEN, null, null, null),

    // Bytom and Vapor
    BTM("BTM-BTM", "BTM", 8, 153, F.BYTOM, null, null, "bm"),
    VAPORBTM("VAPOR-BTM", "BTM", 8, 153, F.BYTOM | F.VAPOR, null, null, "vp"),
    VAPORTOKEN("VAPOR-TOKEN", "BTM", 8, 153, F.BYTOM | F.VAPOR | F.TOKEN, null, null, "vp"),

    // Other account chains
    ATOM("COSMOS-ATOM", "ATOM", 6, 118, F.COSMOS, null, null, "cosmos"),
    ALGORAND("ALGO", "ALGO", 6, 283, F.ALGO, null, null, null),
    CKB("CKB", "CKB", 8, 309, F.CKB, null, null, "ckb"),
    COCOS("COCOS", "COCOS", 5, 0, F.GXC, null, null, null),
    GXCHAIN("GXC", "GXC", 5, 2303, F.GXC, null, null, null),
    CONFLUX("CFX", "CFX", 18, 503, F.CFX, null, null, "cfx"),
    CONFLUXTOKEN("CFX-TOKEN", "CFX", 18, 503, F.CFX | F.TOKEN, null, null, "cfx"),
    OASIS("ROSE", "ROSE", 9, 474, F.OASIS, null, null, "oasis"),
    SOLANA("SOL", "SOL", 9, 501, F.SOLANA, null, null, null),
    SOLANATOKEN("SOL-TOKEN", "SOL", 9, 501, F.SOLANA | F.TOKEN, null, null, null);

    /** Family and feature flags. */
    static final class F {
        static final int UTXO = 1, FORK = 1 << 1, CASH = 1 << 2, ZCASH = 1 << 3, QTUM = 1 << 4, MIX = 1 << 5,
                OMNI = 1 << 6, ETH = 1 << 7, EVM = 1 << 8, TOKEN = 1 << 9, EOS = 1 << 10, TRX = 1 << 11,
                BYTOM = 1 << 12, VAPOR = 1 << 13, COSMOS = 1 << 14, ALGO = 1 << 15, CKB = 1 << 16, GXC = 1 << 17,
                CFX = 1 << 18, OASIS = 1 << 19, SOLANA = 1 << 20;
    }

    /** Version bytes (hex) of a Litecoin P2SH address. */
    public static final String LiteCoinMultSigAddressPrefix = "32";
    public static final String prefixTrxTrc10Code = "TRX-TRC10-";
    public static final String prefixTrxTrc20Code = "TRX-TRC20-";

    public final String code;
    private final String simpleCode;
    private final int precision;
    private final int pathNumber;
    private final int flags;
    private final String addressPrefix;
    private final String payToScriptPrefix;
    private final String hrp;

    Coin(String code, String simpleCode, int precision, int pathNumber, int flags, String addressPrefix,
         String payToScriptPrefix, String hrp) {
        this.code = code;
        this.simpleCode = simpleCode;
        this.precision = precision;
        this.pathNumber = pathNumber;
        this.flags = flags;
        this.addressPrefix = addressPrefix;
        this.payToScriptPrefix = payToScriptPrefix;
        this.hrp = hrp;
    }

    private boolean has(int flag) {
        return (flags & flag) != 0;
    }

    /**
     * The coin a server code names. Chain-prefixed token codes give the family's token entry
     * (ETH-xxx gives TOKEN, EOS-xxx EOSTOKEN, TRX-TRC20-xxx TRXTRC20, ...); an empty or unknown
     * code gives BTC.
     */
    public static Coin fromValue(String value) {
        if (value == null || value.length() == 0) {
            return BTC;
        }
        String upper = value.toUpperCase(Locale.US);
        for (Coin coin : values()) {
            if (coin.code.equals(upper)) {
                return coin;
            }
        }
        if (upper.startsWith(prefixTrxTrc20Code)) return TRXTRC20;
        if (upper.startsWith(prefixTrxTrc10Code)) return TRXTRC10;
        if (upper.startsWith("ETH-")) return TOKEN;
        if (upper.startsWith("EOS-")) return EOSTOKEN;
        if (upper.startsWith("BOS-")) return BOSTOKEN;
        if (upper.startsWith("TEL-")) return TELOSTOKEN;
        if (upper.startsWith("VNS-")) return VNSTOKEN;
        if (upper.startsWith("BNB-")) return BNBTOKEN;
        if (upper.startsWith("HT-")) return HTTOKEN;
        if (upper.startsWith("OKT-")) return OKTTOKEN;
        if (upper.startsWith("HOO-")) return HOOTOKEN;
        if (upper.startsWith("QTUM-")) return QTUMTOKEN;
        if (upper.startsWith("VAPOR-")) return VAPORTOKEN;
        if (upper.startsWith("CFX-")) return CONFLUXTOKEN;
        if (upper.startsWith("SOL-")) return SOLANATOKEN;
        if (upper.startsWith("OMNI-")) return USDTOMNI;
        return BTC;
    }

    /**
     * The symbol of a code: a known coin's own symbol, else the part after the chain prefix up to
     * the next dash ("ETH-ABC" gives "ABC", "EOS-ABC-issuer" gives "ABC", "TRX-TRC20-XYZ" gives
     * "XYZ"). An empty code gives "".
     */
    public static String getSimpleCode(String code) {
        if (code == null || code.length() == 0) {
            return "";
        }
        String upper = code.toUpperCase(Locale.US);
        for (Coin coin : values()) {
            if (coin.code.equals(upper)) {
                return coin.simpleCode;
            }
        }
        String rest;
        if (upper.startsWith(prefixTrxTrc20Code)) {
            rest = code.substring(prefixTrxTrc20Code.length());
        } else if (upper.startsWith(prefixTrxTrc10Code)) {
            rest = code.substring(prefixTrxTrc10Code.length());
        } else if (upper.startsWith("OMNI-BTC-")) {
            rest = code.substring("OMNI-BTC-".length());
        } else if (code.indexOf('-') > 0) {
            rest = code.substring(code.indexOf('-') + 1);
        } else {
            return code;
        }
        int dash = rest.indexOf('-');
        return dash > 0 ? rest.substring(0, dash) : rest;
    }

    /** A balance entry of one coin, as the server lists them. */
    public interface CodedBalance {
        String getCoinCode();

        String getBalanceDisplay();
    }

    /** The balance of coinCode in a balance list (code compared ignoring case), or null. */
    public static String getBalanceStrByCoinType(List<? extends CodedBalance> balances, String coinCode) {
        if (balances == null || coinCode == null) {
            return null;
        }
        for (CodedBalance balance : balances) {
            if (balance != null && coinCode.equalsIgnoreCase(balance.getCoinCode())) {
                return balance.getBalanceDisplay();
            }
        }
        return null;
    }

    /** Codes of the chains that run web3 DApps (ETH and the EVM chains with EIP-155 ids). */
    public static boolean isWeb3Defi(String code) {
        Coin coin = code == null ? null : fromValueOrNull(code);
        return coin != null && !coin.isToken() && coin.chainId() != 0;
    }

    public static boolean isErc20Coin(String code) {
        return code != null && (code.toUpperCase(Locale.US).startsWith("ETH-") || TOKEN.code.equalsIgnoreCase(code));
    }

    /** Codes of the chains and tokens that run contracts (ETH, the EVM chains and Tron). */
    public static boolean isContractChain(String code) {
        return code != null && fromValue(code).isContractChain();
    }

    private static Coin fromValueOrNull(String value) {
        String upper = value.toUpperCase(Locale.US);
        for (Coin coin : values()) {
            if (coin.code.equals(upper)) {
                return coin;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getSimpleCoincode() {
        return simpleCode;
    }

    public String getSymbol() {
        return simpleCode;
    }

    public String getName() {
        return simpleCode;
    }

    public int getPrecision() {
        return precision;
    }

    /** BIP-44 coin type. */
    public int getPathNumber() {
        return pathNumber;
    }

    /** The coin's segment in the server paths ("{coin_code}/..."). */
    public String getCoinPathCode() {
        return code;
    }

    /** The coin's path prefix in the server paths ("{coin_code}price"): "rose/", empty for BTC. */
    public String getCoinPathUrl() {
        return this == BTC ? "" : code.toLowerCase(Locale.US) + "/";
    }

    /** The glyph drawn before amounts of this coin. */
    public String getIconfont() {
        return simpleCode;
    }

    public String getCoinIconFont() {
        return getIconfont();
    }

    public int getCoinIcon() {
        return drawable("icon_coin_" + code.toLowerCase(Locale.US).replaceAll("[^a-z0-9]", "_"));
    }

    public int getPlaceHolderIcon() {
        return getCoinIcon();
    }

    public int getSwitchCoinDrawable() {
        return getCoinIcon();
    }

    private static int drawable(String name) {
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 10^decimals: smallest units per whole coin. */
    public BigInteger getUnit() {
        return BigInteger.TEN.pow(precision);
    }

    public BitcoinUnit getBitUnit() {
        switch (precision) {
            case 18:
                return BitcoinUnit.ETH;
            case 7:
                return BitcoinUnit.BCD;
            case 6:
                return BitcoinUnit.TOKEN6BIT;
            case 5:
                return BitcoinUnit.CDY;
            case 4:
                return BitcoinUnit.BTW;
            default:
                return BitcoinUnit.BTC;
        }
    }

    public BitcoinUnit getBitcoinUnit() {
        return getBitUnit();
    }

    /** A value in smallest units as a plain decimal amount, trailing zeros dropped. */
    public String getTxValue(String value) {
        if (value == null || value.length() == 0) {
            return "0";
        }
        BigDecimal amount = new BigDecimal(value).movePointLeft(precision);
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    /** A balance in smallest units as an amount rounded down to the coin's decimals. */
    public String getBalanceFormat(String value) {
        if (value == null || value.length() == 0) {
            return "0";
        }
        BigDecimal amount = new BigDecimal(value).movePointLeft(precision).setScale(precision, RoundingMode.DOWN);
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    /** The smallest amount a transfer may carry (the dust limit of UTXO chains). */
    public long getDustTrading() {
        return has(F.UTXO) && !has(F.OMNI) ? 546L : 0L;
    }

    // Bitcoin-family encodings

    public String getAddressPrefix() {
        return addressPrefix;
    }

    public String getPayToScriptPrefix() {
        return payToScriptPrefix;
    }

    public String getHrp() {
        return hrp;
    }

    /** Prefix of native segwit (bech32) destinations, or null where the chain has none. */
    public String getToAddressBech32Prefix() {
        return has(F.UTXO) && hrp != null ? hrp + "1" : null;
    }

    /** Transaction version written into this chain's raw transactions (BCD 12, Zcash Sapling 4, else 1). */
    public int getVersion() {
        if (this == BCD) return 12;
        if (this == ZEC || this == YCASH) return 4;
        return 1;
    }

    /** Height of the Bitcoin block the fork split from, 0 for coins that are no fork. */
    public int getForkCoinHeight() {
        switch (this) {
            case BCC:
            case CDY:
                return 478558;
            case BTG:
                return 491407;
            case BCD:
                return 495866;
            case SBTC:
                return 498888;
            case BTW:
                return 499777;
            case BTF:
                return 500000;
            case BTP:
                return 499345;
            case BTN:
            case BTNOLD:
                return 501000;
            case BTV:
            case BTVOLD:
                return 505050;
            case BPA:
                return 501888;
            case SAFE:
                return 504888;
            case LCH:
                return 507089;
            case BBC:
                return 508888;
            case BCX:
                return 498888;
            case LBTC:
                return 499999;
            case BIFI:
                return 501225;
            case GOD:
                return 501226;
            case BCHSV:
                return 556767;
            case BCHA:
                return 661648;
            default:
                return 0;
        }
    }

    /** Fork coins are derived from the BTC seed: their keys are those of the chain they split from. */
    public Coin getSplitCoin() {
        return has(F.FORK) ? (this == BCHSV || this == BCHA || this == CDY ? BCC : BTC) : this;
    }

    /** Signature hashes of these chains commit to the spent outputs' values (BIP-143 / FORKID). */
    public boolean isPrevOutValue() {
        return has(F.FORK) && this != BCD && this != BTW || has(F.ZCASH);
    }

    /** The chain prepends the previous block hash to signed transactions (see TxTool). */
    public boolean isNeedMix() {
        return has(F.MIX);
    }

    /** Separator between addresses in a multi-address query. */
    public String getMultSplit(boolean first) {
        return ",";
    }

    // Chains and families

    /**
     * The other chains on which the same key has the same address, whose assets the receive
     * screen offers to look for: the EVM main chains for an Ethereum-style address, and for a
     * legacy Bitcoin address the forks that keep Bitcoin's address format.
     */
    public Coin[] getDetectCoinsByAddressType(AddressType addressType) {
        if (isEthereumOrForkChain()) {
            return others(ETH, ETC, BNB, HT, OKT, HOO);
        }
        if (this == BTC && addressType == AddressType.Normal) {
            return others(BCC, BCHSV, BCD, SBTC, BTN, BTV, BCX, LBTC, BIFI);
        }
        return new Coin[0];
    }

    /** As getDetectCoinsByAddressType, for the chains the hardware wallet signs (EVM). */
    public Coin[] getBithdDetectCoinsByAddressType(AddressType addressType) {
        return isEthereumOrForkChain() ? others(ETH, BNB, HT, OKT) : new Coin[0];
    }

    private Coin[] others(Coin... coins) {
        java.util.List<Coin> list = new java.util.ArrayList<>();
        for (Coin coin : coins) {
            if (coin != getMainnetCoin() && coin != this) {
                list.add(coin);
            }
        }
        return list.toArray(new Coin[0]);
    }

    public Coin getParentCoin() {
        if (has(F.OMNI)) return BTC;
        if (this == QTUMTOKEN) return QTUM;
        if (this == VAPORTOKEN) return VAPORBTM;
        if (this == CONFLUXTOKEN) return CONFLUX;
        if (this == SOLANATOKEN) return SOLANA;
        if (has(F.TRX)) return TRX;
        if (this == EOSTOKEN || this == EOSBTC || this == EOSETH || this == EOSUSDT) return EOSM;
        if (this == BOSTOKEN) return BOS;
        if (this == TELOSTOKEN) return TELOS;
        if (has(F.ETH)) return ETH;
        if (this == VNSTOKEN) return VNS;
        if (this == BNBTOKEN || this == BUSDT) return BNB;
        if (this == HTTOKEN) return HT;
        if (this == OKTTOKEN) return OKT;
        if (this == HOOTOKEN) return HOO;
        return this;
    }

    public String getParentCode() {
        return getParentCoin().code;
    }

    /** The main-network coin of a test network (or the coin itself). */
    public Coin getMainnetCoin() {
        if (this == BTCTEST) return BTC;
        if (this == ETHGOERLI || this == ETHSEPOLIA || this == ETHKOVAN) return ETH;
        return getParentCoin();
    }

    /** EIP-155 chain id of the EVM chains, 0 elsewhere. */
    public long getChainId() {
        return chainId();
    }

    private long chainId() {
        switch (getParentCoin()) {
            case ETH:
                return 1;
            case ETHGOERLI:
                return 5;
            case ETHSEPOLIA:
                return 11155111;
            case ETHKOVAN:
                return 42;
            case ETC:
                return 61;
            case BNB:
                return 56;
            case HT:
                return 128;
            case OKT:
                return 66;
            case HOO:
                return 70;
            case VNS:
                return 2018;
            default:
                return 0;
        }
    }

    public boolean isToken() {
        return has(F.TOKEN);
    }

    public boolean isBtc() {
        return this == BTC;
    }

    public boolean isOmni() {
        return has(F.OMNI);
    }

    public boolean isUsdt() {
        return "USDT".equals(simpleCode);
    }

    public boolean isCashCoin() {
        return has(F.CASH);
    }

    public boolean isBitcoinCash() {
        return this == BCC;
    }

    public boolean isZecchain() {
        return has(F.ZCASH);
    }

    public boolean isEthereum() {
        return has(F.ETH);
    }

    public boolean isEth() {
        return this == ETH;
    }

    public boolean isETHToken() {
        return has(F.ETH) && has(F.TOKEN);
    }

    public boolean isERC20Coin() {
        return isETHToken();
    }

    public boolean isEthChain() {
        return has(F.ETH);
    }

    /** EVM chains other than Ethereum itself (test networks, ETC, BSC, HECO, ...). */
    public boolean isForkEthereum() {
        return has(F.EVM);
    }

    public boolean isForkEthereumMainnetCoin() {
        return has(F.EVM) && !has(F.TOKEN);
    }

    public boolean isEthereumOrForkChain() {
        return has(F.ETH) || has(F.EVM);
    }

    /** Transfers of this coin are Ethereum-style transactions (value and gas). */
    public boolean isToEthereumTx() {
        return (has(F.ETH) || has(F.EVM)) && !has(F.TOKEN);
    }

    public boolean isToEthereumTokenTx() {
        return (has(F.ETH) || has(F.EVM)) && has(F.TOKEN);
    }

    /** Contract calls may carry zero value. */
    public boolean isContractCoin() {
        return isContractChain() && has(F.TOKEN);
    }

    public boolean isContractChain() {
        return has(F.ETH) || has(F.EVM) || has(F.TRX);
    }

    public boolean isSupportMultisigVersion1() {
        return this == ETH;
    }

    /** The asset detection of this chain may look tokens up by another EVM chain's id. */
    public boolean isReplaceChainIdForAssetDetect() {
        return isForkEthereumMainnetCoin() || this == ETH;
    }

    public boolean isVNSChain() {
        return this == VNS || this == VNSTOKEN;
    }

    public boolean isVNSToken() {
        return this == VNSTOKEN;
    }

    public boolean isBNBChain() {
        return this == BNB || this == BNBTOKEN || this == BUSDT;
    }

    public boolean isBNBToken() {
        return this == BNBTOKEN || this == BUSDT;
    }

    public boolean isHTChain() {
        return this == HT || this == HTTOKEN;
    }

    public boolean isHTToken() {
        return this == HTTOKEN;
    }

    public boolean isOKExChain() {
        return this == OKT || this == OKTTOKEN;
    }

    public boolean isHooChain() {
        return this == HOO || this == HOOTOKEN;
    }

    public boolean isEoschain() {
        return this == EOSM || this == EOSTOKEN || this == EOSBTC || this == EOSETH || this == EOSUSDT;
    }

    public boolean isEosM() {
        return this == EOSM;
    }

    public boolean isEOSToken() {
        return this == EOSTOKEN || this == EOSBTC || this == EOSETH || this == EOSUSDT;
    }

    /**
     * The stable coin on EOS (EUSD); EOS-PAXE has no constant and is matched by code.
     */
    public boolean isEosStable() {
        return this == EOSUSDT;
    }

    public boolean isBoschain() {
        return this == BOS || this == BOSTOKEN;
    }

    public boolean isBosToken() {
        return this == BOSTOKEN;
    }

    public boolean isTeloschain() {
        return this == TELOS || this == TELOSTOKEN;
    }

    public boolean isTelosToken() {
        return this == TELOSTOKEN;
    }

    public boolean isEosOrForkChain() {
        return has(F.EOS);
    }

    public boolean isTrxChain() {
        return has(F.TRX);
    }

    public boolean isTrx() {
        return this == TRX;
    }

    public boolean isQtum() {
        return this == QTUM;
    }

    public boolean isQtumToken() {
        return this == QTUMTOKEN;
    }

    public boolean isQtumChain() {
        return has(F.QTUM);
    }

    public boolean isBytomChain() {
        return has(F.BYTOM);
    }

    public boolean isVaporChain() {
        return has(F.VAPOR);
    }

    public boolean isVaporToken() {
        return this == VAPORTOKEN;
    }

    public boolean isCosmosChain() {
        return has(F.COSMOS);
    }

    public boolean isAlgoChain() {
        return has(F.ALGO);
    }

    public boolean isCKB() {
        return has(F.CKB);
    }

    public boolean isCocos() {
        return this == COCOS;
    }

    public boolean isGXChain() {
        return this == GXCHAIN;
    }

    public boolean isCFXChain() {
        return has(F.CFX);
    }

    public boolean isOasis() {
        return has(F.OASIS);
    }

    /** Chains whose transfers the app builds through its operation-transaction path (OpTxUtil). */
    public boolean isOpCoin() {
        return has(F.GXC) || has(F.CFX) || has(F.CKB) || has(F.OASIS) || has(F.SOLANA);
    }

    /** Chains served through the Rosetta API. */
    public boolean isRosettaCoin() {
        return has(F.OASIS);
    }

    /** Account-model chains whose users own a named account rather than plain addresses. */
    public boolean isAccount() {
        return has(F.EOS);
    }

    /** Coins the app's exchange trades. */
    public boolean isSupportEx() {
        return this == BTC || this == ETH || this == USDT || this == USDTOMNI || this == EOSM || this == TRXUSDT;
    }

    /** Ethereum-family assets whose balances the send flow checks against the asset detection. */
    public boolean isDetectEt() {
        return isEthereumOrForkChain();
    }

    /** Coins whose addresses the send screen validates by coin type. */
    public boolean isValidAddressCoinType() {
        return has(F.UTXO) && !has(F.OMNI);
    }

    /** Coins the wallet no longer holds a theme for: old fork codes and retired tokens. */
    public boolean invalidCoin() {
        return this == BTNOLD || this == BTVOLD || this == BTCTEST || this == BUSDT || this == QTUMTOKEN
                || this == VNSTOKEN || this == VAPORTOKEN || this == CONFLUXTOKEN || this == SOLANATOKEN
                || this == TRXTRC10 || this == TRXTRC20;
    }

    /** Chains for which no public block explorer is linked. */
    public boolean notBlochChainBrower() {
        return getBlockChainInfo() == null;
    }

    // Block explorers: first the menu title (string resource, or the explorer's name), second the
    // URL that a transaction hash is appended to.

    public Pair getBlockChainInfo() {
        String url = explorerTxUrl();
        return url == null ? null : new Pair<Object, String>(R.string.tx_detail_title, url);
    }

    public Pair getSecondBlockChainInfo() {
        if (this == BTC || has(F.CASH) && this != CDY) {
            return new Pair<Object, String>("BTC.com", "https://explorer.btc.com/" + simpleCode.toLowerCase(Locale.US) + "/transaction/");
        }
        return null;
    }

    public Pair getThirdBlockChainInfo() {
        String url = getOtherTxExplorer();
        return url == null ? null : new Pair<Object, String>("Blockchair", url);
    }

    public String getOtherTxExplorer() {
        switch (this) {
            case BTC:
                return "https://blockchair.com/bitcoin/transaction/";
            case LTC:
                return "https://blockchair.com/litecoin/transaction/";
            case DOGE:
                return "https://blockchair.com/dogecoin/transaction/";
            case DASH:
                return "https://blockchair.com/dash/transaction/";
            default:
                return null;
        }
    }

    /** Page of a contract's code on the chain's explorer; %s takes the contract address. */
    public String getContractCodeExplorer() {
        switch (getMainnetCoin()) {
            case ETH:
                return "https://etherscan.io/address/%s#code";
            case BNB:
                return "https://bscscan.com/address/%s#code";
            case HT:
                return "https://hecoinfo.com/address/%s#code";
            case ETC:
                return "https://blockscout.com/etc/mainnet/address/%s/contracts";
            case TRX:
                return "https://tronscan.org/#/contract/%s/code";
            default:
                return null;
        }
    }

    public String getAddressInfoExplorer() {
        String tx = explorerTxUrl();
        if (tx == null || !tx.contains("/tx/") && !tx.contains("/transaction/")) {
            return null;
        }
        return tx.replace("/tx/", "/address/").replace("/transaction/", "/address/");
    }

    private String explorerTxUrl() {
        Coin main = getParentCoin();
        switch (main) {
            case BTC:
                return "https://blockstream.info/tx/";
            case BTCTEST:
                return "https://blockstream.info/testnet/tx/";
            case BCC:
                return "https://blockchair.com/bitcoin-cash/transaction/";
            case BCHSV:
                return "https://blockchair.com/bitcoin-sv/transaction/";
            case LTC:
                return "https://live.blockcypher.com/ltc/tx/";
            case DOGE:
                return "https://live.blockcypher.com/doge/tx/";
            case DASH:
                return "https://live.blockcypher.com/dash/tx/";
            case ZEC:
                return "https://blockchair.com/zcash/transaction/";
            case QTUM:
                return "https://qtum.info/tx/";
            case ETH:
                return "https://etherscan.io/tx/";
            case ETHGOERLI:
                return "https://goerli.etherscan.io/tx/";
            case ETHSEPOLIA:
                return "https://sepolia.etherscan.io/tx/";
            case ETHKOVAN:
                return "https://kovan.etherscan.io/tx/";
            case ETC:
                return "https://blockscout.com/etc/mainnet/tx/";
            case BNB:
                return "https://bscscan.com/tx/";
            case HT:
                return "https://hecoinfo.com/tx/";
            case OKT:
                return "https://www.oklink.com/okexchain/tx/";
            case EOSM:
                return "https://bloks.io/transaction/";
            case TELOS:
                return "https://explorer.telos.net/transaction/";
            case TRX:
                return "https://tronscan.org/#/transaction/";
            case ATOM:
                return "https://www.mintscan.io/cosmos/txs/";
            case ALGORAND:
                return "https://algoexplorer.io/tx/";
            case CKB:
                return "https://explorer.nervos.org/transaction/";
            case CONFLUX:
                return "https://confluxscan.io/transaction/";
            case SOLANA:
                return "https://solscan.io/tx/";
            case OASIS:
                return "https://www.oasisscan.com/transactions/";
            case GXCHAIN:
                return "https://block.gxb.io/#/transaction/";
            case BTM:
                return "https://blockmeta.com/tx/";
            default:
                return null;
        }
    }
}
