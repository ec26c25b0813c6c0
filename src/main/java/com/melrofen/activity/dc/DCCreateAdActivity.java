/*
 * Lets the user compose and submit a debit or credit ad. initViews starts three background loads
 * of coin lists. Each load that succeeds calls loadBalance, which fetches a balance and then posts
 * updateCoinHint and refreshUi to the UI thread. refreshUi fills the labels and starts a server
 * pledge calculation for the current ad type, whose result updatePledgeAmountText shows. Tab
 * switches, coin, rate and duration dialogs change the shared selection fields and then call
 * loadBalance or recalcPledge. Commit checks the phone, the amount, the pledge result and the
 * balance before submitAd posts the ad and opens its detail screen.
 */
package com.melrofen.activity.dc;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.phone.PhoneActivity;
import com.melrofen.activity.phone.PhoneActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.model.DCEnum.DCType;
import com.melrofen.model.Dc.DCAd;
import com.melrofen.model.Dc.DCBalance;
import com.melrofen.model.Dc.DCCalcPledge;
import com.melrofen.model.Dc.DCCoinList;
import com.melrofen.model.Dc.DCRequestBody;
import com.melrofen.model.User;
import com.melrofen.ui.base.dialog.DialogDcRate;
import com.melrofen.ui.base.dialog.DialogSwitchDCCoin;
import com.kyleduo.switchbutton.SwitchButton;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.CoinUtils;
import com.walletconnect.WalletTextUtils;
import com.walletconnect.DCAdApi;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.DcRateDialog;
import com.walletconnect.SwitchDCCoinDialog;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_dc_create_ad)
public class DCCreateAdActivity extends BaseDialogActivity {

    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView debitTab, creditTab, typeLabel, pledgeCoinTitle, amountTitle, pledgeAmountText;
    @ViewById
    EditText amountInput, supportAmountInput;
    @ViewById
    TextView balanceText, durationText, pledgeRateText, dayRateText, extraText, estimateText;
    @ViewById
    Button debitCoinButton, pledgeCoinButton, commitButton;
    @ViewById
    TextView agreementText;
    @ViewById
    SwitchButton firstSwitch, secondSwitch;
    @ViewById
    LinearLayout debitLayout, advancedLayout;
    @ViewById
    RelativeLayout creditLayout;
    @ViewById
    CheckBox agreeCheckBox;

    /**
     * Decides which coin drives the balance lookup, the pledge calculation, the labels and the
     * submitted ad. It starts as Debit to match the debit commit text set in setupAgreementUi.
     */
    private DCType adType = DCType.Debit;
    private DCAd createdAd;
    /**
     * The currently chosen coins. Each starts as the first entry of its list, and a coin stays
     * null while its list is empty or not yet loaded.
     */
    private DCCoinList debitCoin, creditCoin, pledgeCoin;
    private ArrayList<DCCoinList> debitCoins, creditCoins, pledgeCoins;
    private DCBalance balance;
    /**
     * Results of the server pledge calculation, reset to null when a calculation fails.
     * onCommitClick stops without a message while the one for the current ad type is null.
     */
    private DCCalcPledge debitPledge, creditPledge;
    /**
     * debitCoinName and creditCoinName hold amount text, either a coin's minimum amount or what
     * the user typed, and updateCoinHint writes them back into amountInput. supportMinAmount is
     * set by refreshUi and used as the threshold in submitAd.
     */
    private String supportMinAmount, debitCoinName, creditCoinName;

    /**
     * Tags passed to the selection dialogs through withKey.
     */
    private String debitCoinKey = "debitKey", creditCoinKey = "debitKey", pledgeCoinKey = "debitKey", expireKey = "expireKey";
    /**
     * Duration choices in days for the expire dialog; the double-brace initializer builds an
     * anonymous ArrayList subclass, and durationDays starts at its first entry, 15.
     */
    ArrayList<Integer> durationOptions = new ArrayList<Integer>() {
        {
            add(15);
            add(30);
            add(60);
            add(90);
        }
    };
    private Integer durationDays = durationOptions.get(0);
    /**
     * Both rates are held as percentages. Server values are divided by 10000 for dayRate and by
     * 100 for pledgeRate, so a server dayRate of 5 becomes 0.0005 and a pledgeRate of 15000
     * becomes 150.0.
     */
    private Double pledgeRate, dayRate;
    /**
     * Set by whichever coin button was tapped last; tells showCoinSwitchDialog and the selection
     * callback whether to change the pledge coin or the debit/credit coin.
     */
    private Boolean pledgeMode;

    /**
     * The three load flags start true and are set false by a failed load. A false flag stops
     * loadBalance and the text watcher from refreshing anything.
     */
    private Boolean agreed = false, advancedExpanded = false, autoRenew = false, debitCoinsLoaded = true, creditCoinsLoaded = true, pledgeCoinsLoaded = true;

    @AfterViews
    void initViews() {
        // The wait dialog stays up until refreshUi has all three coins, or until a failure path
        // calls dismissLoading.
        showDefaultWaitDialog();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setupToolbar();

        setupAgreementUi();

        // These are @Background methods, so the three calls return at once and the loads run off
        // the UI thread in parallel.
        loadCreditCoins();
        loadDebitCoins();
        loadPledgeCoins();

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed amount is copied into both stored amount strings, so a later
                // updateCoinHint writes back what the user typed.
                String value = amountInput.getText().toString().trim();
                if (value.length() > 0) {
                    creditCoinName = value;
                    debitCoinName = value;
                    if (!debitCoinsLoaded || !creditCoinsLoaded || !pledgeCoinsLoaded) {
                        return;
                    }
                } else {
                    // An emptied field is stored as "0", so a later updateCoinHint writes "0"
                    // instead of clearing the field.
                    creditCoinName = "0";
                    debitCoinName = "0";
                    if (!debitCoinsLoaded || !creditCoinsLoaded || !pledgeCoinsLoaded) {
                        return;
                    }
                }
                // Runs on every edit once no load has failed, which recomputes the estimate and
                // restarts the pledge calculation for the new amount.
                refreshUi();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void setupToolbar() {
        // Nothing is configured when the layout has no toolbar view.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }
    }

    /**
     * REUSE propagation runs the body directly when already on the UI thread and posts it
     * otherwise. agreed starts false, so the commit button starts disabled with the dimmed
     * background.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void setupAgreementUi() {
        commitButton.setBackgroundDrawable(agreed ? getResources().getDrawable(R.drawable.fragment_dc_header) : getResources().getDrawable(R.drawable.dc_button_alpha_back));
        commitButton.setEnabled(agreed);
        commitButton.setText(getString(R.string.dc_create_ad_btn_debit_commit));
        agreementText.setText(Html.fromHtml(getString(R.string.dc_create_ad_btn_read)));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Does nothing when Debit is already selected. reloadSelection resets all three coins to their
     * first entries, and loadBalance then fetches the balance for the new type and refreshes the
     * screen.
     */
    @Click
    protected void debitTab() {
        if (adType != DCType.Debit) {
            adType = DCType.Debit;
            debitTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.dc_create_ad_segment_left_select));
            creditTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.dc_create_ad_segment_right_normal));
            debitTab.setTextColor(getResources().getColor(R.color.white));
            creditTab.setTextColor(getResources().getColor(R.color.black));
            commitButton.setText(getString(R.string.dc_create_ad_btn_debit_commit));
            reloadSelection();
            loadBalance();
        }
    }

    /**
     * Mirror of debitTab for the Credit type, with the credit commit text and segment drawables.
     */
    @Click
    protected void creditTab() {
        if (adType != DCType.Credit) {
            adType = DCType.Credit;
            creditTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.dc_create_ad_segment_right_select));
            debitTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.dc_create_ad_segment_left_normal));
            creditTab.setTextColor(getResources().getColor(R.color.white));
            debitTab.setTextColor(getResources().getColor(R.color.black));
            commitButton.setText(getString(R.string.dc_create_ad_btn_credit_commit));

            reloadSelection();
            loadBalance();
        }
    }

    @Click(R.id.durationCell)
    void onExpireClick() {
        showExpireSelectDialog(expireKey, durationOptions);
    }

    @Click(2131298856)
    void showCoverMessage() {
        // Information-only dialog: it has a message but no confirm handler.
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.dc_create_ad_cover_message));
        ConfirmDialog dialog = builder.build();
        dialog.showDialog(getSupportFragmentManager());
    }

    @Click(2131299678)
    void showPledgeMessage() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.dc_create_ad_pledge_message));
        ConfirmDialog dialog = builder.build();
        dialog.showDialog(getSupportFragmentManager());
    }

    @Click(2131299590)
    void showPartMessage() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.dc_create_ad_part_message));
        ConfirmDialog dialog = builder.build();
        dialog.showDialog(getSupportFragmentManager());
    }

    @Click(R.id.dayRateCell)
    void onDayRateClick() {
        showDayRateDialog();
    }

    @Click(R.id.pledgeRateCell)
    void onPledgeRateClick() {
        showPledgeRateDialog();
    }

    @Click(R.id.autoRenewCell)
    void toggleAutoRenew() {
        // Only the flag flips; no view changes here. submitAd sends the value.
        autoRenew = !autoRenew;
    }

    @Click(R.id.advancedButton)
    void toggleAdvanced() {
        // The new visibility is chosen from the old flag before the flag is flipped: collapsed
        // shows the layout, expanded hides it.
        advancedLayout.setVisibility(advancedExpanded ? View.GONE : View.VISIBLE);
        advancedExpanded = !advancedExpanded;
    }

    @Click(R.id.debitCoinButton)
    void onDebitCoinClick() {
        pledgeMode = false;
        showCoinSwitchDialog();
    }

    @Click(R.id.pledgeCoinButton)
    void onPledgeCoinClick() {
        pledgeMode = true;
        showCoinSwitchDialog();
    }

    /**
     * Each listed view toggles the same state. The checkbox is set by code to mirror agreed, and
     * the commit button is enabled only while agreed is true.
     */
    @Click({R.id.optionalCheckBox, R.id.agreeButton, R.id.read_agreement, R.id.hide_close})
    void onAgreeClick() {
        if (agreed) {
            commitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.dc_button_alpha_back));
            agreeCheckBox.setChecked(false);
        } else {
            commitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_dc_header));
            agreeCheckBox.setChecked(true);
        }
        agreed = !agreed;
        commitButton.setEnabled(agreed);
    }

    /**
     * Requires a phone number on the user, a non-empty amount greater than zero, and a pledge
     * result for the current ad type. An amount of zero or less, or a missing pledge result, ends
     * the click with no message; amount text that Double.parseDouble cannot read throws
     * NumberFormatException.
     */
    @Click(R.id.commitButton)
    void onCommitClick() {
        if (User.instance().getPhone() != null) {
            if (!TextUtils.isEmpty(amountInput.getText().toString())) {
                if (Double.parseDouble(amountInput.getText().toString()) > 0) {
                    final String pledgeText;
                    if (adType == DCType.Debit) {
                        if (debitPledge == null) {
                            return;
                        }
                        pledgeText = debitPledge.getPledgeAmount();
                    } else {
                        if (creditPledge == null) {
                            return;
                        }
                        pledgeText = creditPledge.getPledgeAmount();
                    }
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.title(getString(R.string.dc_create_ad_transfer_title));
                    // The confirmation message is the amount title label followed by the pledge
                    // amount text that updatePledgeAmountText last set.
                    builder.message(amountTitle.getText().toString() + " " + pledgeAmountText.getText().toString());
                    builder.confirmText(getResources().getString(R.string.ok));
                    builder.cancelText(getResources().getString(R.string.cancel));
                    ConfirmDialog dialog = builder.build();
                    dialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            // The balance is checked only when the user confirms, against the
                            // balance fetched by loadBalance. For example, pledge "12.5" against
                            // balance "10" shows the not-enough dialog and submits nothing.
                            if (Double.parseDouble(pledgeText) <= Double.parseDouble(DCCreateAdActivity.this.balance.getBalance())) {
                                // The wait dialog shown here is closed by openAdDetail on success
                                // or by dismissLoading on failure.
                                showDefaultWaitDialog();
                                submitAd();
                            } else {
                                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                                builder.message(getString(R.string.dc_create_order_balance_not_enough));
                                ConfirmDialog dialog = builder.build();
                                dialog.showDialog(getSupportFragmentManager());
                            }
                        }
                    });
                    dialog.showDialog(getSupportFragmentManager());
                }
            }
        } else {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getString(R.string.dc_create_ad_no_phone));
            builder.confirmText(getResources().getString(R.string.ok));
            builder.cancelText(getResources().getString(R.string.cancel));
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    // With no phone on the user, confirming opens the phone screen in add mode
                    // with request code 101.
                    PhoneActivity_.newIntentBuilder(DCCreateAdActivity.this).withPhoneOperation(PhoneActivity.PhoneOperation.add).startForResult(101);
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Lets background methods close the progress dialog, since dialogs must be touched on the UI
     * thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void dismissLoading() {
        dismissProgressDialog();
    }

    /**
     * Runs on a background thread and sends the amount, duration, rates and both coin codes. The
     * result is stored before updatePledgeAmountText posts the display update; a RetrofitError
     * clears it instead, so commit refuses until a later calculation succeeds.
     */
    @Background
    void calcDebitPledge() {
        try {
            // Rates go back to the server as integers: dayRate times 10000 and pledgeRate times
            // 100, the inverse of the division in loadPledgeCoins. The products are rounded to the
            // nearest integer, so a product of 4.9999 is sent as 5.
            debitPledge = ApiClient2.getService(DCAdApi.class).calcDebitPledge(debitCoin.getCoinCode(), amountInput.getText().toString(), (int) Math.round(dayRate * 10000), durationDays, (int) Math.round(pledgeRate * 100), pledgeCoin.getCoinCode());
            updatePledgeAmountText();
        } catch (RetrofitError ex) {
            debitPledge = null;
            ex.printStackTrace();
        }
    }

    @Background
    void calcCreditPledge() {
        try {
            // The credit calculation takes no pledge rate or pledge coin. It catches any
            // Exception, where the debit version catches only RetrofitError.
            creditPledge = ApiClient2.getService(DCAdApi.class).calcCreditPledge(creditCoin.getCoinCode(), amountInput.getText().toString(), (int) Math.round(dayRate * 10000), durationDays);
            updatePledgeAmountText();
        } catch (Exception ex) {
            creditPledge = null;
            ex.printStackTrace();
        }
    }

    @Background
    void submitAd() {
        try {
            // random 16-byte key; only its hash is sent with the ad
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            // The key is a local variable and is not kept in any field. The sent value is the hex
            // form of CoinUtils.hash160 applied to the SHA-256 digest of the key.
            String keyHash = CoinUtils.toHexString(CoinUtils.hash160(Sha256Hash.of(key).getBytes()));

            DCCoinList usingCoin = adType == DCType.Debit ? debitCoin : creditCoin;
            // The support amount is used only when it is non-empty and at least supportMinAmount;
            // otherwise the full amount is used. With minimum "10" and amount "100", support "5"
            // sends "100", and support "20" sends "20".
            String usingAmount = (supportAmountInput.getText().toString().length() > 0 && Double.parseDouble(supportAmountInput.getText().toString()) >= Double.parseDouble(supportMinAmount)) ? supportAmountInput.getText().toString() : amountInput.getText().toString();
            // Exactly one pledge entry is sent, for either ad type: the pledge coin with
            // pledgeRate multiplied by 100 and rounded.
            DCRequestBody.DCCreateAd.DCCreateAdPledge[] pledgeInputs = new DCRequestBody.DCCreateAd.DCCreateAdPledge[1];
            pledgeInputs[0] = new DCRequestBody.DCCreateAd.DCCreateAdPledge(pledgeCoin.getCoinCode(), (int) Math.round(pledgeRate * 100));
            DCRequestBody.DCCreateAd adParams = new DCRequestBody.DCCreateAd(adType.value(), usingCoin.getCoinCode(), amountInput.getText().toString(), (int) Math.round(dayRate * 10000), durationDays, keyHash, autoRenew, usingAmount, pledgeInputs);
            // Kept in a field so openAdDetail, on the UI thread, can read the new ad's id.
            createdAd = ApiClient2.getService(DCAdApi.class).createAd(adParams);
            openAdDetail();
        } catch (RetrofitError ex) {
            // Only a RetrofitError is caught here: loading is dismissed and the user stays on the
            // form.
            dismissLoading();
            ex.printStackTrace();
        }
    }

    /**
     * The first coin becomes the default and its minimum amount seeds creditCoinName. An empty
     * list leaves creditCoin null, which keeps refreshUi from running its updates. Success marks
     * the list loaded and tries loadBalance.
     */
    @Background
    void loadCreditCoins() {
        try {
            creditCoins = ApiClient2.getService(DCAdApi.class).getCreditCoins();
            if (creditCoins.size() > 0) {
                creditCoin = creditCoins.get(0);
                creditCoinName = creditCoin.getMinAmount();
            }
            creditCoinsLoaded = true;
            loadBalance();
        } catch (RetrofitError ex) {
            ex.printStackTrace();
            creditCoinsLoaded = false;
            // The loading state is dismissed here as soon as any load has failed.
            if (!debitCoinsLoaded || !creditCoinsLoaded || !pledgeCoinsLoaded) {
                dismissLoading();
            }
        }
    }

    /**
     * Same flow as loadCreditCoins, for the debit coin list.
     */
    @Background
    void loadDebitCoins() {
        try {
            debitCoins = ApiClient2.getService(DCAdApi.class).getDebitCoins();
            if (debitCoins.size() > 0) {
                debitCoin = debitCoins.get(0);
                debitCoinName = debitCoin.getMinAmount();
            }
            debitCoinsLoaded = true;
            loadBalance();
        } catch (RetrofitError ex) {
            ex.printStackTrace();
            debitCoinsLoaded = false;
            if (!debitCoinsLoaded || !creditCoinsLoaded || !pledgeCoinsLoaded) {
                dismissLoading();
            }
        }
    }

    /**
     * The first pledge coin also supplies the starting rates. For example, server values 5 and
     * 15000 give dayRate 0.0005 and pledgeRate 150.0.
     */
    @Background
    void loadPledgeCoins() {
        try {
            pledgeCoins = ApiClient2.getService(DCAdApi.class).getPledgeCoins();
            if (pledgeCoins.size() > 0) {
                pledgeCoin = pledgeCoins.get(0);
                dayRate = pledgeCoin.getDayRate() / 10000.0;
                pledgeRate = pledgeCoin.getPledgeRate() / 100.0;
            }

            pledgeCoinsLoaded = true;
            loadBalance();
        } catch (RetrofitError ex) {
            ex.printStackTrace();
            pledgeCoinsLoaded = false;
            if (!debitCoinsLoaded || !creditCoinsLoaded || !pledgeCoinsLoaded) {
                dismissLoading();
            }
        }
    }

    /**
     * Called on the UI thread from a tab click. It discards earlier coin picks and user-set rates,
     * and updateCoinHint replaces the typed amount with the new coin's minimum amount. For
     * example, a typed 500 becomes that coin's minimum.
     */
    void reloadSelection() {
        if (debitCoins.size() > 0) {
            debitCoin = debitCoins.get(0);
            debitCoinName = debitCoin.getMinAmount();
        }

        if (creditCoins.size() > 0) {
            creditCoin = creditCoins.get(0);
            creditCoinName = creditCoin.getMinAmount();
        }

        if (pledgeCoins.size() > 0) {
            pledgeCoin = pledgeCoins.get(0);
            dayRate = pledgeCoin.getDayRate() / 10000.0;
            pledgeRate = pledgeCoin.getPledgeRate() / 100.0;
        }

        updateCoinHint();
    }

    @Background
    void loadBalance() {
        // Does nothing while any load flag is false.
        if (debitCoinsLoaded && creditCoinsLoaded && pledgeCoinsLoaded) {
            try {
                // Debit fetches the balance of the pledge coin. Credit fetches the balance of the
                // credit coin, because the inner condition is always false in that branch.
                balance = (adType == DCType.Debit) ? ApiClient2.getService(DCAdApi.class).getBalance(pledgeCoin.getCoinCode()) :
                        ApiClient2.getService(DCAdApi.class).getBalance((adType == DCType.Debit) ? debitCoin.getCoinCode() : creditCoin.getCoinCode());
                updateCoinHint();
                refreshUi();
            } catch (Exception ex) {
                // Any exception, including a selected coin that is still null, only dismisses
                // loading and leaves the screen as it was.
                dismissLoading();
                ex.printStackTrace();
            }
        }
    }

    /**
     * An empty value leaves the previous estimate text unchanged.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateEstimatedAmount(String value) {
        if (value.length() > 0) {
            // amount × days × dayRate / 100, since dayRate is a percent per day. For example, 1000
            // × 30 × 0.05 / 100 = 15, formatted as "15.00000", passed through trimTrailingZeros,
            // and followed by the coin name.
            Double doubleValue = Double.parseDouble(value) * durationDays * dayRate / 100;
            String coinName = (adType == DCType.Debit) ? debitCoin.getCoinName() : creditCoin.getCoinName();
            estimateText.setText(WalletTextUtils.trimTrailingZeros(String.valueOf(new DecimalFormat("0.00000").format(doubleValue))) + coinName);
        }
    }

    /**
     * Called from the background calculations after the result field is set. A debit pledge is
     * shown in the pledge coin's name, a credit pledge in the credit coin's name.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updatePledgeAmountText() {
        if (adType == DCType.Debit) {
            pledgeAmountText.setText(debitPledge.getPledgeAmount() + " " + pledgeCoin.getCoinName());
        } else {
            pledgeAmountText.setText(creditPledge.getPledgeAmount() + " " + creditCoin.getCoinName());
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void refreshUi() {
        // Does nothing until all three coins are chosen, so the wait dialog stays up until then.
        if (debitCoin != null && creditCoin != null && pledgeCoin != null) {
            dismissProgressDialog();
            DCCoinList coinList = null;
            if (adType == DCType.Debit) {
                typeLabel.setText(getString(R.string.dc_create_ad_debit));
                coinList = debitCoin;
                pledgeCoinTitle.setText(getString(R.string.dc_create_ad_debit_pledge_coin_title));
                amountTitle.setText(getString(R.string.dc_create_ad_debit_pledge_amount_title));
                creditLayout.setVisibility(View.GONE);
                debitLayout.setVisibility(View.VISIBLE);

                // Uses the balance that loadBalance fetched for the pledge coin.
                balanceText.setText(getString(R.string.dc_create_ad_balance, balance.getBalance(), pledgeCoin.getCoinName()));
                if (amountInput.getText().toString().length() > 0) {
                    calcDebitPledge();
                }
            } else {
                typeLabel.setText(getString(R.string.dc_create_ad_credit));
                coinList = creditCoin;
                pledgeCoinTitle.setText(getString(R.string.dc_create_ad_credit_support_coin_title));
                amountTitle.setText(getString(R.string.dc_create_ad_credit_pledge_amount_title));
                creditLayout.setVisibility(View.VISIBLE);
                debitLayout.setVisibility(View.GONE);

                balanceText.setText(getString(R.string.dc_create_ad_balance, balance.getBalance(), creditCoin.getCoinName()));
                if (amountInput.getText().toString().length() > 0) {
                    calcCreditPledge();
                }
            }

            // coinList is the debit or credit coin for the current type, and its minimum amount
            // becomes the support threshold that submitAd uses.
            supportMinAmount = coinList.getMinAmount();
            debitCoinButton.setText(coinList.getCoinName());
            pledgeCoinButton.setText(pledgeCoin.getCoinName());
            durationText.setText(getString(R.string.dc_create_ad_duration_content, durationDays));
            // "0" rounds the pledge rate to a whole number (150.0 shows "150%"); "0.0000" keeps
            // four decimals (0.0005 shows "0.0005%").
            pledgeRateText.setText(new DecimalFormat("0").format(pledgeRate) + "%");
            dayRateText.setText(new DecimalFormat("0.0000").format(dayRate) + "%");

            supportAmountInput.setHint(getString(R.string.dc_create_ad_support_part_min_placeholder, coinList.getMinAmount()));
            updateEstimatedAmount(amountInput.getText().toString());
        }
    }

    /**
     * Chooses the current coin, the tag and the list from adType and pledgeMode. The list is
     * passed as a shallow ArrayList clone, so the activity's own list is not changed by the
     * dialog. Only in pledge mode is the current debit/credit coin passed as the dialog's default
     * coin; otherwise null is passed.
     */
    private void showCoinSwitchDialog() {
        DCCoinList defaultCoin = adType == DCType.Debit ? (!pledgeMode ? debitCoin : pledgeCoin) : (!pledgeMode ? creditCoin : pledgeCoin);
        String oldValue = defaultCoin.getCoinName();
        String tag = adType == DCType.Debit ? (!pledgeMode ? debitCoinKey : pledgeCoinKey) : (!pledgeMode ? creditCoinKey : pledgeCoinKey);
        ArrayList<DCCoinList> coins = (ArrayList) (adType == DCType.Debit ? (!pledgeMode ? debitCoins : pledgeCoins) : (!pledgeMode ? creditCoins : pledgeCoins)).clone();
        DCCoinList unhideCoin = pledgeMode ? (adType == DCType.Debit ? debitCoin : creditCoin) : null;
        showCoinSelectDialog(oldValue, tag, coins, unhideCoin);
    }

    private void showCoinSelectDialog(String oldValue, String key, ArrayList<DCCoinList> values, final DCCoinList defaultCoin) {
        SwitchDCCoinDialog.SwitchDCCoinDialogBuilder builder = SwitchDCCoinDialog.builder();
        builder.withType(DialogSwitchDCCoin.Type.Coin);
        builder.withCoins(values);
        builder.withKey(key);
        builder.withOldValue(oldValue);
        builder.withDefaultCoin(defaultCoin);
        DialogSwitchDCCoin dialog = builder.build();
        dialog.setOnSelectListener(new DialogSwitchDCCoin.OnSelectListener() {
            @Override
            public void onCoinSelected(DCCoinList value) {
                // A new pledge coin resets both rates from that coin, replacing rates set in the
                // rate dialogs. A new debit/credit coin resets the stored amount text to its
                // minimum amount.
                if (DCCreateAdActivity.this.pledgeMode) {
                    DCCreateAdActivity.this.pledgeCoin = value;
                    dayRate = DCCreateAdActivity.this.pledgeCoin.getDayRate() / 10000.0;
                    pledgeRate = DCCreateAdActivity.this.pledgeCoin.getPledgeRate() / 100.0;
                } else {
                    if (DCCreateAdActivity.this.adType == DCType.Debit) {
                        DCCreateAdActivity.this.debitCoin = value;
                        debitCoinName = value.getMinAmount();
                    } else {
                        DCCreateAdActivity.this.creditCoin = value;
                        creditCoinName = value.getMinAmount();
                    }
                }
                // Fetches the balance again; the UI updates that follow write the new amount text
                // into the input and recompute the labels.
                DCCreateAdActivity.this.loadBalance();
            }

            @Override
            public void onExpireSelected(Integer value) {

            }

            @Override
            public void onPledgeSelected(DCAd.DCPledges item) {

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Writes the stored amount text into amountInput and the coin's minimum amount as its hint. It
     * returns unchanged while creditCoinName, the coin, or the coin's minimum amount is null. The
     * setText call triggers the text watcher, which calls refreshUi.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void updateCoinHint() {
        if (adType == DCType.Debit) {
            if (creditCoinName == null) {
                return;
            }
            if (debitCoin == null || debitCoin.getMinAmount() == null) {
                return;
            }
            amountInput.setText(debitCoinName);
            amountInput.setHint(debitCoin.getMinAmount());
        } else {
            if (creditCoinName == null) {
                return;
            }
            if (creditCoin == null || creditCoin.getMinAmount() == null) {
                return;
            }
            amountInput.setText(creditCoinName);
            amountInput.setHint(creditCoin.getMinAmount());
        }
    }

    private void showExpireSelectDialog(String key, ArrayList<Integer> values) {
        SwitchDCCoinDialog.SwitchDCCoinDialogBuilder builder = SwitchDCCoinDialog.builder();
        builder.withType(DialogSwitchDCCoin.Type.Expire);
        builder.withExpires(values);
        builder.withKey(key);
        DialogSwitchDCCoin dialog = builder.build();
        dialog.setOnSelectListener(new DialogSwitchDCCoin.OnSelectListener() {
            @Override
            public void onCoinSelected(DCCoinList value) {

            }

            @Override
            public void onExpireSelected(Integer value) {
                // -1 stands for a custom duration
                if (value == -1) {
                    showDurationRateDialog();
                } else {
                    // A preset duration updates the label and recalculates at once.
                    durationDays = value;
                    durationText.setText(getString(R.string.dc_create_ad_duration_content, durationDays));
                    recalcPledge();
                }
            }

            @Override
            public void onPledgeSelected(DCAd.DCPledges item) {

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * The current duration is passed as a double. A returned zero is ignored, and other values are
     * truncated by intValue, so 45.7 becomes 45 days.
     */
    private void showDurationRateDialog() {
        DcRateDialog.DcRateDialogBuilder builder = DcRateDialog.builder();
        builder.withType(DialogDcRate.Type.Expire);
        builder.withOldValue(durationDays.doubleValue());
        DialogDcRate dialog = builder.build();
        dialog.setOnRateListener(new DialogDcRate.OnRateListener() {
            @Override
            public void onRateSelected(Double value, DialogDcRate.Type type) {
                if (value != 0) {
                    durationText.setText(DCCreateAdActivity.this.getString(R.string.dc_create_ad_duration_content, value.intValue()));
                    durationDays = value.intValue();
                    recalcPledge();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * The pledge coin and the current dayRate are passed to the dialog. A returned zero is
     * ignored; any other value is shown with at most four decimals and becomes the new dayRate.
     */
    private void showDayRateDialog() {
        DcRateDialog.DcRateDialogBuilder builder = DcRateDialog.builder();
        builder.withType(DialogDcRate.Type.DayRate);
        builder.withCoinList(pledgeCoin);
        builder.withOldValue(dayRate);
        DialogDcRate dialog = builder.build();
        dialog.setOnRateListener(new DialogDcRate.OnRateListener() {
            @Override
            public void onRateSelected(Double value, DialogDcRate.Type type) {
                if (value != 0) {
                    dayRateText.setText(WalletTextUtils.trimTrailingZeros(String.valueOf(new DecimalFormat("0.0000").format(value))) + "%");
                    dayRate = value;
                    recalcPledge();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Same as the day-rate dialog for pledgeRate, shown rounded to a whole percent.
     */
    private void showPledgeRateDialog() {
        DcRateDialog.DcRateDialogBuilder builder = DcRateDialog.builder();
        builder.withType(DialogDcRate.Type.PledgeRate);
        builder.withCoinList(pledgeCoin);
        builder.withOldValue(pledgeRate);
        DialogDcRate dialog = builder.build();
        dialog.setOnRateListener(new DialogDcRate.OnRateListener() {
            @Override
            public void onRateSelected(Double value, DialogDcRate.Type type) {
                if (value != 0) {
                    pledgeRateText.setText(WalletTextUtils.trimTrailingZeros(String.valueOf(new DecimalFormat("0").format(value))) + "%");
                    pledgeRate = value;
                    recalcPledge();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Unlike refreshUi, this starts the server calculation even when the amount is empty. The
     * estimate is updated at once from the local fields, without waiting for the server result.
     */
    private void recalcPledge() {
        if (adType == DCType.Debit) {
            calcDebitPledge();
        } else {
            calcCreditPledge();
        }
        updateEstimatedAmount(amountInput.getText().toString());
    }

    /**
     * Runs after submitAd has stored createdAd, so its id is available; it closes the wait dialog
     * and opens the detail screen for the new ad.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void openAdDetail() {
        dismissLoading();
        DCAdDetailActivity_.intentBuilderFor(this).withId(createdAd.getAdId()).start();
    }
}
