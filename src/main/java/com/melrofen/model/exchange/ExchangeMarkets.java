/*
 * Holds a parsed list of exchange trading pairs plus a user-type tag, and derives views from that
 * list: unique coins for pickers, markets grouped by coin, EOS-stable pairs, a BTC/ETH-first coin
 * list, and links between pie-bank and wallet markets. Each Market has a money side and a stock
 * side, and its getters take an order type: Buy reads the sides as stored, while any other type
 * swaps them. For custom accounts, the static helpers also consult WalletManager, AppContext and
 * BleConnectionManager to keep only coins the connected hardware supports. The stored user type is
 * checked against, or refreshed from, the User singleton.
 */
package com.melrofen.model.exchange;

import com.google.gson.annotations.SerializedName;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.melrofen.model.UserType;
import com.melrofen.util.Utils;
import com.walletconnect.AppContext;
import com.walletconnect.BleConnectionManager;
import com.walletconnect.CoinHelper;
import com.walletconnect.WalletManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gson fills the public fields, so either may be null after parsing.
 */
public class ExchangeMarkets implements Serializable {
    /**
     * When this is null or empty, every derived view below returns an empty result, except
     * getMarkets, which returns the field unchanged.
     */
    public ArrayList<Market> markets;

    /**
     * Read from the JSON key "user_type". When it is null, getUserType falls back to the default
     * UserType constant.
     */
    @SerializedName("user_type")
    public String userType;

    /**
     * Returns one ExchangeCoin per distinct code, in list order, with the stock side before the
     * money side of each market. The first market that contributes a code supplies its symbol,
     * decimals, logo, hot flag and market name. For example, markets X/Y and Z/Y with excludeCode
     * Z yield X then Y, provided no stablecoin filter applies.
     */
    public static List<ExchangeCoin> collectExchangeCoins(List<Market> markets, String excludeCode, boolean isUsdt) {
        List<ExchangeCoin> exchangeCoins = new ArrayList<>();
        List<String> coinCodes = new ArrayList<>();
        // Read once per call, so every market is filtered against the same account state.
        boolean isCustomAccount = WalletManager.getInstance().isCustomAccount();
        // A null or empty list yields an empty, non-null list.
        if (markets != null && markets.size() > 0) {
            for (Market m : markets) {
                String stockCode = m.getStockCoinCode(ExchangeOrder.Type.Buy);
                // For custom accounts the stock code must not equal the raw stock field when the
                // market has stockBank > 0; the money side has no such rule. The stablecoin test covers
                // the whole pair: if either code matches (CoinHelper.isBusdt when isUsdt, CoinHelper.isUsdt otherwise), neither
                // side is added.
                String moneyCode = m.getMoneyCoinCode(ExchangeOrder.Type.Buy);
                // stock side of the pair
                if (!Utils.isEmpty(stockCode) && !coinCodes.contains(stockCode) && !stockCode.equals(excludeCode) && (!isCustomAccount || !stockCode.equals(m.stock) || !m.supportsStockBank()) && (!isCustomAccount || (isCustomAccount && CoinHelper.isHardwareSupported(stockCode, AppContext.context, BleConnectionManager.getInstance().isRazorDevice()))) && (!((isUsdt && (CoinHelper.isBusdt(stockCode) || CoinHelper.isBusdt(moneyCode))) || (!isUsdt && (CoinHelper.isUsdt(stockCode) || CoinHelper.isUsdt(moneyCode)))))) {
                    // Recording the code stops later markets from adding the same coin again, from
                    // either side.
                    coinCodes.add(stockCode);
                    exchangeCoins.add(new ExchangeCoin(stockCode, m.getStockSymbol(ExchangeOrder.Type.Buy), m.getStockUnitDecimal(ExchangeOrder.Type.Buy), m.getStockTokenLogo(ExchangeOrder.Type.Buy), m.isHotCoin(stockCode), m.getName()));
                }
                // money side of the pair
                if (!Utils.isEmpty(moneyCode) && !coinCodes.contains(moneyCode) && !moneyCode.equals(excludeCode) && (!isCustomAccount || (isCustomAccount && CoinHelper.isHardwareSupported(moneyCode, AppContext.context, BleConnectionManager.getInstance().isRazorDevice()))) && (!((isUsdt && (CoinHelper.isBusdt(stockCode) || CoinHelper.isBusdt(moneyCode))) || (!isUsdt && (CoinHelper.isUsdt(stockCode) || CoinHelper.isUsdt(moneyCode)))))) {
                    // The money side skips the stockBank rule, so a code rejected as this market's
                    // stock can still be added when it appears as the money of a later market.
                    coinCodes.add(moneyCode);
                    exchangeCoins.add(new ExchangeCoin(moneyCode, m.getMoneySymbol(ExchangeOrder.Type.Buy), m.getMoneyUnitDecimal(ExchangeOrder.Type.Buy), m.getMoneyTokenLogo(ExchangeOrder.Type.Buy), m.isHotCoin(moneyCode), m.getName()));
                }
            }
        }
        return exchangeCoins;
    }

    /**
     * Finds the partner of the given market, which must be non-null. With isPie it returns the
     * market whose name equals market's pieBankPair; without it, the market whose pieBankPair
     * equals market's name. If none matches, it returns the first qualifying fallback, or null.
     */
    public static Market searchMarkets(List<Market> markets, Market market, boolean isPie) {
        Market defaultMarket = null;
        if (markets != null && markets.size() > 0) {
            boolean isCustomAccount = WalletManager.getInstance().isCustomAccount();
            for (Market m : markets) {
                // For custom accounts, a market is skipped entirely unless the hardware supports
                // both of its Buy-side coins, so it can be neither the fallback nor the match.
                if (isCustomAccount) {
                    if (!isCustomAccount) {
                        continue;
                    }
                    if (!CoinHelper.isHardwareSupported(m.getStockCoinCode(ExchangeOrder.Type.Buy), AppContext.context, BleConnectionManager.getInstance().isRazorDevice()) || !CoinHelper.isHardwareSupported(m.getMoneyCoinCode(ExchangeOrder.Type.Buy), AppContext.context, BleConnectionManager.getInstance().isRazorDevice())) {
                        continue;
                    }
                }
                // Only the first qualifying market is kept. With isPie it must support the pie
                // bank but not the wallet; otherwise it must support the wallet.
                if (defaultMarket == null) {
                    if (isPie) {
                        if (m.supportsPieBank() && !m.supportsWallet()) {
                            defaultMarket = m;
                        }
                    } else if (m.supportsWallet()) {
                        defaultMarket = m;
                    }
                }

                // The fallback is checked before the match, so a matching market returns at once
                // even if it also became the fallback.
                if (isPie) {
                    // When the given market has no pieBankPair, nothing can match, and the loop
                    // only collects the fallback.
                    if (Utils.isEmpty(market.getPieBankPair())) {
                        continue;
                    }
                    if (m.getName().equals(market.getPieBankPair())) {
                        return m;
                    }
                } else {
                    if (Utils.isEmpty(m.getPieBankPair())) {
                        continue;
                    }
                    if (market.getName().equals(m.getPieBankPair())) {
                        return m;
                    }
                }
            }
        }
        // This is null when the list is empty or when no market passed the filters and fallback
        // rules.
        return defaultMarket;
    }

    /**
     * This delegates to the static helper with this object's list, so a null list yields an empty
     * result.
     */
    public List<ExchangeCoin> getExchangeCoins(String excludeCode, boolean isUsdt) {
        return collectExchangeCoins(getMarkets(), excludeCode, isUsdt);
    }

    /**
     * Each market is added at most once, in list order. Only parsed Coin values are tested, while
     * hasEosStableCoin also accepts raw codes through CoinHelper.isEosPaxe.
     */
    public ArrayList<Market> getEosStableMarkets() {
        // Money is tested before stock, and else-if keeps a market with two EOS-stable sides from
        // being added twice.
        ArrayList<Market> markets = new ArrayList<>();
        if (this.markets == null || this.markets.size() == 0) {
            return markets;
        }
        for (Market m : this.markets) {
            if (m.getMoneyCoin(ExchangeOrder.Type.Buy) != null && (m.getMoneyCoin(ExchangeOrder.Type.Buy).isEosStable())) {
                markets.add(m);
            } else if (m.getStockCoin(ExchangeOrder.Type.Buy) != null && (m.getStockCoin(ExchangeOrder.Type.Buy).isEosStable())) {
                markets.add(m);
            }
        }
        return markets;
    }

    /**
     * Maps each Buy-side coin code to every market that has it on either side, in list order.
     * Codes are used as given, so a null code becomes the map's null key.
     */
    public HashMap<String, ArrayList<Market>> getMarketsByCoin() {
        HashMap<String, ArrayList<Market>> coinMarkets = new HashMap<>();
        if (this.markets == null || this.markets.size() == 0) {
            return coinMarkets;
        }
        for (Market m : this.markets) {
            String code = m.getMoneyCoinCode(ExchangeOrder.Type.Buy);
            ArrayList<Market> coinList;
            if (!coinMarkets.containsKey(code)) {
                coinList = new ArrayList<>();
            } else {
                coinList = coinMarkets.get(code);
            }
            coinList.add(m);
            // The list is put back even when it already came from the map, which makes no
            // difference for an existing key.
            coinMarkets.put(code, coinList);

            code = m.getStockCoinCode(ExchangeOrder.Type.Buy);
            if (coinMarkets.containsKey(code)) {
                coinList = coinMarkets.get(code);
            } else {
                coinList = new ArrayList<>();
            }
            coinList.add(m);
            coinMarkets.put(code, coinList);
        }
        return coinMarkets;
    }

    public ArrayList<Market> getMarkets() {
        return markets;
    }

    /**
     * Collects coins from pie-bank markets with a USDT side, listing BTC first, then ETH, then
     * others in order of first appearance. For example, three USDT pairs with stocks LTC, ETH, BTC
     * give [LTC], then [ETH, LTC], then [BTC, ETH, LTC].
     */
    public ArrayList<Coin> getCoinList() {
        ArrayList<Coin> mainCoins = new ArrayList<>();
        if (this.markets == null || this.markets.size() == 0) {
            return mainCoins;
        }
        ExchangeOrder.Type orderType = ExchangeOrder.Type.Buy;
        for (Market m : markets) {
            if (!m.supportsPieBank()) {
                continue;
            }
            Coin money = m.getMoneyCoin(orderType);
            Coin stock = m.getStockCoin(orderType);
            // Markets with a side that parseCoin rejects are skipped as a whole.
            if (money == null || stock == null) {
                continue;
            }
            // Both sides are compared by identity with the Coin.USDT constant, and each side that
            // reports isUsdt is then left out of the list.
            if (money == Coin.USDT || stock == Coin.USDT) {//当前只支持USDT
                if (!mainCoins.contains(money)) {
                    if (money == Coin.BTC) {
                        mainCoins.add(0, money);
                    } else if (money == Coin.ETH) {
                        if (mainCoins.contains(Coin.BTC)) {
                            // Index 1 places ETH right after BTC. ETH goes to index 0 only when
                            // BTC is not yet listed, and a later BTC is then inserted in front of
                            // it.
                            mainCoins.add(1, money);
                        } else {
                            mainCoins.add(0, money);
                        }
                    } else if (money.isUsdt()) {
                        // USDT itself is not listed
                    } else {
                        mainCoins.add(money);
                    }
                }
                if (!mainCoins.contains(stock)) {
                    if (stock == Coin.BTC) {
                        mainCoins.add(0, stock);
                    } else if (stock == Coin.ETH) {
                        if (mainCoins.contains(Coin.BTC)) {
                            mainCoins.add(1, stock);
                        } else {
                            mainCoins.add(0, stock);
                        }
                    } else if (stock.isUsdt()) {
                        // USDT itself is not listed
                    } else {
                        mainCoins.add(stock);
                    }
                }
            }
        }
        return mainCoins;
    }

    public Market findMarket(Market market, boolean isPie) {
        return searchMarkets(getMarkets(), market, isPie);
    }

    public String getUserType() {
        // A missing tag is reported as the default UserType value, so it never returns null.
        return userType == null ? UserType.Melrofen.getValue() : userType;
    }

    public boolean isCurrentUserType() {
        User user = User.getInstance();
        // The current user's type comes from the type code and variant, and it matches when its
        // value equals this list's tag.
        UserType userType = UserType.fromValue(user.getTypeCode(), user.getTypeVariant());
        return getUserType().equals(userType.getValue());
    }

    public void refreshUserType() {
        User user = User.getInstance();
        // This stamps the list with the current user's type, after which isCurrentUserType returns
        // true until the user changes.
        userType = UserType.fromValue(user.getTypeCode(), user.getTypeVariant()).getValue();
    }

    /**
     * A trading pair. The money and stock fields are display names, the *CoinCode fields feed
     * parseCoin and the stablecoin checks, and the other per-side fields are read through getters
     * that take an order type.
     */
    public static class Market implements Serializable {
        public String money;
        public String moneyCoinCode;
        public int moneyUnitDecimal;
        public String moneyContract;
        public String moneyTokenLogo;
        public int moneyHot;
        /**
         * Nullable: the order-precision getters fall back to the unit decimal when this is null.
         */
        public Integer moneyOrderPrec;
        public String moneyTokenId;

        public String stock;
        public String stockCoinCode;
        public int stockUnitDecimal;
        public String stockContract;
        public String stockTokenLogo;
        public int stockHot;
        public Integer stockOrderPrec;
        public String stockTokenId;

        /**
         * Name of the linked market, which searchMarkets matches against getName in both
         * directions.
         */
        public String pieBankPair;
        public String name;
        /**
         * The JSON key "eth_dapp" fills type, with the string values "0", "1" and "2" selecting
         * the constants.
         */
        @SerializedName("eth_dapp")
        public Type type;

        public static enum Type {
            @SerializedName("0")
            Melrofen(0),
            @SerializedName("1")
            Ethereum(1),
            @SerializedName("2")
            StableCoin(2);
            private int value;

            Type(final int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        public int moneySwitch;
        public int stockSwitch;

        /**
         * The integer flags count as enabled only when greater than zero, so 0 or a negative value
         * means unsupported.
         */
        public int supportPieBank;
        public int supportWallet;
        public int stockBank;

        public boolean supportsPieBank() {
            return supportPieBank > 0;
        }

        public boolean supportsWallet() {
            return supportWallet > 0;
        }

        /**
         * Returns null for an empty code. A BTC result is kept only when the code, uppercased,
         * equals Coin.BTC.code.
         */
        public final Coin parseCoin(String coinCode) {
            if (Utils.isEmpty(coinCode)) {
                return null;
            }
            Coin coin = Coin.fromValue(coinCode);
            if (coin == Coin.BTC && !coinCode.toUpperCase().equals(Coin.BTC.code)) {// BTC resolved from a code other than BTC is not a match
                return null;
            }
            return coin;
        }

        public final String normalizeCode(String code) {
            if (Utils.isEmpty(code)) {
                return null;
            } else {
                // Only the exact, case-sensitive code "BCHABC" becomes "BCH". An empty code
                // becomes null, which lets the symbol getters fall back to
                // CoinHelper.getSimpleCode.
                return code.equals("BCHABC") ? "BCH" : code;
            }
        }

        /**
         * Sell swaps sides, so this returns the stock symbol. When the name field is empty, the
         * symbol comes from CoinHelper.getSimpleCode on the coin code.
         */
        public String getMoneySymbol(ExchangeOrder.Type type) {
            String result;
            if (type == ExchangeOrder.Type.Buy) {
                result = normalizeCode(money);
                if (Utils.isEmpty(result)) {
                    result = CoinHelper.getSimpleCode(moneyCoinCode);
                }
            } else {
                result = normalizeCode(stock);
                if (Utils.isEmpty(result)) {
                    result = CoinHelper.getSimpleCode(stockCoinCode);
                }
            }
            return result;
        }

        public Coin getMoneyCoin(ExchangeOrder.Type type) {
            return parseCoin(type == ExchangeOrder.Type.Buy ? moneyCoinCode : stockCoinCode);
        }

        public String getMoneyCoinCode(ExchangeOrder.Type type) {
            return type == ExchangeOrder.Type.Buy ? moneyCoinCode : stockCoinCode;
        }

        public String getMoneyContract(ExchangeOrder.Type type) {
            return type == ExchangeOrder.Type.Buy ? moneyContract : stockContract;
        }

        public String getName() {
            return name;
        }

        /**
         * Buy reads the money side and Sell the stock side. For example, moneyOrderPrec null with
         * moneyUnitDecimal 8 gives 8, while moneyOrderPrec 4 gives 4.
         */
        public int getMoneyOrderPrec(ExchangeOrder.Type type) {
            if (type == ExchangeOrder.Type.Buy) {
                return moneyOrderPrec == null ? moneyUnitDecimal : moneyOrderPrec;
            }
            return stockOrderPrec == null ? stockUnitDecimal : stockOrderPrec;
        }

        public String getMoneyTokenLogo(ExchangeOrder.Type type) {
            return type == ExchangeOrder.Type.Buy ? moneyTokenLogo : stockTokenLogo;
        }

        public int getMoneyUnitDecimal(ExchangeOrder.Type type) {
            return type == ExchangeOrder.Type.Buy ? moneyUnitDecimal : stockUnitDecimal;
        }

        public String getPieBankPair() {
            return pieBankPair;
        }

        public String getCoinPairPrefix(ExchangeOrder.Type type) {
            String prefix = getStockCoinCode(type);
            // BTC, in any case, gives an empty prefix, while any other stock code gives the code
            // followed by a slash, as in "ETH/". The Buy or Sell choice decides which side is the
            // prefix.
            return prefix.toUpperCase().equals(Coin.BTC.code) ? "" : (prefix + "/");
        }

        public String getStock() {
            return stock;
        }

        public String getStockSymbol(ExchangeOrder.Type type) {
            String result;
            if (type == ExchangeOrder.Type.Buy) {
                // Buy reads the stock display name, while Sell reads the money name. Each falls
                // back to the simplified coin code when the name is empty.
                result = normalizeCode(stock);
                if (Utils.isEmpty(result)) {
                    result = CoinHelper.getSimpleCode(stockCoinCode);
                }
            } else {
                result = normalizeCode(money);
                if (Utils.isEmpty(result)) {
                    result = CoinHelper.getSimpleCode(moneyCoinCode);
                }
            }
            return result;
        }

        public Coin getStockCoin(ExchangeOrder.Type type) {
            return parseCoin(type == ExchangeOrder.Type.Buy ? stockCoinCode : moneyCoinCode);
        }

        public String getStockCoinCode(ExchangeOrder.Type type) {
            return type == ExchangeOrder.Type.Buy ? stockCoinCode : moneyCoinCode;
        }

        public String getStockContract(ExchangeOrder.Type type) {
            return type == ExchangeOrder.Type.Buy ? stockContract : moneyContract;
        }

        public int getStockOrderPrec(ExchangeOrder.Type type) {
            if (type == ExchangeOrder.Type.Buy) {
                return stockOrderPrec == null ? stockUnitDecimal : stockOrderPrec;
            }
            return moneyOrderPrec == null ? moneyUnitDecimal : moneyOrderPrec;
        }

        public String getStockTokenId(ExchangeOrder.Type type) {
            return type == ExchangeOrder.Type.Buy ? stockTokenId : moneyTokenId;
        }

        public String getStockTokenLogo(ExchangeOrder.Type type) {
            return type == ExchangeOrder.Type.Buy ? stockTokenLogo : moneyTokenLogo;
        }

        public int getStockUnitDecimal(ExchangeOrder.Type type) {
            return type == ExchangeOrder.Type.Buy ? stockUnitDecimal : moneyUnitDecimal;
        }

        public Type getType() {
            return type;
        }

        /** Stable coin pairs trade at a fixed rate. */
        public boolean isFixedRate() {
            return type == Type.StableCoin;
        }

        /**
         * The code must be non-null. A code equal to the stock code reads stockHot, and any other
         * code, even one matching neither side, reads moneyHot.
         */
        public boolean isHotCoin(String code) {
            if (code.equals(stockCoinCode)) {
                return stockHot > 0;
            }
            return moneyHot > 0;
        }

        /**
         * Also true for codes that do not parse to a Coin but are EOS-PAXE by their raw code.
         */
        public boolean hasEosStableCoin() {
            // The Buy side is read, and both coins and both raw codes are tested, so either side
            // can make the pair count.
            return (getStockCoin(ExchangeOrder.Type.Buy) != null && getStockCoin(ExchangeOrder.Type.Buy).isEosStable())
                    || (getMoneyCoin(ExchangeOrder.Type.Buy) != null && getMoneyCoin(ExchangeOrder.Type.Buy).isEosStable())
                    || (!Utils.isEmpty(getStockCoinCode(ExchangeOrder.Type.Buy)) && CoinHelper.isEosPaxe(getStockCoinCode(ExchangeOrder.Type.Buy)))
                    || ((!Utils.isEmpty(getMoneyCoinCode(ExchangeOrder.Type.Buy)) && CoinHelper.isEosPaxe(getMoneyCoinCode(ExchangeOrder.Type.Buy))));
        }

        public boolean supportsStockBank() {
            return stockBank > 0;
        }
    }
}
