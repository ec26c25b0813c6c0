/*
 * Shows what a new EOS account costs and runs one of two flows, chosen by the type extra. In
 * Acticate mode it asks the server whether the user may get a gift account. Until that returns
 * true, the screen offers BTC and ETH receive buttons. After that, the create button opens an
 * account-check screen, and its result switches this screen to Create mode with the chosen name.
 * In Create mode the screen shows that name and the wallet's EOS public key. A click then runs
 * server checks (name taken, verify status, address validity) and finally creates the gift account
 * with couponId. Network calls run on worker threads and hand results back to UI-thread methods,
 * and activated is the flag that refreshUi reads.
 */
package com.melrofen.activity.eos.rewards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eos.EosCAOrderDetailActivity_;
import com.melrofen.activity.eos.EosCheckAccountActivity_;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.User;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.util.Utils;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.AddressFormatter;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinUserLoader;
import com.walletconnect.BaseDialogActivity;
import androidx.core.content.ContextCompat;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.HdKeyDeriver;
import com.walletconnect.EosKeyFormatter;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.ToastUtils;
import com.walletconnect.WalletManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_eos_free_create_account)
public class EosActivateAccountActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects which panel refreshUi shows and what onCreateClick does.
     */
    public enum Type {
        Acticate, Create
    }

    /**
     * Defaults to Acticate when the intent carries no type. onActivityResult can switch it to
     * Create while the screen is open.
     */
    @Extra
    public Type type = Type.Acticate;
    @Extra
    public String newAccountName;
    /**
     * Picks which of two strings the first slogan shows.
     */
    @Extra
    public boolean referral = true;
    /**
     * Passed unchanged to createGiftAccount.
     */
    @Extra
    public int couponId;

    @ViewById
    public Toolbar tb;

    @ViewById
    public View v_account;
    @ViewById
    public View v_activate;

    @ViewById
    public TextView tv_ram;
    @ViewById
    public TextView tv_cpu;
    @ViewById
    public TextView tv_net;
    @ViewById
    public TextView tv_account_name;
    @ViewById
    public TextView tv_public_key;

    @ViewById
    public TextView tv_slogan_first;
    @ViewById
    public TextView tv_slogan_two;
    @ViewById
    public Button iv_activate_phone;
    @ViewById
    public Button iv_activate_send_tx;
    @ViewById(R.id.tv_btc_send)
    public Button btcSendButton;
    @ViewById(R.id.tv_eth_send)
    public Button ethSendButton;
    @ViewById
    public Button tv_create;

    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    /**
     * Sees every activity result first, and gates the Create-mode click through runAfterCheck.
     */
    public ActivityResultHelper activityHelper;

    /////////////////////////////////////////////////////
    ///////////////// eos_activate
    /////////////////////////////////////////////////////

    public boolean activated = false;

    /////////////////////////////////////////////////////
    ///////////////// 初始化
    /////////////////////////////////////////////////////

    @AfterViews
    public void initPresenter() {
        // Must be set before onCreateClick or onActivityResult uses it.
        activityHelper = new ActivityResultHelper(this);
    }

    @AfterViews
    public void setupViews() {
        if (tb != null) {
            tb.setTitle("");
            setSupportActionBar(tb);
            getSupportActionBar().setElevation(0);
        }

        tv_slogan_first.getPaint().setFakeBoldText(true);
        tv_slogan_two.getPaint().setFakeBoldText(true);
        tv_slogan_first.setText(getString(R.string.eos_activate_user_message));
        tv_slogan_first.setText(getString(referral ? R.string.eos_activate_user_message : R.string.eos_recommendation_user));

        // Chinese locales get larger slogan text, 28 instead of 24.
        if (getString(R.string.localization_language_code).equals("zh_CN") || getString(R.string.localization_language_code).equals("zh_TW")) {
            tv_slogan_first.setTextSize(28);
            tv_slogan_two.setTextSize(28);
        } else {
            tv_slogan_first.setTextSize(24);
            tv_slogan_two.setTextSize(24);
        }

        // Draws the panel for the current type with activated still false, before any server data
        // arrives.
        refreshUi();

        // The first load is posted through the refresher 200 ms later, so it starts after
        // setupViews returns.
        refresher.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200);
    }

    @AfterViews
    public void setupRefresher() {
        // Colors for the pull spinner come from the material_colors array. The listener makes a
        // pull call onRefresh.
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresher.setOnRefreshListener(this);
    }

    /**
     * Runs on a worker thread. It loads the price first. Only in Acticate mode, and only while
     * activated is false, it also checks gift eligibility. On success setActivated stops the
     * spinner, so the method returns early. Otherwise it falls through to stopRefreshing. Once
     * activated is true, later refreshes skip the eligibility call.
     */
    @Override
    @Background
    public void onRefresh() {
        try {
            showAccountPrice(ApiClient2.getService(EOSService.class).getNewAccountPrice(Coin.EOSM.getCode()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
        if (type == Type.Acticate && !activated) {
            try {
                setActivated(ApiClient2.getService(EOSService.class).checkGiftEligibility().getResult());
                return;
            } catch (RetrofitError e) {
                e.printStackTrace();
            }
        }
        stopRefreshing();
    }

    @UiThread
    public void showAccountPrice(EOSService.NewAccountPrice price) {
        // stripTrailingZeros followed by toPlainString turns 0.5000 into "0.5" and 10 into "10"
        // instead of "1E+1".
        tv_ram.setText(price.getRamString());
        tv_cpu.setText(Coin.EOSM.getIconfont() + " " + price.getCpu().stripTrailingZeros().toPlainString());
        tv_net.setText(Coin.EOSM.getIconfont() + " " + price.getNet().stripTrailingZeros().toPlainString());
    }

    @UiThread
    public void setActivated(boolean a) {
        stopRefreshing();
        activated = a;
        refreshUi();
    }

    /**
     * With REUSE the body runs at once when already on the main thread, and is posted otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        dismissProgressDialog();
        if (refresher.isRefreshing()) {
            refresher.setRefreshing(false);
        }
    }

    /**
     * Must run on the UI thread. In Acticate mode the unactivated state enables the receive
     * buttons and disables create. The activated state does the opposite. Create mode shows the
     * account panel with the name and key.
     */
    public void refreshUi() {
        if (type == Type.Acticate) {
            v_account.setVisibility(View.GONE);
            v_activate.setVisibility(View.VISIBLE);
            iv_activate_phone.setSelected(true);
            btcSendButton.setText("BTC " + getString(R.string.home_exchange_receive));
            ethSendButton.setText("ETH " + getString(R.string.home_exchange_receive));
            if (!activated) {
                iv_activate_send_tx.setSelected(false);
                btcSendButton.setEnabled(true);
                ethSendButton.setEnabled(true);
                tv_create.setText(getString(R.string.eos_free_account_activate_used));
                tv_create.setEnabled(false);
            } else {
                iv_activate_send_tx.setSelected(true);
                btcSendButton.setEnabled(false);
                ethSendButton.setEnabled(false);
                tv_create.setText(getString(R.string.eos_free_account_create_btn));
                tv_create.setEnabled(true);
            }

        } else {
            tv_create.setText(getString(R.string.eos_immediately_create));
            tv_create.setEnabled(true);
            v_account.setVisibility(View.VISIBLE);
            v_activate.setVisibility(View.GONE);
            if (!Utils.isEmpty(newAccountName)) tv_account_name.setText(newAccountName);

            try {
                // Custom-account wallets derive the key from HdKeyDeriver's normal key along the
                // External path, index 0. Other wallets take External index 0 from the HDSeed
                // account. Any exception is only logged and leaves the previous key text in place.
                String address = EosKeyFormatter.format(
                        ((WalletManager.getInstance().isCustomAccount()) ?
                                new HdKeyDeriver().getNormalKey(Coin.EOSM).derive(HDSeed.Path.External.value()).derive(0) :
                                HDSeed.getInstance()
                                        .getAccount(Coin.EOSM).deriveKey(HDSeed.Path.External, 0)).getPubKey());
                if (!Utils.isEmpty(address)) {
                    // Shows the encoded key in groups of four on one line.
                    tv_public_key.setText(AddressFormatter.format(address, 4, address.length()));
                } else {
                    tv_public_key.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /////////////////////////////////////////////////////
    ///////////////// eos_create_account
    /////////////////////////////////////////////////////

    @Click
    public void onCreateClick() {
        // In Acticate mode a click does nothing until activated is true. Request code 302 brings
        // the chosen name back through onActivityResult.
        if (type == Type.Acticate) {
            if (activated) {
                EosCheckAccountActivity_.buildIntent(this)
                        .withCoinCode(Coin.EOSM.getCode())
                        .withCreateWay(EosCreateAccountDetailActivity.CreateWay.Activate)
                        .startForResult(302);
            }
        } else {
            // The wait dialog and the check chain start only if the helper's check lets the
            // runnable run.
            activityHelper.runAfterCheck(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    checkAccountExists();
                }
            });
        }
    }

    /**
     * First step of the create chain, run on a worker thread. A taken name ends the chain with a
     * toast on the UI thread. A free name moves on to checkAccountStatus. A network error
     * dismisses the dialog and stops the chain.
     */
    @Background
    public void checkAccountExists() {
        try {
            if (ApiClient2
                    .getService(EOSService.class)
                    .checkAccountExists(Coin.EOSM.getCoinPathCode(), newAccountName).getResult()) {
                // 用户名已注册
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastUtils.show(EosActivateAccountActivity.this, getString(R.string.eos_account_repeat));
                    }
                });
            } else {
                checkAccountStatus();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Background
    public void checkAccountStatus() {
        try {
            // A verified user goes straight to createAccount. Anyone else first has the user
            // record refreshed and checked in checkUserAddress.
            if (ApiClient2.getService(UserService.class).getCoinVerifyStatus(Coin.EOSM.getCoinPathCode()).getResult()) {
                createAccount();
            } else {
                checkUserAddress();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @UiThread
    public void onCreateAccountResult(boolean result, long id) {
        dismissProgressDialog();
        if (result) {
            EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Update));
            EosCAOrderDetailActivity_.buildIntent(this).withCoinCode(Coin.EOSM.getCode()).withToMainActivity(true).withId(id).start();
        } else {
            ToastUtils.show(this, getString(R.string.eos_res_op_failed, getString(R.string.token_factoty_confirm)));
        }
    }

    @Background
    public void createAccount() {
        try {
            // Both the result flag and the order id go to onCreateAccountResult, which also hides
            // the dialog.
            EOSService.CreateAccountResult cr = ApiClient2
                    .getService(EOSService.class)
                    .createGiftAccount(newAccountName, couponId);
            onCreateAccountResult(cr.isResult(), cr.getCreateAccountId());
        } catch (RetrofitError e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    @UiThread
    public void checkUserAddress() {
        // Runs on the UI thread. A valid EOS user leads to createAccount, which goes back to a
        // worker thread. An invalid user gets a dialog quoting the validation limit. onComplete is
        // empty, so the dialog stays up while the success path continues.
        CoinUserLoader.getInstance().refreshUser(Coin.EOSM.getCoinPathCode(), new CoinUserLoader.CoinDetailCallback() {
            @Override
            public void onError(RetrofitError retrofitError) {
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(User updatedUser) {
                if (User.isValid(updatedUser, Coin.EOSM)) {
                    createAccount();
                } else {
                    dismissProgressDialog();
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(getResources()
                            .getString(R.string.user_address_validation_fail, User.getInstance().getValidationLimit()));
                    builder.build().show(getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * 向币种转账
     */
    @Click
    public void onBtcSendClick() {
        // The wait dialog stays up until openReceiveAddress, onError or the invalid branch
        // dismisses it.
        showDefaultWaitDialog();
        openReceiveForCoin(Coin.BTC);
    }

    /**
     * 向币种转账
     */
    @Click
    public void onEthSendClick() {
        showDefaultWaitDialog();
        openReceiveForCoin(Coin.ETH);
    }

    @Background
    public void openReceiveForCoin(final Coin coin) {
        // Same validity check as checkUserAddress, but for the coin that was tapped.
        CoinUserLoader.getInstance().refreshUser(coin.getCoinPathCode(), new CoinUserLoader.CoinDetailCallback() {
            @Override
            public void onError(RetrofitError e) {
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(final User u) {
                if (User.isValid(u, coin)) {
                    openReceiveAddress(coin, u);
                } else {
                    dismissProgressDialog();
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(getResources()
                            .getString(R.string.user_address_validation_fail, User.getInstance().getValidationLimit()));
                    builder.build().show(getSupportFragmentManager());
                }
            }
        });
    }

    @UiThread
    public void openReceiveAddress(Coin c, User u) {
        dismissProgressDialog();
        // Request code 301 makes onActivityResult recheck eligibility when the user returns.
        MyReceiveAddressActivity_.createIntentBuilder(this)
                .setCoinCode(c.getCode())
                .setAddress(u.getAddress())
                .startForResult(301);
    }

    /////////////////////////////////////////////////////
    ///////////////// 系统回调
    /////////////////////////////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the helper consumes stop here.
        if (activityHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (requestCode == 301) {
            // Returning from the receive screen reloads after 200 ms behind a wait dialog. The
            // eligibility check runs again while activated is false.
            tv_create.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    onRefresh();
                }
            }, 200);
        } else if (requestCode == 302 && resultCode == RESULT_OK && data != null) {
            // A missing or empty name leaves the screen in Acticate mode.
            String name = data.getStringExtra("newAccountName");
            // 创建新账户
            if (!Utils.isEmpty(name)) {
                newAccountName = name;
                // After this switch onRefresh no longer asks about eligibility.
                type = Type.Create;
                refreshUi();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar once the base activity is created.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }
}
