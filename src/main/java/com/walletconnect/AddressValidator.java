package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.model.Ad;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import org.web3j.crypto.Keys;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Input checks of the send, trade and profile screens: addresses by coin, names, phone and ID
 * numbers, amount precision, and whether the user may trade.
 */
public class AddressValidator {
    public static boolean isEthAddress(String data) {
        // Null or empty input is rejected before the ETH check.
        if (Utils.isNullOrEmpty(data))
            return false;
        return isValidAddress(data, Coin.ETH);
    }

    /** A Tron address in its hex form: the 0x41 prefix and 20 address bytes (42 hex digits). */
    public static boolean isValidAlternative(String address) {
        return address != null && address.matches("41[0-9a-fA-F]{40}");
    }

    /** An address in the coin's own format (a checksum is verified where the format has one). */
    public static boolean isValidAddress(String address, Coin coin) {
        if (Utils.isEmpty(address) || coin == null) {
            return false;
        }
        try {
            if (coin.isEthereumOrForkChain()) {
                return isValidEthAddress(address);
            }
            if (coin.isTrxChain()) {
                byte[] payload = Base58.decodeChecked(address);
                return payload.length == HexUtils.TRON_ADDRESS_SIZE && payload[0] == HexUtils.TRON_ADDRESS_PREFIX;
            }
            if (coin.isEosOrForkChain()) {
                return address.matches("[a-z1-5.]{1,12}");
            }
            if (coin.isGXChain() || coin.isCocos()) {
                return isValidNameFormat(address);
            }
            if (coin.isAlgoChain()) {
                // Base32 of the 32-byte public key and its 4-byte checksum.
                return address.matches("[A-Z2-7]{58}");
            }
            if (coin.isCFXChain()) {
                // The coin's prefix, then base32 of the version byte and 20 address bytes and the
                // 8-character checksum over the prefix (that of CashAddr), after any type field.
                String lower = address.toLowerCase(Locale.US);
                String body = lower.substring(lower.lastIndexOf(':') + 1);
                if (!lower.startsWith(coin.getHrp() + ":") || body.length() != 42) {
                    return false;
                }
                byte[] values = new byte[body.length()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = (byte) "abcdefghjkmnprstuvwxyz0123456789".indexOf(body.charAt(i));
                    if (values[i] < 0) {
                        return false;
                    }
                }
                return BchAddressCodec.polymod(coin.getHrp(), values, new byte[0]) == 0;
            }
            if (coin.getHrp() != null && !coin.isValidAddressCoinType()) {
                // Bech32 account chains (Bytom, Vapor, Cosmos, CKB, Oasis): the prefix must be the coin's.
                return Bech32Util.getInstance().decodeString(address).hrp.equals(coin.getHrp());
            }
            if (coin == Coin.SOLANA || coin == Coin.SOLANATOKEN) {
                return Base58.decode(address).length == 32;
            }
            if (coin.getAddressPrefix() != null) {
                String bech32Prefix = coin.getToAddressBech32Prefix();
                if (bech32Prefix != null && address.toLowerCase(Locale.US).startsWith(bech32Prefix)) {
                    Bech32Util.getInstance().decodeSegwitProgram(coin.getHrp(), address);
                    return true;
                }
                String version = Utils.bytesToHex(Base58.decodeChecked(address));
                int length = coin.getAddressPrefix().length() + 40;
                return version.length() == length
                        && (version.startsWith(coin.getAddressPrefix()) || version.startsWith(coin.getPayToScriptPrefix()));
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    public static boolean isValid(String address, Coin coin) {
        return isValidAddress(address, coin);
    }

    public static boolean isValidForCoin(String address, Coin coin) {
        return isValidAddress(address, coin);
    }

    /** Any 0x-prefixed 20-byte hex address, whatever its letter case. */
    public static boolean isValidAny(String address) {
        return address != null && address.matches("0[xX][0-9a-fA-F]{40}");
    }

    /** A hex address whose mixed case, if any, must match its EIP-55 checksum. */
    private static boolean isValidEthAddress(String address) {
        if (!isValidAny(address)) {
            return false;
        }
        String hex = address.substring(2);
        if (hex.equals(hex.toLowerCase(Locale.US)) || hex.equals(hex.toUpperCase(Locale.US))) {
            return true;
        }
        return Keys.toChecksumAddress(address).substring(2).equals(hex);
    }

    /** A segwit version 1 (P2TR, bech32m) address with a 32-byte program. */
    public static boolean isTaprootAddress(String address) {
        try {
            Bech32Util.Decoded decoded = Bech32Util.getInstance().decodeString(address);
            return decoded.bech32m && decoded.data.length > 0 && decoded.data[0] == 1
                    && Bech32Util.convertBits(java.util.Arrays.copyOfRange(decoded.data, 1, decoded.data.length), 5, 8, false).length == 32;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** An 18-character resident ID number whose last character is its ISO 7064 MOD 11-2 check. */
    public static boolean isValid(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[0-9xX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17));
    }

    /** A name of letters, digits, '_', '-', '.' or CJK characters, 1 to 20 long. */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\p{L}\\p{N}_.\\-\\u4e00-\\u9fa5]{1,20}");
    }

    /** A Graphene account name: 3 to 63 lowercase characters, starting with a letter, ending with a letter or digit. */
    public static boolean isValidNameFormat(String name) {
        return name != null && name.matches("[a-z][a-z0-9.\\-]{1,61}[a-z0-9]");
    }

    /** A mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** An amount with at most precision decimal places. */
    public static boolean isValidPrecision(String value, int precision) {
        int dot = value.indexOf('.');
        return dot < 0 || value.length() - dot - 1 <= precision;
    }

    /** The last four characters of a card number, the one part shown. */
    public static String mask(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        return cardNo.length() <= 4 ? cardNo : cardNo.substring(cardNo.length() - 4);
    }

    public static boolean isLoggedIn() {
        return User.isLoggedIn();
    }

    /** A logged-in user with a bound phone and passed identity check may trade. */
    public static boolean canTrade() {
        return User.isLoggedIn() && User.current().isPhoneBound() && User.current().isVerified();
    }

    /** Whether the user may open an order on the ad at once, rather than applying first. */
    public static boolean canTradeDirectly(Ad ad) {
        return ad != null && canTrade();
    }
}
