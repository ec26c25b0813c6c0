/*
 * Registers a wallet with the server from an HD seed and logs individual coins in, blocking until
 * each network step ends on its worker thread. checkAndCreate picks the step for a coin code:
 * nothing, full registration through CreateWalletTask, or a per-coin login through
 * CheckAddressTask. Both tasks read the seed, registerSeed and type held by the shared instance,
 * so the setters must run before any check. Results come back as a Pair of a success flag and an
 * exception, which is null when a step failed without one.
 */
package com.walletconnect;

import android.util.Pair;

import com.melrofen.activity.coin.CreateWalletCoinsActivity;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.model.User;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.util.Utils;

import java.security.SecureRandom;

public class WalletCreator {
    public static WalletCreator instance;

    public static WalletCreator getInstance() {
        if (instance == null) {
            instance = new WalletCreator();
        }
        return instance;
    }

    /**
     * setRegisterSeed sets registerSeed and seed together, while setSeed and setSeedBytes change
     * only seed.
     */
    public RegisterSeed registerSeed;
    public HDSeed seed;
    /**
     * Create needs registerSeed, because that path stores its bytes and type; other types use only
     * seed.
     */
    public CreateWalletCoinsActivity.Type type = CreateWalletCoinsActivity.Type.Create;

    public void setSeed(HDSeed seed) {
        this.seed = seed;
    }

    public void setSeedBytes(byte[] bytes) {
        this.seed = new HDSeed(bytes);
    }

    public void setRegisterSeed(RegisterSeed registerSeed) {
        this.registerSeed = registerSeed;
        setSeed(registerSeed.getHdSeed());
    }

    public void setType(CreateWalletCoinsActivity.Type type) {
        this.type = type;
    }

    /**
     * The argument is a coin code tested against the CoinHelper checks in order. The first match
     * decides, and a code matching none goes to checkAddress.
     */
    public Pair<Boolean, Exception> checkAndCreate(String address, boolean shouldSetBackup) {
        if (CoinHelper.needsNoRegistration(address)) {
            return new Pair<>(true, null);
        } else if (CoinHelper.needsHdRegistration(address)) {
            return createWallet(shouldSetBackup);
        } else if (CoinHelper.isTokenCode(address)) {
            // The parent coin has to be registered before the coin itself
            Pair<Boolean, Exception> check = checkAddress(CoinHelper.getMainChainCoin(address).getCode());
            // If the parent check fails, its Pair is returned unchanged and the token itself is
            // never checked.
            return check.first ? checkAddress(address) : check;
        } else {
            return checkAddress(address);
        }
    }

    public final Pair<Boolean, Exception> checkAddress(String address) {
        // The calling thread blocks in join until the task ends. An interrupt returns (false,
        // null) while the task thread keeps running.
        CheckAddressTask task = new CheckAddressTask(address);
        Thread thread = new Thread(task);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return new Pair<>(false, null);
        }
        if (task.isFailed()) {
            return new Pair<>(false, task.getError());
        } else {
            return new Pair<>(true, null);
        }
    }

    public final Pair<Boolean, Exception> createWallet(boolean shouldSetBackup) {
        CreateWalletTask task;
        // Create uses the RegisterSeed constructor, whose task keeps its default Create type.
        // Other types pass seed and type, so run skips the Create-only preference writes.
        if (type == CreateWalletCoinsActivity.Type.Create) {
            task = new CreateWalletTask(registerSeed, shouldSetBackup);
        } else {
            task = new CreateWalletTask(seed, type, shouldSetBackup);
        }
        Thread thread = new Thread(task);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return new Pair<>(false, null);
        }
        // A registration that returns no token fails without an exception, giving (false, null).
        if (!task.isSuccess()) {
            return new Pair<>(false, task.getError());
        } else {
            return new Pair<>(true, null);
        }
    }

    public class CreateWalletTask implements Runnable {
        public HDSeed seed;
        public RegisterSeed registerSeed;
        /**
         * Stored negated as needBackup and showBackupTip, so true here turns both off.
         */
        public boolean skipBackup;

        public boolean succeeded = false;
        public Exception error;
        public CreateWalletCoinsActivity.Type type = CreateWalletCoinsActivity.Type.Create;

        public CreateWalletTask(HDSeed seed, CreateWalletCoinsActivity.Type type, boolean skipBackup) {
            this.seed = seed;
            setType(type);
            this.skipBackup = skipBackup;
        }

        public CreateWalletTask(RegisterSeed registerSeed, boolean skipBackup) {
            this.registerSeed = registerSeed;
            this.seed = registerSeed.getHdSeed();
            this.skipBackup = skipBackup;
        }

        public boolean isSuccess() {
            return succeeded;
        }

        public Exception getError() {
            return error;
        }

        public void setType(CreateWalletCoinsActivity.Type type) {
            this.type = type;
        }

        @Override
        public void run() {
            try {
                // Derives three BTC accounts under the P2SH-P2WPKH, P2WPKH and P2TR purposes;
                // their xpubs and signatures all go into registerAuth.
                CoinAccount account = seed.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2SHP2WPKH);
                CoinAccount account84 = seed.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH);
                CoinAccount account86 = seed.getPurposeAccount(Coin.BTC, HDSeed.PurposePathLevel.P2TR);
                String seedXpub = seed.getExtendedKey().toXpub();
                String accountXpub = account.getExtendedKey().toXpub();
                String account84Xpub = account84.getExtendedKey().toXpub();
                String account86Xpub = account86.getExtendedKey().toXpub();
                UserService service = ApiClient2.getServiceForUrl(UserService.class, null);
                // The server nonce is requested for the root xpub and embedded in the signed
                // message.
                UserService.NonceResult nonceResult = service.getLoginNonceNoCoin(seedXpub);
                // The password is the hex SHA-256 of 16 random bytes. It is sent as pwdHash and
                // also placed in the signed message.
                byte[] randomBytes = new byte[16];
                new SecureRandom().nextBytes(randomBytes);
                String pwdHash = CoinUtils.toHexString(Sha256Hash.of(randomBytes).getBytes());
                // One-time login message signed by the seed key and each account key
                String msg = String.format("bitid://wallet.example/password/%s/nonce/%s", pwdHash, nonceResult.getNonce());
                DeterministicKey PK = seed.getRootKey();
                AltDeterministicKey PK49 = account.getKey();
                ECKey PK84 = account84.getKey();
                ECKey PK86 = account86.getKey();
                String signature = PK.signMessage(msg);
                String of49Signature = PK49.signMessage(msg);
                String of84Signature = PK84.signMessage(msg);
                // The P2TR key signs through signTaprootMessage; the other three keys use
                // signMessage.
                String of86Signature = PK86.signTaprootMessage(msg);
                PK.wipe();
                PK49.wipe();
                UserService.RegisterResult result = service.registerAuth(seedXpub, pwdHash,
                        signature, of49Signature, accountXpub, of84Signature, account84Xpub,
                        of86Signature, account86Xpub, 0,
                        WalletManager.getInstance().getSavedToken(),
                        Utils.getDeviceId(), Utils.getDeviceName(), Utils.getSystemVersion(),
                        Utils.getAppVersion(), Utils.getLanguage());
                // A missing result or empty token fails with error left null, before anything is
                // written to preferences.
                if (result == null || Utils.isEmpty(result.getToken())) {
                    succeeded = false;
                    return;
                }
                String token = result.getToken();
                int id = result.getId();
                AppPreferences_ preferences = new AppPreferences_(AppContext.instance);
                // Only a newly created wallet writes the seed and the register-seed bytes and
                // type; other types leave those keys untouched.
                if (type == CreateWalletCoinsActivity.Type.Create) {
                    preferences.edit().hdSeed().put(seed.toString())
                            .registerSeedData().put(CoinUtils.toHexString(registerSeed.getSeedBytes()))
                            .registerSeedType().put(registerSeed.getType().value())
                            .apply();
                }
                AddressResolver.saveToken(preferences, token);
                // Profile fields come from the server result. Cached and pending values are nulled
                // or removed, clearing what the previous account left.
                preferences.edit()
                        .bithd().put(result.isBithd())
                        .userId().put(id)
                        .userName().put(result.getUserName())
                        .receivingIndex().put(result.getReceivingIndex())
                        .address().put(result.getAddress())
                        .needBackup().put(!skipBackup)
                        .showBackupTip().put(!skipBackup)
                        .addresses().put(result.getAddressesString())
                        .hasLoggedOut().put(false)
                        .cachedBalance().put(null)
                        .cachedCoinList().put(null)
                        .cachedTokenList().put(null)
                        .cachedProfile().put(null)
                        .cachedAvatar().put(null)
                        .cachedNickname().put(null)
                        .cachedInviteCode().put(null)
                        .cachedEmail().put(null)
                        .cachedPhone().put(null)
                        .pendingNotice().remove()
                        .lastSyncTime().remove()
                        .apply();
                // Caches are cleared and the account is switched to the new token after
                // preferences are written. succeeded turns true only after all of these return.
                HDSeed.clearCache();
                MnemonicRemindManager.getInstance().setCheckTime(null);
                CoinEventRecorder.reset();
                WalletManager.getInstance().setMelrofenAccountAndSwitch(token);
                AccountCache.clear();
                XpubStore.save(seedXpub);
                succeeded = true;
            } catch (Exception e) {
                e.printStackTrace();
                succeeded = false;
                error = e;
            }
        }
    }

    public class CheckAddressTask implements Runnable {
        public String address;
        public boolean failed = false;
        public Exception error;

        public CheckAddressTask(String address) {
            this.address = address;
        }

        public Exception getError() {
            return error;
        }

        public boolean isFailed() {
            return failed;
        }

        @Override
        public void run() {
            try {
                User user = ApiClient2.getService(UserService.class).getUserByCoinEncoded(address,
                        WalletManager.getInstance().getPendingToken());
                // Login runs only when the server has no account for this coin. An existing
                // account counts as success with no further calls.
                if (user == null || user.getAccount() == null) {
                    // Coin.fromValue maps the code to the coin whose account xpub is sent with the
                    // nonce request and the login.
                    CoinAccount pk = WalletCreator.this.seed.getAccount(Coin.fromValue(address));
                    String coin = pk.getXpub();
                    UserService.NonceResult nonceResult = ApiClient2.getService(UserService.class).getLoginNonce(address, coin);
                    byte[] rand = new byte[16];
                    new SecureRandom().nextBytes(rand);
                    String password = CoinUtils.toHexString(Sha256Hash.of(rand).getBytes());
                    String msg = String.format("bitid://wallet.example/password/%s/nonce/%s", password, nonceResult.getNonce());

                    // The root key and the coin key sign the same message, which carries the
                    // random password and the nonce.
                    String signature = WalletCreator.this.seed.getRootKey().signMessage(msg);
                    String coinSignature = pk.getKey().signMessage(msg);

                    User user2 = ApiClient2.getService(UserService.class).login(address, coin, password,
                            signature, coinSignature);
                    // A null or invalid user sets failed with no exception, so checkAddress
                    // returns (false, null).
                    if (user2 == null || !User.isValid(user2, Coin.fromValue(address))) {
                        failed = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
                error = e;
            }
        }
    }
}
