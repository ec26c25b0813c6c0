/*
 * Logs a wallet into, or switches it to, a per-coin user account. The user service is called on
 * background threads, and a hardware signer is reached through SignPresenter. startImport and
 * startSwitch set up the progress controller and presenter, record the requested code, then run
 * checkUserCoin or checkAddress. Those either finish through deliverResult or ask the presenter to
 * verify an address or sign, and the presenter answers through the SignListener callbacks.
 * loginWithAddress and loginOrRegister form a separate path that finds or registers the user by
 * signing a random password with a server nonce. Fields such as coin, address, currentUser,
 * presenter and resultListener carry state between steps, so a start call must run before the
 * presenter callbacks arrive.
 */
package com.walletconnect;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.model.AddressType;
import com.melrofen.model.MyAddress;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import java.security.SecureRandom;

/**
 * Implements the presenter's listener so that signing and verification results continue the flow a
 * start call began; each start call overwrites the shared fields.
 */
public class AccountLoginFlow implements SignPresenter.SignListener {
    /**
     * Each constructor sets at most one host, either activity or fragment, and the other stays
     * null; the presenter, progress controller and getHostContext use whichever host is set.
     */
    public BaseDialogActivity activity;
    public Fragment fragment;
    public SignPresenter presenter;

    /**
     * A cancelled signing session ends as a failure with no user, which also restores backupUser
     * if startSwitch saved one.
     */
    @Override
    public void onCancelled() {
        deliverResult(false, null);
    }

    /**
     * Gets the final outcome, often on a worker thread, because the lookup methods and
     * deliverResult are reached from threads they start.
     */
    public interface ResultListener {
        void onResult(boolean success, User user);
    }

    /**
     * Chooses the disconnection toast text: true after startImport, false after startSwitch.
     */
    public boolean isImport;
    /**
     * When true, checkAddress asks for a signature even if the account already stores a key for
     * the coin, and it also allows the BTC wallet-connection branch.
     */
    public boolean forceCreate;
    /**
     * For codes that getEvmTokenCoin resolves, this is that resolved coin; otherwise it is
     * Coin.fromValue(code). checkAddress stops with an import error while it is null.
     */
    public Coin coin;
    /**
     * Holds the code string given to the start calls, not an on-chain address; onAddressVerified
     * compares it with the signed address ignoring case.
     */
    public String address;
    public ResultListener resultListener;
    /**
     * checkAddress sets this before requesting a signature so that onSigned can check the signed
     * result against it.
     */
    public User currentUser;
    /**
     * The user that was current when startSwitch ran; deliverResult puts it back as current on
     * failure.
     */
    public User backupUser;
    public LoadingDialog loadingProgress;
    public ProgressController progressView;
    /**
     * Non-null only while the BTC wallet connection started in checkAddress is waiting, so
     * onActivityResult sends results there first.
     */
    public BitHdWalletPresenter resultHandler;

    {
        // The instance initializer runs before every constructor body, so the loading dialog
        // exists whichever constructor is used.
        LoadingDialogBuilder builder = LoadingDialogBuilder.builder();
        builder.message(R.string.please_wait);
        loadingProgress = builder.build();
    }

    /**
     * The presenter asks for the wait dialog to close without ending the flow.
     */
    @Override
    public void onDismissRequested() {
        dismissLoading();
    }

    public AccountLoginFlow(Fragment fragment) {
        this.fragment = fragment;
    }

    public AccountLoginFlow(BaseDialogActivity activity) {
        this.activity = activity;
    }

    public AccountLoginFlow() {
    }

    /**
     * Static accessors let helpers such as ConfirmCallback reach the flow's presenter and user;
     * setCurrentUser returns its argument.
     */
    public static SignPresenter resolvePresenter(AccountLoginFlow flow) {
        return flow.presenter;
    }

    public static User resolveCurrentUser(AccountLoginFlow flow) {
        return flow.currentUser;
    }

    public static User setCurrentUser(AccountLoginFlow flow, User user) {
        flow.currentUser = user;
        return user;
    }

    /**
     * Shows the wait dialog first. For EVM token codes it logs in the parent chain account, then
     * logs in the token code with no invite code on success. Other codes go straight to
     * loginOrRegister with tokenType passed through.
     */
    public void loginWithAddress(String coinCode, ResultListener resultListener, String... tokenType) {
        loadingProgress.setMessage(R.string.please_wait);
        // The dialog is shown only when not already added, so a repeated call while it is visible
        // does not show it a second time.
        if (!loadingProgress.isAdded()) {
            loadingProgress.show(getHostContext().getSupportFragmentManager());
        }

        if (CoinHelper.isTokenCode(coinCode) && CoinHelper.isEvmToken(coinCode)) {
            Coin coinPath = Coin.fromValue(coinCode);
            loginForCoinPath(coinPath, new LoginCallback() {
                @Override
                public void onLoginResult(boolean success, User user) {
                    if (success) {
                        // The token login gets an empty array, so any invite code passed in
                        // tokenType applies only to the direct path.
                        loginOrRegister(coinCode, resultListener, new String[0]);
                    } else {
                        resultListener.onResult(false, user);
                    }

                }
            });
        } else {
            loginOrRegister(coinCode, resultListener, tokenType);
        }

    }

    public void startImport(String coinCode, boolean forceCreate, ResultListener resultListener) {
        // The progress controller and presenter are created lazily for whichever host is set, and
        // they are reused across calls until deliverResult clears the presenter.
        if (progressView == null) {
            if (fragment != null) {
                progressView = new ProgressController(fragment);
            } else if (activity != null) {
                progressView = new ProgressController(activity);
            }
        }
        if (presenter == null) {
            if (fragment != null) {
                presenter = new SignPresenter(fragment, this);
            } else if (activity != null) {
                presenter = new SignPresenter(activity, this);
            }
        }

        isImport = true;
        this.forceCreate = forceCreate;
        address = coinCode;
        this.resultListener = resultListener;
        // For EVM tokens, the account is looked up by the parent coin's code, while the coin field
        // holds the token coin. checkUserCoin later continues with the stored token code.
        Coin coin = CoinHelper.getEvmTokenCoin(coinCode);
        if (coin != null) {
            Coin coinPath = Coin.fromValue(coinCode);
            checkUserCoin(coinPath.code);
            this.coin = coin;
        } else {
            this.coin = Coin.fromValue(coinCode);
            checkAddress(coinCode);
        }

    }

    /**
     * Works like startImport, but it first saves the current user for restoring on failure and
     * shows the switch message. It leaves forceCreate at whatever an earlier call set.
     */
    public void startSwitch(String coinCode, ResultListener resultListener) {
        backupUser = User.current();
        loadingProgress.setMessage(R.string.bithd_dp_switch);
        if (!loadingProgress.isAdded()) {
            loadingProgress.show(getHostContext().getSupportFragmentManager());
        }

        if (progressView == null) {
            if (fragment != null) {
                progressView = new ProgressController(fragment);
            } else if (activity != null) {
                progressView = new ProgressController(activity);
            }
        }
        if (presenter == null) {
            if (fragment != null) {
                presenter = new SignPresenter(fragment, this);
            } else if (activity != null) {
                presenter = new SignPresenter(activity, this);
            }
        }

        isImport = false;
        this.address = coinCode;
        this.resultListener = resultListener;
        Coin coin = CoinHelper.getEvmTokenCoin(coinCode);
        if (coin != null) {
            Coin coinPath = Coin.fromValue(coinCode);
            checkUserCoin(coinPath.code);
            this.coin = coin;
        } else {
            this.coin = Coin.fromValue(coinCode);
            checkAddress(coinCode);
        }
    }


    /**
     * Reports the outcome and resets the flow, so the next start call builds a new presenter.
     */
    public void deliverResult(final boolean success, final User user) {

        // After 500 ms on the main handler, this closes the progress view, and on failure also the
        // wait dialog. On success the wait dialog is left open.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressView.dismiss();
                if (!success) {
                    dismissLoading();
                }
            }
        }, 500);

        if(!success  && backupUser!=null){
            User.setCurrent(backupUser);
        }

        if (presenter != null) {
            presenter = null;
        }
        if (resultListener != null) {
            // The listener is called synchronously on the caller's thread, before the delayed
            // cleanup runs.
            resultListener.onResult(success, user);
        }
    }

    /**
     * On a new thread, looks up the user for the lowercased coin-path code and logs in only when
     * there is no user or it has no address. The password is the hex form of a SHA-256 digest of
     * 16 random bytes. The message holding that password and the server nonce is signed twice: by
     * the root signer for the id, and by the coin account for the credential.
     */
    public void loginForCoinPath(final Coin coin, final LoginCallback loginCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String coinCode = coin.getCoinPathCode().toLowerCase();
                    UserService userService = ApiClient2.getService(UserService.class);
                    User user = userService.getUserByCoinEncoded(coinCode, WalletManager.getInstance().getPendingToken());
                    if (user == null || user.getAddress() == null) {
                        HDSeed seed = HDSeed.getInstance();
                        CoinAccount account = seed.getAccount(coin);
                        String pubKey = account.getXpub();
                        UserService.NonceResult nonce = userService.getLoginNonce(coinCode, pubKey);

                        byte[] data = new byte[16];
                        new SecureRandom().nextBytes(data);
                        String password = CoinUtils.toHexString(Sha256Hash.of(data).getBytes());
                        String rawMessage = String.format("bitid://wallet.example/password/%s/nonce/%s", password, nonce.getNonce());
                        String id = seed.getRootSigner().signMessage(rawMessage);
                        String credential;
                        // Conflux-family chains need the account signer's Conflux-specific signing
                        // call; every other chain uses the default one.
                        if (CoinHelper.isCfxChain(coinCode)) {
                            credential = account.getSigner().signMessage(rawMessage, Coin.CONFLUX);
                        } else {
                            credential = account.getSigner().signMessage(rawMessage);
                        }
                        if (userService.login(coinCode, pubKey, password, id, credential) == null) {
                            loginCallback.onLoginResult(false, null);
                            dismissLoading();
                            return;
                        }
                    }
                    // On success the user passed is the one from the first lookup, so after a
                    // fresh login it is the null or address-less lookup result.
                    loginCallback.onLoginResult(true, user);
                } catch (RetrofitError retrofitError) {
                    retrofitError.printStackTrace();
                    loginCallback.onLoginResult(false, null);
                    dismissLoading();
                }
            }
        }).start();
    }

    /**
     * On a new thread, finds or registers the user for the code, then saves a valid user in
     * CoinUserStore under the current wallet name. Only failure branches close the wait dialog, so
     * on success the caller closes it.
     */
    public final void loginOrRegister(final String address, final ResultListener listener, final String... tokenType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Coin coin = Coin.fromValue(address);
                    // A code that Coin.fromValue maps to BTC is refused unless, uppercased, it
                    // equals the BTC or BTCTEST code exactly.
                    if (coin == Coin.BTC && !address.toUpperCase().equals(Coin.BTC.code) && !address.toUpperCase().equals(Coin.BTCTEST.code)) {
                        listener.onResult(false, null);
                        dismissLoading();
                        return;
                    }

                    UserService userService = ApiClient2.getService(UserService.class);
                    User user = userService.getUserByCoinEncoded(address, WalletManager.getInstance().getPendingToken());
                    if (user != null && user.getAddress() != null) {
                        // A found user still counts as failure when User.isValid rejects it for
                        // this coin, and nothing is stored then.
                        if (User.isValid(user, coin)) {
                            CoinUserStore.getInstance().save(address, user, WalletManager.getInstance().getCurrentName());
                            listener.onResult(true, user);
                        } else {
                            listener.onResult(false, null);
                            dismissLoading();
                        }
                    } else {
                        HDSeed seed = HDSeed.getInstance();
                        CoinAccount account = seed.getAccount(coin);

                        String pubKey = account.getXpub();
                        UserService.NonceResult nonce = userService.getLoginNonce(address, pubKey);

                        byte[] data = new byte[16];
                        new SecureRandom().nextBytes(data);
                        String password = CoinUtils.toHexString(Sha256Hash.of(data).getBytes());
                        String rawMessage = String.format("bitid://wallet.example/password/%s/nonce/%s", password, nonce.getNonce());
                        String id = seed.getRootSigner().signMessage(rawMessage);
                        String credential;
                        if (CoinHelper.isCfxChain(address)) {
                            credential = account.getSigner().signMessage(rawMessage, Coin.CONFLUX);
                        } else {
                            credential = account.getSigner().signMessage(rawMessage);
                        }
                        String inviteCode = null;
                        // The invite code is used only when the first vararg is present and
                        // non-empty; later elements are ignored.
                        if (tokenType != null && tokenType.length > 0 && !Utils.isEmpty(tokenType[0])) {
                            inviteCode = tokenType[0];
                        }
                        User registeredUser = userService.loginWithAccount(address, pubKey, password, id, credential, inviteCode);
                        if (registeredUser != null && User.isValid(registeredUser, coin)) {
                            CoinUserStore.getInstance().save(address, registeredUser, WalletManager.getInstance().getCurrentName());
                            listener.onResult(true, registeredUser);
                        } else {
                            listener.onResult(false, null);
                            dismissLoading();
                        }
                    }
                } catch (RetrofitError re) {
                    re.printStackTrace();
                    listener.onResult(false, null);
                    dismissLoading();
                }
            }
        }).start();
    }

    /**
     * Looks up the user for the given code on a new thread. With no usable user, it asks the
     * presenter to verify an address, which continues in onAddressVerified, or reports a
     * disconnection. With a user, it runs checkAddress on the stored address field, not on this
     * parameter. Network errors go to resultListener directly, not through deliverResult, so no
     * backup user is restored.
     */
    public final void checkUserCoin(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserService userService = ApiClient2.getService(UserService.class);
                    User user = userService.getUserByCoinEncoded(address, WalletManager.getInstance().getPendingToken());
                    if (user == null || user.getAddress() == null) {
                        if (HardwareWalletChecker.isAvailable()) {
                            presenter.requestAddressCheck(address);
                        } else {
                            onBithdDisconnected();
                        }
                    } else {
                        checkAddress(AccountLoginFlow.this.address);
                    }
                } catch (RetrofitError re) {
                    re.printStackTrace();
                    resultListener.onResult(false, null);
                    dismissLoading();
                }
            }
        }).start();
    }

    /**
     * Checks the coin, then looks up the user on a new thread. A missing user leads to address
     * verification. An existing user is sent down one of three branches: BTC wallet connection,
     * forced signing, or reuse of a stored key.
     */
    public final void checkAddress(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (coin == null) {
                        onImportKeyError();
                        return;
                    }
                    UserService userService = ApiClient2.getService(UserService.class);
                    User user = userService.getUserByCoinEncoded(address, WalletManager.getInstance().getPendingToken());
                    if (user == null || user.getAddress() == null) {
                        if (HardwareWalletChecker.isAvailable()) {
                            presenter.requestAddressCheck(address);
                        } else {
                            onBithdDisconnected();
                        }
                    } else {
                        Coin coin1 = AccountLoginFlow.this.coin;
                        // For token codes, the coin parsed from the code replaces the coin field
                        // only when building the lowercase key used for the stored-key lookup.
                        if (CoinHelper.isTokenCode(address)) {
                            Coin coinPath = Coin.fromValue(address);
                            coin1 = coinPath;
                        }
                        String coinCode = coin1.code.toLowerCase();
                        final AddressType addressType = getAddressType(user);
                        // Taken only for BTC codes when a migration is pending or creation is
                        // forced, and the user's current address is not of the Normal type.
                        if (CoinHelper.isBtc(address)
                                && (WalletManager.getInstance().coinMigrated
                                || forceCreate) && addressType != AddressType.Normal) {
                            resultHandler = new BitHdWalletPresenter(activity);
                            resultHandler.connectWallet(addressType, false, new BitHdWalletPresenter.WalletCallback() {
                                @Override
                                public void onBegin() {
                                }

                                @Override
                                public void onAddressFetched(String addr, AddressType type) {
                                    resultHandler = null;
                                    // The fetched address is checked against the coin field. The
                                    // name the key is saved under is the uppercased code followed
                                    // by the address type's value, and the migration flag is
                                    // cleared only on this success.
                                    if (User.verifyAddress(user, coin, addr)) {
                                        String tokenName = address.toUpperCase() + type.getValue();
                                        WalletManager.getInstance().getCurrentAccount().putCoinXpub(addr, tokenName);
                                        WalletManager.getInstance().saveAccountWithSegwit(
                                                WalletManager.getInstance().getCurrentAccount(), tokenName);
                                        WalletManager.getInstance().coinMigrated = false;
                                        deliverResult(true, user);
                                    } else {
                                        deliverResult(false, user);
                                    }
                                }

                                // Reaching an existing address and a cancelled connection both end
                                // as failures; clearing resultHandler first hands activity results
                                // back to the presenter.
                                @Override
                                public void onAddressFound(AddressType type) {
                                    resultHandler = null;
                                    deliverResult(false, user);
                                }

                                @Override
                                public void onCancel() {
                                    resultHandler = null;
                                    deliverResult(false, user);
                                }
                            });
                        } else if (forceCreate) {
                            // currentUser must be set before requestSign so that onSigned can
                            // check the signed address.
                            currentUser = user;
                            if (HardwareWalletChecker.isAvailable()) {
                                presenter.requestSign(address);
                            } else {
                                onBithdDisconnected();
                            }
                        } else {
                            // A stored key for the coin means the account is already linked, so
                            // the result depends only on User.isValid, with no signing.
                            String token = WalletManager.getInstance().getCurrentAccount().getCoinXpub(coinCode);
                            if (!TextUtils.isEmpty(token)) {
                                deliverResult(User.isValid(user, AccountLoginFlow.this.coin), user);
                                return;
                            } else {
                                currentUser = user;

                                if (HardwareWalletChecker.isAvailable()) {
                                    presenter.requestSign(address);
                                } else {
                                    onBithdDisconnected();
                                }
                            }
                        }
                    }
                } catch (RetrofitError re) {
                    re.printStackTrace();
                    resultListener.onResult(false, null);
                    dismissLoading();
                }
            }
        }).start();
    }

    public void dismissLoading() {
        // Failure branches from several threads call this; the isAdded check makes a call on an
        // already closed dialog do nothing.
        if (loadingProgress != null && loadingProgress.isAdded()) {
            loadingProgress.dismiss();
        }
    }

    public void onBithdDisconnected() {
        dismissLoading();
        // The message depends on whether the flow was started as an import or a switch.
        ToastUtils.showToast(getHostContext(), isImport ? R.string.bithd_disconnected : R.string.bithd_changecoin_disconnected);
    }

    public void onImportKeyError() {
        dismissLoading();
        ToastUtils.showToast(getHostContext(), R.string.import_hd_key_detect_error);
    }

    /**
     * The host must be an BaseActivity. A detached fragment's getActivity returns null.
     */
    public final BaseActivity getHostContext() {
        // The activity is preferred when set; otherwise the fragment's activity is cast to
        // BaseActivity.
        if (activity != null) {
            return (BaseActivity) activity;
        } else {
            return (BaseActivity) fragment.getActivity();
        }
    }

    @Override
    public void onAddressVerified(User user, String signedAddress) {
        // For ERC20 coins, a signed address equal to the stored code, ignoring case, finishes the
        // flow using User.isValid. Any other case repeats checkAddress, which looks the user up
        // again.
        if (coin.isERC20Coin() && address.toUpperCase().equals(signedAddress.toUpperCase())) {
            if (user != null && User.isValid(user, coin)) {
                deliverResult(true, user);
            } else {
                deliverResult(false, user);
            }
        } else {
            checkAddress(address);
        }
    }

    @Override
    public void onSigned(String signature) {
        // When the coin has no mainnet coin, the coin itself is used.
        Coin targetCoin = coin.getMainnetCoin();
        if (targetCoin == null) {
            targetCoin = coin;
        }
        if (currentUser != null) {
            // The signature argument is treated as an address and checked against currentUser. On
            // a match it is stored as the key for the mainnet coin's code. With no currentUser
            // nothing happens.
            boolean success = User.verifyAddress(currentUser, targetCoin, signature);
            if(success){
                // add main coin to account token list
                WalletManager.getInstance().getCurrentAccount().putCoinXpub(signature, targetCoin.code);
            }
            // Signing continues in two steps: ConfirmCallback ignores its command result and signs
            // again, passing the success flag on to LoginResultCallback.
            presenter.sign(new ConfirmCallback(this, success));
        }
    }

    @Override
    public void onDisconnect() {
        // The failure is not reported at once; it is reported when the progress view signals
        // completion.
        progressView.setCompletionListener(new CircleProgressView.CompletionListener() {
            @Override
            public void onProgressComplete() {
                deliverResult(false, null);
            }
        });
    }

    /**
     * Returns the type of the first listed address that equals the user's current address,
     * compared with Utils.isEqual, and Normal when none match or the list is empty.
     */
    public final AddressType getAddressType(User user) {
        AddressType addressType = AddressType.Normal;
        for (MyAddress address : user.getAddresses()) {
            if (Utils.isEqual(address.getAddress(), user.getAddress())) {
                addressType = address.getAddressType();
                break;
            }
        }
        return addressType;
    }

    /**
     * loginForCoinPath calls this from its worker thread.
     */
    public interface LoginCallback {
        void onLoginResult(boolean success, User user);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pending wallet connection takes the result first. Otherwise only request codes 2457
        // and 2456 go to the presenter, and returning false lets the host handle every other code.
        if (resultHandler != null) {
            resultHandler.onActivityResult(requestCode, resultCode, data);
            return true;
        } else if (presenter != null) {
            // request codes handled by the sign presenter
            if (requestCode == 2457) {
                presenter.dispatchResult(requestCode, resultCode, data);
                return true;
            } else if (requestCode == 2456) {
                presenter.dispatchResult(requestCode, resultCode, data);
                return true;
            }

        }

        return false;
    }
}
