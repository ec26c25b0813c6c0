package com.melrofen.util;

import android.app.Activity;
import android.util.Log;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.datacache.DataCacheObject;
import com.melrofen.model.Currency;
import com.melrofen.model.KycLevel;
import com.melrofen.model.User;
import com.google.common.reflect.TypeToken;
import com.walletconnect.DataCacheManager;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.CoinUtils;
import com.walletconnect.MainHandler;
import com.walletconnect.BaseDialogActivity;
import androidx.appcompat.app.AppCompatActivity;
import com.walletconnect.LoadingDialog;
import com.walletconnect.CoinThemes;
import com.walletconnect.LoadingDialogBuilder;
import com.walletconnect.CoinAccount;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds cached exchange rates and a loading dialog. getInstance creates a shared instance on first
 * use. The Activity constructor creates separate instances that do not restore the cache.
 */
public class UserUtil {
    public static UserUtil instance;
    public LoadingDialog loadingDialog;
    public Activity activity;
    public boolean autoRefreshEnabled = true;
    public boolean pushEnabled = true;
    public boolean showCnyPrice = true;
    public static Coin defaultCoin = Coin.BTC;
    public List<UserService.ExchangeRate> exchangeRates = new ArrayList<UserService.ExchangeRate>();

    public long lastRefreshTime = System.currentTimeMillis();
    public boolean firstLaunch = true;
    // Default is 1 hour
    public long refreshIntervalMs = 3600000;
    public static String termsUrl = "https://wallet.example/term/";

    /**
     * When CoinThemes.getTheme().isSupportedCoin() is false, only exactly Level6 with secondary verification passes, and only
     * while CoinThemes.getTheme().getCoin() is BTC.
     */
    public static boolean isKycPassed() {
        if (CoinThemes.getTheme().isSupportedCoin()) {
            return isLevelVerified();
        }
        if (User.getInstance().getKycLevel() == KycLevel.Level6.getValue()
                && User.getInstance().getSecondaryVerifyState() == 1
                && CoinThemes.getTheme().getCoin() == Coin.BTC) {
            return true;
        }
        return false;
    }

    /**
     * Levels count only inside the half-open ranges [Level6, Level11), [Level12, Level21) and
     * [Level22, 30). At least one of the three verify states must also be 1.
     */
    public static boolean isLevelVerified() {
        int level = User.getInstance().getKycLevel();
        boolean fiatVerified = false;
        if (level >= KycLevel.Level6.getValue() && level < KycLevel.Level11.getValue()) {
            fiatVerified = true;
        } else if (level >= KycLevel.Level12.getValue() && level < KycLevel.Level21.getValue()) {
            fiatVerified = true;
        } else if (level >= KycLevel.Level22.getValue() && level < 30) {
            fiatVerified = true;
        }
        return fiatVerified
                && (User.getInstance().getPrimaryVerifyState() == 1  || User.getInstance().getSecondaryVerifyState() == 1 || User.getInstance().getExtraVerifyState() == 1);
    }

    /**
     * Always two decimals with no grouping, e.g. 1234.5 gives "1234.50". The decimal separator
     * follows the default locale.
     */
    public static String formatAmount(double amount){
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(amount);
    }

    /**
     * Restores the cached rates together with the time they were saved. If parsing fails, the list
     * is emptied and the time reset to 0, so the rates count as stale immediately.
     */
    public UserUtil() {
        LoadingDialogBuilder pb = LoadingDialogBuilder.builder();
        pb.messageRes(R.string.please_wait);
        loadingDialog = pb.build();
        DataCacheObject cached = DataCacheManager.getInstance().getExchangeRates();
        if (cached != null && !Utils.isEmpty(cached.getData())) {
            try {
                lastRefreshTime = cached.getTime();
                exchangeRates = ApiClient2.gson.fromJson(cached.getData(), new TypeToken<List<UserService.ExchangeRate>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
                lastRefreshTime = 0;
                exchangeRates = new ArrayList<>();
            }
        }
    }

    public static UserUtil getInstance() {
        if (instance == null) {
            instance = new UserUtil();
        }
        return instance;
    }

    /**
     * Skips the cache restore, so rates start empty and isRatesFresh is false until a fetch
     * completes.
     */
    public UserUtil(Activity activity) {
        LoadingDialogBuilder pb = LoadingDialogBuilder.builder();
        pb.messageRes(R.string.please_wait);
        loadingDialog = pb.build();
        this.activity = activity;
    }

    public static LoadingDialog getLoadingDialog(UserUtil util) {
        return util.loadingDialog;
    }

    public static Activity getActivity(UserUtil util) {
        return util.activity;
    }

    /**
     * V2 is queried only when V1 returns false, and a true from either runs runIfTrue. A
     * RetrofitError from either call runs runOnError. All three runnables execute on the worker
     * thread.
     */
    public void checkRemoteStatus(final Runnable runIfTrue, final Runnable runIfFalse, final Runnable runOnError) {
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    boolean ret = ApiClient2.getService(UserService.class).getMessageSignature().getResult();
                    if (ret) {
                        runIfTrue.run();
                    } else {
                        ret = ApiClient2.getService(UserService.class).getMessageSignatureV2().getResult();
                        if (ret) {
                            runIfTrue.run();
                        } else {
                            runIfFalse.run();
                        }
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    runOnError.run();
                }
            }
        }).start();
    }

    /**
     * Asks the server whether this device's login is still accepted, on a worker thread; runs
     * onLoggedIn on the main thread only when it is. A refusal or network error only logs.
     */
    public void checkLogin(final Runnable onLoggedIn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient2.getServiceForUrl(com.walletconnect.SystemConfigService.class, null).checkLogin();
                    MainHandler.get().post(onLoggedIn);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * When rates are stale, the activity must be an AppCompatActivity for the cast. The dialog shown here is
     * dismissed in fetchRates' finally block.
     */
    public void runWithRates(Activity activity, final Runnable runnable) {
        this.activity = activity;
        if (isRatesFresh()) {
            runnable.run();
        } else {
            loadingDialog.show(((AppCompatActivity) this.activity).getSupportFragmentManager());
            fetchRates(runnable);
        }
    }

    /**
     * Uses a strict comparison, so no fetch starts at exactly refreshIntervalMs elapsed.
     */
    public void refreshIfStale() {
        if (System.currentTimeMillis() - lastRefreshTime > refreshIntervalMs) {
            fetchRates(null);
        }
    }

    /**
     * Caches through getInstance() rather than this, so rates fetched by an Activity-constructed
     * instance land in the shared instance. onComplete runs only after caching.
     */
    public void saveRates(final List<UserService.ExchangeRate> exchangeRates, final Runnable onComplete) {
        new Thread(new Runnable(){
            @Override
            public void run() {
                UserUtil.getInstance().cacheRates(exchangeRates);
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }).start();
    }

    /**
     * On success onComplete runs on saveRates' thread. On error it runs here. The dismissal is
     * posted from finally in both cases and may happen before onComplete. isAdded guards callers
     * that never showed the dialog.
     */
    public void fetchRates(final Runnable onComplete) {
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    final List<UserService.ExchangeRate> rates = ApiClient2.getService(UserService.class).listExchangeRates();
                    saveRates(rates, onComplete);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    if (onComplete != null) {
                        onComplete.run();
                    }
                } finally {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog.isAdded()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public void setAutoRefreshEnabled(boolean enabled) {
        autoRefreshEnabled = enabled;
    }

    public boolean isAutoRefreshEnabled() {
        return autoRefreshEnabled;
    }

    public void setPushEnabled(Boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    /** Whether the trade screens show prices in CNY rather than in the selected currency. */
    public void setShowCnyPrice(boolean showCnyPrice) {
        this.showCnyPrice = showCnyPrice;
    }

    public boolean isShowCnyPrice() {
        return showCnyPrice;
    }

    /** Whether the user's rate currency differs from the server's default (USD). */
    private boolean currencyCustomized;

    public void setCurrencyCustomized(boolean currencyCustomized) {
        this.currencyCustomized = currencyCustomized;
    }

    /**
     * A null list is ignored and the old rates and time are kept. An empty list is accepted and
     * updates the time. A persist failure is only logged, and memory stays updated.
     */
    public void cacheRates(List<UserService.ExchangeRate> exchangeRates) {
        if (exchangeRates == null) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        this.exchangeRates = exchangeRates;
        try {
            DataCacheManager.getInstance().saveExchangeRates(ApiClient2.gson.toJson(this.exchangeRates), lastRefreshTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true even for stale rates while starting a background refresh.
     */
    public boolean hasRates() {
        Log.i("currentTimeMillis:", String.valueOf(System.currentTimeMillis()));
        if (exchangeRates == null || exchangeRates.size() <= 0) {
            return false;
        } else {
            refreshIfStale();
            return true;
        }
    }

    /**
     * Fresh means non-empty and younger than the interval. With the one-hour default, rates 59
     * minutes old are fresh and 61 minutes old are stale.
     */
    public boolean isRatesFresh() {
        Log.i("currentTimeMillis:", String.valueOf(System.currentTimeMillis()));
        return !(exchangeRates == null || exchangeRates.size() <= 0)
                && System.currentTimeMillis() - lastRefreshTime < refreshIntervalMs;
    }

    /**
     * Same as runWithRates, but shows no dialog and does not change activity.
     */
    public void runIfRatesFresh(Runnable runnable) {
        if (isRatesFresh()) {
            runnable.run();
        } else {
            fetchRates(runnable);
        }
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void clearFirstLaunch() {
        firstLaunch = false;
    }

    /**
     * Requests a nonce for the P2WPKH account key, then signs a message with both the root key and
     * the account key before registering. A null result runs onFailure. Only RetrofitError is
     * caught, and the callbacks run on the worker thread.
     */
    public void confirmSeedPassword(final Coin coin, final Runnable onSuccess, final Runnable onFailure) {
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    HDSeed seed = HDSeed.getInstance();
                    CoinAccount account = seed.getAccount(coin, HDSeed.PurposePathLevel.P2WPKH);
                    String publicKey = account.getXpub();

                    UserService.NonceResult nonce = ApiClient2.getService(UserService.class).getLoginNonceNoCoin(publicKey);
                    SecureRandom random = new SecureRandom();
                    // The 16 random bytes are SHA-256 hashed, so the guid is built from 32 bytes.
                    byte[] hash = new byte[16];
                    random.nextBytes(hash);
                    final String guid = CoinUtils.toHexString(Sha256Hash.create(hash).getBytes());
                    String formatMessage = String.format("bitid://wallet.example/password/%s/nonce/%s", guid, nonce.getNonce());
                    String seedSign = seed.getRootKey().signMessage(formatMessage);
                    String accountSign = account.getSigner().signMessage(formatMessage);
                    UserService.RegisterResult result = ApiClient2.getService(UserService.class).registerP2wpkh(guid, seedSign, accountSign, publicKey);
                    if (result != null) {
                        onSuccess.run();
                    } else {
                        onFailure.run();
                    }

                } catch (RetrofitError e) {
                    e.printStackTrace();
                    onFailure.run();
                }
            }
        }).start();
    }

    /**
     * Same flow as confirmSeedPassword, but with the P2TR account and the account signature made
     * through v. Any Exception also leads to onFailure.
     */
    public void confirmSeedPasswordTaproot(final Coin coin, final Runnable onSuccess, final Runnable onFailure) {
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    HDSeed seed = HDSeed.getInstance();
                    CoinAccount account = seed.getAccount(coin, HDSeed.PurposePathLevel.P2TR);
                    String publicKey = account.getXpub();

                    UserService.NonceResult nonce = ApiClient2.getService(UserService.class).getLoginNonceNoCoin(publicKey);
                    SecureRandom random = new SecureRandom();
                    byte[] hash = new byte[16];
                    random.nextBytes(hash);
                    final String guid = CoinUtils.toHexString(Sha256Hash.create(hash).getBytes());
                    String formatMessage = String.format("bitid://wallet.example/password/%s/nonce/%s", guid, nonce.getNonce());
                    String seedSign = seed.getRootKey().signMessage(formatMessage);
                    String accountSign = account.getSigner().signTaprootMessage(formatMessage);
                    UserService.RegisterResult result = ApiClient2.getService(UserService.class).registerP2tr(guid, seedSign, accountSign,publicKey);
                    if (result != null) {
                        onSuccess.run();
                    } else {
                        onFailure.run();
                    }

                } catch (RetrofitError e) {
                    e.printStackTrace();
                    onFailure.run();
                }catch (Exception e) {
                    e.printStackTrace();
                    onFailure.run();
                }
            }
        }).start();
    }

    /**
     * Needs activity set. The signing happens on the calling thread, and only the verification
     * runs in the background.
     */
    public void verifyMultisigMessage(final Runnable onSuccess, final Runnable onFailure) {
        String message = activity.getResources().getString(R.string.open_multisig_service_dialog_message);
        HDSeed seed = HDSeed.getInstance();
        String signature = seed.getAccount(defaultCoin).getKey().signMessage(message);
        verifyRemote(message, signature, onSuccess, onFailure);
    }

    public void verifyRemote(final String message, final String signature, final Runnable onSuccess, final Runnable onFailure) {
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    boolean ret = ApiClient2.getService(UserService.class).verifySignature(message, signature).getResult();
                    if (ret) {
                        onSuccess.run();
                    } else {
                        onFailure.run();
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    onFailure.run();
                }
            }
        }).start();
    }

    /**
     * Does nothing without an activity, which must be an BaseDialogActivity. On cancel the activity is finished
     * before onCancel runs, unless the first exitPage value is false. Passing no flags also
     * finishes it.
     */
    public void showConfirmDialog(final Runnable onConfirm, final Runnable onCancel, final boolean... exitPage) {
        if (activity == null) {
            return;
        }
        String hint = activity.getResources().getString(R.string.open_multisig_service_dialog_message);
        ConfirmDialogBuilder.DialogBuilder b = ConfirmDialogBuilder.builder();
        b.message(hint);
        b.confirmText(activity.getResources().getString(R.string.ok));
        b.cancelText(activity.getResources().getString(R.string.cancel));
        ConfirmDialog dialog = b.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                onConfirm.run();
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                if (exitPage == null || exitPage.length == 0 || exitPage[0]) {
                    getActivity(UserUtil.this).finish();
                }
                onCancel.run();
            }
        });
        dialog.showDialog(((BaseDialogActivity) activity).getSupportFragmentManager());
    }

    public static Currency selectCurrency(boolean checkJpy, Currency selectedCurrency) {
        if (checkJpy) {
            return Currency.CNY;
        }
        return selectedCurrency;
    }

    /**
     * Returns 1 for any currency other than USD, EUR, JPY or HKD, including CNY itself.
     */
    public double getCnyRate(Currency currency) {
        if (currency == Currency.USD) {
            return findRateDirect(exchangeRates, Currency.CNY);
        } else if (currency == Currency.EUR) {
            return convertFromEur(exchangeRates, Currency.CNY);
        } else if (currency == Currency.JPY) {
            return convertFromJpy(exchangeRates, Currency.CNY);
        }else if (currency == Currency.HKD) {
            return convertFromHkd(exchangeRates, Currency.CNY);
        }
        return 1;
    }


    /**
     * Rates are looked up per USD. Example with EUR 0.9 and CNY 7.2: (1 / 0.9) * 7.2 = 8.0. When
     * the first list entry is the target currency, its rate is treated as 1.
     */
    public static double convertFromEur(List<UserService.ExchangeRate> rates, Currency toCurrency) {
        double result = 0;
        if (rates == null || rates.size() <= 0) {
            return 0;
        }
        double eurOverUsd = 1 / findRate(rates, Currency.EUR);
        if (rates.size() > 0) {
            UserService.ExchangeRate exchangeRate = rates.get(0);
            if (exchangeRate.currencyCode.equals(toCurrency.currencyCode())) {
                result = 1 * eurOverUsd;
            } else {
                result = eurOverUsd * findRate(rates, toCurrency);
            }
        }
        return result;
    }

    /**
     * Same computation as convertFromEur, with JPY as the source.
     */
    public static double convertFromJpy(List<UserService.ExchangeRate> rates, Currency toCurrency) {
        double result = 0;
        if (rates == null || rates.size() <= 0) {
            return 0;
        }
        double jpyOverUsd = 1 / findRate(rates, Currency.JPY);
        if (rates.size() > 0) {
            UserService.ExchangeRate exchangeRate = rates.get(0);
            if (exchangeRate.currencyCode.equals(toCurrency.currencyCode())) {
                result = 1 * jpyOverUsd;
            } else {
                result = jpyOverUsd * findRate(rates, toCurrency);
            }
        }
        return result;
    }

    /**
     * Same computation as convertFromEur, with HKD as the source.
     */
    public static double convertFromHkd(List<UserService.ExchangeRate> rates, Currency toCurrency) {
        double result = 0;
        if (rates == null || rates.size() <= 0) {
            return 0;
        }
        double hkdOverUsd = 1 / findRate(rates, Currency.HKD);
        if (rates.size() > 0) {
            UserService.ExchangeRate exchangeRate = rates.get(0);
            if (exchangeRate.currencyCode.equals(toCurrency.currencyCode())) {
                result = 1 * hkdOverUsd;
            } else {
                result = hkdOverUsd * findRate(rates, toCurrency);
            }
        }
        return result;
    }

    /**
     * Returns 0 for a null or empty list or an absent currency. The first matching entry wins if
     * codes repeat.
     */
    public static double findRateDirect(List<UserService.ExchangeRate> rates, Currency currency) {
        if (rates == null || rates.size() <= 0) {
            return 0;
        } else {
            for (int i = 0; i < rates.size(); i++) {
                UserService.ExchangeRate exchangeRate = rates.get(i);
                if (exchangeRate.currencyCode.equals(currency.currencyCode())) {
                    return exchangeRate.currencyRate;
                }
            }
        }
        return 0;
    }

    /**
     * The list must be non-null. Returns 0 when the currency is absent, and the first match wins.
     */
    public static double findRate(List<UserService.ExchangeRate> rates, Currency currency) {
        for (int i = 0; i < rates.size(); i++) {
            UserService.ExchangeRate exchangeRate = rates.get(i);
            if (exchangeRate.currencyCode.equals(currency.currencyCode())) {
                return exchangeRate.currencyRate;
            }
        }
        return 0;
    }
}
