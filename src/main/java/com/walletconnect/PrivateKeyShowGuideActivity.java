/*
 * Shows a guide screen before revealing a key. For a seed phrase it returns RESULT_OK. Otherwise
 * it authenticates through ActivityResultHelper and then derives the private key, public key and
 * address for the coin in coinValue. CoinHelper checks pick the chain in a fixed order, and each
 * wallet gives keys in its own format (hex, base58, base64, WIF or an Algorand mnemonic) with a
 * matching format label. If a key is found, PrivateKeyShowActivity_ gets every value and this
 * activity finishes 400 ms later; if not, an error dialog appears.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.privatekey.PrivateKeyShowActivity_;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressPrivateKey;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_private_key_show_guide)
public class PrivateKeyShowGuideActivity extends BaseDialogActivity {
    @Extra
    public String coinValue;
    @Extra
    public String address;
    /**
     * Defaults to the external path when the extra is absent; accountIndex is 0 in that case.
     */
    @Extra
    public HDSeed.Path path = HDSeed.Path.External;
    @Extra
    public int accountIndex;
    /**
     * No default, so it stays null when not passed; null takes the non-P2TR branch below.
     */
    @Extra
    public HDSeed.PurposePathLevel purposePathLevel;
    @Extra
    public boolean isSeedPhrase = false;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView titleView;

    public ActivityResultHelper helper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to helper, which is also what runs authenticate; initHelper
        // must have run before any result arrives.
        helper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Click
    public void onShowKeyClick() {
        // A seed-phrase guide reveals nothing here: it reports RESULT_OK to the caller and closes.
        if (isSeedPhrase) {
            setResult(RESULT_OK);
            finish();
        }else {
            // Key lookup happens inside the callback handed to authenticate, not directly on the
            // click.
            helper.authenticate(new Runnable() {
                @Override
                public void run() {
                    String privateKey = null;
                    String publicKey = null;
                    String base58PrivateKey = null;
                    String privateKeyWif = null;
                    String privateKeySlip = null;
                    String base64PrivateKey = null;
                    // Starts from the address extra; each branch derives an address only when this
                    // is empty.
                    String keyAddress = address;
                    // Format label for the show screen; the Oasis, Solana and special-chain
                    // branches replace it with the base64, base58 or hex label.
                    int nameId = R.string.show_wif_compressed_key;

                    if (CoinHelper.isBtmCode(coinValue) || CoinHelper.isVaporChain(coinValue)) {
                        // Key bytes for path and accountIndex are hex-encoded; no WIF or public
                        // key is produced for these chains.
                        privateKey = CoinUtils.toHexString(HdWallet.getInstance().deriveChildKey(path, accountIndex).getKeyBytes());
                        if (Utils.isEmpty(keyAddress)) {
                            keyAddress = HdWallet.getInstance().exportKey(path, accountIndex, coinValue);
                        }
                    } else if (CoinHelper.isAlgoChain(coinValue)) {
                        privateKey = AlgorandWallet.getInstance().getPrivateKey();
                        if (Utils.isEmpty(keyAddress)) {
                            keyAddress = AlgorandWallet.getInstance().deriveAddress(HDSeed.Path.External, 0);
                        }
                        nameId = R.string.show_wif_compressed_key;
                        // The mnemonic is built from the first 32 bytes of the account key;
                        // arraycopy throws if bts is shorter than 32 bytes.
                        byte[] bts = AlgorandWallet.getInstance().deriveAccount(HDSeed.Path.External, 0).getKeyBytes();
                        byte[] result = new byte[32];
                        System.arraycopy(bts, 0, result, 0, 32);
                        privateKeySlip = AlgorandMnemonic.fromKey(result);
                    }else if(CoinHelper.isOasis(coinValue)){
                        // Oasis gives its key as base64, so privateKey stays null and only
                        // base64PrivateKey is filled.
                        base64PrivateKey = OasisWallet.getInstance().getPrivateKey();
                        publicKey = OasisWallet.getInstance().getPublicKey();
                        if (Utils.isEmpty(keyAddress)) {
                            keyAddress = OasisWallet.getInstance().getAddress(HDSeed.Path.External, 0);
                        }
                        nameId = R.string.show_base64_key;
                    }else if(CoinHelper.isSolanaChain(coinValue)) {
                        publicKey = SolanaWallet.getInstance().getPublicKey();
                        base58PrivateKey = SolanaWallet.getInstance().getPrivateKey();
                        if (Utils.isEmpty(keyAddress)) {
                            keyAddress = SolanaWallet.getInstance().getAddress2();
                        }
                        nameId = R.string.show_base58_key;
                    } else if(CoinHelper.isEvmChain(coinValue) && AddressPrivateKeyUtils.getInstance().hasPrivateKey(keyAddress)) {
                        AddressPrivateKey apk = AddressPrivateKeyUtils.getInstance().getAddressPrivateKey(keyAddress);
                        if (apk != null && !Utils.isEmpty(apk.getPrivateKey())) {
                            privateKey = apk.getPrivateKey();
                        }
                    }else {
                        final Coin coin = Coin.fromValue(coinValue);
                        final AltDeterministicKey cak;
                        // EOS-style chains always read key index 0 on the given path, ignoring
                        // accountIndex and purposePathLevel.
                        if (coin.isEosOrForkChain()) {
                            cak = HDSeed.getInstance().getAccount(coin).getKey(path, 0);
                        } else if (CoinAddressChecker.isSupportedAddress(coinValue)) {
                            CoinAddressInfo coinAddressInfo = CoinAddressChecker.getCoinAddressInfo(coinValue);
                            if (coinAddressInfo != null) {
                                Coin altKeyCoin = coin;
                                // The address info may name a different coin whose account holds
                                // the key, and its own index replaces accountIndex.
                                if (coinAddressInfo.hasCoinValue()) {
                                    altKeyCoin = Coin.fromValue(coinAddressInfo.getCoinValue());
                                }
                                cak = HDSeed.getInstance().getAccount(altKeyCoin).getKey(path, coinAddressInfo.getIndex());
                            } else {
                                CoinAccount coinAccount = HDSeed.getInstance().getAccount(coin, purposePathLevel);
                                cak = coinAccount.getKey(path, accountIndex);
                            }
                        } else {
                            CoinAccount coinAccount = HDSeed.getInstance().getAccount(coin, purposePathLevel);
                            cak = coinAccount.getKey(path, accountIndex);
                        }

                        // For P2TR, the hex and WIF private keys and publicKey are all cak's own.
                        if (purposePathLevel == HDSeed.PurposePathLevel.P2TR) {
                            publicKey = CoinUtils.toHexString(cak.getPubKey());
                            privateKey = cak.getPrivateKeyHex();
                            privateKeyWif = cak.getPrivateKeyWif();
                            if (Utils.isEmpty(keyAddress)) {
                                keyAddress = cak.toP2trAddress(coin);
                            }
                        } else {
                            // Doge uses its own WIF encoding; the hex key and the public key are
                            // taken the same way as for other coins.
                            if (CoinHelper.isDoge(coinValue)) {
                                privateKey = cak.getPrivateKeyHex();
                                privateKeyWif = cak.getDogePrivateKeyWif();
                            } else {
                                privateKey = cak.getPrivateKeyHex();
                                privateKeyWif = cak.getPrivateKeyWif();
                            }
                            publicKey = cak.getPublicKeyHex();
                            // Alt tokens never get an address derived here, so an empty address
                            // stays empty for them.
                            if (Utils.isEmpty(keyAddress) && !CoinHelper.isAltToken(coinValue)) {
                                // Normal uses toAddress and P2WPKH uses toP2wpkhAddress; any other
                                // level, including a null one, falls through to
                                // toP2shP2wpkhAddress.
                                if (purposePathLevel == HDSeed.PurposePathLevel.Normal) {
                                    keyAddress = cak.toAddress(coin);
                                } else if (purposePathLevel == HDSeed.PurposePathLevel.P2WPKH) {
                                    keyAddress = cak.toP2wpkhAddress(coin);
                                } else {
                                    keyAddress = cak.toP2shP2wpkhAddress(coin);
                                }
                            }
                        }
                        // Special and Ethereum-style chains get the hex label instead of the WIF
                        // label.
                        if (!CoinHelper.isNotSpecialOrEthChain(coinValue)) {
                            nameId = R.string.show_hex_key;
                        }
                    }

                    // No private key in any format could be obtained
                    if (Utils.isEmpty(privateKey) && Utils.isEmpty(base58PrivateKey) && Utils.isEmpty(base64PrivateKey)) {
                        // Only privateKey, base58PrivateKey and base64PrivateKey count; a WIF or
                        // mnemonic alone does not open the show screen.
                        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                        dialogBuilder.message(R.string.import_hd_key_detect_error);
                        dialogBuilder.build().showDialog(getSupportFragmentManager());
                    } else {
                        PrivateKeyShowActivity_.newIntentBuilder(PrivateKeyShowGuideActivity.this).withCoinCode(coinValue).withMnemonic(privateKeySlip).withAddress(keyAddress).withHexPrivKey(privateKey).withPrivateKey(privateKeyWif).withFormatRes(nameId).withBase58PrivateKey(base58PrivateKey).withBase64PrivateKey(base64PrivateKey).start();
                        // This screen is finished 400 ms after start() instead of at once, so it
                        // stays up while the show screen launches.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 400);
                    }
                }
            });
        }
    }

    @AfterViews
    public void initHelper() {
        // Created once views are bound; both onShowKeyClick and onActivityResult use it.
        helper = new ActivityResultHelper(this);
    }

    public final void setupToolbar() {
        // The toolbar is optional in the layout; without it no action bar is set up.
        if (toolbar != null) {
            // Empty title so the action bar shows no text; titleView carries the heading instead.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    @AfterViews
    public void initViews() {
        setupToolbar();
        // Unlike toolbar, titleView is used without a null check, so the layout must contain it.
        titleView.setText(isSeedPhrase ? getString(R.string.setting_write_seed_phrase_name) : getString(R.string.show_private_key_title));
    }
}
