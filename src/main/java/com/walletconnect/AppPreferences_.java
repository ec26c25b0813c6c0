package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Typed access to the app's default SharedPreferences. Getters and Editor fields find a setting
 * only by its key string, so a write must use exactly the key its getter reads; a different
 * spelling makes a separate entry the getter never sees.
 */
public final class AppPreferences_ extends SharedPreferencesHelper {
    public AppPreferences_(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /** Forget mode on EOS: the server pays the account's resources. */
    public BooleanPrefField eosDelegateEnabled() {
        return booleanField("eosDelegateEnabled", false);
    }

    public BooleanPrefField swapProtocolFeeRemindClosed() {
        return booleanField("swapProtocolFeeRemindClosed", false);
    }

    public BooleanPrefField getIsPassphraseProtection() {
        // Returns false when the key has never been written.
        return booleanField("isPassphraseProtection", false);
    }

    /**
     * The version is kept as three separate int keys, each reading 0 when unset, so 0.0.0 cannot
     * be told apart from a stored zero version.
     */
    public IntPrefField getMajorVersion() {
        return intField("majorVersion", 0);
    }

    public IntPrefField getBleMajorVersion() {
        return intField("bleMajorVersion", 0);
    }

    public IntPrefField getBleMinorVersion() {
        return intField("bleMinorVersion", 0);
    }

    public IntPrefField getBlePatchVersion() {
        return intField("blePatchVersion", 0);
    }

    /**
     * Reads as an empty string when unset, never null from this default.
     */
    public StringPrefField getNeedVerifySeedInfos() {
        return stringField("needVerifySeedInfos", "");
    }

    public IntPrefField getMinorVersion() {
        return intField("minorVersion", 0);
    }

    public IntPrefField getPatchVersion() {
        return intField("patchVersion", 0);
    }

    public StringPrefField getDeviceName() {
        return stringField("deviceName", "");
    }

    public StringPrefField swapTokenListVersion() {
        return stringField("swapTokenListVersion", "");
    }

    public StringPrefField swapBanListVersion() {
        return stringField("swapBanListVersion", "");
    }

    /** The language the hardware wallet shows (a BithdLanguage value). */
    public StringPrefField bithdLanguage() {
        return stringField("bithdLanguage", "");
    }

    public StringPrefField getLabel() {
        return stringField("label", "");
    }

    public BooleanPrefField getGuideMultisigVerifyAddressEnabled() {
        return booleanField("guideMultisigVerifyAddressEnabled", false);
    }

    public StringPrefField pendingNotification() {
        return stringField("pendingNotification", "");
    }

    public StringPrefField repeatTx() {
        return stringField("repeatTx", "");
    }

    public StringPrefField repeatTxPref() {
        return stringField("repeatTx", "");
    }

    public StringPrefField coinDetailJson() {
        return stringField("coinDetailJson", "");
    }

    public StringPrefField coinDetailPref() {
        return stringField("coinDetailJson", "");
    }

    public StringPrefField cachedCoinDetail() {
        return stringField("coinDetailJson", "");
    }

    public StringPrefField savedCoinDetail() {
        return stringField("coinDetailJson", "");
    }

    public StringPrefField currentCoin() {
        return stringField("currentCoin", "");
    }

    public StringPrefField currentCoinCode() {
        return stringField("currentCoin", "");
    }

    public StringPrefField currentCoinPref() {
        return stringField("currentCoin", "");
    }

    public StringPrefField walletCoin() {
        return stringField("currentCoin", "");
    }

    public StringPrefField coinCode() {
        return stringField("currentCoin", "");
    }

    public StringPrefField defaultCoin() {
        return stringField("defaultCoin", "");
    }

    public StringPrefField defaultCoinCode() {
        return stringField("defaultCoin", "");
    }

    public StringPrefField defaultInstantCoin() {
        return stringField("defaultInstantCoin", "");
    }

    public StringPrefField selectedCoin() {
        return stringField("currentCoin", "");
    }

    public StringPrefField selectedCoinCode() {
        return stringField("currentCoin", "");
    }

    public StringPrefField lastCoinCode() {
        return stringField("lastCoinCode", "");
    }

    public StringPrefField getFavorites() {
        return stringField("favorites", "");
    }

    public StringPrefField getPhonePreference() {
        return stringField("phone", "");
    }

    public StringPrefField tronNodeInfo() {
        return stringField("tronNodeInfo", "");
    }

    public StringPrefField tronNodeInfoJson() {
        return stringField("tronNodeInfo", "");
    }

    public StringPrefField hdSeed() {
        return stringField("hdSeed", "");
    }

    public StringPrefField myToolsPref() {
        return stringField("homeTools", "");
    }

    public StringPrefField storedAddressList() {
        return stringField("storedAddressList", "");
    }

    public StringPrefField customNodes() {
        return stringField("customNodes", "");
    }

    public StringPrefField coinAddressInfo() {
        return stringField("coinAddressInfo", "");
    }

    public StringPrefField coinConfigures() {
        return stringField("coinConfigures", "");
    }

    public StringPrefField coldToken() {
        return stringField("coldToken", "");
    }

    public StringPrefField currentAccount() {
        return stringField("currentAccount", "");
    }

    public StringPrefField bnbAddressInfo() {
        return stringField("bnbAddressInfo", "");
    }

    public StringPrefField ethAddressInfo() {
        return stringField("ethAddressInfo", "");
    }

    public StringPrefField goerliAddressInfo() {
        return stringField("goerliAddressInfo", "");
    }

    public StringPrefField hooAddressInfo() {
        return stringField("hooAddressInfo", "");
    }

    public StringPrefField htAddressInfo() {
        return stringField("htAddressInfo", "");
    }

    public StringPrefField oktAddressInfo() {
        return stringField("oktAddressInfo", "");
    }

    public StringPrefField sepoliaAddressInfo() {
        return stringField("sepoliaAddressInfo", "");
    }

    public StringPrefField trxAddressInfo() {
        return stringField("trxAddressInfo", "");
    }

    public StringPrefField vnsAddressInfo() {
        return stringField("vnsAddressInfo", "");
    }

    public StringPrefField getMarketsPref() {
        return stringField("markets", "");
    }

    public StringPrefField getPendingApprove() {
        return stringField("wcApprove", "");
    }

    public StringPrefField getSessionUriPref() {
        return stringField("sessionUri", "");
    }

    public StringPrefField walletConnectUri() {
        return stringField("walletConnectUri", "");
    }

    public StringPrefField wcV1SessionPref() {
        return stringField("wcV1Session", "");
    }

    public StringPrefField getStore() {
        return stringField("store", "");
    }

    public StringPrefField getChainCodePref() {
        return stringField("rpcCoinCode", "");
    }

    public StringPrefField instantCoins() {
        return stringField("instantCoins", "");
    }

    public StringPrefField pureTradeCoins() {
        return stringField("pureTradeCoins", "");
    }

    public StringPrefField ownerId() {
        return stringField("ownerId", "");
    }

    public StringPrefField userToken() {
        return stringField("userToken", "");
    }

    public StringPrefField scatterWhitelist() {
        return stringField("scatterWhitelist", "");
    }

    public StringPrefField selectedTokenCode() {
        return stringField("selectedTokenCode", "");
    }

    public StringPrefField selectedTokenInfo() {
        return stringField("selectedTokenInfo", "");
    }

    public StringPrefField melrofenAccountData() {
        return stringField("melrofenAccountData", "");
    }

    public BooleanPrefField getTranslateFlag() {
        return booleanField("translate", false);
    }

    public BooleanPrefField vipAdOnlineAfter() {
        return booleanField("vipAdOnlineAfter", false);
    }

    public BooleanPrefField vipAdOnlineTipShown() {
        return booleanField("vipAdOnlineTipShown", false);
    }

    public BooleanPrefField cashAddrEnabled() {
        return booleanField("cashAddrEnabled", false);
    }

    public BooleanPrefField addressConversion() {
        return booleanField("cashAddrEnabled", false);
    }

    public BooleanPrefField convertAddressFormat() {
        return booleanField("cashAddrEnabled", false);
    }

    public BooleanPrefField getBchAddressSwitch() {
        return booleanField("cashAddrEnabled", false);
    }

    public BooleanPrefField connected() {
        return booleanField("bithdConnected", false);
    }

    public BooleanPrefField showAddressChangeTip() {
        return booleanField("addressChangeTip", false);
    }

    public BooleanPrefField batchSendZeroAmountRemind() {
        return booleanField("batchSendZeroAmountRemind", false);
    }

    public BooleanPrefField zeroAmountRemind() {
        return booleanField("zeroAmountRemind", false);
    }

    public BooleanPrefField cashTradeRulesAgreed() {
        return booleanField("cashTradeRulesAgreed", false);
    }

    public BooleanPrefField instantTradeRulesAgreed() {
        return booleanField("instantTradeRulesAgreed", false);
    }

    public BooleanPrefField nervosRuleAgreed() {
        return booleanField("nervosRuleAgreed", false);
    }

    public BooleanPrefField riskRuleAgreed() {
        return booleanField("riskRuleAgreed", false);
    }

    public BooleanPrefField rulesAgreed() {
        return booleanField("rulesAgreed", false);
    }

    public BooleanPrefField disableLoginRedirect() {
        return booleanField("disableLoginRedirect", false);
    }

    public BooleanPrefField ethFeatureEnabled() {
        return booleanField("ethFeatureEnabled", false);
    }

    public BooleanPrefField fingerprintEnabled() {
        return booleanField("fingerprintEnabled", false);
    }

    public BooleanPrefField gasPackageUsed() {
        return booleanField("gasPackageUsed", false);
    }

    public BooleanPrefField guaranteeInviteShown() {
        return booleanField("guaranteeInviteShown", false);
    }

    public BooleanPrefField lockEnabled() {
        return booleanField("lockEnabled", false);
    }

    public BooleanPrefField minerFeeCheck() {
        return booleanField("minerFeeMode", false);
    }

    public BooleanPrefField multisigTipShown() {
        return booleanField("multisigTipShown", false);
    }

    public BooleanPrefField getNoPromptPref() {
        return booleanField("noPrompt", false);
    }

    public BooleanPrefField pendingCheckDisabled() {
        return booleanField("pendingCheckDisabled", false);
    }

    public BooleanPrefField showCreateAlert() {
        return booleanField("showCreateAlert", false);
    }

    public BooleanPrefField showEth2Notice() {
        return booleanField("showEth2Notice", false);
    }

    public BooleanPrefField showPinCodeNotice() {
        return booleanField("showPinCodeNotice", false);
    }

    public BooleanPrefField showOkuTradeWarning() {
        return booleanField("showOkuTradeWarning", false);
    }

    public BooleanPrefField showScrollHint() {
        return booleanField("showScrollHint", false);
    }

    /** The home page hides balances (the eye on the asset card). */
    public BooleanPrefField balanceHidden() {
        return booleanField("balanceHidden", false);
    }

    /** The home page shows the BTC lightning account. */
    public BooleanPrefField lightningEnabled() {
        return booleanField("lightningEnabled", false);
    }

    /** Opening lightning no longer asks for confirmation. */
    public BooleanPrefField lightningNoPrompt() {
        return booleanField("lightningNoPrompt", false);
    }

    public BooleanPrefField showSellCurrencyAlert() {
        return booleanField("showSellCurrencyAlert", false);
    }

    public BooleanPrefField warningEnabled() {
        return booleanField("warningEnabled", false);
    }

    public BooleanPrefField getAllowFallback() {
        return booleanField("allowFallback", false);
    }

    public StringPrefField userInfo() {
        return stringField("userInfo", "");
    }

    public StringPrefField pendingReset() {
        return stringField("pendingReset", "");
    }

    public IntPrefField buyCardId() {
        return intField("buyCardId", 0);
    }

    public IntPrefField sellCardId() {
        return intField("sellCardId", 0);
    }

    public IntPrefField defaultBankCardId() {
        return intField("defaultBankCardId", 0);
    }

    public IntPrefField fiatPrice() {
        return intField("fiatPrice", 0);
    }

    public IntPrefField currentPrice() {
        return intField("fiatPrice", 0);
    }

    public IntPrefField getPriceField() {
        return intField("fiatPrice", 0);
    }

    public IntPrefField fiatPrecision() {
        return intField("fiatPrecision", 0);
    }

    public IntPrefField currentPriceScale() {
        return intField("fiatPrecision", 0);
    }

    public IntPrefField getPrecisionField() {
        return intField("fiatPrecision", 0);
    }

    public LongPrefField easterEndTime() {
        return longField("easterEndTime", 0L);
    }

    public LongPrefField serverTimeOffset() {
        return longField("serverTimeOffset", 0L);
    }

    public IntPrefField latestServerId() {
        return intField("latestServerId", 0);
    }

    public IntPrefField lastNotifiedId() {
        return intField("notifiedId", 0);
    }

    public IntPrefField noticeDialogId() {
        return intField("noticeDialogId", 0);
    }

    public IntPrefField selectedCoinPrecision() {
        return intField("selectedCoinPrecision", 0);
    }

    public StringPrefField apiDomain() {
        return stringField("apiDomain", "");
    }

    public StringPrefField savedCoinCodes() {
        return stringField("savedCoinCodes", "");
    }

    public StringPrefField lastExMarket() {
        return stringField("lastExMarket", "");
    }

    public StringPrefField getPairingUriPref() {
        return stringField("pairingUri", "");
    }

    public IntPrefField pinCodeType() {
        return intField("pinCodeType", 0);
    }

    /** The PIN's SHA-256 digest (PinStore); sign-out clears it with the other settings. */
    public StringPrefField pinCode() {
        return stringField("pinCode", "");
    }

    public IntPrefField pinCodeErrorCount() {
        return intField("pinCodeErrorCount", 0);
    }

    public StringPrefField cacheJsVersion() {
        return stringField("cacheJsVersion", "");
    }

    public LongPrefField lastMessageNoticeId() {
        return longField("lastMessageNoticeId", 0L);
    }

    public LongPrefField lastPicNoticeId() {
        return longField("lastPicNoticeId", 0L);
    }

    public LongPrefField lastAlertNoticeId() {
        return longField("lastAlertNoticeId", 0L);
    }

    public LongPrefField userId() {
        return longField("userId", 0L);
    }

    public IntPrefField updateStatus() {
        return intField("updateStatus", 0);
    }

    public IntPrefField updateStatusSeen() {
        return intField("updateStatusSeen", 0);
    }

    public BooleanPrefField rpcRiskRemind() {
        return booleanField("rpcRiskRemind", true);
    }

    public BooleanPrefField assetsFilter() {
        return booleanField("assetsFilter", false);
    }

    public StringPrefField pendingToken() {
        return stringField("pendingToken", "");
    }

    /**
     * Each call makes a new Editor, and nothing it sets is stored until that editor is applied.
     */
    public Editor edit() {
        return new Editor(getSharedPreferences());
    }

    public static final class Editor extends EditorHelper<Editor> {
        public Editor(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * Keys below without a getter in this class can only be read back from the same
         * SharedPreferences by the identical key string.
         */
        public StringPrefEditorField<Editor> userAddressEditor() {
            return stringField("userAddress");
        }

        public StringPrefEditorField<Editor> xpubEditor() {
            return stringField("xpub");
        }

        public LongPrefEditorField<Editor> userBalanceEditor() {
            return longField("userBalance");
        }

        public IntPrefEditorField<Editor> majorVersionEditor() {
            return intField("majorVersion");
        }

        public IntPrefEditorField<Editor> bleMajorVersionEditor() {
            return intField("bleMajorVersion");
        }

        public IntPrefEditorField<Editor> bleMinorVersionEditor() {
            return intField("bleMinorVersion");
        }

        public IntPrefEditorField<Editor> blePatchVersionEditor() {
            return intField("blePatchVersion");
        }

        public StringPrefEditorField<Editor> needVerifySeedInfosEditor() {
            return stringField("needVerifySeedInfos");
        }

        public IntPrefEditorField<Editor> minorVersionEditor() {
            return intField("minorVersion");
        }

        public IntPrefEditorField<Editor> patchVersionEditor() {
            return intField("patchVersion");
        }

        public StringPrefEditorField<Editor> deviceNameEditor() {
            return stringField("deviceName");
        }

        public StringPrefEditorField<Editor> labelEditor() {
            return stringField("label");
        }

        public IntPrefEditorField<Editor> receivingAddressIndexEditor() {
            return intField("receivingAddressIndex");
        }

        public BooleanPrefEditorField<Editor> isPassphraseProtectionEditor() {
            return booleanField("isPassphraseProtection");
        }

        public BooleanPrefEditorField<Editor> swapProtocolFeeRemindClosed() {
            return booleanField("swapProtocolFeeRemindClosed");
        }

        public BooleanPrefEditorField<Editor> guideMultisigVerifyAddressEnabledEditor() {
            return booleanField("guideMultisigVerifyAddressEnabled");
        }

        public StringPrefEditorField<Editor> addressesEditor() {
            return stringField("addresses");
        }

        public StringPrefEditorField<Editor> repeatTx() {
            return stringField("repeatTx");
        }

        public StringPrefEditorField<Editor> coinDetailJson() {
            return stringField("coinDetailJson");
        }

        public StringPrefEditorField<Editor> currentCoin() {
            return stringField("currentCoin");
        }

        public StringPrefEditorField<Editor> currentCoinCode() {
            return stringField("currentCoin");
        }

        public StringPrefEditorField<Editor> coinCodeEditor() {
            return stringField("currentCoin");
        }

        public StringPrefEditorField<Editor> lastCoinCode() {
            return stringField("lastCoinCode");
        }

        public IntPrefEditorField<Editor> lastAccountIndex() {
            return intField("lastAccountIndex");
        }

        public StringPrefEditorField<Editor> favorites() {
            return stringField("favorites");
        }

        public StringPrefEditorField<Editor> getPhoneField() {
            return stringField("phone");
        }

        public StringPrefEditorField<Editor> password() {
            return stringField("password");
        }

        public StringPrefEditorField<Editor> tronNodeInfo() {
            return stringField("tronNodeInfo");
        }

        public StringPrefEditorField<Editor> hdSeed() {
            return stringField("hdSeed");
        }

        public StringPrefEditorField<Editor> homeTools() {
            return stringField("homeTools");
        }

        public StringPrefEditorField<Editor> storedAddressList() {
            return stringField("storedAddressList");
        }

        public StringPrefEditorField<Editor> customNodes() {
            return stringField("customNodes");
        }

        public StringPrefEditorField<Editor> coinAddressInfo() {
            return stringField("coinAddressInfo");
        }

        public StringPrefEditorField<Editor> bnbAddressInfo() {
            return stringField("bnbAddressInfo");
        }

        public StringPrefEditorField<Editor> ethAddressInfo() {
            return stringField("ethAddressInfo");
        }

        public StringPrefEditorField<Editor> goerliAddressInfo() {
            return stringField("goerliAddressInfo");
        }

        public StringPrefEditorField<Editor> hooAddressInfo() {
            return stringField("hooAddressInfo");
        }

        public StringPrefEditorField<Editor> htAddressInfo() {
            return stringField("htAddressInfo");
        }

        public StringPrefEditorField<Editor> oktAddressInfo() {
            return stringField("oktAddressInfo");
        }

        public StringPrefEditorField<Editor> sepoliaAddressInfo() {
            return stringField("sepoliaAddressInfo");
        }

        public StringPrefEditorField<Editor> trxAddressInfo() {
            return stringField("trxAddressInfo");
        }

        public StringPrefEditorField<Editor> vnsAddressInfo() {
            return stringField("vnsAddressInfo");
        }

        public StringPrefEditorField<Editor> lastExMarket() {
            return stringField("lastExMarket");
        }

        public StringPrefEditorField<Editor> wcApprove() {
            return stringField("wcApprove");
        }

        public StringPrefEditorField<Editor> removeSessionUri() {
            return stringField("sessionUri");
        }

        public StringPrefEditorField<Editor> removeChainCode() {
            return stringField("chainCode");
        }

        public StringPrefEditorField<Editor> removeSessionKey() {
            return stringField("sessionKey");
        }

        public StringPrefEditorField<Editor> walletConnectSession() {
            return stringField("walletConnectSession");
        }

        public StringPrefEditorField<Editor> walletConnectPeerMeta() {
            return stringField("walletConnectPeerMeta");
        }

        public StringPrefEditorField<Editor> wcSessionType() {
            return stringField("wcSessionType");
        }

        public StringPrefEditorField<Editor> wcChainCode() {
            return stringField("wcChainCode");
        }

        public StringPrefEditorField<Editor> wcClientIdKey() {
            return stringField("wcClientIdKey");
        }

        public StringPrefEditorField<Editor> wcPeerIdKey() {
            return stringField("wcPeerIdKey");
        }

        public StringPrefEditorField<Editor> wcTopicKey() {
            return stringField("wcTopicKey");
        }

        public StringPrefEditorField<Editor> rpcCoinCode() {
            return stringField("rpcCoinCode");
        }

        public StringPrefEditorField<Editor> scatterWhitelist() {
            return stringField("scatterWhitelist");
        }

        public StringPrefEditorField<Editor> selectedTokenCode() {
            return stringField("selectedTokenCode");
        }

        public StringPrefEditorField<Editor> selectedTokenInfo() {
            return stringField("selectedTokenInfo");
        }

        public StringPrefEditorField<Editor> mnemonicEntropy() {
            return stringField("mnemonicEntropy");
        }

        public StringPrefEditorField<Editor> mnemonicLanguage() {
            return stringField("mnemonicLanguage");
        }

        public StringPrefEditorField<Editor> noticeShown() {
            return stringField("noticeShown");
        }

        public StringPrefEditorField<Editor> address() {
            return stringField("address");
        }

        public StringPrefEditorField<Editor> addresses() {
            return stringField("addresses");
        }

        public StringPrefEditorField<Editor> avatar() {
            return stringField("avatar");
        }

        public StringPrefEditorField<Editor> description() {
            return stringField("description");
        }

        public StringPrefEditorField<Editor> inviteCode() {
            return stringField("inviteCode");
        }

        public StringPrefEditorField<Editor> nickname() {
            return stringField("nickname");
        }

        public StringPrefEditorField<Editor> userName() {
            return stringField("userName");
        }

        public StringPrefEditorField<Editor> name() {
            return stringField("name");
        }

        public IntPrefEditorField<Editor> level() {
            return intField("level");
        }

        public LongPrefEditorField<Editor> registerTime() {
            return longField("registerTime");
        }

        public LongPrefEditorField<Editor> userId() {
            return longField("userId");
        }

        public IntPrefEditorField<Editor> receivingIndex() {
            return intField("receivingIndex");
        }

        public IntPrefEditorField<Editor> gender() {
            return intField("gender");
        }

        public BooleanPrefEditorField<Editor> bithd() {
            return booleanField("bithd");
        }

        public BooleanPrefEditorField<Editor> needBackup() {
            return booleanField("needBackup");
        }

        public BooleanPrefEditorField<Editor> showBackupTip() {
            return booleanField("showBackupTip");
        }

        public BooleanPrefEditorField<Editor> hasLoggedOut() {
            return booleanField("hasLoggedOut");
        }

        public StringPrefEditorField<Editor> cachedBalance() {
            return stringField("cachedBalance");
        }

        public StringPrefEditorField<Editor> cachedCoinList() {
            return stringField("cachedCoinList");
        }

        public StringPrefEditorField<Editor> cachedTokenList() {
            return stringField("cachedTokenList");
        }

        public StringPrefEditorField<Editor> swapTokenListVersion() {
            return stringField("swapTokenListVersion");
        }

        public StringPrefEditorField<Editor> swapBanListVersion() {
            return stringField("swapBanListVersion");
        }

        public StringPrefEditorField<Editor> cachedProfile() {
            return stringField("cachedProfile");
        }

        public StringPrefEditorField<Editor> cachedAvatar() {
            return stringField("cachedAvatar");
        }

        public StringPrefEditorField<Editor> cachedNickname() {
            return stringField("cachedNickname");
        }

        public StringPrefEditorField<Editor> cachedInviteCode() {
            return stringField("cachedInviteCode");
        }

        public StringPrefEditorField<Editor> cachedEmail() {
            return stringField("cachedEmail");
        }

        public StringPrefEditorField<Editor> cachedPhone() {
            return stringField("cachedPhone");
        }

        public StringPrefEditorField<Editor> cachedAssetList() {
            return stringField("cachedAssetList");
        }

        public StringPrefEditorField<Editor> cachedConfig() {
            return stringField("cachedConfig");
        }

        public StringPrefEditorField<Editor> cachedContactList() {
            return stringField("cachedContactList");
        }

        public StringPrefEditorField<Editor> cachedNoticeList() {
            return stringField("cachedNoticeList");
        }

        public StringPrefEditorField<Editor> pendingNotice() {
            return stringField("pendingNotice");
        }

        public LongPrefEditorField<Editor> lastSyncTime() {
            return longField("lastSyncTime");
        }

        public StringPrefEditorField<Editor> cachedDataEditor() {
            return stringField("cachedData");
        }

        public StringPrefEditorField<Editor> cachedIndexEditor() {
            return stringField("cachedIndex");
        }

        public StringPrefEditorField<Editor> backupEditor() {
            return stringField("backup");
        }

        public StringPrefEditorField<Editor> chainCodeEditor() {
            return stringField("chainCodeData");
        }

        public StringPrefEditorField<Editor> activationStateEditor() {
            return stringField("activationState");
        }

        public StringPrefEditorField<Editor> baseUrlEditor() {
            return stringField("baseUrl");
        }

        public StringPrefEditorField<Editor> accountName() {
            return stringField("accountName");
        }

        public StringPrefEditorField<Editor> accountToken() {
            return stringField("accountToken");
        }

        public IntPrefEditorField<Editor> registerSeedType() {
            return intField("registerSeedType");
        }

        public IntPrefEditorField<Editor> ignoredBuild() {
            return intField("ignoredBuild");
        }

        public BooleanPrefEditorField<Editor> translateKey() {
            return booleanField("translate");
        }

        public BooleanPrefEditorField<Editor> vipAdOnlineAfter() {
            return booleanField("vipAdOnlineAfter");
        }

        public BooleanPrefEditorField<Editor> vipAdOnlineTipShown() {
            return booleanField("vipAdOnlineTipShown");
        }

        public BooleanPrefEditorField<Editor> bithdConnected() {
            return booleanField("bithdConnected");
        }

        public StringPrefEditorField<Editor> bithdDevice() {
            return stringField("bithdDevice");
        }

        public BooleanPrefEditorField<Editor> bithdReuseAddress() {
            return booleanField("bithdReuseAddress");
        }

        public BooleanPrefEditorField<Editor> reuseAddress() {
            return booleanField("reuseAddress");
        }

        public BooleanPrefEditorField<Editor> addressChangeTip() {
            return booleanField("addressChangeTip");
        }

        public BooleanPrefEditorField<Editor> addressChangeTipConfirmed() {
            return booleanField("addressChangeTipConfirmed");
        }

        public BooleanPrefEditorField<Editor> batchSendZeroAmountRemind() {
            return booleanField("batchSendZeroAmountRemind");
        }

        public BooleanPrefEditorField<Editor> zeroAmountRemind() {
            return booleanField("zeroAmountRemind");
        }

        public BooleanPrefEditorField<Editor> cashTradeRulesAgreed() {
            return booleanField("cashTradeRulesAgreed");
        }

        public BooleanPrefEditorField<Editor> instantTradeRulesAgreed() {
            return booleanField("instantTradeRulesAgreed");
        }

        public BooleanPrefEditorField<Editor> riskRuleAgreed() {
            return booleanField("riskRuleAgreed");
        }

        public BooleanPrefEditorField<Editor> rulesAgreed() {
            return booleanField("rulesAgreed");
        }

        public BooleanPrefEditorField<Editor> gasPackageUsed() {
            return booleanField("gasPackageUsed");
        }

        public BooleanPrefEditorField<Editor> guaranteeInviteShown() {
            return booleanField("guaranteeInviteShown");
        }

        public BooleanPrefEditorField<Editor> lockEnabled() {
            return booleanField("lockEnabled");
        }

        public BooleanPrefEditorField<Editor> melrofenSelected() {
            return booleanField("melrofenSelected");
        }

        public BooleanPrefEditorField<Editor> minerFeeMode() {
            return booleanField("minerFeeMode");
        }

        public BooleanPrefEditorField<Editor> multisigTipShown() {
            return booleanField("multisigTipShown");
        }

        public BooleanPrefEditorField<Editor> noPromptPref() {
            return booleanField("noPrompt");
        }

        public BooleanPrefEditorField<Editor> showCreateAlert() {
            return booleanField("showCreateAlert");
        }

        public BooleanPrefEditorField<Editor> showEth2Notice() {
            return booleanField("showEth2Notice");
        }

        public BooleanPrefEditorField<Editor> showPinCodeNotice() {
            return booleanField("showPinCodeNotice");
        }

        public BooleanPrefEditorField<Editor> showOkuTradeWarning() {
            return booleanField("showOkuTradeWarning");
        }

        public BooleanPrefEditorField<Editor> showScrollHint() {
            return booleanField("showScrollHint");
        }

        public BooleanPrefEditorField<Editor> balanceHidden() {
            return booleanField("balanceHidden");
        }

        public BooleanPrefEditorField<Editor> lightningEnabled() {
            return booleanField("lightningEnabled");
        }

        public BooleanPrefEditorField<Editor> lightningNoPrompt() {
            return booleanField("lightningNoPrompt");
        }

        public BooleanPrefEditorField<Editor> showSellCurrencyAlert() {
            return booleanField("showSellCurrencyAlert");
        }

        public BooleanPrefEditorField<Editor> warningEnabled() {
            return booleanField("warningEnabled");
        }

        public BooleanPrefEditorField<Editor> seedBackedUp() {
            return booleanField("seedBackedUp");
        }

        public BooleanPrefEditorField<Editor> seedBackupDone() {
            return booleanField("seedBackedUp");
        }

        public BooleanPrefEditorField<Editor> seedVerified() {
            return booleanField("seedVerified");
        }

        public BooleanPrefEditorField<Editor> mnemonicVerified() {
            return booleanField("seedVerified");
        }

        public StringPrefEditorField<Editor> pendingReset() {
            return stringField("pendingReset");
        }

        public StringPrefEditorField<Editor> pendingRestore() {
            return stringField("pendingRestore");
        }

        public IntPrefEditorField<Editor> buyCardId() {
            return intField("buyCardId");
        }

        public IntPrefEditorField<Editor> sellCardId() {
            return intField("sellCardId");
        }

        public IntPrefEditorField<Editor> defaultBankCard() {
            return intField("defaultBankCardId");
        }

        public IntPrefEditorField<Editor> fiatPrice() {
            return intField("fiatPrice");
        }

        public IntPrefEditorField<Editor> currentPrice() {
            return intField("fiatPrice");
        }

        public IntPrefEditorField<Editor> getPriceField() {
            return intField("fiatPrice");
        }

        public IntPrefEditorField<Editor> fiatPrecision() {
            return intField("fiatPrecision");
        }

        public IntPrefEditorField<Editor> selectedCoinPrecision() {
            return intField("selectedCoinPrecision");
        }

        public IntPrefEditorField<Editor> currentPriceScale() {
            return intField("fiatPrecision");
        }

        public LongPrefEditorField<Editor> serverTimeOffset() {
            return longField("serverTimeOffset");
        }

        public LongPrefEditorField<Editor> instantOrderTimeOffset() {
            return longField("instantOrderTimeOffset");
        }

        public IntPrefEditorField<Editor> latestServerId() {
            return intField("latestServerId");
        }

        public IntPrefEditorField<Editor> notifiedId() {
            return intField("notifiedId");
        }

        public IntPrefEditorField<Editor> noticeDialogId() {
            return intField("noticeDialogId");
        }

        public StringPrefEditorField<Editor> apiDomain() {
            return stringField("apiDomain");
        }

        public StringPrefEditorField<Editor> userInfo() {
            return stringField("userInfo");
        }

        public StringPrefEditorField<Editor> ownerId() {
            return stringField("ownerId");
        }

        public StringPrefEditorField<Editor> savedCoinCodes() {
            return stringField("savedCoinCodes");
        }

        public StringPrefEditorField<Editor> walletConnectPeerId() {
            return stringField("walletConnectPeerId");
        }

        public StringPrefEditorField<Editor> registerSeedData() {
            return stringField("registerSeedData");
        }

        public StringPrefEditorField<Editor> cachedOrderList() {
            return stringField("cachedOrderList");
        }

        public StringPrefEditorField<Editor> cachedMessageList() {
            return stringField("cachedMessageList");
        }

        public StringPrefEditorField<Editor> cachedBannerList() {
            return stringField("cachedBannerList");
        }

        public StringPrefEditorField<Editor> authorizationEditor() {
            return stringField("authorization");
        }

        public BooleanPrefEditorField<Editor> nervosRuleAgreed() {
            return booleanField("nervosRuleAgreed");
        }

        public IntPrefEditorField<Editor> pinCodeType() {
            return intField("pinCodeType");
        }

        public BooleanPrefEditorField<Editor> fingerprintEnabled() {
            return booleanField("fingerprintEnabled");
        }

        /** Whether the user's OTC trading is online, as the server reported at sign-in. */
        public BooleanPrefEditorField<Editor> otcOnline() {
            return booleanField("otcOnline");
        }

        /** The stored PIN and its failed-entry count, both dropped before a new PIN is set up. */
        public StringPrefEditorField<Editor> pinCode() {
            return stringField("pinCode");
        }

        public IntPrefEditorField<Editor> pinCodeErrorCount() {
            return intField("pinCodeErrorCount");
        }

        /** The PIN as kept for fingerprint unlock. */
        public StringPrefEditorField<Editor> fingerprintPinCode() {
            return stringField("fingerprintPinCode");
        }

        /** The BTC address type the account was registered with (6) or restored with (0). */
        public IntPrefEditorField<Editor> addressType() {
            return intField("addressType");
        }
        public StringPrefEditorField<Editor> cacheJsVersion() {
            return stringField("cacheJsVersion");
        }

        public LongPrefEditorField<Editor> lastMessageNoticeId() {
            return longField("lastMessageNoticeId");
        }

        public LongPrefEditorField<Editor> lastPicNoticeId() {
            return longField("lastPicNoticeId");
        }

        public LongPrefEditorField<Editor> lastAlertNoticeId() {
            return longField("lastAlertNoticeId");
        }

        public BooleanPrefEditorField<Editor> rpcRiskRemind() {
            return booleanField("rpcRiskRemind");
        }

        public BooleanPrefEditorField<Editor> assetsFilter() {
            return booleanField("assetsFilter");
        }
        public StringPrefEditorField<Editor> userToken() {
            return stringField("userToken");
        }

        public StringPrefEditorField<Editor> addressMonitorEditor() {
            return stringField("addressMonitor");
        }
    }
}
