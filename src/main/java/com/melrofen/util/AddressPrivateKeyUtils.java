package com.melrofen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrofen.R;
import com.melrofen.activity.importkey.ImportKeyActivity;
import com.melrofen.activity.importkey.ImportKeyActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressPrivateKey;
import com.melrofen.model.CoinAddressInfo;
import com.walletconnect.AppContext;
import com.walletconnect.HexCodec;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinHelper;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.MnemonicUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The keys of addresses imported by private key or by phrase, kept on this device under their
 * address. An address whose wallet entry is marked imported can sign only while its key is here.
 */
public class AddressPrivateKeyUtils {

    private static final String PREFS = "address_private_keys";
    private static final String KEY_LIST = "keys";
    private static AddressPrivateKeyUtils instance;

    private final Gson gson = new Gson();
    private List<AddressPrivateKey> keys;

    public static synchronized AddressPrivateKeyUtils getInstance() {
        if (instance == null) {
            instance = new AddressPrivateKeyUtils();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized List<AddressPrivateKey> keys() {
        if (keys == null) {
            List<AddressPrivateKey> stored = gson.fromJson(prefs().getString(KEY_LIST, null),
                    new TypeToken<List<AddressPrivateKey>>() {}.getType());
            keys = stored == null ? new ArrayList<AddressPrivateKey>() : stored;
        }
        return keys;
    }

    /** Adds the key, replacing one stored under the same address. */
    public synchronized void add(AddressPrivateKey key) {
        List<AddressPrivateKey> list = keys();
        AddressPrivateKey old = find(key.getAddress());
        if (old != null) {
            list.remove(old);
        }
        list.add(key);
        prefs().edit().putString(KEY_LIST, gson.toJson(list)).apply();
    }

    public void saveKeys(List<AddressPrivateKey> selectedKeys) {
        for (AddressPrivateKey key : selectedKeys) {
            add(key);
        }
    }

    public void savePrivateKey(String coinCode, String address, String privateKey) {
        AddressPrivateKey key = new AddressPrivateKey(coinCode, address, null, -1, -1, null);
        key.setPrivateKey(privateKey);
        add(key);
    }

    private synchronized AddressPrivateKey find(String address) {
        if (Utils.isEmpty(address)) {
            return null;
        }
        for (AddressPrivateKey key : keys()) {
            if (address.equals(key.getAddress())) {
                return key;
            }
        }
        return null;
    }

    /** A coin code stands for the current address of its family; anything else is an address. */
    private static String toAddress(String coinOrAddress) {
        String stored = CoinAddressChecker.getStoredAddress(coinOrAddress);
        return Utils.isEmpty(stored) ? coinOrAddress : stored;
    }

    public AddressPrivateKey getAddressPrivateKey(String coinOrAddress) {
        AddressPrivateKey key = find(coinOrAddress);
        return key != null ? key : find(toAddress(coinOrAddress));
    }

    /** True when the current address of the coin (or the given address) was imported. */
    public boolean isPrivateKeyAddress(String coinOrAddress) {
        CoinAddressInfo info = CoinAddressChecker.getCoinAddressInfo(coinOrAddress);
        if (info != null) {
            return info.isImported();
        }
        return find(coinOrAddress) != null;
    }

    public boolean hasPrivateKey(String coinOrAddress) {
        AddressPrivateKey key = getAddressPrivateKey(coinOrAddress);
        return key != null && (!Utils.isEmpty(key.getPrivateKey()) || !Utils.isEmpty(key.getMnemonicWords()));
    }

    /** The key of the coin's current address. */
    public DeterministicKey getKey(String coinCode) {
        return getKey(coinCode, toAddress(coinCode));
    }

    /**
     * The stored key of the address, or the key derived from its stored phrase at its path and
     * index; null when neither is stored.
     */
    public DeterministicKey getKey(String coinCode, String address) {
        AddressPrivateKey key = find(address);
        if (key == null) {
            return null;
        }
        if (!Utils.isEmpty(key.getPrivateKey())) {
            return DeterministicKey.fromPrivateKey(HexCodec.decode(key.getPrivateKey()));
        }
        if (Utils.isEmpty(key.getMnemonicWords()) || key.getKeyIndex() < 0) {
            return null;
        }
        Coin coin = key.getCoinPathNumber() == Coin.ETH.getPathNumber() ? Coin.ETH : CoinHelper.getMainChainCoin(coinCode);
        byte[] seed = MnemonicUtils.toSeed(Arrays.asList(key.getMnemonicWords().split(",")), "");
        return new HDSeed(seed).getAccount(coin).deriveKey(HDSeed.Path.External, key.getKeyIndex());
    }

    /**
     * True when the coin's current address can sign: it is not an imported one, or its key is
     * stored. Otherwise asks the user to import the key again and returns false.
     */
    public static boolean checkPrivateKey(String coinOrAddress, FragmentActivity activity) {
        return check(coinOrAddress, activity, activity == null ? null : activity.getSupportFragmentManager());
    }

    public static boolean checkPrivateKey(String coinOrAddress, Fragment fragment) {
        return check(coinOrAddress, fragment.getActivity(), fragment.isAdded() ? fragment.getChildFragmentManager() : null);
    }

    private static boolean check(final String coinOrAddress, final Context context, final FragmentManager manager) {
        AddressPrivateKeyUtils utils = getInstance();
        if (!utils.isPrivateKeyAddress(coinOrAddress) || utils.hasPrivateKey(coinOrAddress)) {
            return true;
        }
        if (context == null || manager == null) {
            return false;
        }
        final String address = toAddress(coinOrAddress);
        Runnable show = new Runnable() {
            @Override
            public void run() {
                ConfirmDialog dialog = ConfirmDialogBuilder.builder()
                        .message(context.getString(R.string.detect_token_approval_warn_unapproval_no_private_key, address))
                        .positiveText(context.getString(R.string.ok))
                        .negativeText(context.getString(R.string.cancel))
                        .build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        ImportKeyActivity_.intentBuilderFromContext(context)
                                .setActionType(ImportKeyActivity.ActionType.Recover)
                                .setCoin(CoinHelper.getMainChainCoin(coinOrAddress))
                                .setStorePrivateKey(true)
                                .setImportCoinCode(CoinHelper.getMainChainCoin(coinOrAddress).code)
                                .setVerifyAddress(address)
                                .start();
                    }
                });
                dialog.show(manager);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
        return false;
    }
}
