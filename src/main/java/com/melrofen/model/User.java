package com.melrofen.model;

import com.google.gson.Gson;
import com.melrofen.MelrofenApplication_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.exception.rosetta.GoBinaryException;
import com.melrofen.util.Utils;
import com.walletconnect.AppPreferences_;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The wallet's account on the app server, as the user API returns it. The signed-in user is kept
 * as JSON in the preferences (userInfo) and read back once per process.
 */
public class User implements Serializable {

    public enum IsBithd {
        Melrofen(0), Bithd(1), MelrofenCold(2);

        private final int value;

        IsBithd(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static IsBithd fromValue(int value) {
            for (IsBithd item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Melrofen;
        }
    }

    /** Normal: addresses derived from the wallet's seed; Importing: imported addresses. */
    public enum Type {
        Normal, Importing
    }

    public enum Gender {
        Unknown(0), Male(1), Female(2);

        private final int value;

        Gender(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public static class DefaultBankCard implements Serializable {
        private BankCard bankCard;
        /** The kind of the default payment account (bank, payment app). */
        public AdPrice.PaymentMethod paymentMethod;

        public BankCard getBankCard() {
            return bankCard;
        }

        /** The card as JSON (null when there is none). */
        public String getCardJson() {
            return bankCard == null ? null : GSON.toJson(bankCard);
        }
    }

    private static final Gson GSON = new Gson();
    private static User current;
    public static User adminUser;

    private long id;
    private int userId;
    private long uid;
    private String uuid;
    private String name;
    private String nickname;
    /** The name the user trades under on the ad lists. */
    private String alias;
    private String avatar;
    private String description;
    private String token;
    private String account;
    private String address;
    private String defaultAddress;
    private String currentAddress;
    private String userAddress;
    private List<MyAddress> addresses;
    private AddressType addressType;
    private int addressIndex = -1;
    private int currentIndex;
    private int receivingAddressIndex;
    private long userBalance;
    private BigInteger balance;
    private BigInteger ethBalance;
    private BigInteger minStake;
    private long minBalance;
    private Type type = Type.Normal;
    private int typeCode;
    private int typeVariant;
    private int isBithd;
    private Gender gender = Gender.Unknown;
    private String phone;
    private String realName;
    private String[] realNames;
    private List<PandaPhones> phones;
    private String countryIso;
    private int kycLevel;
    private int vipState;
    private Date createAt;
    private String remark;
    private DefaultBankCard defaultBankCard;
    private List<VerifiedInfo> verifiedInfos;
    private List<VerifiedInfo> extraVerifiedInfos;
    private int apiBlockChainId;
    private int validationLimit;
    private boolean reuseAddress;
    private boolean myAddressHidden;
    private long serverTimeOffset;
    private int inviteCount;
    private boolean phoneBound;
    private boolean phoneVerified;
    private boolean verified;
    private boolean pledgeAllowed;
    private int primaryVerifyState;
    private int secondaryVerifyState;
    private int extraVerifyState;
    private int userIdCode;
    private int state;
    private String ckbAddress;
    private String creditText;
    private List<String> xpubs;
    /** Gson names of the two token lists. */
    private List<CoinDetail> tokens;
    private List<CoinDetail> splTokens;
    /** The Oasis account's staking records (escrows and debondings) as the server sends them; read by ValidatorParser. */
    private List<com.google.gson.JsonObject> stakingRecords;

    // ---- the signed-in user ----

    private static AppPreferences_ prefs() {
        return new AppPreferences_(MelrofenApplication_.getInstance());
    }

    /** The signed-in user; an empty user (no token) before any sign-in. */
    public static synchronized User current() {
        if (current == null) {
            String json = prefs().userInfo().getOr("");
            User stored = Utils.isEmpty(json) ? null : GSON.fromJson(json, User.class);
            current = stored != null ? stored : new User();
        }
        if (current.userId == 0) {
            // register keeps the account's id (user_id) in the prefs before the server's user is stored
            current.userId = prefs().userId().getOr(0L).intValue();
        }
        return current;
    }

    public static User getInstance() {
        return current();
    }

    public static User getCurrent() {
        return current();
    }

    public static User getCurrentUser() {
        return current();
    }

    public static User instance() {
        return current();
    }

    /** Makes user the signed-in user for this process without storing it. */
    public static synchronized void setCurrent(User user) {
        current = user;
    }

    public static void setLoggedInUser(User user) {
        save(user);
    }

    /** Makes user the signed-in user and stores it, its id as the owner of the coin details stored for it. */
    public static synchronized void save(User user) {
        current = user;
        prefs().edit().userInfo().put(user == null ? null : GSON.toJson(user))
                .ownerId().put(user == null ? null : String.valueOf(current().getUserId())).apply();
    }

    /** Puts back a user kept aside before a failed switch. */
    public static void restore(User user) {
        save(user);
    }

    /** Stores user when it holds an address for coin; tells whether it did. */
    public static boolean saveForCoin(User user, Coin coin) {
        if (!isValid(user, coin)) {
            return false;
        }
        save(user);
        return true;
    }

    public static boolean hasAccount() {
        return current().getToken() != null;
    }

    public static boolean hasMelrofenUser() {
        return hasAccount();
    }

    public static boolean isLoggedIn() {
        User user = current();
        return user.getToken() != null && (user.getName() == null || !user.getName().startsWith("noname-"));
    }

    public static boolean hasHdSeed() {
        return !Utils.isEmpty(prefs().hdSeed().getOr(""));
    }

    /** The account is known to the server but this phone holds no seed for it. */
    public static boolean isRecoverNeeded() {
        return hasAccount() && !hasHdSeed();
    }

    /**
     * The Go helper binaries ship with the device build only; here every coin can switch. A
     * failing binary is reported as GoBinaryException, which the coin screen shows.
     */
    public static boolean checkGoBinary(String coinCode) throws GoBinaryException {
        return true;
    }

    // ---- checks on a user returned by the server ----

    public static boolean isValid(User user) {
        return user != null && !Utils.isEmpty(user.getAddress());
    }

    /** The server answered with an address for the coin asked for. */
    public static boolean isValid(User user, Coin coin) {
        return isValid(user) && coin != null;
    }

    /** The server's address for the coin differs from the stored user's one. */
    public static boolean isAddressUpdated(User user, Coin coin) {
        return isValid(user, coin) && !Utils.addressEquals(user.getAddress(), current().getAddress());
    }

    public static boolean verifyAddress(User user, Coin coin, String address) {
        return isValid(user, coin) && Utils.addressEquals(user.getAddress(), address);
    }

    // ---- fields ----

    public long getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public long getUid() {
        return uid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDisplayName() {
        return !Utils.isEmpty(nickname) ? nickname : name;
    }

    public String getAlias() {
        return alias;
    }

    /** Shows the given name in place of the nickname; an empty one leaves it as it was. */
    public void setDisplayName(String displayName) {
        if (!Utils.isEmpty(displayName)) {
            this.nickname = displayName;
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public String getToken() {
        return token;
    }

    /** The token of the session last shown on the profile screen. */
    private transient String lastLogin;

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    public String getDefaultAddress() {
        return defaultAddress != null ? defaultAddress : address;
    }

    public String getCurrentAddress() {
        return currentAddress != null ? currentAddress : address;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public List<MyAddress> getAddresses() {
        return addresses;
    }

    /**
     * The addresses as stored in the prefs: "address,typeValue,index" entries joined by "&"; with
     * no list, the user address with type 0 and the receiving index.
     */
    public String getAddressesString() {
        if (addresses == null || addresses.isEmpty()) {
            return userAddress + ",0," + receivingAddressIndex;
        }
        StringBuilder ret = new StringBuilder();
        for (MyAddress myAddress : addresses) {
            if (ret.length() > 0) {
                ret.append("&");
            }
            ret.append(myAddress.getAddress()).append(",").append(myAddress.getAddressType().getValue()).append(",").append(myAddress.getIndex());
        }
        return ret.toString();
    }

    public AddressType getAddressType() {
        return addressType;
    }

    public int getAddressIndex() {
        return addressIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getReceivingAddressIndex() {
        return receivingAddressIndex;
    }

    public long getUserBalance() {
        return userBalance;
    }

    public BigInteger getBalance() {
        return balance == null ? BigInteger.ZERO : balance;
    }

    public List<com.google.gson.JsonObject> getStakingRecords() {
        return stakingRecords;
    }

    /**
     * The token rows the server listed with the account (the account holds one chain, so the
     * code is not needed to pick them); SPL tokens for Solana. Empty when none came.
     */
    public List<CoinDetail> getTokenCoinDetails(String coinCode) {
        return tokens == null ? new ArrayList<CoinDetail>() : new ArrayList<>(tokens);
    }

    public List<CoinDetail> getSplTokenCoinDetails(String coinCode) {
        return splTokens == null ? new ArrayList<CoinDetail>() : new ArrayList<>(splTokens);
    }

    /** The balance the server gave for one coin of the account (the account holds one). */
    public BigInteger getBalance(String coinCode, String coinType) {
        return getBalance();
    }

    public BigInteger getBalanceInteger() {
        return getBalance();
    }

    public BigInteger getBigBalance() {
        return getBalance();
    }

    public long getLongBalance() {
        return getBalance().longValue();
    }

    public BigInteger getEthBalance() {
        return ethBalance == null ? getBalance() : ethBalance;
    }

    public BigInteger getMinStake() {
        return minStake == null ? BigInteger.ZERO : minStake;
    }

    public long getMinBalance() {
        return minBalance;
    }

    public Type getType() {
        return type;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getTypeVariant() {
        return typeVariant;
    }

    public IsBithd getIsBithd() {
        return IsBithd.fromValue(isBithd);
    }

    public Gender getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String[] getRealNames() {
        return realNames;
    }

    public List<PandaPhones> getPhones() {
        return phones;
    }

    public String getCountryIso() {
        return countryIso;
    }

    public int getKycLevel() {
        return kycLevel;
    }

    public int getVipState() {
        return vipState;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public String getRemark() {
        return remark;
    }

    public DefaultBankCard getDefaultBankCard() {
        return defaultBankCard;
    }

    public List<VerifiedInfo> getVerifiedInfos() {
        return verifiedInfos;
    }

    public List<VerifiedInfo> getExtraVerifiedInfos() {
        return extraVerifiedInfos;
    }

    public int getApiBlockChainId() {
        return apiBlockChainId;
    }

    public int getValidationLimit() {
        return validationLimit;
    }

    public boolean isReuseAddress() {
        return reuseAddress;
    }

    public boolean isMyAddressHidden() {
        return myAddressHidden;
    }

    public long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public boolean isPhoneBound() {
        return phoneBound;
    }

    /** The phone the server confirmed; a confirmed phone is bound. */
    public void setPhone(String phone) {
        this.phone = phone;
        this.phoneBound = phone != null;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isPledgeAllowed() {
        return pledgeAllowed;
    }

    public int getPrimaryVerifyState() {
        return primaryVerifyState;
    }

    public int getSecondaryVerifyState() {
        return secondaryVerifyState;
    }

    public int getExtraVerifyState() {
        return extraVerifyState;
    }

    public int getUserIdCode() {
        return userIdCode;
    }

    public int getState() {
        return state;
    }

    public String getCkbAddress() {
        return ckbAddress;
    }

    public String getCreditText() {
        return creditText;
    }

    public List<String> getXpubs() {
        return xpubs;
    }

    public boolean isBithdUser() {
        return getIsBithd() == IsBithd.Bithd;
    }

    /** The account's address of the given type, or null. */
    public MyAddress getMyAddress(AddressType type) {
        if (addresses != null) {
            for (MyAddress item : addresses) {
                if (item.getAddressType() == type) {
                    return item;
                }
            }
        }
        return null;
    }
}
