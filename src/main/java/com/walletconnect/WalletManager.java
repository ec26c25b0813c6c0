/*
 * Keeps the wallet accounts in one shared map, loaded from preferences by init and kept in step by
 * the save, update and remove methods. The active account is the id stored in AccountPrefs, read
 * with "melrofen" as fallback, and that id is also the map key, so most lookups resolve the
 * current account through it. The built-in melrofen and cold accounts draw their tokens from
 * coinPrefs and coldKeyStore, while custom accounts are stored as separate "field_address"
 * preference keys. Every method that writes a new active id first calls resetSync, and the token,
 * xpub and receive-address getters all work from the active account.
 */
package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressType;
import com.melrofen.model.User;
import com.melrofen.model.event.MelrofenAccountChangedEvent;
import com.melrofen.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包账户管理类（单例类），钱包账户的管理与操作
 */
public class WalletManager {

    /**
     * Eagerly built single instance returned by getInstance.
     */
    public static final WalletManager instance = new WalletManager();

    /**
     * True only when the built-in melrofen account is active and the user's IsBithd value is
     * anything other than Melrofen.
     */
    public static boolean isBithdUser() {
        return getInstance().isMelrofenCurrent() && User.getInstance().getIsBithd() != User.IsBithd.Melrofen;
    }

    /**
     * Same condition as isBithdUser; the message is the Bithd tip for Bithd and the cold tip for
     * any other value. Returns true even for a null fragment, so callers can stop on the condition
     * alone.
     */
    public static boolean showRecoverTip(Fragment fragment) {
        User.IsBithd isBithd = User.getInstance().getIsBithd();
        if (getInstance().isMelrofenCurrent() && isBithd != User.IsBithd.Melrofen) {
            if (null != fragment) {
                String msg = fragment.getString(isBithd == User.IsBithd.Bithd ?
                        R.string.melrofen_recover_bithd_create_account_tip :
                        R.string.melrofen_recover_melrofen_cold_create_account_tip);
                ToastUtils.showFragmentTip(fragment, msg);
            }
            return true;
        }
        return false;
    }

    /**
     * Same check and messages as showRecoverTip, shown through the activity's app tip instead.
     */
    public static boolean showRecoverToastLh(BaseActivity braveFragment) {
        User.IsBithd isBithd = User.getInstance().getIsBithd();
        if (getInstance().isMelrofenCurrent() && isBithd != User.IsBithd.Melrofen) {
            if (null != braveFragment) {
                String msg = braveFragment.getString(isBithd == User.IsBithd.Bithd ?
                        R.string.melrofen_recover_bithd_create_account_tip :
                        R.string.melrofen_recover_melrofen_cold_create_account_tip);
                ToastUtils.showAppFragmentTip(braveFragment, msg);
            }
            return true;
        }
        return false;
    }

    /**
     * Same check again, passing the string resource id straight to the dialog tip.
     */
    public static boolean showRecoverToastNq(BaseDialogActivity activity) {
        User.IsBithd isBithd = User.getInstance().getIsBithd();
        if (getInstance().isMelrofenCurrent() && isBithd != User.IsBithd.Melrofen) {
            if (null != activity) {
                ToastUtils.showDialogTip(activity, isBithd == User.IsBithd.Bithd ?
                        R.string.melrofen_recover_bithd_create_account_tip :
                        R.string.melrofen_recover_melrofen_cold_create_account_tip);
            }
            return true;
        }
        return false;
    }

    public static WalletManager getInstance() {
        return instance;
    }

    /**
     * btcPrefs and coinPrefs receive the same four user fields from saveUserToBtcPrefs and
     * saveUserToCoinPrefs; all three stores are built from one context in init.
     */
    public AppPreferences_ btcPrefs;
	public AppPreferences_ coinPrefs;

	public AppPreferences_ coldKeyStore;

    /**
     * Only ever set to true, in init, when a non-BTC coin xpub is restored for the current custom
     * account.
     */
    public boolean coinMigrated = false;

    public AccountPrefs prefs;
    /**
     * Accounts keyed by address; init and the save, update and remove methods keep it in step with
     * AccountPrefs, while setMelrofenAccount and setColdAccount change it without writing account
     * records.
     */
    public Map<String, WalletAccount> accounts;

    /**
     * Must run before any other instance method, because prefs, accounts and the stores stay null
     * until here. Built-in accounts use the keys "melrofen" and "Melrofen Cold". The cold entry is
     * added only when a cold token is stored.
     */
    public void init(Context context) {
        prefs = new AccountPrefs(context);
        btcPrefs = new AppPreferences_(context);
        coinPrefs = new AppPreferences_(context);
        coldKeyStore = new AppPreferences_(context);
        accounts = new HashMap<>();

        // default melrofen account
        WalletAccount melrofen = new WalletAccount(false);
        melrofen.setToken(AddressResolver.getToken(coinPrefs, ""));
        melrofen.setLabel("melrofen");
        melrofen.setAddress("melrofen");
        accounts.put("melrofen", melrofen);

        // cold wallet account
        String coldpie = coldKeyStore.coldToken().get();
        if (!Utils.isEmpty(coldpie)) {
            WalletAccount cold = new WalletAccount(false);
            cold.setToken(coldpie);
            cold.setLabel("Melrofen Cold");
            cold.setAddress("Melrofen Cold");
            accounts.put("Melrofen Cold", cold);
        }

        // add custom accounts
        Map<String, ?> map = prefs.getSharedPreferences().getAll();
        Map<String, WalletAccount> customs = new HashMap<>();

        boolean coinChanged = false;

        for (String key : map.keySet()) {
            String[] parts = key.split("_");
            if (parts.length != 2) {
                continue;
            }
            String centerAddr = parts[parts.length - 1];

            // Fields of one address gather into a single account object, created on its first key.
            WalletAccount account = customs.get(centerAddr);
            if (null == account) {
                account = new WalletAccount(true);
                account.setAddress(centerAddr);
                customs.put(centerAddr, account);
            }

            switch (parts[0]) {
                case "label":
                    account.setLabel((String) map.get(key));
                    break;
                case "token":
                    account.setToken((String) map.get(key));
                    break;
                case "passphrase":
                    // Read with getBoolean because saveAccountWithSegwit stores it with
                    // putBoolean; the other fields are cast to String.
                    account.setPassphrase(prefs.getSharedPreferences().getBoolean(key, false));
                    break;
                case "xpub":
                    account.setXpub(((String) map.get(key)));
                    break;
                case "xpubSegwit": {
					// Value is "key,xpub" as written by saveAccountWithSegwit; "K,X" splits into K
					// and X, while a value with another comma gives three parts and is ignored.
					String xpub = (String) map.get(key);
					if (!Utils.isEmpty(xpub) && xpub.contains(",")) {
						String[] strings = xpub.split(",");
						if (strings.length == 2) {
							account.putCoinXpub(strings[1], strings[0]); // 通过一一对应关系，恢复segwit在该账户的xpub
						}
					}
					break;
				}
                case "currentNoBtcCoinAndXpub": {
                    // This tests the active account, not the one being loaded, so these records
                    // are ignored whenever a built-in account is active.
                    if (!isCustomAccount()) {
                        break;
                    }
                    String xpub = (String) map.get(key);
                    if (!Utils.isEmpty(xpub) && xpub.contains(",")) {
                        // The record is restored only for the account whose wallet name, the
                        // passphrase one when it has a passphrase, equals the active id.
                        String wallet = account.hasPassphrase() ? account.getPassphraseWalletName() : account.getWalletName();
                        if (!Utils.isEmpty(wallet) && wallet.equals(getCurrentName())) { // 该字段中的钱包名称需要和当前钱包名称一致
                            String[] strings = xpub.split(",");
                            if (strings.length == 2) {
								String coinCode = strings[0];
								// BTC codes are passed over, matching updateCurrentCoin, which
								// removes this record when BTC is chosen.
								if (!CoinHelper.isBtc(coinCode)) {
									account.putCoinXpub(strings[1], strings[0]);  // 通过一一对应关系，恢复其他币在该账户的xpub
									// The stored current coin falls back to the BTC code; the
									// message is logged only when the restored code differs from
									// the stored code and from the code of the Coin it resolves
									// to, or when it resolves to none.
									String btcCode = coinPrefs.currentCoinCode().getOr(Coin.BTC.code);
									if (!coinCode.equals(btcCode)) {
										Coin btcCoin = Coin.fromValue(btcCode);
										if (null == btcCoin || !coinCode.equals(btcCoin.code)) {
											CoinThemes.logMessage(context, coinCode);
										}
									}
									coinMigrated = true;
									if (!coinChanged) {
										coinChanged = true;
									}
								}
                            }
                        }
                    }
                    break;
                }
            }
        }

        // With a custom account active and nothing restored, BTC is logged as the current coin.
        if (isCustomAccount() && !coinChanged) {
            CoinThemes.logMessage(context, com.melrofen.bitcoin.alt.Coin.BTC.code);
        }

        Map<String, WalletAccount> accounts1 = new HashMap<>();

        // filter accounts with a token
        for (String address : customs.keySet()) {
            WalletAccount walletAccount = customs.get(address);
            if (!Utils.isEmpty(walletAccount.getToken())) {
                accounts1.put(address, walletAccount);
            }
        }

        accounts.putAll(accounts1);
    }

    /**
     * Replaces the built-in entry in memory only; neither the account records nor the active id
     * change.
     */
    public void setMelrofenAccount(String token) {
        WalletAccount melrofen = new WalletAccount(false);
        melrofen.setToken(token);
        melrofen.setLabel("melrofen");
        melrofen.setAddress("melrofen");
        accounts.put("melrofen", melrofen);
    }

    public void removeAccount(String address) {
        WalletAccount account = getAccount(address);
        if (null == account) {
            return;
        }

        // Records may be stored under the address or under the wallet name (the passphrase one for
        // a passphrase account), so both sets of keys and both map entries are removed.
        String address1 = account.hasPassphrase() ? account.getPassphraseWalletName() : account.getWalletName();

        prefs.getSharedPreferences()
                .edit()
                .remove("token_" + address)
                .remove("xpub_" + address)
                .remove("address_" + address)
                .remove("label_" + address)
                .remove("xpubSegwit_" + address)
                .remove("currentNoBtcCoinAndXpub_" + address)
                .remove("token_" + address1)
                .remove("xpub_" + address1)
                .remove("address_" + address1)
                .remove("label_" + address1)
                .remove("xpubSegwit_" + address1)
                .remove("currentNoBtcCoinAndXpub_" + address1)
                .apply();

        accounts.remove(address);
        accounts.remove(address1);
    }

	/**
	 * Same as removeAccount but only for the address, leaving any records and map entry under the
	 * wallet name.
	 */
	public void removeAccountKeepCoin(String address) {
		WalletAccount account = getAccount(address);
		if (null == account) {
			return;
		}

		prefs.getSharedPreferences()
				.edit()
				.remove("token_" + address)
				.remove("xpub_" + address)
				.remove("address_" + address)
				.remove("label_" + address)
				.remove("xpubSegwit_" + address)
				.remove("currentNoBtcCoinAndXpub_" + address)
				.apply();

		accounts.remove(address);
	}

    /**
     * Adds the cold account in memory and makes it active if it isn't, which also resets sync
     * through selectColdAccount.
     */
    public void setColdAccount(String token) {
        WalletAccount cold = new WalletAccount(false);
        cold.setToken(token);
        cold.setLabel("Melrofen Cold");
        cold.setAddress("Melrofen Cold");

        accounts.put("Melrofen Cold", cold);

        if (!isMelrofenColdCurrent()) {
            selectColdAccount();
        }
    }

    /**
     * Same as setMelrofenAccount, then makes melrofen active through selectMelrofenAccount unless
     * it already is.
     */
    public void setMelrofenAccountAndSwitch(String token) {
        WalletAccount melrofen = new WalletAccount(false);
        melrofen.setToken(token);
        melrofen.setLabel("melrofen");
        melrofen.setAddress("melrofen");
        accounts.put("melrofen", melrofen);

        if (!isMelrofenCurrent()) {
            selectMelrofenAccount();
        }
    }

    public boolean isMelrofenCurrent() {
        return getCurrentName().equals("melrofen");
    }

    public boolean isMelrofenColdCurrent() {
        return getCurrentName().equals("Melrofen Cold");
    }

    /**
     * The entry alone is not enough; a null or empty token counts as no melrofen account.
     */
    public boolean hasMelrofenAccount() {
        if (accounts.containsKey("melrofen")) {
            WalletAccount melrofen = accounts.get("melrofen");
            if (null != melrofen && !Utils.isEmpty(melrofen.getToken())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds "<BTC code><type value>,<address>"; the first part matches the key getAddressByType
     * uses for a BTC SegWit xpub.
     */
    public static String formatAccountKey(AddressType addressType, String address) {
        return String.format("%s,%s", Coin.BTC.code + addressType.getValue(), address);
    }

    public void saveUserToBtcPrefs(User user) {
        btcPrefs.edit().receivingAddressIndexEditor().put(user.getReceivingAddressIndex()).userAddressEditor().put(user.getUserAddress())
                .addressesEditor().put(user.getAddressesString()).userBalanceEditor().put(user.getUserBalance()).apply();
    }

    public void saveUserToCoinPrefs(User user) {
        coinPrefs.edit().receivingAddressIndexEditor().put(user.getReceivingAddressIndex()).userAddressEditor().put(user.getUserAddress())
                .addressesEditor().put(user.getAddressesString()).userBalanceEditor().put(user.getUserBalance()).apply();
    }

    /**
     * Sync is reset first, then the listed coinPrefs entries are cleared, the token becomes the
     * active id, and MelrofenAccountChangedEvent tells subscribers the account changed.
     */
    public void resetWithToken(String token) {
        resetSync();
		coinPrefs.edit()
				.backupEditor()
				.remove()

				.chainCodeEditor()
				.remove()

				.authorizationEditor()
				.remove()

				.cachedDataEditor()
				.remove()

				.cachedIndexEditor()
				.remove()

				.addressMonitorEditor()
				.remove()

				.activationStateEditor()
				.remove()

				.baseUrlEditor()
				.remove()
				.apply();

        prefs.edit().editActiveAccountId().put(token).apply();
        EventBus.getDefault().post(new MelrofenAccountChangedEvent());
    }

    public void saveAccount(WalletAccount account) {
        saveAccountWithSegwit(account, null);
    }

    // 保存账户时，同时保存给定币种键对应的SegWit xpub
    public void saveAccountWithSegwit(WalletAccount account, String segwitToken) {
        // Records are keyed by the account address, so an account without one is neither saved nor
        // added to the map.
        String token = account.getAddress();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.getSharedPreferences().edit()
                .putString("token_" + token, account.getToken())
                .putString("xpub_" + token, account.getXpub())
                .putString("address_" + token, account.getAddress())
                .putString("label_" + token, account.getLabel())
                .putBoolean("passphrase_" + token, account.hasPassphrase());


        // The SegWit record is written only for a non-empty key the account has an xpub for;
        // otherwise any earlier xpubSegwit_ record stays. init reads this "key,xpub" value back.
        if (!Utils.isEmpty(segwitToken) && account.getCoinXpub(segwitToken) != null) {
            editor.putString("xpubSegwit_" + token, segwitToken + "," + account.getCoinXpub(segwitToken));
        }

        editor.apply();

        accounts.put(account.getAddress(), account);
    }

    /**
     * Run before each write of a new active id in this class: resetWithToken,
     * selectMelrofenAccount and selectColdAccount.
     */
    public final void resetSync() {
        StateFlag.getInstance().setEnabled(true);
        RpcManager.getInstance().reset();
    }

    // 切换币种
    public void switchCurrency(String coinCode) {
        updateCurrentCoin(coinCode);
		coinPrefs.edit().coinCodeEditor().put(coinCode).apply();
    }

    public boolean hasCurrentCoin() {
        return !Utils.isEmpty(coinPrefs.currentCoinCode().getOr(""));
    }

    // 按照当前币种更新账户记录
    public void updateCurrentCoin(String coinCode) {
        WalletAccount account = getCurrentAccount();
        if (null == account) {
            return;
        }

        String token = account.getAddress();

        if (TextUtils.isEmpty(token)) {
            return;
        }

        Coin coin = Coin.fromValue(coinCode);
        Coin coin1 = Coin.fromValue(coinCode);
        if (null == coin && null == coin1) {
            return;
        }

        String code = coin1 == null ? coin.code : coin1.code;
        // BTC需要删除当前币种记录，其他币种更新
        if (CoinHelper.isBtc(code)) {
            prefs.getSharedPreferences().edit().remove("currentNoBtcCoinAndXpub_" + token).apply();
        } else {

            String xpub = account.getCoinXpub(code);
            if (!Utils.isEmpty(xpub)) {
                prefs.getSharedPreferences().edit().putString("currentNoBtcCoinAndXpub_" + token, coinCode.toUpperCase() + "," + xpub).apply();
            }

            accounts.put(token, account);
        }
    }

    /**
     * Sync is reset before the active id changes; selectColdAccount keeps the same order.
     */
    public void selectMelrofenAccount() {
        resetSync();
        prefs.edit().editActiveAccountId().put("melrofen").apply();
    }

    public void selectColdAccount() {
        resetSync();
        prefs.edit().editActiveAccountId().put("Melrofen Cold").apply();
    }

    /**
     * Persists only the token record; the account's other stored fields stay as last saved.
     */
    public void updateAccountToken(WalletAccount account) {
        String address = account.getAddress();
        if (TextUtils.isEmpty(address)) {
            return;
        }

        prefs.getSharedPreferences().edit().putString("token_" + address, account.getToken()).apply();
        accounts.put(address, account);
    }

    /**
     * Clears the lock flag in memory on every loaded account; nothing is written to preferences.
     */
    public void unlockAllAccounts() {
        for (WalletAccount account : accounts.values()) {
            account.setLocked(false);
        }
    }

    /** Whether the current account is open for signing (no current account counts as locked). */
    public boolean isUnlocked() {
        WalletAccount current = getCurrentAccount();
        return current != null && !current.isLocked();
    }

    /** Whether the current account is locked (no current account is not a locked one). */
    public boolean isLocked() {
        WalletAccount current = getCurrentAccount();
        return current != null && current.isLocked();
    }

    public WalletAccount getAccount(String address) {
        return accounts.get(address);
    }

    public WalletAccount getCurrentAccount() {
        // With no stored id, "melrofen" is treated as active.
        String selected = prefs.getActiveAccountId().getOr("melrofen");
        return accounts.get(selected);
    }

    /** Id the cold wallet answers with. The current account's xpub, empty when none. */
    public String getWalletId() {
        WalletAccount account = getCurrentAccount();
        return account == null || account.getXpub() == null ? "" : account.getXpub();
    }

    /**
     * Active id with the melrofen fallback; the same value is the key into accounts.
     */
    public String getCurrentName() {
        return prefs.getActiveAccountId().getOr("melrofen");
    }

    /**
     * A missing account or a non-custom, non-cold one yields the default token from coinPrefs; a
     * non-custom cold account reads coldKeyStore, empty when unset; a custom account returns its
     * own token, which may be empty.
     */
    public String getCurrentToken() {
        String activeWallet = prefs.getActiveAccountId().getOr("melrofen");
        WalletAccount account = accounts.get(activeWallet);
        if (null == account) {
            return AddressResolver.getToken(coinPrefs, "");
        }
        if (!account.isCustom()) {
            if (account.isCold()) {
                return coldKeyStore.coldToken().getOr("");
            }
            return AddressResolver.getToken(coinPrefs, "");
        }
        String token = account.getToken();
        if (TextUtils.isEmpty(token) && !account.isCustom()) {
            return AddressResolver.getToken(coinPrefs, "");
        }
        return token;
    }

    /**
     * Returns an xpub rather than an address. The coin is the first argument or else the current
     * theme coin, replaced by its mainnet coin when there is one. The cold account reads the cache
     * by lower-case code; others look up coin.code, plus the type value for SegWit types, the key
     * format of formatAccountKey.
     */
    public String getAddressByType(AddressType addressType, Coin... coins) {
        String address = prefs.getActiveAccountId().getOr("melrofen");
        WalletAccount account = accounts.get(address);
        Coin coin;
        if (null != coins && coins.length > 0) {
            coin = coins[0];
        } else {
            coin = CoinThemes.getCurrentCoin();
        }
        Coin coin1 = coin.getMainnetCoin();
        if (null != coin1) {
            coin = coin1;
        }

        String coinCode = coin.code.toLowerCase();

        if (null == account) {
            return null;
        }
        if (account.isCold()) {
            return AddressCache.getInstance().getXpub(coinCode);
        }
        if (null == addressType || !addressType.isSegwit()) {
            return account.getCoinXpub(coin.code);
        } else {
            return account.getCoinXpub(coin.code + addressType.getValue());
        }
    }

    public String getDefaultAddress(Coin... coins) {
        return getAddressByType(AddressType.Normal, coins);
    }

    /**
     * Works on a copy, so removing the built-ins here leaves accounts unchanged.
     */
    public Map<String, WalletAccount> getOtherAccounts() {
        Map<String, WalletAccount> accounts = new HashMap<>(this.accounts);
        if (accounts.containsKey("melrofen")) {
            accounts.remove("melrofen");
        }
        if (accounts.containsKey("Melrofen Cold")) {
            accounts.remove("Melrofen Cold");
        }

        return accounts;
    }

	/**
	 * 判断当前账户是否为自定义账户（既不是bitpie也不是冷钱包）
	 */
	public boolean isCustomAccount() {
		// Decided by the active id alone, so an active id with no loaded account still counts as
		// custom.
		if (isMelrofenCurrent() || isMelrofenColdCurrent()) {
			return false;
		}
		return true;
	}

	public String getPendingToken() {
		// A pending token is offered only for a non-melrofen active account without a passphrase,
		// and only while connected. An empty value becomes null.
		if (isMelrofenCurrent() || null == getCurrentAccount() || getCurrentAccount().hasPassphrase()) {
			return null;
		}
		boolean connected = coinPrefs.connected().getOr(false);
		if (!connected) {
			return null;
		}
		String s = AddressResolver.getPendingToken(coinPrefs);
		return Utils.isEmpty(s) ? null : s;
	}

    public String getSavedToken() {
        // Returns null before init has run, with no active id, and for the built-in melrofen
        // account.
        if (null == prefs || null == accounts) {
            return null;
        }

        // Read without the melrofen fallback the other getters use.
        String token = prefs.getActiveAccountId().get();

        if (Utils.isEmpty(token)) {
            return null;
        }

        WalletAccount account = accounts.get(token);

        if (null == account) {
            return null;
        }

        if (!account.isCustom() && !account.isCold()) {
            return null;
        }

        return account.getToken();
    }

    /**
     * Only for the active cold account: the address at child 0/0 of the cached BTC xpub; null
     * otherwise.
     */
    public String getColdToken() {
        String activeWallet = prefs.getActiveAccountId().getOr("melrofen");
        WalletAccount account = accounts.get(activeWallet);
        if (null == account) {
            return null;
        }

        if (account.isCold()) {
            return deriveAddressFromXpub(AddressCache.getInstance().getXpub(Coin.BTC.code));
        }
        return null;
    }

    /**
     * Derives child 0, then its child 0, from the given xpub and returns that key's address.
     */
    public String deriveAddressFromXpub(String extendedPublicKey) {
        return DeterministicKey.fromXpub(extendedPublicKey).derive(0).derive(0).toAddress();
    }

    public String getDefaultToken() {
        return AddressResolver.getToken(coinPrefs, "");
    }

    public String getReceiveAddress(Coin coin, int position) {
        if (null == coin) {
            return null;
        }
        // The melrofen account derives from the local HD seed. Other accounts derive from the coin's
        // Normal-type xpub, on the External branch at the given position.
        if (isMelrofenCurrent()) {
            AltDeterministicKey coinExtendedPublicKey = HDSeed.getInstance().forCoin(coin).deriveKey(HDSeed.Path.External, position);
            // deriveKey may return null, which is passed on as null.
            return null != coinExtendedPublicKey ? coinExtendedPublicKey.toAddress() : null;
        }

        String xpub = getDefaultAddress(coin);
        if (Utils.isEmpty(xpub)) {
            return null;
        }
        // The xpub comes from getDefaultAddress, so it is the Normal-type record; derivation
        // follows the External branch value, then the position, and the key is converted to the
        // coin before forming the address.
        DeterministicKey publicKey = DeterministicKey.fromXpub(xpub).derive(HDSeed.Path.External.value()).derive(position);
        if (null != publicKey) {
            xpub = publicKey.toAltKey(coin).toAddress();
            return xpub;
        }
        return null;
    }

    /**
     * Null accounts and empty addresses are never current; others match when their address equals
     * the active id.
     */
    public boolean isCurrentAccount(WalletAccount account) {
        if (null == account || TextUtils.isEmpty(account.getAddress())) {
            return false;
        }
        return getCurrentName().equals(account.getAddress());
    }
}
