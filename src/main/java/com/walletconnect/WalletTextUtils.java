/*
 * Static helpers for the wallet's text checks, number formatting, address cleanup, WalletConnect
 * link parsing and Omni OP_RETURN decoding. Amount text flows from formatAmount or
 * formatMarketCapLocalized into formatMarketCap, which may scale the value by a unit and then
 * hands it to formatSmallAmount for the final digits; unit names come from string resources. The
 * Omni helpers check the payload's marker and length, then swap the "OP_RETURN " prefix for "6a14"
 * before turning the hex into bytes. The methods keep no state; a few read the application
 * instance for resources or the current user.
 */
package com.walletconnect;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.exception.AddressFormatException;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WalletTextUtils {
    /**
     * Dividers used by formatMarketCap: ten thousand and hundred million for the non-Western
     * scale, million and billion for the Western one, trillion for both.
     */
    public static final BigDecimal TEN_THOUSAND = BigDecimal.valueOf(10000.0);
    public static final BigDecimal MILLION = BigDecimal.valueOf(1E6);
    public static final BigDecimal HUNDRED_MILLION = BigDecimal.valueOf(1E8);
    public static final BigDecimal BILLION = BigDecimal.valueOf(1E9);
    public static final BigDecimal TRILLION = BigDecimal.valueOf(1E12);

    /**
     * Besides ideographs this also accepts general punctuation, CJK symbols and
     * halfwidth/fullwidth forms, so isGarbled counts them as readable.
     */
    public static boolean isCjkChar(final char c) {
        final Character.UnicodeBlock of = Character.UnicodeBlock.of(c);
        return of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || of == Character.UnicodeBlock.GENERAL_PUNCTUATION || of == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || of == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    public static boolean isEnglishLocale() {
        return MelrofenApplication_.getInstance().getString(R.string.localization_language_code).equals("en");
    }


    /**
     * After stripping, exactly 32 hex digits are required, in either case; 31 or 33 digits return
     * false.
     */
    public static boolean isHex32(String hex) {
        if (hex.startsWith("0x")) {
            hex = hex.replace("0x", "");
        }
        return hex.matches("^[0-9a-fA-F]{32}$");
    }


    /**
     * At least one hex digit must remain after stripping, so "0x" alone or an empty string returns
     * false.
     */
    public static boolean isHexString(String hex) {
        if (hex.startsWith("0x")) {
            hex = hex.replace("0x", "");
        }
        return hex.matches("^[0-9a-fA-F]+$");
    }


    /**
     * Only the outer characters are checked, not whether the text parses: "{}" and "[1]" pass,
     * while "{x]" and "[}" fail.
     */
    public static boolean isJsonLike(String text) {
        if ((!text.startsWith("{") || !text.endsWith("}")) && (!text.startsWith("[") || !text.endsWith("]"))) {
            return false;
        }
        return true;
    }


    // More than 40% of the remaining characters are neither letters, digits nor CJK characters
    public static boolean isGarbled(String text) {
        // The regex removes only whitespace runs, then \p{P} removes punctuation; symbols such as
        // "$" or "~" stay and count against the text.
        char[] charArray = Pattern.compile("\\s*|t*|r*|n*").matcher(text).replaceAll("").replaceAll("\\p{P}", "").trim().toCharArray();
        float f = 0.0f;
        for (char baseChar : charArray) {
            if (!Character.isLetterOrDigit(baseChar) && !isCjkChar(baseChar)) {
                f += 1.0f;
            }
        }
        // Example: "ab$$$" has 3 of 5 characters that are not readable, and 0.6 > 0.4 gives true.
        // Input that is empty after stripping gives 0/0, which is NaN, and NaN > 0.4 is false.
        if ((f / ((float) charArray.length)) * 1.0d > 0.4d) {
            return true;
        }
        return false;
    }


    public static boolean isOmniOpReturn(String opReturn) {
        if (isOpReturn(opReturn) && opReturn.startsWith("OP_RETURN ")) {
            // Index just past the first space, which is 10 for text starting with "OP_RETURN ".
            int payloadStart = opReturn.indexOf(" ") + 1;
            // Requires the payload to start with the marker "6f6d6e69" in any case and to be
            // exactly 40 hex characters; the length test keeps the 8-character substring in range.
            if (opReturn.length() > payloadStart + 8 && opReturn.substring(payloadStart, payloadStart + 8).toLowerCase().equals("6f6d6e69") && opReturn.substring(payloadStart).length() == 40) {
                // The text prefix becomes "6a14" so the hex decodes as a whole script before
                // RawOut checks it.
                return RawOut.isOmniScript(CoinUtils.hexToBytes(opReturn.replace("OP_RETURN ", "6a14")));
            }
            return false;
        }
        return false;
    }


    /**
     * Null gives false, so callers may pass a missing script.
     */
    public static boolean isOpReturn(String script) {
        return script != null && script.startsWith("OP_RETURN");
    }


    // ERC-20 approval method selectors and event topic prefix
    public static boolean isApprovalData(String data) {
        // Matching is by prefix and case-sensitive, so data carrying "0x" or uppercase hex returns
        // false.
        if (!data.startsWith("8c5be1e5") && !data.startsWith("095ea7b3") && !data.startsWith("d73dd623")) {
            return false;
        }
        return true;
    }


    // ERC-20 transfer method selectors and event topic prefix
    public static boolean isTransferData(String data) {
        // Same prefix-only, case-sensitive test as isApprovalData.
        if (!data.startsWith("a9059cbb") && !data.startsWith("23b872dd") && !data.startsWith("ddf252ad")) {
            return false;
        }
        return true;
    }


    public static boolean isWcDeepLink(String link) {
        if (!Utils.isEmpty(link) && link.startsWith("walletappwc://")) {
            String wcUri = Uri.parse(link).getQueryParameter("uri");
            if (!isWalletConnectV2Uri(wcUri) && !isWalletConnectV1Uri(wcUri)) {
                return false;
            }
            return true;
        }
        return false;
    }


    public static boolean isWalletConnectV1Uri(String wcUri) {
        if (Utils.isEmpty(wcUri) || !wcUri.startsWith("wc:")) {
            return false;
        }
        Uri uri = Uri.parse(wcUri.replace("wc:", "wc://"));
        String bridge = uri.getQueryParameter("bridge");
        String key = uri.getQueryParameter("key");
        String userInfo = uri.getUserInfo();
        String host = uri.getHost();
        if (bridge == null || key == null || userInfo == null || host == null) {
            return false;
        }
        return true;
    }


    public static boolean isWalletConnectV2Uri(String wcUri) {
        if (Utils.isEmpty(wcUri) || !wcUri.startsWith("wc:")) {
            return false;
        }
        // Version 2 links are recognised only by the relay-protocol and symKey query parameters;
        // user info and host are not required.
        Uri uri = Uri.parse(wcUri.replace("wc:", "wc://"));
        String relayProtocol = uri.getQueryParameter("relay-protocol");
        String symKey = uri.getQueryParameter("symKey");
        if (symKey == null || relayProtocol == null) {
            return false;
        }
        return true;
    }


    public static String formatTwoDecimals(Double d) {
        // Always two decimals with grouping, rounded half-even by DecimalFormat's default; 1234.5
        // gives "1,234.50" in an English default locale.
        return new DecimalFormat("#,##0.00").format(d);
    }


    /**
     * Each of decimals above 2 adds one more fixed decimal place; 2 or less still gives two. For
     * example, decimals=4 gives pattern "#,##0.0000".
     */
    public static String formatDecimals(Double d, int decimals) {
        String pattern = "#,##0.00";
        if (decimals > 2) {
            for (int i = 2; i < decimals; i++) {
                pattern = pattern + "0";
            }
        }
        return new DecimalFormat(pattern).format(d);
    }


    /**
     * Like formatDecimals, but a fraction made only of zeros is dropped: 5 with decimals 4 formats
     * to "5.0000" and returns "5", while "5.1000" is kept as it is.
     */
    public static String formatDecimalsTrimmed(BigDecimal amount, int decimals) {
        String pattern = "#,##0.00";
        if (decimals > 2) {
            for (int i = 2; i < decimals; i++) {
                pattern = pattern + "0";
            }
        }
        return new DecimalFormat(pattern).format(amount).replaceAll("\\.0+$", "");
    }


    public static String appendUtmSource(String url) {
        if (!Utils.isEmpty(url)) {
            String key = "utm_source";
            // Every existing utm_source value is overwritten with "walletapp"; otherwise the
            // parameter is appended with "&" or "?" depending on whether the URL already has a
            // "?".
            Matcher matcher = Pattern.compile("(" + key + "=)([^&]*)").matcher(url);
            if (matcher.find()) {
                url = matcher.replaceAll("$1" + "walletapp");
            } else if (url.contains("?")) {
                url = url + "&" + key + "=" + "walletapp";
            } else {
                url = url + "?" + key + "=" + "walletapp";
            }
        }
        return url;
    }


    public static boolean startsWithIgnoreCase(String text, String prefix) {
        // The length check keeps substring in range when the prefix is longer than the text.
        if (prefix.length() > text.length()) {
            return false;
        }
        return text.substring(0, prefix.length()).equalsIgnoreCase(prefix);
    }


    /**
     * Copies the list and sorts the copy in natural String order; the input list is left as it
     * was.
     */
    public static List<String> sortedCopy(List<String> list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i));
        }
        Collections.sort(arrayList);
        return arrayList;
    }


    public static String trimTrailingZeros(String number) {
        // Only text with a "." after its first character is trimmed: "1.500" becomes "1.5" and
        // "2.000" becomes "2", while "100" and ".50" are returned unchanged.
        if (number.indexOf(".") > 0) {
            return number.replaceAll("0+?$", "").replaceAll("[.]$", "");
        }
        return number;
    }


    /**
     * i is used only in the error message, to report where the bad character sits.
     */
    public static int hexDigit(char c, int i) {
        int digit = Character.digit(c, 16);
        if (digit != -1) {
            return digit;
        }
        throw new RuntimeException("Illegal hexadecimal character " + c + " at index " + i);
    }


    public static String trimLeadingNonAddressChars(String address) {
        String[] split = address.split("");
        // Characters are stripped from the front while they fail isAddressChar; replace deletes
        // every occurrence of that character in the whole string.
        for (int i = 0; i < split.length && !CoinAddressValidator.isAddressChar(split[i]); i++) {
            address = address.replace(split[i], "");
        }
        return address;
    }


    public static String decodeAndTrimAddress(String address) {
        try {
            // Decoding first means percent-encoded characters are tested as real characters when
            // both ends are trimmed.
            String decoded = URLDecoder.decode(address, "UTF-8");
            System.out.println(decoded);
            return trimTrailingNonAddressChars(trimLeadingNonAddressChars(decoded));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return address;
        }
    }


    public static String trimTrailingNonAddressChars(String address) {
        String[] split = address.split("");
        // Works from the end while characters fail isAddressChar, with the same replace-everywhere
        // behaviour as trimLeadingNonAddressChars.
        for (int length = split.length - 1; length >= 0 && !CoinAddressValidator.isAddressChar(split[length]); length--) {
            address = address.replace(split[length], "");
        }
        return address;
    }


    public static byte[] xorBytes(final byte[] array, final byte[] array2) {
        final byte[] array3 = new byte[array.length];
        for (int i = 0; i < array.length; ++i) {
            // The second array acts as a repeating key, so output length equals the first array's
            // length; an empty key makes i % 0 throw ArithmeticException.
            array3[i] = (byte)(array[i] ^ array2[i % array2.length]);
        }
        return array3;
    }

    public static String formatNumericString(String value) {
        BigDecimal amount;
        // Any parse failure, including null input, returns "--".
        try {
            amount = new BigDecimal(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
        return formatSmallAmount(amount, "");
    }

    /**
     * Values of 1 or more get two grouped decimals with suffix appended. Zero gives "0.00". Smaller
     * values keep their significant digits.
     */
    public static String formatSmallAmount(BigDecimal amount, String suffix) {
        if (amount.compareTo(BigDecimal.ONE) >= 0) {
            StringBuilder sb = new StringBuilder();
            // The suffix becomes part of the DecimalFormat pattern, so characters with pattern
            // meaning in a unit name would be interpreted.
            sb.append("#,##0.00");
            sb.append(suffix);
            return new DecimalFormat(sb.toString()).format(amount);
        } else if (amount.compareTo(BigDecimal.ZERO) == 0) {
            return "0.00";
        } else {
            String plainString = amount.stripTrailingZeros().toPlainString();
            // Plain strings of six characters or fewer, such as "0.0123", are returned unchanged.
            if (plainString.length() > 6) {
                // Keep four digits after the first non-zero fraction digit
                int firstNonZeroIndex = plainString.length();
                // Index 2 skips the leading "0."; for "0.000123456" the first non-zero digit is at
                // index 5, so the text is cut at 9, giving "0.0001234".
                for (int i = 2; i < plainString.length(); i++) {
                    if (!plainString.substring(i, i + 1).equals("0")) {
                        firstNonZeroIndex = i;
                        break;
                    }
                }
                return plainString.substring(0, Math.min(firstNonZeroIndex + 4, plainString.length()));
            }
            return plainString;
        }
    }

    public static String formatAmount(String value, boolean westernUnits) {
        BigDecimal amount;
        // Bad input gives "--"; valid input is scaled and suffixed by formatMarketCap.
        try {
            amount = new BigDecimal(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
        return formatMarketCap(amount, westernUnits);
    }

    public static String formatMarketCapLocalized(BigDecimal amount) {
        // Localization codes starting with "zh" get the ten-thousand and hundred-million units;
        // every other code gets millions and billions.
        return formatMarketCap(amount, !MelrofenApplication_.getInstance().getString(R.string.localization_language_code).startsWith("zh"));
    }

    public static String formatMarketCap(BigDecimal amount, boolean westernUnits) {
        if (amount == null) {
            return "--";
        }

        Application context = MelrofenApplication_.getInstance();
        String unit;
        // Trillions are checked before westernUnits, so both unit systems use the trillion suffix.
        if (amount.compareTo(TRILLION) >= 0) {
            // Division by a power of ten always terminates, so divide without a MathContext does
            // not throw here.
            amount = amount.divide(TRILLION);
            unit = context.getString(R.string.markets_coin_market_cap_tn);
        } else if (westernUnits) {
            if (amount.compareTo(BILLION) >= 0) {
                amount = amount.divide(BILLION);
                unit = context.getString(R.string.markets_coin_market_cap_bn);
            } else if (amount.compareTo(MILLION) >= 0) {
                amount = amount.divide(MILLION);
                unit = context.getString(R.string.markets_coin_market_cap_mn);
            } else {
                return formatSmallAmount(amount, "");
            }
        } else if (amount.compareTo(HUNDRED_MILLION) >= 0) {
            amount = amount.divide(HUNDRED_MILLION);
            unit = context.getString(R.string.markets_coin_market_cap_hundred_million);
        } else if (amount.compareTo(TEN_THOUSAND) >= 0) {
            amount = amount.divide(TEN_THOUSAND);
            unit = context.getString(R.string.markets_coin_market_cap_ten_thousand);
        } else {
            return formatSmallAmount(amount, "");
        }

        return formatSmallAmount(amount, unit);
    }

    public static String bchAddressForCode(String address, String coinCode) {
        Coin coin;
        if (coinCode == null) {
            return null;
        }
        // The code is compared in upper case against three coins from the Bitcoin Cash family; any
        // other code gives null.
        if (coinCode.toUpperCase().equals(Coin.BCC.code)) {
            coin = Coin.BCC;
        } else if (coinCode.toUpperCase().equals(Coin.BCHSV.code)) {
            coin = Coin.BCHSV;
        } else if (coinCode.toUpperCase().equals(Coin.BCHA.code)) {
            coin = Coin.BCHA;
        } else {
            coin = null;
        }
        if (coin == null) {
            return null;
        }
        return toCoinAddress(coin, address.toLowerCase());
    }


    public static String decodeBchAddress(String address, String coinCode) {
        boolean isBcha = true;
        if (coinCode == null || address == null) {
            return null;
        }
        if (!coinCode.toUpperCase().equals(Coin.BCHA.code)) {
            isBcha = false;
        }
        // BCHA addresses are decoded as CashAddr, BCC and BCHSV addresses as legacy; other codes,
        // null inputs and format errors give null.
        if (!coinCode.toUpperCase().equals(Coin.BCC.code) && !coinCode.toUpperCase().equals(Coin.BCHSV.code) && !isBcha) {
            return null;
        }
        try {
            if (isBcha) {
                return BchAddressCodec.decodeCashAddr(address);
            }
            return BchAddressCodec.decodeLegacy(address);
        } catch (AddressFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toCoinAddress(Coin coin, String address) {
        try {
            return BchAddressCodec.encodeForCoin(address, coin);
        } catch (AddressFormatException e) {
            e.printStackTrace();
            // Only BCHA gets a second attempt through encodeForCoinFallback; every failed path
            // returns null.
            if (coin != Coin.BCHA) {
                return null;
            }
            try {
                return BchAddressCodec.encodeForCoinFallback(address, coin);
            } catch (AddressFormatException e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }


    public static String formatWithGrouping(BigDecimal amount) {
        return new DecimalFormat("#,##0.00").format(amount);
    }


    public static String decryptXorBase64(String str, String str2) {
        // Flag 0 is Base64.DEFAULT; the decoded bytes are XORed with the UTF-8 bytes of str2 as a
        // repeating key and read back as UTF-8.
        return new String(xorBytes(Base64.decode(str, 0), str2.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    public static String extractWcUri(String link) {
        if (!Utils.isEmpty(link) && link.startsWith("walletappwc://")) {
            // A walletappwc link in neither handled form leaves wcUri empty and returns ""; links
            // without that scheme come back unchanged.
            String wcUri = "";
            if (link.startsWith("walletappwc://wc?uri=")) {
                wcUri = link.replace("walletappwc://wc?uri=", wcUri);
            }
            if (link.startsWith("walletappwc://wc:")) {
                wcUri = link.replace("walletappwc://", wcUri);
            }
            try {
                return URLDecoder.decode(wcUri, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return wcUri;
            }
        }
        return link;
    }

    /**
     * The contains test is only a quick filter. Only parameters whose name equals name exactly are
     * dropped. For example, removing "a" from "u?a=1&b=2" gives "u?b=2".
     */
    public static String removeQueryParam(String url, String name) {
        if (url.contains(name)) {
            // Only the text after the first "?" is treated as the query; if every parameter is
            // removed the result ends in a bare "?".
            String[] split = url.split("\\?");
            if (split.length > 1) {
                String[] params = split[1].split("&");
                StringBuilder query = new StringBuilder();
                for (int i = 0; i < params.length; i++) {
                    if (!params[i].split("=")[0].equals(name)) {
                        if (query.length() > 0) {
                            query.append("&");
                        }
                        query.append(params[i]);
                    }
                }
                StringBuilder result = new StringBuilder();
                result.append(split[0]);
                result.append("?");
                result.append(query.toString());
                url = result.toString();
            }
        }
        return url;
    }


    public static String ensureTrailingSlash(String url) {
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }


    public static String formatTokenAmount(BigInteger amount, String coinCode, int... decimals) {
        // An explicit decimals argument overrides the coin's decimals from CoinHelper; the result
        // is the number, a space and the coin's simple code.
        String formatted = decimals != null && decimals.length > 0 ? UnitUtil.format(amount, decimals[0]) : UnitUtil.format(amount, CoinHelper.getDecimals(coinCode));
        StringBuilder sb = new StringBuilder();
        sb.append(formatted);
        sb.append(" ");
        sb.append(CoinHelper.getSimpleCode(coinCode));
        return sb.toString();
    }


    public static String formatDecimalString(String value, int... scale) {
        if (value == null || value.length() == 0) {
            return "";
        }
        BigDecimal amount = new BigDecimal(value);
        if (scale == null || scale.length <= 0) {
            return amount.toPlainString();
        }
        // Mode 1 is BigDecimal.ROUND_DOWN, which truncates toward zero: "1.239" at scale 2 gives
        // "1.23"; text that is not a number throws NumberFormatException.
        return amount.setScale(scale[0], 1).toPlainString();
    }

    public static String appendUidParam(String url, boolean withUid) {
        if (url == null || url.length() == 0) {
            return null;
        }
        if (withUid) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(url);
                sb.append("?uid=");
                String userId = String.valueOf(User.getInstance().getUserId());
                // The decimal digits of the id are padded to an even count for
                // CoinUtils.hexToBytes, so id 123 becomes "0123"; any failure returns the url
                // without the parameter.
                if (userId.length() % 2 != 0) {
                    userId = "0" + userId;
                }
                sb.append(Base58.encode(CoinUtils.hexToBytes(userId)));
                return sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    public static String normalizeScientific(String number) {
        if (number == null || number.length() == 0) {
            return "";
        }
        // Only a lowercase "e" triggers rewriting: "1.50e3" becomes "1500", while text with "E"
        // passes through as it is.
        if (number.contains("e")) {
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        }
        return number;
    }

    public static String extractHost(String url) {
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException unused) {
            return null;
        }
    }

    public static String buildBitidUrl(String password, String nonce) {
        return String.format("bitid://wallet.example/password/%s/nonce/%s", new Object[]{password, nonce});
    }

    public static String omniPropertyLabel(String opReturn) {
        if (isOmniOpReturn(opReturn)) {
            byte[] script = CoinUtils.hexToBytes(opReturn.replace("OP_RETURN ", "6a14"));
            try {
                byte[] propertyIdBytes = new byte[4];
                // The property id is the four bytes starting twelve from the end, read as an
                // unsigned hex number; id 31 maps to the USDTOMNI code.
                System.arraycopy(script, script.length - 12, propertyIdBytes, 0, 4);
                long propertyId = Long.parseLong(CoinUtils.toHexString(propertyIdBytes), 16);
                if (propertyId == 31) {
                    return Coin.USDTOMNI.getSimpleCoincode();
                }
                StringBuilder sb = new StringBuilder();
                sb.append("Omni PropertyID ");
                sb.append(propertyId);
                return sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "Omni";
            }
        }
        return opReturn;
    }

    // Reads the last eight bytes of an Omni OP_RETURN payload
    public static Long parseOmniAmount(String opReturn) {
        if (isOpReturn(opReturn) && opReturn.startsWith("OP_RETURN ")) {
            int payloadStart = opReturn.indexOf(" ") + 1;
            if (opReturn.length() > payloadStart + 8 && opReturn.substring(payloadStart, payloadStart + 8).toLowerCase().equals("6f6d6e69") && opReturn.substring(payloadStart).length() == 40) {
                try {
                    byte[] script = CoinUtils.hexToBytes(opReturn.replace("OP_RETURN ", "6a14"));
                    byte[] amountBytes = new byte[8];
                    System.arraycopy(script, script.length - 8, amountBytes, 0, 8);
                    // Long.parseLong rejects eight bytes whose top bit is set, so such an amount
                    // lands in the catch and returns 0; text that is not Omni returns null.
                    return Long.parseLong(CoinUtils.toHexString(amountBytes), 16);
                } catch (Exception e) {
                    e.printStackTrace();
                    return Long.valueOf(0);
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static String extractOpReturnPayload(String opReturn) {
        if (!isOpReturn(opReturn)) {
            return null;
        }
        // Returns the text after the first space; without a space, indexOf gives -1 and the whole
        // string is returned.
        return opReturn.substring(opReturn.indexOf(" ") + 1);
    }


    public static String decryptWithKey(String str) {
        if (str != null && !str.isEmpty()) {
            // str is the XOR key for the payload from Utils.getEncryptedPayload; a null or empty
            // key throws IllegalStateException.
            return "" + decryptXorBase64(Utils.getEncryptedPayload(), str);
        }
        throw new IllegalStateException("The encryption key is not set in the environment variables");
    }

    public static String unescapeHexString(String escaped) {
        // Every "\x" marker is dropped before the digits are read in pairs, so "\x41\x42" and
        // "4142" both give the bytes 0x41 0x42, read back with the default charset.
        String hex = escaped.replace("\\x", "");
        char[] digits = hex.toCharArray();
        int length = digits.length;
        if ((length & 1) == 0) {
            byte[] bytes = new byte[(length >> 1)];
            int i = 0;
            int byteIndex = 0;
            while (i < length) {
                int lowIndex = i + 1;
                int high = hexDigit(digits[i], i) << 4;
                i = lowIndex + 1;
                bytes[byteIndex] = (byte) ((high | hexDigit(digits[lowIndex], lowIndex)) & 255);
                byteIndex++;
            }
            return new String(bytes);
        }
        throw new RuntimeException("The number of characters should be even");
    }


    public static String hexToUtf8String(String hex) {
        if (hex.startsWith("0x")) {
            hex = hex.substring(2);
        }
        int length = hex.length();
        byte[] bytes = new byte[(length / 2)];
        // An odd digit count makes charAt(i + 1) run past the end and throw
        // StringIndexOutOfBoundsException; "0x41" gives "A".
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }


    public static String hexPairsToString(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            // Each pair becomes one char by its numeric value, with no UTF-8 decoding; trim then
            // removes edge characters at or below space, including trailing "00" bytes.
            sb.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return sb.toString().trim();
    }

}
