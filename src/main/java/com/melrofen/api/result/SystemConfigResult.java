/*
 * Wraps one server config string and reads it in whichever form the caller's key needs: a comma
 * list of coin symbols, JSON parsed by the shared Gson instance into a config type, a number, a
 * flag or a domain. Each reader has its own fallback for an empty value. The JSON readers catch
 * parse errors and return null, except getHostList, which returns an empty list.
 */
package com.melrofen.api.result;

import com.google.gson.reflect.TypeToken;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.MelrofenMultisigFee;
import com.melrofen.model.coin.CoinTab;
import com.melrofen.model.coin.ProhibitCopyCoin;
import com.melrofen.model.collectibles.OpenSeaConfigure;
import com.melrofen.model.debank.DeBankConfigure;
import com.melrofen.model.nftscan.HostInfo;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFee;
import com.melrofen.model.systemconfig.MinerFeePackageConfig;
import com.melrofen.model.systemconfig.TokenFeeSuspenedConfig;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class SystemConfigResult implements Serializable {
    private String value;

    public ArrayList<Coin> getCoins() {
        ArrayList<Coin> coins = new ArrayList<>();
        if (Utils.isEmpty(value)) {
            return coins;
        }
        try {
            // Unknown symbols are skipped, and each coin is kept once in first-seen order.
            String[] symbols = value.split(",");
            for (String symbol : symbols) {
                Coin coin = CoinHelper.getMainCoin(symbol);
                if (coin != null && !coins.contains(coin)) {
                    coins.add(coin);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coins;
    }

    public List<CoinTab> getCoinTabs() {
        if (Utils.isEmpty(value)) {
            return null;
        }
        try {
            return ApiClient2.gson.fromJson(value,
                    new TypeToken<List<CoinTab>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public MelrofenMultisigFee getMultisigFee() {
        if (Utils.isEmpty(value)) {
            return null;
        }
        try {
            return ApiClient2.gson.fromJson(value, MelrofenMultisigFee.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public OpenSeaConfigure getOpenSeaConfig() {
        if (Utils.isEmpty(value)) {
            return null;
        }
        try {
            return ApiClient2.gson.fromJson(value, OpenSeaConfigure.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public DeBankConfigure getDeBankConfig() {
        if (Utils.isEmpty(value)) {
            return null;
        }
        try {
            return ApiClient2.gson.fromJson(value, DeBankConfigure.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getValueOrDefault() {
        if (Utils.isEmpty(value)) {
            // Returns the fixed default string when the value is empty.
            return "100000";
        }
        return value;
    }

    public BigInteger getValueAsBigInteger() {
        if (!Utils.isEmpty(value)) {
            // A non-numeric value throws NumberFormatException here, unlike getLongValue.
            return new BigInteger(value);
        } else {
            return BigInteger.ZERO;
        }
    }

    public BigDecimal getValueAsBigDecimal() {
        if (Utils.isEmpty(value)) {
            return BigDecimal.TEN.pow(2);
        }

        // Adds the value to 100; for example, "5" gives 105 and an empty value gives 100.
        return BigDecimal.TEN.pow(2).add(new BigDecimal(value));
    }

    public MinerFeePackageConfig getMinerFeePackage() {
        // Reads through getValueOrZero, so an empty value reaches Gson as "0"; any parse failure
        // is caught and yields null.
        if (Utils.isEmpty(getValueOrZero())) {
            return null;
        }

        try {
            return ApiClient2.gson.fromJson(getValueOrZero(), MinerFeePackageConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<HostInfo> getHostList() {
        // Starts as an empty list so that an empty value or a parse failure still returns a list.
        List<HostInfo> hostList = new ArrayList<>();

        if (Utils.isEmpty(value)) {
            return hostList;
        }

        try {
            hostList = ApiClient2.gson.fromJson(value, new TypeToken<List<HostInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hostList;
    }

    public PassphraseRetrievalFee getPassphraseRetrievalFee() {
        if (Utils.isEmpty(value)) {
            return null;
        }
        try {
            return ApiClient2.gson.fromJson(value, PassphraseRetrievalFee.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<ProhibitCopyCoin> getProhibitCopyCoins() {
        if (Utils.isEmpty(value)) {
            return null;
        }
        try {
            return ApiClient2.gson.fromJson(value,
                    new TypeToken<List<ProhibitCopyCoin>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getRawValue() {
        return value;
    }

    public TokenFeeSuspenedConfig getTokenFeeSuspendedConfig() {
        if (!Utils.isEmpty(getValueOrZero())) {
            try {
                return ApiClient2.gson.fromJson(getValueOrZero(), TokenFeeSuspenedConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Long getLongValue() {
        if (Utils.isEmpty(value)) {
            return null;
        }

        try {
            Long longValue = Long.valueOf(value);
            // Only positive numbers are returned; zero, negative or non-numeric text gives null.
            if (longValue != null && longValue > 0) {
                return longValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getValueOrZero() {
        if (Utils.isEmpty(value)) {
            return "0";
        }
        return value;
    }

    public String getDomainOrDefault() {
        if (!Utils.isEmpty(value)) {
            return value;
        }

        // Fixed fallback domain for an empty value.
        return "wallet.example";
    }

    public boolean isEnabled() {
        if (Utils.isEmpty(value)) {
            // An empty value counts as enabled; otherwise only exactly "1" enables.
            return true;
        }
        return value.equals("1");
    }

    /**
     * Mutable static shared by all instances and independent of value.
     */
    public static int defaultCount = 20;
}
