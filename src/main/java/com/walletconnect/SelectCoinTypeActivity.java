/*
 * Lets the user switch the wallet's active coin or token. Each row tap records a pending choice in
 * selectedCoin, selectedToken and selectedLayout, shows the shared loading dialog and starts a
 * background login for that coin. authenticateCoin either reuses an existing server user or signs
 * a fresh server nonce with the root key and the per-coin key. finishSelection then either moves
 * the check mark onto the chosen row, saves token details in prefs and closes with result 11, or
 * restores the user captured at construction. On start, setupViews places the check mark, then
 * loads balances and token rows in the background; tokens picked in TokenListActivity come back
 * through onActivityResult as a deferred pendingAction.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.token.TokenListActivity;
import com.melrofen.activity.token.TokenListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TokenService;
import com.melrofen.api.service.TokenService.TokenInfo;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.User;
import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_select_coin_type)
public class SelectCoinTypeActivity extends BaseDialogActivity implements View.OnClickListener{
    /**
     * Used as the log tag for the login result printed in authenticateCoin.
     */
    public static final String TAG = SelectCoinTypeActivity.class.getSimpleName();

    /**
     * Result code TokenListActivity may return when its token list changed; onActivityResult then
     * reloads the rows before applying the pick, while Activity.RESULT_OK applies it at once.
     */
    public static int RESULT_TOKEN_CHANGED = 102;

    /**
     * Fixed rows, one per built-in coin, that the single check-mark view is moved between;
     * setupViews maps currentCoin to one of them.
     */
    @ViewById
    public RelativeLayout btcLayout;
    @ViewById
    public RelativeLayout bccLayout;
    @ViewById
    public RelativeLayout bcdLayout;
    @ViewById
    public RelativeLayout bpaLayout;
    @ViewById
    public RelativeLayout btfLayout;
    @ViewById
    public RelativeLayout btpLayout;
    @ViewById
    public RelativeLayout btnLayout;
    @ViewById
    public RelativeLayout btvLayout;
    @ViewById
    public RelativeLayout btwLayout;
    @ViewById
    public RelativeLayout zecLayout;
    @ViewById
    public RelativeLayout etcLayout;
    @ViewById
    public RelativeLayout qtumLayout;
    @ViewById
    public RelativeLayout ethLayout;
    @ViewById
    public RelativeLayout safeLayout;
    @ViewById
    public RelativeLayout dogeLayout;
    @ViewById
    public RelativeLayout btgLayout;
    @ViewById
    public RelativeLayout ltcLayout;
    @ViewById
    public RelativeLayout lchLayout;
    @ViewById
    public RelativeLayout hsrLayout;
    @ViewById
    public RelativeLayout dashLayout;
    @ViewById
    public RelativeLayout sbtcLayout;
    @ViewById
    public RelativeLayout cdyLayout;
    @ViewById
    public RelativeLayout bbcLayout;
    @ViewById
    public RelativeLayout usdtLayout;
    /**
     * Row for a token that is not among the fetched list rows; selectToken and showTokenInfo move
     * the check mark here.
     */
    @ViewById
    public RelativeLayout tokenLayout;

    /**
     * Holds one horizontal wrapper per token row, rebuilt from scratch by populateTokenList.
     */
    @ViewById
    public LinearLayout tokenListContainer;
    /**
     * Card for a token missing from the fetched list; showTokenInfo fills and shows it, or hides
     * it when the token is listed.
     */
    @ViewById
    public LinearLayout tokenInfoLayout;

    /**
     * The one check-mark view; its current parent marks the selected row, so every select handler
     * reads selectedIcon.getParent() to spot a repeat tap, and it is moved between rows rather
     * than copied.
     */
    @ViewById
    public ImageView selectedIcon;

    /**
     * Views inside tokenInfoLayout, all written by showTokenInfo.
     */
    @ViewById
    public ImageView coinIcon;
    @ViewById
    public TextView tokenSymbol;
    @ViewById
    public TextView tokenName;

    @ViewById
    public ImageView tokenBadge;

    @ViewById
    public IconTextView tokenBalance;


    /**
     * Coin code text per row, set once by setCoinCodeLabels.
     */
    @ViewById
    public TextView btcLabel;
    @ViewById
    public TextView bccLabel;
    @ViewById
    public TextView bcdLabel;
    @ViewById
    public TextView bpaLabel;
    @ViewById
    public TextView btfLabel;
    @ViewById
    public TextView btpLabel;
    @ViewById
    public TextView btnLabel;
    @ViewById
    public TextView btvLabel;
    @ViewById
    public TextView btwLabel;
    @ViewById
    public TextView zecLabel;
    @ViewById
    public TextView etcLabel;
    @ViewById
    public TextView qtumLabel;
    @ViewById
    public TextView safeLabel;
    @ViewById
    public TextView dogeLabel;
    @ViewById
    public TextView btgLabel;
    @ViewById
    public TextView ltcLabel;
    @ViewById
    public TextView lchLabel;
    @ViewById
    public TextView hsrLabel;
    @ViewById
    public TextView dashLabel;
    @ViewById
    public TextView sbtcLabel;
    @ViewById
    public TextView cdyLabel;
    @ViewById
    public TextView bbcLabel;
    @ViewById
    public TextView usdtLabel;
    // 各个币种余额
    @ViewById
    public IconTextView btcBalance;
    @ViewById
    public IconTextView bccBalance;
    @ViewById
    public IconTextView ltcBalance;
    @ViewById
    public IconTextView dogeBalance;
    @ViewById
    public IconTextView ethBalance;
    @ViewById
    public IconTextView etcBalance;
    @ViewById
    public IconTextView zecBalance;
    @ViewById
    public IconTextView qtumBalance;
    @ViewById
    public IconTextView btgBalance;
    @ViewById
    public IconTextView sbtcBalance;
    @ViewById
    public IconTextView btwBalance;
    @ViewById
    public IconTextView bcdBalance;
    @ViewById
    public IconTextView hsrBalance;
    @ViewById
    public IconTextView dashBalance;
    @ViewById
    public IconTextView btfBalance;
    @ViewById
    public IconTextView btpBalance;
    @ViewById
    public IconTextView btnBalance;
    @ViewById
    public IconTextView btvBalance;
    @ViewById
    public IconTextView bpaBalance;
    @ViewById
    public IconTextView cdyBalance;
    @ViewById
    public IconTextView safeBalance;
    @ViewById
    public IconTextView lchBalance;
    @ViewById
    public IconTextView bbcBalance;
    @ViewById
    public IconTextView usdtBalance;

    @ViewById
    public TextView tokenIconLabel;

    /**
     * Fork height text per row, set once by setForkHeightLabels.
     */
    @ViewById
    public TextView bccForkHeight;
    @ViewById
    public TextView btgForkHeight;
    @ViewById
    public TextView sbtcForkHeight;
    @ViewById
    public TextView btwForkHeight;
    @ViewById
    public TextView bcdForkHeight;
    @ViewById
    public TextView btfForkHeight;
    @ViewById
    public TextView btpForkHeight;
    @ViewById
    public TextView btvForkHeight;
    @ViewById
    public TextView bpaForkHeight;
    @ViewById
    public TextView cdyForkHeight;
    @ViewById
    public TextView safeForkHeight;
    @ViewById
    public TextView lchForkHeight;
    @ViewById
    public TextView bbcForkHeight;


    @ViewById
    public Toolbar toolbar;

    /**
     * Stores selectedTokenInfo as Gson JSON and selectedTokenCode; written on a successful token
     * switch and read back by populateTokenList and showTokenInfo.
     */
    @Pref
    public AppPreferences_ prefs;

    /**
     * tokens and tokenViews are parallel lists: index i in one is the row at index i in the other,
     * and each row's tag is that index, which onClick and applyTokenResult rely on.
     */
    public List<TokenInfo> tokens = new ArrayList<>();
    public List<TokenItemView> tokenViews = new ArrayList<>();
    /**
     * Null until loadCoinBalances succeeds; getBalance passes it straight to
     * Coin.getBalanceStrByCoinType.
     */
    public List<UserService.CoinBalance> coinBalances;
    /**
     * Token pick returned from the token list, held so it can run either at once or after
     * populateTokenList rebuilds the rows; only replaced when a result carries data.
     */
    public Runnable pendingAction;


    /**
     * Called from the background login thread; postDelayed hands the UI work to the main thread.
     * The loading dialog is dismissed after 1000 ms in both outcomes. On success, 1500 ms after
     * the call, the check mark moves to selectedLayout, the code is logged, token details are
     * persisted and the activity closes with result 11. On failure only the previous user is
     * restored, so the check mark stays where it was and the screen stays open.
     */
    public void finishSelection(boolean isAuthSuccess) {
        selectedIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guarded because hideLoading or dismissLoading may already have dismissed the
                // shared dialog.
                if (loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
            }
        }, 1000);
        if (isAuthSuccess) {
            selectedIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The old parent is read when the runnable runs, not when it is posted, so the
                    // check mark is taken from wherever it sits at that moment.
                    RelativeLayout lastView = (RelativeLayout) selectedIcon.getParent();
                    RelativeLayout currentView = selectedLayout;
                    relocateSelectionIcon(lastView, currentView);
                    CoinThemes.logMessage(getApplicationContext(), selectedCoin.isToken() ?
                            selectedToken.getCode() : selectedCoin.getCode());

                    if(selectedCoin.isToken()) {
                        // Saved as JSON so showTokenInfo can rebuild selectedToken later when the
                        // token is not among the fetched rows; the code is saved alongside for
                        // populateTokenList.
                        prefs.edit().selectedTokenInfo().put(ApiClient2.gson.toJsonTree(selectedToken).toString())
                                .selectedTokenCode().put(selectedToken.getCode()).apply();

                    }
                    // Result 11 is set only on this success path; leaving any other way returns
                    // the default result.
                    setResult(11);
                    finish();
                }
            }, 1500);
        } else {
            // Puts back the user captured when this activity instance was created, before any
            // switch was tried.
            User.restore(currentUser);
        }
    }

    /**
     * Pending choice: set by a tap before login starts, then read by authenticateCoin,
     * startAuthentication and finishSelection.
     */
    public Coin selectedCoin;
    public TokenInfo selectedToken;

    /**
     * Row that receives the check mark if the pending login succeeds.
     */
    public RelativeLayout selectedLayout;
    /**
     * Coin of the current theme, set in onCreate; decides the initial check-mark row and which
     * token list is fetched while nothing is selected.
     */
    public Coin currentCoin;
    public UserService userService;
    /**
     * Captured during construction, before any switch, so finishSelection(false) can restore it.
     */
    public User currentUser = User.current();
    /**
     * Request code for TokenListActivity, matched in onActivityResult.
     */
    public int REQUEST_TOKEN_LIST = 101;
    /**
     * One dialog shared by every load and login: shown before each background task and dismissed
     * by finishSelection, dismissLoading or hideLoading.
     */
    public LoadingDialog loadingDialog = LoadingDialogBuilder.builder().build();

    /**
     * Runs once the views are bound. The switch maps currentCoin to its row and falls back to
     * btcLayout for any coin without a case, tokens included. Tokens skip the move because
     * populateTokenList places their check mark once the rows exist.
     */
    @AfterViews
    public void setupViews() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RelativeLayout selectedCoinLayout;
        switch (currentCoin) {
            case DOGE:
                selectedCoinLayout = dogeLayout;
                break;
            case ZEC:
                selectedCoinLayout = zecLayout;
                break;
            case BCC:
                selectedCoinLayout = bccLayout;
                break;
            case ETH:
                selectedCoinLayout = ethLayout;
                break;
            case LTC:
                selectedCoinLayout = ltcLayout;
                break;
            case ETC:
                selectedCoinLayout = etcLayout;
                break;
            case QTUM:
                selectedCoinLayout = qtumLayout;
                break;
            case BTG:
                selectedCoinLayout = btgLayout;
                break;
            case SBTC:
                selectedCoinLayout = sbtcLayout;
                break;
            case BTW:
                selectedCoinLayout = btwLayout;
                break;
            case BCD:
                selectedCoinLayout = bcdLayout;
                break;
            case HSR:
                selectedCoinLayout = hsrLayout;
                break;
            case DASH:
                selectedCoinLayout = dashLayout;
                break;
            case BTF:
                selectedCoinLayout = btfLayout;
                break;
            case BTP:
                selectedCoinLayout = btpLayout;
                break;
            case BTN:
                selectedCoinLayout = btnLayout;
                break;
            case BTV:
                selectedCoinLayout = btvLayout;
                break;
            case BPA:
                selectedCoinLayout = bpaLayout;
                break;
            case CDY:
                selectedCoinLayout = cdyLayout;
                break;
            case SAFE:
                selectedCoinLayout = safeLayout;
                break;
            case LCH:
                selectedCoinLayout = lchLayout;
                break;
            case BBC:
                selectedCoinLayout = bbcLayout;
                break;
            case USDT:
                selectedCoinLayout = usdtLayout;
                break;
            default:
                selectedCoinLayout = btcLayout;
                break;
        }
        if(!currentCoin.isToken()) {
            relocateSelectionIcon((RelativeLayout) selectedIcon.getParent(), selectedCoinLayout);
        }
        // Has to be created before loadTokens, which calls loadCoinBalances and so uses
        // userService.
        userService = ApiClient2.getService(UserService.class);


        // Dismissed by hideLoading in the finally block of loadTokens, whether the fetch succeeds
        // or fails.
        loadingDialog.show(getSupportFragmentManager());
        loadTokens(false);

        // Label setup runs on the UI thread while the token fetch is still running in the
        // background.
        setForkHeightLabels();
        setCoinCodeLabels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews switches on currentCoin, so this assignment has to happen before the views
        // are bound.
        currentCoin = currentTheme.getCoin();
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * Runs on a background thread and ends in finishSelection on every path unless an exception
     * other than RetrofitError escapes. It first asks the server for an existing user for the
     * chosen coin and logs in fresh only when there is none or it lacks a token. In both branches
     * User.saveForCoin must succeed for the switch to count.
     */
    @Background
    public void authenticateCoin() {
        try {
            // Tokens are keyed by their own code and built-in coins by their path code;
            // lower-casing gives the server one spelling, so "ABC" and "abc" become the same key.
            String coinPathCode = selectedCoin.isToken() ? selectedToken.getCode(): selectedCoin.getCoinPathCode();
            coinPathCode = coinPathCode.toLowerCase();

            // The lookup sends only the prefix from CoinHelper.getCodePrefix, while the login
            // below sends the full coinPathCode.
            User user = userService.getUser(CoinHelper.getCodePrefix(coinPathCode), WalletManager.getInstance().getPendingToken());
            if (user == null || user.getToken() == null) {
                HDSeed seedRoot = HDSeed.getInstance();
                // Account and address are derived from the shared HD seed for selectedCoin.
                CoinAccount coinAccountPub = seedRoot.getAccount(selectedCoin);
                String address = coinAccountPub.getPublicKey().toAddress();
                UserService.NonceResult nonceResult = this.userService.getLoginNonce(coinPathCode, address);
                // One-off password: 16 random bytes are hashed with SHA-256 and hex-encoded,
                // giving a 64-character string that is used only in the signed message and the
                // login call.
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                String hashPw = CoinUtils.toHexString(Sha256Hash.of(bytes).getBytes());
                // BitID message, signed by both the root key and the coin key
                String message = String.format("bitid://wallet.example/password/%s/nonce/%s", hashPw, nonceResult.getNonce());
                String rootSign = seedRoot.getSigningKey().signMessage(message);
                String accountSign = coinAccountPub.getSigner().signMessage(message);
                // The password, address and both signatures go to the server together; both
                // signatures cover the same message, which embeds the server's nonce.
                User nUser = this.userService.login(coinPathCode, address, hashPw, rootSign, accountSign);
                Log.d(TAG, nUser == null ? "null" : nUser.toString());
                // A non-null login still fails the switch if User.saveForCoin returns false.
                if (nUser != null && User.saveForCoin(nUser, selectedCoin)) {
                    finishSelection(true);
                    return;
                }
            } else {
                if (User.saveForCoin(user, selectedCoin)) {
                    finishSelection(true);
                    return;
                }
            }

            // Reached when the login returned null or saving the user failed in either branch.
            finishSelection(false);
        } catch (RetrofitError error) {
            error.printStackTrace();
            finishSelection(false);
        }
    }

    @Click
    @UiThread
    public void selectToken() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (!(selectedParent.getId() == R.id.rl_token
                && currentTheme.getCoin().getCode().toLowerCase().equals(selectedToken.getCode().toLowerCase()))) {
            selectedLayout = tokenLayout;
            selectedCoin = Coin.TOKEN;
            loadingDialog.show(getSupportFragmentManager());

            startAuthentication();
            return;
        }
    }

    /**
     * When selectedCoin reports isERC20Coin, the theme coin's own account is logged in first
     * through authenticateErc20, which then hands over to authenticateCoin; every other choice
     * goes to authenticateCoin directly.
     */
    public void startAuthentication() {
        if (selectedCoin.isERC20Coin()) {
            authenticateErc20(currentTheme.getCoin());
            return;
        } else {
            authenticateCoin();
        }
    }

    /**
     * Makes sure the coin passed in, the theme coin, has a server session before the token itself
     * is handled. An existing user with a token goes straight to authenticateCoin. Otherwise it
     * runs the same nonce-and-signature login as authenticateCoin, but for this coin. A null login
     * or a network error only dismisses the dialog: finishSelection is not reached, so no user is
     * restored and the check mark stays put.
     */
    @Background
    public void authenticateErc20(Coin coin) {
        try {
            String coinPathCode = coin.getCoinPathCode().toLowerCase();

            User user = userService.getUser(coinPathCode, WalletManager.getInstance().getPendingToken());
            if (user != null && user.getToken() != null) {
                authenticateCoin();
                return;
            }
            HDSeed seedRoot = HDSeed.getInstance();
            CoinAccount coinAccountPub = seedRoot.getAccount(coin);

            // The address is derived here and again for the login call, both times from the same
            // account public key.
            UserService.NonceResult nonceResult = this.userService.getLoginNonce(coinPathCode, coinAccountPub.getPublicKey().toAddress());
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            String hashPw = CoinUtils.toHexString(Sha256Hash.of(bytes).getBytes());
            String message = String.format("bitid://wallet.example/password/%s/nonce/%s", hashPw, nonceResult.getNonce());
            String rootSign = seedRoot.getSigningKey().signMessage(message);
            String accountSign = coinAccountPub.getSigner().signMessage(message);
            User nUser = this.userService.login(coinPathCode, coinAccountPub.getPublicKey().toAddress(), hashPw, rootSign, accountSign);
            if (nUser == null) {
                dismissLoading();
                return;
            } else {
                authenticateCoin();
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissLoading();
        }
    }

    public void dismissLoading(){
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Background fetch of the token rows. Balance loading is started first as its own background
     * task. The list is keyed by the parent code of the pending choice, or of currentCoin while
     * nothing is picked. hideLoading in finally closes the dialog even when the fetch throws.
     */
    @Background
    public void loadTokens(boolean isPopFirstTokenView) {
        loadCoinBalances();
        try {
            Coin listCoin = selectedCoin != null ? selectedCoin : currentCoin;
            // On a RetrofitError populateTokenList is not called, so the previous rows and tokens
            // stay as they were.
            List<TokenInfo> tokens = ApiClient2.getService(TokenService.class).listMainTokens(listCoin.getParentCode().toLowerCase());
            populateTokenList(tokens, isPopFirstTokenView);
        } catch (RetrofitError error) {
            error.printStackTrace();
        } finally {
            hideLoading();
        }
    }

    /**
     * Stores the server list even when it is empty, but refreshes the balance texts only when it
     * has at least one entry; on a network error coinBalances keeps its previous value.
     */
    @Background
    public void loadCoinBalances() {
        try {
            this.coinBalances = userService.listCoinBalances();
            if (coinBalances != null && coinBalances.size() > 0) {
                refreshBalanceViews();
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread and replaces tokens and tokenViews wholesale, so no rows from an
     * earlier load remain.
     */
    @UiThread
    public void populateTokenList(List<TokenInfo> tokenInfos, boolean isPopFirstTokenView) {
        tokens = tokenInfos;
        tokenViews.clear();
        tokenListContainer.removeAllViews();
        for (int i = 0; i < tokens.size(); i++) {
            TokenInfo tokenInfo = tokens.get(i);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout itemContainer = new LinearLayout(this);
            itemContainer.setOrientation(LinearLayout.HORIZONTAL);
            itemContainer.setLayoutParams(llp);

            // Margins line the rows up: the first row carries a 26 dp arrow with a 28 dp left
            // margin, so every later row gets 28 + 26 = 54 dp of left margin and its item starts
            // where the first item begins.
            float marginLeft = 0;

            if (i == 0) {
                TextView arrowTextView = new TextView(this);
                LinearLayout.LayoutParams arrowTextViewLp = new LinearLayout.LayoutParams(BrowserUtils.dp2px(26),
                        BrowserUtils.dp2px(37));
                arrowTextViewLp.setMargins(BrowserUtils.dp2px(28), 0, 0, 0);
                arrowTextView.setLayoutParams(arrowTextViewLp);
                arrowTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.exchange_coin_sub_cell));
                itemContainer.addView(arrowTextView);
            } else {
                marginLeft = 54;
            }
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            itemParams.setMargins(BrowserUtils.dp2px(marginLeft), 0, BrowserUtils.dp2px(12), 0);


            final TokenItemView view = new TokenItemView(this);
            view.setLayoutParams(itemParams);
            // The tag is the index into tokens and tokenViews that onClick reads back.
            view.setTag(i);
            itemContainer.addView(view);
            view.setTokenInfo(tokenInfo);
            view.setOnClickListener(this);
            tokenListContainer.addView(itemContainer);
            // For a token theme, the row whose code matches, ignoring case, gets the check mark;
            // TokenItemView is passed where relocateSelectionIcon expects a RelativeLayout.
            if(currentCoin.isERC20Coin()) {
                if(tokenInfo.getCode().toLowerCase().equals(currentCoin.getCode().toLowerCase())) {
                    relocateSelectionIcon((RelativeLayout) selectedIcon.getParent(), view);
                }
            }
            tokenViews.add(view);
        }
        // Covers a saved token that is not among the fetched rows: showTokenInfo shows its card
        // and moves the check mark to tokenLayout, or hides the card when the code is listed.
        if(currentCoin.isERC20Coin()) {
            showTokenInfo(prefs.selectedTokenCode().getOr(""), true);
        }
        // Only refreshTokens passes true; running the pending pick here lets applyTokenResult
        // search the freshly rebuilt rows.
        if (isPopFirstTokenView) {
            if (pendingAction != null)
                pendingAction.run();
        }
    }

    // Moves the check mark from one row to another
    public final void relocateSelectionIcon(RelativeLayout lastView, RelativeLayout currentView) {
        // A view can have only one parent, so it is removed before addView; when both arguments
        // are the same row, it ends up back in that row.
        lastView.removeView(selectedIcon);
        currentView.addView(selectedIcon);
    }

    /**
     * Handles taps on the token rows built in populateTokenList. The index guard drops taps on
     * rows beyond the current list, and a tap on the row already holding the check mark is
     * ignored. Otherwise the tapped row, its coin from Coin.fromValue and its TokenInfo become the
     * pending choice, and login starts.
     */
    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in populateTokenList.
        int pos = (int) v.getTag();
        if (tokens.size() > 0 && pos < tokens.size()) {
            RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
            if (selectedParent.getTag() == v.getTag()) {
                return;
            } else {
                selectedLayout = (RelativeLayout) v;
                selectedCoin = Coin.fromValue(tokens.get(pos).getCode());
                selectedToken = tokens.get(pos);
                loadingDialog.show(getSupportFragmentManager());
                startAuthentication();
            }
        }
    }


    /**
     * Also reached from the toolbar navigation button set in setupViews; it adds nothing, so the
     * activity closes without result 11.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Pattern shared by every fixed-row handler: a tap on the row already holding the check mark
     * does nothing. Otherwise the row and coin become the pending choice, the dialog shows, and
     * authenticateCoin runs directly, bypassing startAuthentication and its isERC20Coin branch.
     */
    @Click
    public void selectBtc() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_btc) {
            return;
        } else {
            selectedLayout = btcLayout;
            selectedCoin = Coin.BTC;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectBcc() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_bcc) {
            return;
        } else {
            selectedLayout = bccLayout;
            selectedCoin = Coin.BCC;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectLtc() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_ltc) {
            return;
        } else {
            selectedLayout = ltcLayout;
            selectedCoin = Coin.LTC;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectDoge() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_doge) {
            return;
        } else {
            selectedLayout = dogeLayout;
            selectedCoin = Coin.DOGE;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    /**
     * ETH takes the same direct path; only token picks pass through startAuthentication.
     */
    @Click
    public void selectEth() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_eth) {
            return;
        } else {
            selectedLayout = ethLayout;
            selectedCoin = Coin.ETH;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectEtc() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_etc) {
            return;
        } else {
            selectedLayout = etcLayout;
            selectedCoin = Coin.ETC;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectZec() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_zec) {
            return;
        } else {
            selectedLayout = zecLayout;
            selectedCoin = Coin.ZEC;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectQtum() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_qtum) {
            return;
        } else {
            selectedLayout = qtumLayout;
            selectedCoin = Coin.QTUM;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectBtg() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_btg) {
            return;
        } else {
            selectedLayout = btgLayout;
            selectedCoin = Coin.BTG;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectSbtc() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_sbtc) {
            return;
        } else {
            selectedLayout = sbtcLayout;
            selectedCoin = Coin.SBTC;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectBtw() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_btw) {
            return;
        } else {
            selectedLayout = btwLayout;
            selectedCoin = Coin.BTW;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectBcd() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_bcd) {
            return;
        } else {
            selectedLayout = bcdLayout;
            selectedCoin = Coin.BCD;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectHsr() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_hsr) {
            return;
        } else {
            selectedLayout = hsrLayout;
            selectedCoin = Coin.HSR;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectDash() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_dash) {
            return;
        } else {
            selectedLayout = dashLayout;
            selectedCoin = Coin.DASH;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectBtf() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_btf) {
            return;
        } else {
            selectedLayout = btfLayout;
            selectedCoin = Coin.BTF;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectBtp() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_btp) {
            return;
        } else {
            selectedLayout = btpLayout;
            selectedCoin = Coin.BTP;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectBtn() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_btn) {
            return;
        } else {
            selectedLayout = btnLayout;
            selectedCoin = Coin.BTN;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectBtv() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_btv) {
            return;
        } else {
            selectedLayout = btvLayout;
            selectedCoin = Coin.BTV;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectBpa() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_bpa) {
            return;
        } else {
            selectedLayout = bpaLayout;
            selectedCoin = Coin.BPA;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectCdy() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_cdy) {
            return;
        } else {
            selectedLayout = cdyLayout;
            selectedCoin = Coin.CDY;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectSafe() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_safe) {
            return;
        } else {
            selectedLayout = safeLayout;
            selectedCoin = Coin.SAFE;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectLch() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_lch) {
            return;
        } else {
            selectedLayout = lchLayout;
            selectedCoin = Coin.LCH;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    @Click
    public void selectBbc() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_bbc) {
            return;
        } else {
            selectedLayout = bbcLayout;
            selectedCoin = Coin.BBC;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    /**
     * USDT is a fixed row logged in through authenticateCoin like the other coins, though
     * refreshBalanceViews formats its balance with the TOKEN6BIT unit.
     */
    @Click
    public void selectUsdt() {
        RelativeLayout selectedParent = (RelativeLayout) selectedIcon.getParent();
        if (selectedParent.getId() == R.id.rl_usdt) {
            return;
        } else {
            selectedLayout = usdtLayout;
            selectedCoin = Coin.USDT;
            loadingDialog.show(getSupportFragmentManager());
            authenticateCoin();
            return;
        }
    }

    /**
     * Texts come from Coin.getSimpleCoincode, not from layout resources; the eth row has no label
     * field and keeps its layout text.
     */
    public void setCoinCodeLabels() {
        btcLabel.setText(Coin.BTC.getSimpleCoincode());
        bccLabel.setText(Coin.BCC.getSimpleCoincode());
        bcdLabel.setText(Coin.BCD.getSimpleCoincode());
        bpaLabel.setText(Coin.BPA.getSimpleCoincode());
        btfLabel.setText(Coin.BTF.getSimpleCoincode());
        btpLabel.setText(Coin.BTP.getSimpleCoincode());
        btnLabel.setText(Coin.BTN.getSimpleCoincode());
        btvLabel.setText(Coin.BTV.getSimpleCoincode());
        btwLabel.setText(Coin.BTW.getSimpleCoincode());
        zecLabel.setText(Coin.ZEC.getSimpleCoincode());
        etcLabel.setText(Coin.ETC.getSimpleCoincode());
        qtumLabel.setText(Coin.QTUM.getSimpleCoincode());
        safeLabel.setText(Coin.SAFE.getSimpleCoincode());
        dogeLabel.setText(Coin.DOGE.getSimpleCoincode());
        btgLabel.setText(Coin.BTG.getSimpleCoincode());
        ltcLabel.setText(Coin.LTC.getSimpleCoincode());
        lchLabel.setText(Coin.LCH.getSimpleCoincode());
        hsrLabel.setText(Coin.HSR.getSimpleCoincode());
        dashLabel.setText(Coin.DASH.getSimpleCoincode());
        sbtcLabel.setText(Coin.SBTC.getSimpleCoincode());
        cdyLabel.setText(Coin.CDY.getSimpleCoincode());
        bbcLabel.setText(Coin.BBC.getSimpleCoincode());
        usdtLabel.setText(Coin.USDT.getSimpleCoincode());
    }

    /**
     * Each label is the localized fork_block_height string, a space, then the coin's fork height,
     * so a height of 500000 shows that string followed by " 500000".
     */
    public  void setForkHeightLabels() {
        bccForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.BCC.getForkCoinHeight()));
        btgForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.BTG.getForkCoinHeight()));
        sbtcForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.SBTC.getForkCoinHeight()));
        btwForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.BTW.getForkCoinHeight()));
        bcdForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.BCD.getForkCoinHeight()));
        btfForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.BTF.getForkCoinHeight()));
        btpForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.BTP.getForkCoinHeight()));
        btvForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.BTV.getForkCoinHeight()));
        bpaForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.BPA.getForkCoinHeight()));
        cdyForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.CDY.getForkCoinHeight()));
        safeForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.SAFE.getForkCoinHeight()));
        lchForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.LCH.getForkCoinHeight()));
        bbcForkHeight.setText(getString(R.string.fork_block_height) + " " + String.valueOf(Coin.BBC.getForkCoinHeight()));
    }


    /**
     * Called from loadCoinBalances only with a non-empty list. The work is posted once more to
     * btcBalance's queue, so all texts are set together after any pending UI work.
     */
    @UiThread
    public void refreshBalanceViews() {
        btcBalance.post(new Runnable() {
            @Override
            public void run() {
                // Most rows use the BTC unit formatter. ETH and ETC parse the balance string as a
                // BigInteger for formatETH, while BTW, BCD, CDY and USDT use their own units, and
                // BTP and BBC share BCD's.
                btcBalance.setText(Coin.BTC.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.BTC.getCoinPathCode())));

                bccBalance.setText(Coin.BCC.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.BCC.getCoinPathCode())));

                ltcBalance.setText(Coin.LTC.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.LTC.getCoinPathCode())));

                dogeBalance.setText(Coin.DOGE.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.DOGE.getCoinPathCode())));

                ethBalance.setText(Coin.ETH.getIconfont() + " " + BitcoinUnit.ETH.formatETH(new BigInteger(getBalance(Coin.ETH.getCoinPathCode()))));

                etcBalance.setText(Coin.ETC.getIconfont() + " " + BitcoinUnit.ETH.formatETH(new BigInteger(getBalance(Coin.ETC.getCoinPathCode()))));

                zecBalance.setText(Coin.ZEC.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.ZEC.getCoinPathCode())));

                qtumBalance.setText(Coin.QTUM.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.QTUM.getCoinPathCode())));

                btgBalance.setText(Coin.BTG.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.BTG.getCoinPathCode())));

                sbtcBalance.setText(Coin.SBTC.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.SBTC.getCoinPathCode())));

                btwBalance.setText(Coin.BTW.getIconfont() + " " + BitcoinUnit.BTW.format(getBalance(Coin.BTW.getCoinPathCode())));

                bcdBalance.setText(Coin.BCD.getIconfont() + " " + BitcoinUnit.BCD.format(getBalance(Coin.BCD.getCoinPathCode())));

                hsrBalance.setText(Coin.HSR.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.HSR.getCoinPathCode())));

                dashBalance.setText(Coin.DASH.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.DASH.getCoinPathCode())));

                btfBalance.setText(Coin.BTF.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.BTF.getCoinPathCode())));

                btnBalance.setText(Coin.BTN.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.BTN.getCoinPathCode())));

                btpBalance.setText(Coin.BTP.getIconfont() + " " + BitcoinUnit.BCD.format(getBalance(Coin.BTP.getCoinPathCode())));

                btvBalance.setText(Coin.BTV.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.BTV.getCoinPathCode())));

                bpaBalance.setText(Coin.BPA.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.BPA.getCoinPathCode())));

                cdyBalance.setText(Coin.CDY.getIconfont() + " " + BitcoinUnit.CDY.format(getBalance(Coin.CDY.getCoinPathCode())));

                safeBalance.setText(Coin.SAFE.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.SAFE.getCoinPathCode())));

                lchBalance.setText(Coin.LCH.getIconfont() + " " + BitcoinUnit.BTC.format(getBalance(Coin.LCH.getCoinPathCode())));

                bbcBalance.setText(Coin.BBC.getIconfont() + " " + BitcoinUnit.BCD.format(getBalance(Coin.BBC.getCoinPathCode())));
                usdtBalance.setText(Coin.USDT.getIconfont() + " " + BitcoinUnit.TOKEN6BIT.format(getBalance(Coin.USDT.getCoinPathCode())));
            }
        });
    }

    /**
     * Looks up the balance string for a coin path code in the last list loaded by
     * loadCoinBalances.
     */
    public String getBalance(String coinpath) {
        return Coin.getBalanceStrByCoinType(coinBalances, coinpath);
    }

    /**
     * The pick comes back through onActivityResult under REQUEST_TOKEN_LIST.
     */
    @Click()
    public void openTokenList() {
        TokenListActivity_.intentBuilder(this).startForResult(REQUEST_TOKEN_LIST);
    }

    /**
     * Handles only the token-list request, and only with result 102 or RESULT_OK. A returned
     * TokenInfo becomes the pending choice, and applying it is wrapped in pendingAction. On 102
     * the rows are reloaded first and populateTokenList runs it afterwards; on RESULT_OK it runs
     * at once against the current rows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TOKEN_LIST &&
                (resultCode == RESULT_TOKEN_CHANGED || resultCode == Activity.RESULT_OK)) {
            if (data != null) {
                final TokenInfo tokenInfo = (TokenInfo) data.getSerializableExtra(TokenListActivity.INTENT_TOKEN_INFO);
                selectedCoin = Coin.fromValue(tokenInfo.getCode());
                selectedToken = tokenInfo;
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        applyTokenResult(tokenInfo);
                    }
                };
            }
            if (resultCode == RESULT_TOKEN_CHANGED) {
                refreshTokens();
            } else if (resultCode == Activity.RESULT_OK) {
                if (pendingAction != null)
                    pendingAction.run();
            }
        }
    }

    /**
     * A listed token targets its row, found by matching id so the entry at the same index in
     * tokenViews is chosen, then login starts. An unlisted token gets its card filled without
     * moving the check mark, then goes through selectToken, which targets tokenLayout and replaces
     * selectedCoin with Coin.TOKEN.
     */
    public void applyTokenResult(TokenInfo tokenInfo) {
        if (isTokenInList(tokenInfo.getCode())) {
            for (int i = 0; i < tokens.size(); i++) {
                if (tokens.get(i).getId() == tokenInfo.getId())
                    selectedLayout = tokenViews.get(i);
            }
            showLoadingAndFetch();
        } else {
            showTokenInfo(tokenInfo.getCode(), false);
            selectToken();
        }
    }

    /**
     * Passing true makes populateTokenList run pendingAction once the rows are rebuilt; loadTokens
     * itself moves the work to a background thread.
     */
    @UiThread
    public void refreshTokens() {
        loadTokens(true);
    }

    @UiThread
    public void showLoadingAndFetch() {
        loadingDialog.show(getSupportFragmentManager());
        startAuthentication();
    }

    /**
     * Compares the code against each token's code and show code, ignoring case, so "abc" finds a
     * token coded "ABC"; a null or empty list gives false.
     */
    public boolean isTokenInList(String contractId) {
        if (tokens != null && tokens.size() > 0) {
            for (TokenInfo tokenInfo : tokens) {
                if (tokenInfo.getCode().toLowerCase().equals(contractId.toLowerCase()) ||
                        tokenInfo.getShowCode().toLowerCase().equals(contractId.toLowerCase()))
                    return true;
            }
        }
        return false;
    }
    /**
     * Fills the card from selectedToken and falls back to the JSON saved in prefs when nothing is
     * pending; with neither, the method returns and the card is left as it was.
     */
    public void showTokenInfo(String address, boolean isUpdateLayout) {
        // 判断如果不在列表中  则设置。
        if(isTokenInList(address)) {
            tokenInfoLayout.setVisibility(View.GONE);
            return;
        }
        try {
            // The Coin from fromValue picks the icon and balance style: token coins get their
            // placeholder icon and a bare amount, others get their coin icon passed twice and the
            // icon glyph before the amount.
            Coin coin = Coin.fromValue(address);
            if (selectedToken == null) {
                selectedToken = ApiClient2.gson.fromJson(prefs.selectedTokenInfo().getOr(""), TokenInfo.class);
            }
            if (selectedToken == null) {
                return;
            }
            if (coin.isToken()) {
                ImageLoader.load(this, ApiClient2.getBaseUrl() + selectedToken.getIconUrl(),
                        getResources().getDrawable(coin.getPlaceHolderIcon()),
                        new CircleCropTransformation(), coinIcon
                );
            } else {
                ImageLoader.load(this, ApiClient2.getBaseUrl() + selectedToken.getIconUrl(),
                        getResources().getDrawable(coin.getCoinIcon()),
                        getResources().getDrawable(coin.getCoinIcon()),
                        new CircleCropTransformation(), coinIcon
                );
            }
            // The badge shows only for a positive reputation icon resource and is hidden
            // otherwise.
            if (selectedToken.getReputationIcon() > 0) {
                tokenBadge.setVisibility(View.VISIBLE);
                tokenBadge.setImageResource(selectedToken.getReputationIcon());
            } else {
                tokenBadge.setVisibility(View.GONE);
            }

            tokenSymbol.setText(selectedToken.getShowCode());
            // The name is wrapped in parentheses, so a token named Example shows "(Example)".
            tokenName.setText("(" + selectedToken.getName() + ")");

            if (!coin.isToken())
                tokenBalance.setText(coin.getIconfont() + " " + AddressFormatter.formatAmount(selectedToken.getUnitDecimal(), selectedToken.getBalanceStr()));
            else
                tokenBalance.setText(AddressFormatter.formatAmount(selectedToken.getUnitDecimal(), selectedToken.getBalanceStr()));

            tokenInfoLayout.setVisibility(View.VISIBLE);
            // Only populateTokenList asks for the move; applyTokenResult leaves the check mark to
            // selectToken.
            if(isUpdateLayout) {
                relocateSelectionIcon((RelativeLayout) selectedIcon.getParent(), tokenLayout);
            }
        } catch (RetrofitError retrofitError) {
            // A RetrofitError here leaves the card in whatever state it had reached.
            retrofitError.printStackTrace();
        }
    }

    /**
     * UI-thread twin of dismissLoading, called from the finally block of loadTokens on a
     * background thread.
     */
    @UiThread
    public void hideLoading() {
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }




}
