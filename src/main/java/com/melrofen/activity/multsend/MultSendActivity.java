/*
 * Hosts the batch send and collection screens for one BatchTxsCoin. initViews takes the coin from
 * the launch extra; when none was passed, it keeps the wallet's current coin code and stops there.
 * With a coin, refreshHeader writes the title and shows or hides the tab bar. setupFragments then
 * builds a FragmentSwitcher with a send fragment, plus a collection fragment when
 * isMelrofenCurrent is true. Tapping the title opens a coin picker under request code 50003, and
 * onActivityResult compares the pick with the current coin and may call switchCoin, which reruns
 * the header and fragment setup.
 */
package com.melrofen.activity.multsend;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.coin.BatchTxsCoinsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.fragment.multsend.MultSendFragment;
import com.melrofen.model.batchtx.BatchTxsCoin;
import com.melrofen.util.Utils;
import com.walletconnect.BrowserUtils;
import com.walletconnect.CoinThemes;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.FragmentSwitcher;
import com.walletconnect.CoinHelper;
import com.walletconnect.CollectionDetailFragment;
import com.walletconnect.CollectionFragment;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.MultSendTransferFragment;
import com.walletconnect.WalletManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * MultSendActivity neither sets its layout nor binds its annotated fields itself.
 * MultSendActivity_ does both, and the click methods are attached there.
 */
@EActivity(R.layout.activity_mult_send)
public class MultSendActivity extends BaseDialogActivity {

    /**
     * Chooses which title string refreshHeader uses. type starts at MultSend.
     */
    public enum Type {
        Collection,
        MultSend
    }

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TextView titleView;

    @ViewById
    public FrameLayout typeContainer;

    @ViewById
    public Button sendButton;

    @ViewById
    public Button collectionButton;

    /**
     * Null when launched without the extra. Every null-check below guards this. refreshHeader
     * dereferences coin without a check, so within this class it is called only after coin is set.
     */
    @Extra
    public BatchTxsCoin coin;

    public Type type = Type.MultSend;
    public FragmentSwitcher fragmentSwitcher;
    /**
     * Starts as the wallet's current coin code and is replaced by each picked coin's code.
     * getCoinCode returns it only while coin is null.
     */
    public String currentCoinCode;

    @AfterViews
    public void initViews () {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            ab.setElevation(0.0f);
        }
        // Assigned before the null check, so getCoinCode has a value even when no coin was passed.
        currentCoinCode = CoinThemes.getCurrentCoin().getCode(); // The wallet's current coin
        if (coin == null) {
            return;
        }
        currentCoinCode = coin.getCoinCode();
        refreshHeader();
        setupFragments();
    }

    @Click
    public void openCoinSwitcher () {
        // 50003 must match the request code checked in onActivityResult. coin is passed even when
        // it is null.
        BatchTxsCoinsActivity_.intentBuilder(this).batchTxsCoin(coin).startForResult(50003);
    }

    @Click
    public void openHelpDocs () {
        String url;
        // Does nothing until setupFragments has run and a fragment is showing. After that, the
        // current fragment's type chooses between the send guide and the collection guide.
        if (fragmentSwitcher != null && fragmentSwitcher.getCurrent() != null) {
            if (fragmentSwitcher.getCurrent() instanceof MultSendFragment) {
                url = "http://docs.wallet.example/zh_CN/latest/sendToAddresses/index.html";
            } else {
                url = "https://docs.wallet.example/zh_CN/latest/addressCollection/index.html";
            }
            BrowserUtils.open(this, url, true);
        }
    }

    public String getCoinCode () {
        if (coin == null) {
            return currentCoinCode;
        }else{
            return coin.getCoinCode();
        }
    }

    /**
     * True only for a token coin. refreshHeader uses it to hide the tab bar.
     */
    public boolean isCollectionCoin () {
        if (coin == null) {
            return false;
        }else{
            return coin.isToken();
        }
    }

    public String getCoinIdentifier () {
        if (coin == null) {
            return null;
        }else{
            return coin.getIdentifier();
        }
    }

    @Click
    public void onSendTabClick () {
        if (coin == null) {
            return;
        }
        // Clicking the tab that is already selected does nothing, so the fragment is neither
        // checked nor shown again.
        if (sendButton.isSelected()) {
            return;
        }
        sendButton.setSelected(true);
        collectionButton.setSelected(false);
        // An existing send fragment holding a different coin, as judged by isSameCoin, is updated
        // in place before it is shown.
        if (fragmentSwitcher.find("fragment_send") != null) {
            MultSendFragment fragment = (MultSendFragment) fragmentSwitcher.find("fragment_send");
            if (coin != null && !coin.isSameCoin(fragment.getCoin())) {
                fragment.updateCoin(coin);
            }
        }
        fragmentSwitcher.show("fragment_send");
    }

    @Click
    public void onCollectionTabClick () {
        if (coin == null) {
            return;
        }
        if (collectionButton.isSelected()) {
            return;
        }
        sendButton.setSelected(false);
        collectionButton.setSelected(true);
        // The collection fragment exists only if setupFragments saw isMelrofenCurrent as true.
        if (fragmentSwitcher.find("fragment_collection") != null) {
            CollectionDetailFragment fragment = (CollectionDetailFragment) fragmentSwitcher.find("fragment_collection");
            if (coin != null && !coin.isSameCoin(fragment.getBatchTxsCoin())) {
                fragment.resetCoin(coin);
            }
        }
        fragmentSwitcher.show("fragment_collection");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any layout is set, so only the status bar colour changes here.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }


    public void refreshHeader () {
        if (type == Type.MultSend) {
            // For example, a coin with display name N under Type.MultSend yields the
            // mult_send_title string, a space, then N.
            titleView.setText(getString( R.string.mult_send_title) + " " + coin.getDisplayName());
        }else{
            titleView.setText(getString( R.string.collection_title) + " " + coin.getDisplayName());
        }

        // Hidden for token coins, when CoinHelper.isBtc accepts the code, or when WalletManager.getInstance().isMelrofenCurrent() is false. That
        // last check is the same one that decides in setupFragments whether the collection
        // fragment exists.
        if (isCollectionCoin() || CoinHelper.isBtc(currentCoinCode)
                || !WalletManager.getInstance().isMelrofenCurrent()) {
            typeContainer.setVisibility(View.GONE);
        }else{
            typeContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void setupFragments () {
        // Each call replaces the previous switcher instance. Both fragments get the same bundle,
        // with the coin under "coin_detail".
        fragmentSwitcher = new FragmentSwitcher(this, R.id.v_container);
        Bundle bundle = new Bundle();
        bundle.putSerializable("coin_detail", coin);
        fragmentSwitcher.add("fragment_send", MultSendTransferFragment.class, bundle);
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            fragmentSwitcher.add("fragment_collection", CollectionFragment.class, bundle);
        }
        fragmentSwitcher.show("fragment_send");
        // Selection resets to the send tab, matching the fragment just shown.
        sendButton.setSelected(true);
        collectionButton.setSelected(false);
    }

    public void pushCoinToFragment () {
        // Hands coin to whichever fragment is current, matched by type. A current fragment of any
        // other type gets nothing.
        if (fragmentSwitcher.getCurrent() instanceof MultSendFragment) {
            ((MultSendFragment) fragmentSwitcher.getCurrent()).updateCoin(coin);
        }else if (fragmentSwitcher.getCurrent() instanceof CollectionDetailFragment) {
            ((CollectionDetailFragment) fragmentSwitcher.getCurrent()).resetCoin(coin);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the coin picker that carries data is examined. Anything else goes
        // straight to the base class.
        if (requestCode == 50003 && resultCode == RESULT_OK && data != null) {
            BatchTxsCoin coinItem = (BatchTxsCoin) data.getSerializableExtra("switch_coin_detail");
            if (coinItem == null) {
                // This return, and the same-coin returns below, skip super.onActivityResult.
                return;
            }
            // When a token is picked over a token, it counts as the same coin only if the
            // identifiers are equal, or if both lack one and the ids match. If exactly one side
            // lacks an identifier, the coin always switches. With no coin yet, the pick is taken.
            if (coin == null) {
                switchCoin(coinItem);
            } else if (coinItem.isToken()) {
                if (coin.isToken()) {
                    if (Utils.isEmpty(getCoinIdentifier()) || Utils.isEmpty(coinItem.getIdentifier())) {
                        // 其中一个代币无identifier
                        if (Utils.isEmpty(getCoinIdentifier()) && Utils.isEmpty(coinItem.getIdentifier())
                                && coin.getId() == coinItem.getId()) {
                            // 都无identifier 且 id 相同 一样
                            return;
                        }
                        switchCoin(coinItem);
                    }else{
                        if (coinItem.getIdentifier().equals(getCoinIdentifier())) {
                            return;
                        }
                        switchCoin(coinItem);
                    }
                } else {
                    // A token picked over a non-token always switches.
                    switchCoin(coinItem);
                }
            } else {
                // For a non-token pick with the same code, or with no current code, the coin
                // switches only when the current coin is a token. For example, a current token on
                // code X with a plain X picked switches, but a current plain X with a plain X
                // picked does not. A different code always switches.
                if (Utils.isEmpty(getCoinCode()) || getCoinCode().equals(coinItem.getCoinCode())) {
                    if (coin.isToken()) {
                        switchCoin(coinItem);
                    }
                } else {
                    switchCoin(coinItem);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void switchCoin (BatchTxsCoin coinItem) {
        // Order matters: coin and currentCoinCode must be set before refreshHeader reads them.
        // setupFragments must build the switcher before pushCoinToFragment asks it for the current
        // fragment.
        coin = coinItem;
        currentCoinCode = coin.getCoinCode();
        refreshHeader();
        setupFragments();
        pushCoinToFragment();
    }

    @Override
    public void onEventMainThread(RetrofitError error) {
        ApiError apiError = ApiErrorParser.getApiError(error);
        // Error 10568 with non-empty data is dropped only while a CollectionDetailFragment is
        // current. Every other error goes to the base handler.
        if (fragmentSwitcher != null && fragmentSwitcher.getCurrent() instanceof CollectionDetailFragment
                && apiError != null && apiError.getCode() == 10568 && !Utils.isEmpty(apiError.getData())) {
            // 归集页面遇到此错误时不提示
            return;
        }
        super.onEventMainThread(error);
    }
}
