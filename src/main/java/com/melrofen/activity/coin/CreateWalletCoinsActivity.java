/*
 * Lets the user pick which coins to set up when creating or recovering a wallet. After views are
 * bound, initViews titles the screen from type, attaches a list adapter that shares allCoins and
 * selectedCoins, and schedules a first refresh. onRefresh fetches the coin list off the main
 * thread and hands it to onCoinsLoaded, which preselects a default set until the user has touched
 * the selection. The OK action either saves the chosen codes in the background and opens the main
 * coin screen, or, for recovery, starts a registration screen for a result and moves on when it
 * returns OK.
 */
package com.melrofen.activity.coin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.event.RegisterCoinFinishEvent;
import com.melrofen.util.Utils;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ApiClient2;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.CoinApi;
import com.walletconnect.CoinListAdapter;
import com.walletconnect.CoinHelper;
import androidx.core.content.ContextCompat;
import com.walletconnect.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_create_wallet_coins)
public class CreateWalletCoinsActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Mode that decides the title, the texts and how OK and back behave; value keeps a numeric
     * code for each mode, 0 for Create and 1 for Recover.
     */
    public enum Type {
        Create(0), Recover(1);

        public int value = 0;

        private Type(int value) {
            this.value = value;
        }

        /**
         * Create falls to the default branch and gets the register title.
         */
        public int getTitleRes() {
            switch (this) {
                case Recover:
                    return R.string.wallet_guide_recover_wallet;
                default:
                    return R.string.wallet_guide_register_wallet;
            }
        }

        /**
         * Both modes share the same description text.
         */
        public int getCoinsDesRes() {
            return R.string.wallet_create_coins_remind;
        }

        public int getCoinsLoginDesRes() {
            switch (this) {
                case Recover:
                    return R.string.coins_recover_wait;
                default:
                    return R.string.coins_register_wait;
            }
        }

        public int getCoinsLoginSuccessRes() {
            switch (this) {
                case Recover:
                    return R.string.coins_recover_success;
                default:
                    return R.string.coins_register_success;
            }
        }
    }

    /**
     * Filled by id after the layout is set; initViews checks only toolbar for null, and later
     * methods assume the other views are present.
     */
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public TextView allButton;
    @ViewById
    public TextView titleView;
    @ViewById
    public TextView coinsDesView;
    @ViewById
    public SwipeRefreshLayout refresher;

    @Pref
    public AppPreferences_ preferences;

    /**
     * Created in initViews; setupRefresher and every selection change use it, so they must run
     * after initViews.
     */
    public CoinListAdapter adapter;
    /**
     * Counts back presses in Create mode; it is reset to 0 two seconds after the first press.
     */
    public int backPressCount;

    /**
     * Defaults to Create when the launching intent carries no mode.
     */
    @Extra
    public Type type = Type.Create;

    /**
     * Both lists are handed to the adapter by reference, so they are cleared and refilled in place
     * rather than replaced.
     */
    public List<CoinDetail> allCoins = new ArrayList<>();
    public List<CoinDetail> selectedCoins = new ArrayList<>();

    /**
     * Set to true on the first manual selection; once true, reloads keep the user's selection
     * instead of applying the default picks.
     */
    public boolean selectAll = false;

    @Click
    public void onOkClicked() {
        // In Create mode with nothing selected, saving is skipped and the user goes straight to
        // the main screen.
        if (type == Type.Create) {
            if (selectedCoins != null && selectedCoins.size() > 0) {
                showDefaultWaitDialog();
                saveWalletInBackground();
            } else {
                openMainAndFinish();
            }
        } else {
            // Recovery needs a stored user token; with an empty or absent one the tap does
            // nothing.
            if (Utils.isEmpty(preferences.userToken().getOr(""))) {
                return;
            }

            // The selection travels as JSON; a RESULT_OK for request 10001 in onActivityResult
            // then opens the main screen.
            RegisterCoinActivity_.intentBuilder(this)
                    .type(Type.Recover)
                    .coinsJson(ApiClient2.gson.toJson(selectedCoins))
                    .startForResult(10001);
        }
    }

    /**
     * Joins non-empty codes with commas. For example, codes A, empty and B build "A,B," and the
     * trailing comma is cut to give "A,B"; an empty selection yields an empty string.
     */
    public String getSelectedCoinCodes() {
        String code = "";

        if (selectedCoins != null && selectedCoins.size() > 0) {
            for (CoinDetail detail : selectedCoins) {
                if (!Utils.isEmpty(detail.getCode())) {
                    code += detail.getCode() + ",";
                }
            }
        }

        if (code.endsWith(",")) {
            code = code.substring(0, code.length() - 1);
        }

        return code;
    }

    /**
     * Requires adapter, so it runs at the end of initViews.
     */
    public final void setupRefresher() {
        refresher.setOnRefreshListener(this);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));

        // After 400 ms it shows the spinner and the adapter's loading state, then starts the first
        // load.
        refresher.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresher.setRefreshing(true);
                adapter.setLoading(true);
                onRefresh();
            }
        }, 400);
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar was just called
            // with a toolbar.
            getSupportActionBar().setElevation(0.0F);
        }

        titleView.setText(type.getTitleRes());
        coinsDesView.setText(type.getCoinsDesRes());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Any tap on a row counts as a manual choice, so later reloads stop resetting the
        // selection.
        adapter = new CoinListAdapter(allCoins, selectedCoins, new CoinListAdapter.OnCoinClickListener() {
            @Override
            public void onCoinClick(CoinDetail coin) {
                if (!selectAll) {
                    selectAll = true;
                }

                toggleCoin(coin);
            }
        });
        // The adapter and the list share one layout manager, and the adapter's scroll listener is
        // attached to the same list.
        adapter.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        adapter.notifyDataSetChanged();

        setupRefresher();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onCoinsLoaded(ArrayList<CoinDetail> coins) {
        // Cleared even on null or empty input, so a failed load leaves an empty list while
        // selectedCoins stays as it was.
        allCoins.clear();

        if (coins != null && coins.size() > 0) {
            // Default picks apply only before any manual choice: codes that Coin.fromValue can't
            // map are skipped, and of the mapped ones only USDT, TRXUSDT, BNB, SOLANA and DOGE are
            // preselected.
            if (!selectAll) {
                selectedCoins.clear();
                for (CoinDetail coin : coins) {
                    Coin coinType = Coin.fromValue(coin.coinCode);

                    if (coinType == null) {
                        continue;
                    }

                    switch (coinType) {
                        case USDT:
                        case TRXUSDT:
                        case BNB:
                        case SOLANA:
                        case DOGE:
                            selectedCoins.add(coin);
                            break;
                    }
                }
            }

            allCoins.addAll(coins);
        }

        adapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openMainAndFinish() {
        CoinSystemActivity_.intentBuilder(this)
                .setRegisterOrRecover(true)
                .start();
        finish();
    }

    @Background
    public void saveWalletInBackground() {
        try {
            // The same joined code string is passed as both arguments of saveCoins.
            String codes = getSelectedCoinCodes();
            ApiClient2.getService(CoinApi.class).saveCoins(codes, codes);

            // Reached only when saveCoins returns without throwing; a RetrofitError is logged and
            // the user stays on this screen.
            openMainAndFinish();
        } catch (RetrofitError error) {
            error.printStackTrace();
        } finally {
            // Closes the wait dialog opened in onOkClicked on every outcome, including exceptions
            // other than RetrofitError, which still propagate.
            dismissProgressDialog();
        }
    }

    @Click
    public void onSelectAllClicked() {
        // Ignored until a list has loaded.
        if (allCoins.size() == 0) {
            return;
        }

        selectAll = true;

        // The button's selected state acts as the toggle: when unselected, a tap selects every
        // loaded coin; when selected, a tap clears the selection.
        if (!allButton.isSelected()) {
            selectedCoins.clear();
            selectedCoins.addAll(allCoins);
            adapter.notifyDataSetChanged();
            allButton.setSelected(true);
        } else {
            selectedCoins.clear();
            adapter.notifyDataSetChanged();
            allButton.setSelected(false);
        }
    }

    /**
     * Matches by coinCode, not by object, so a reloaded instance of the same coin still toggles
     * off.
     */
    public void toggleCoin(CoinDetail coin) {
        boolean removed = false;

        for (int i = 0; i < selectedCoins.size(); i++) {
            if (selectedCoins.get(i).coinCode.equals(coin.coinCode)) {
                selectedCoins.remove(i);
                removed = true;
                break;
            }
        }

        if (!removed) {
            selectedCoins.add(coin);
        }

        adapter.notifyDataSetChanged();

        // The button state follows the counts: with 5 coins loaded, selecting the fifth gives 5 ==
        // 5 and marks it, and removing one gives 4 and unmarks it.
        if (selectedCoins.size() == allCoins.size()) {
            allButton.setSelected(true);
        } else {
            allButton.setSelected(false);
        }
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            ArrayList<CoinDetail> coins = ApiClient2.getService(CoinApi.class).getCoins();
            onCoinsLoaded(coins);
        } catch (RetrofitError error) {
            error.printStackTrace();
            onCoinsLoaded(null);
        }

        // Posted to the view's thread because this method runs in the background.
        refresher.post(new Runnable() {
            @Override
            public void run() {
                refresher.setRefreshing(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10001 is the registration screen started from onOkClicked.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            openMainAndFinish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Create mode needs two presses within two seconds to leave; the delayed reset returns the
        // count to 0, so a later single press only shows the warning again.
        if (type == Type.Create) {
            backPressCount++;

            if (backPressCount > 1) {
                // Calls finish directly, skipping the default back handling.
                super.finish();
            } else {
                Toast.makeText(this, getString(R.string.click_exit_again_tip), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressCount = 0;
                    }
                }, 2000);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is colored after the parent's onCreate and before the layout is set.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    /**
     * When a RegisterCoinFinishEvent is delivered, this screen closes without opening the main
     * screen.
     */
    @Subscribe
    public void onEventMainThread(RegisterCoinFinishEvent event) {
        finish();
    }
}
