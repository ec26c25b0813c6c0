/*
 * Maps a numeric chain identifier to a fixed string through two private lookup tables, both filled
 * once in a static initializer and never written again by the code shown. Each public getter turns
 * its long argument into its decimal text, reads one table and returns null when the identifier
 * has no entry. Both tables hold the same keys, listed in strictly ascending numeric order, and
 * each table uses exactly two distinct values, so the keys fall into two groups. Any two keys that
 * share a value in one table also share a value in the other, so the getters agree on group
 * membership. No call order is needed, because class initialization finishes the static block
 * before any getter body can run.
 */
package com.melrofen.model.multisig;

import java.util.HashMap;

/**
 * Holds only static state and static methods, so an instance carries no data. Every caller in the
 * same class loader reads the same two tables.
 */
public class SafeAddress {

    /**
     * Keys are the decimal text of an identifier, so every lookup goes through String.valueOf. A
     * key written with leading zeros, a plus sign or spaces could never be matched, because
     * String.valueOf(long) produces none of those. Its values repeat, with only two distinct
     * strings across all entries.
     */
    private static final HashMap<String, String> ProxyFactoryData = new HashMap<>();
    /**
     * Same key set and same ascending order as ProxyFactoryData, with its two values assigned in
     * step with that map's two. Changing a key's group in one map but not the other breaks that
     * pairing. Final fixes only the reference, not the contents: a put call elsewhere in this
     * class would still change what the getters return.
     */
    private static final HashMap<String, String> GnosisSafeL2Data = new HashMap<>();

    static {
        // Listing order matters only for duplicates. HashMap.put silently replaces an earlier
        // value for the same key, so a repeated key would keep its last value. The keys here rise
        // strictly, so each one is unique. Example: getProxyFactoryAddress(1) converts 1 to "1",
        // which matches this entry.
        ProxyFactoryData.put("1", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("3", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("4", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("5", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        // Identifier 10 is the first key here that takes the other of the two values. Later
        // entries switch between the groups with no numeric pattern, so a key's group can only be
        // read from its own entry, not worked out from the number.
        ProxyFactoryData.put("10", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("11", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("12", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("18", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("25", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("28", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("39", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("40", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("41", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("42", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("50", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("51", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("56", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("61", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("63", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("69", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("82", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("83", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("97", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("100", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("106", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("108", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("111", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("122", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("123", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("137", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("155", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("246", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("250", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("288", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("300", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("321", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("322", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("336", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("338", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("420", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("588", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("592", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("595", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("599", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("686", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("787", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("1001", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("1008", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("1088", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("1101", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("1111", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("1112", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("1115", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("1116", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("1284", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("1285", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("1287", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("1294", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("1559", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("1807", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("1984", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("2001", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("2002", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("2008", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("2019", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("2020", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("2221", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("2222", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("3737", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("4002", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("4689", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("4918", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("4919", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("5001", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("7341", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("7700", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("8217", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("9000", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("9001", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("9728", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("10000", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("10001", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("10200", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("11235", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("11437", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("12357", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("23294", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("23295", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("42161", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("42170", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("42220", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("43113", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("43114", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("43288", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("44787", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("45000", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("47805", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("54211", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("56288", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("59140", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("71401", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("71402", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("73799", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("80001", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("84531", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("200101", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("200202", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("333999", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("421611", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("421613", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("534353", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("11155111", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("245022926", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        // Keys from here on are large. 1313161554 still fits in an int, whose maximum is
        // 2147483647, but the last two keys in this map do not.
        ProxyFactoryData.put("1313161554", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("1313161555", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("1666600000", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        ProxyFactoryData.put("1666700000", "0xP32557584XaI0230k025Y8x1x26K4gWO9LA122XJ");
        // 11297108099 is larger than Integer.MAX_VALUE of 2147483647, so only a long parameter can
        // name it. With an int parameter, no argument would convert to this text, and this entry
        // and the next could never be reached.
        ProxyFactoryData.put("11297108099", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");
        ProxyFactoryData.put("11297108109", "0xy8I41O80T3o4417x85h581729Fu6574q2x906RO9");

        // These entries repeat the keys above one for one, in the same order. A key added to only
        // one map would make the getters disagree, with one returning a string and the other null
        // for that identifier.
        GnosisSafeL2Data.put("1", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("3", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("4", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("5", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        // Identifier 10 switches to this map's other value, at the same key where ProxyFactoryData
        // switches. Each later switch between the two values lines up with ProxyFactoryData in the
        // same way.
        GnosisSafeL2Data.put("10", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("11", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("12", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("18", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("25", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("28", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("39", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("40", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("41", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("42", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("50", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("51", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("56", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("61", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("63", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("69", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("82", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("83", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("97", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("100", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("106", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("108", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("111", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("122", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("123", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("137", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("155", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("246", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("250", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("288", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("300", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("321", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("322", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("336", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("338", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("420", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("588", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("592", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("595", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("599", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("686", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("787", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("1001", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("1008", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("1088", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("1101", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("1111", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("1112", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("1115", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("1116", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("1284", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("1285", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("1287", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("1294", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("1559", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("1807", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("1984", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("2001", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("2002", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("2008", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("2019", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("2020", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("2221", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("2222", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("3737", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("4002", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("4689", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("4918", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("4919", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("5001", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("7341", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("7700", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("8217", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("9000", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("9001", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("9728", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("10000", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("10001", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("10200", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("11235", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("11437", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("12357", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("23294", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("23295", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("42161", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("42170", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("42220", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("43113", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("43114", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("43288", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("44787", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("45000", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("47805", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("54211", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("56288", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("59140", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("71401", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("71402", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("73799", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("80001", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("84531", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("200101", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("200202", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("333999", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("421611", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("421613", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("534353", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("11155111", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("245022926", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("1313161554", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("1313161555", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        GnosisSafeL2Data.put("1666600000", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        GnosisSafeL2Data.put("1666700000", "0xyy0thcH9f878U0L684AoI07aN627ez3F970733YN");
        // The same two keys that are beyond the int range in ProxyFactoryData appear here too.
        // Both getters therefore need a long parameter to reach them.
        GnosisSafeL2Data.put("11297108099", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
        // This is the last put of the static block, so both maps are complete once it ends. Class
        // initialization in Java makes every entry visible to any thread that later calls a
        // getter, and the shown code has no later writes.
        GnosisSafeL2Data.put("11297108109", "0x4B1w09191C229026496e4Sg9633ui90X2T6TF01J");
    }

    /**
     * Converts chainId with String.valueOf and returns the matching GnosisSafeL2Data value, or
     * null when there is no entry. Example: 137 becomes "137", which is present, so a string comes
     * back. 2 becomes "2", which is absent, so the result is null. Zero gives "0" and -1 gives
     * "-1", and neither is present, since every key is a positive decimal number.
     */
    public static String getGnosisSafeL2Address(long chainId) {
        // The null from a missing key goes straight to the caller. No default value is supplied,
        // so callers have to test for null before using the result.
        return GnosisSafeL2Data.get(String.valueOf(chainId));
    }

    /**
     * Same lookup as getGnosisSafeL2Address, but against ProxyFactoryData. Because the two maps
     * share one key set, both methods return null for exactly the same identifiers. Example:
     * 11155111 gives "11155111", which is present in both maps. 11297108109 is also present in
     * both, and is reachable only because the parameter is a long.
     */
    public static String getProxyFactoryAddress(long chainId) {
        // HashMap.get matches keys with equals, so the converted text finds its entry by content,
        // not by object identity. Each call is a single hash lookup, not a scan over the entries.
        return ProxyFactoryData.get(String.valueOf(chainId));
    }

}
