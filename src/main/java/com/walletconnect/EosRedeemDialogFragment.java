/*
 * Dialog for redeeming staked EOS CPU and NET. In Single status it shows editable CPU and NET
 * fields, prefilled from the first resource, and watchers that normalise input and update the
 * confirm button; in any other status it shows read-only totals for the whole list. Confirm hides
 * the keyboard, disables the button and, once the wallet is unlocked, shows loading and calls
 * submitRedeem. submitRedeem passes either a one-item list or all resources to redeemResources on
 * a background thread. The outcome comes back through onRedeemFinished, which closes the dialog
 * and runs the success or failure callback set by the chained setters.
 */
package com.walletconnect;

import com.google.gson.JsonObject;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.eos.EosRentalListActivity;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.model.eos.EosStakeResource;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The annotation processor generates the subclass that inflates this layout and fills the view,
 * argument and service fields below.
 */
@EFragment(R.layout.dialog_eos_redeem_single)
public class EosRedeemDialogFragment extends BaseDialogFragment {

    /**
     * Each view field stays null until binding finishes, which is before setupViews runs.
     */
    @ViewById
    public TextView titleView;

    @ViewById
    public TextView accountView;

    @ViewById
    public TextView cpuView;

    @ViewById
    public TextView netView;

    @ViewById
    public TextView confirmButton;

    @ViewById
    public EditText cpuInput;

    @ViewById
    public EditText netInput;

    /**
     * Single selects the editing mode; any other value, including null, takes the summary branch
     * in setupViews.
     */
    @FragmentArg
    public EosRentalListActivity.Status status;

    @SystemService
    public InputMethodManager inputMethodManager;

    /**
     * In Single mode only element 0 is read. Null or empty makes both totals zero.
     */
    @FragmentArg
    public ArrayList<EosStakeResource> resources;

    /**
     * Coin code used to look up the selected account when redeeming; a fragment argument replaces
     * this default.
     */
    @FragmentArg
    public String coinCode = Coin.EOSM.getCode();

    /**
     * Each callback is optional and is null-checked before it runs.
     */
    public Runnable cancelCallback;
    public Runnable failureCallback;
    public Runnable successCallback;

    /**
     * In Single mode this returns the first element's CPU amount unchanged; otherwise it sums all
     * elements, so 1.5 and 2.25 give 3.75.
     */
    public BigDecimal totalCpu() {
        BigDecimal total = BigDecimal.ZERO;
        if (resources != null && resources.size() > 0) {
            if (status == EosRentalListActivity.Status.Single) {
                total = resources.get(0).getCpuAmount();
            } else {
                for (EosStakeResource res : resources) {
                    total = total.add(res.getCpuAmount());
                }
            }
        }
        return total;
    }

    /**
     * Same rules as totalCpu, applied to NET amounts.
     */
    public BigDecimal totalNet() {
        BigDecimal total = BigDecimal.ZERO;
        if (resources != null && resources.size() > 0) {
            if (status == EosRentalListActivity.Status.Single) {
                total = resources.get(0).getNetAmount();
            } else {
                for (EosStakeResource res : resources) {
                    total = total.add(res.getNetAmount());
                }
            }
        }
        return total;
    }

    @AfterViews
    public void setupViews() {
        if (status == EosRentalListActivity.Status.Single) {
            cpuInput.setVisibility(View.VISIBLE);
            netInput.setVisibility(View.VISIBLE);
            cpuView.setVisibility(View.GONE);
            netView.setVisibility(View.GONE);
            titleView.setText(getResources().getString(R.string.eos_res_rental_redeem_account));
            if (resources != null && resources.size() > 0) {
                // The prefill and both watchers are set up only when the first resource has a
                // non-empty account; otherwise the inputs stay empty and unwatched.
                if(!Utils.isEmpty(resources.get(0).getAccount())) {
                    accountView.setText(resources.get(0).getAccount());
                    // Calling stripTrailingZeros and then toPlainString avoids exponent form:
                    // 10.0000 strips to 1E+1 but prints as "10".
                    cpuInput.setText(totalCpu().stripTrailingZeros().toPlainString());
                    // Puts the cursor at the end of the prefilled text.
                    cpuInput.setSelection(cpuInput.getText().toString().trim().length());
                    netInput.setText(totalNet().stripTrailingZeros().toPlainString());
                    netInput.setSelection(netInput.getText().toString().trim().length());

                    // Adds a leading zero, keeps at most four decimals and caps the amount at the redeemable total.
                    cpuInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The field already holds the new text when onTextChanged fires, so
                            // amountText is the same text as s, trimmed.
                            String amountText = cpuInput.getText().toString().trim();
                            try {
                                String fixedText = s.toString().trim().substring(0);
                                // A lone "." becomes "0." with the cursor after the dot. The
                                // setText call re-enters this watcher with "0.", which falls
                                // through to the cap check.
                                if (fixedText.equals(".")) {
                                    fixedText = "0" + s;
                                    cpuInput.setText(fixedText);
                                    cpuInput.setSelection(2);
                                } else if (s.toString().contains(".")
                                        && s.length() - 1 - s.toString().indexOf(".") > 4) {
                                    // Keeps the dot plus four digits: in "1.23456" the dot sits at
                                    // index 1 and five digits follow, so substring(0, 6) gives
                                    // "1.2345".
                                    fixedText = s.toString().subSequence(0, s.toString().indexOf(".") + 4 + 1).toString();
                                    cpuInput.setText(fixedText);
                                    cpuInput.setSelection(fixedText.length());
                                } else if (!Utils.isEmpty(amountText)) {
                                    try {
                                        BigDecimal value = new BigDecimal(amountText);
                                        // A positive amount above the total is replaced by the
                                        // total, so typing 4 against a total of 3.75 shows "3.75".
                                        // Zero and the exact total are left as typed.
                                        if (value.signum() > 0 && value.subtract(totalCpu()).signum() > 0) {
                                            cpuInput.setText(totalCpu().stripTrailingZeros().toPlainString());
                                            cpuInput.setSelection(totalCpu().stripTrailingZeros().toPlainString().length());
                                        }
                                    } catch (NumberFormatException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                // Runs after every edit, including the nested ones caused by the
                                // setText calls above.
                                updateConfirmButton();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    // Same rules as the CPU watcher, with the cap taken from totalNet.
                    netInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            String amountText = netInput.getText().toString().trim();
                            try {
                                String fixedText = s.toString().trim().substring(0);
                                if (fixedText.equals(".")) {
                                    fixedText = "0" + s;
                                    netInput.setText(fixedText);
                                    netInput.setSelection(2);
                                } else if (s.toString().contains(".")
                                        && s.length() - 1 - s.toString().indexOf(".") > 4) {
                                    fixedText = s.toString().subSequence(0, s.toString().indexOf(".") + 4 + 1).toString();
                                    netInput.setText(fixedText);
                                    netInput.setSelection(fixedText.length());
                                } else if (!Utils.isEmpty(amountText)) {
                                    try {
                                        BigDecimal value = new BigDecimal(amountText);
                                        if (value.signum() > 0 && value.subtract(totalNet()).signum() > 0) {
                                            netInput.setText(totalNet().stripTrailingZeros().toPlainString());
                                            netInput.setSelection(totalNet().stripTrailingZeros().toPlainString().length());
                                        }
                                    } catch (NumberFormatException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                updateConfirmButton();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }

        } else {
            // The summary mode shows the number of resources in accountView instead of an account
            // name.
            cpuInput.setVisibility(View.GONE);
            netInput.setVisibility(View.GONE);
            cpuView.setVisibility(View.VISIBLE);
            netView.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.eos_res_rental_redeem_account_num));
            if (resources != null && resources.size() > 0) {
                accountView.setText(String.valueOf(resources.size()));
                cpuView.setText(totalCpu().stripTrailingZeros().toPlainString());
                netView.setText(totalNet().stripTrailingZeros().toPlainString());
            }
        }
    }

    @Click
    public void onCancelClick() {
        // Dismisses first and then runs the cancel callback.
        dismiss();
        if (cancelCallback != null) {
            cancelCallback.run();
        }
    }

    /**
     * Posted to the UI thread because it is reached from the background redeem and from the
     * transfer listener. The host activity must be a BaseDialogActivity for the cast.
     */
    @UiThread
    public void onRedeemFinished(boolean success) {
        // Clears the fragment's loading view and the activity's progress dialog before dismissing,
        // then runs at most one callback.
        dismissLoading();
        ((BaseDialogActivity)getActivity()).dismissProgressDialog();
        dismiss();
        Runnable callback = success ? successCallback : failureCallback;
        if (callback != null) {
            callback.run();
        }
    }

    public void submitRedeem() {
        if (status == EosRentalListActivity.Status.Single) {
            // A fresh resource carries only the owner and account of element 0, so amounts left
            // blank or zero stay unset on it.
            EosStakeResource res = new EosStakeResource(resources.get(0).getOwner(), resources.get(0).getAccount());
            String cpu = cpuInput.getText().toString().trim();
            if(!Utils.isEmpty(cpu)){
                BigDecimal cpuDecimal = new BigDecimal(cpu);
                if (cpuDecimal.signum() > 0) {
                    // The typed string is stored, not the parsed value, so "1.50" is sent as
                    // "1.50".
                    res.setCpuAmount(cpu);
                }
            }
            String net = netInput.getText().toString().trim();
            if(!Utils.isEmpty(net)){
                BigDecimal netDecimal = new BigDecimal(net);
                if (netDecimal.signum() > 0) {
                    res.setNetAmount(net);
                }
            }
            ArrayList<EosStakeResource> tempList = new ArrayList<>();
            tempList.add(res);
            redeemResources(tempList);
        } else {
            // Every status other than Single redeems the whole list as passed in.
            redeemResources(resources);
        }
    }

    @Background
    public void redeemResources(ArrayList<EosStakeResource> tempList){
        try{
            // Work happens only when the activity implements EosDataManagerProvider; in that case
            // redeemStake runs first.
            if (getActivity() instanceof  EosDataManagerProvider) {
                ((EosDataManagerProvider) getActivity()).getEOSDataManager()
                        .redeemStake(tempList, CoinRegistry.getSelectedAccount(coinCode));
                // With a hardware-wallet manager present, the outcome arrives through its transfer
                // listener, set after redeemStake returns. Without one, success is reported as
                // soon as redeemStake returns.
                if (((EosDataManagerProvider) getActivity()).getBithdEOSDataManager() != null) {
                    ((EosDataManagerProvider) getActivity()).getBithdEOSDataManager().setTransferListener(new
                           BithdEOSDataManager.TransferCallback() {
                                                                                                      @Override
                                                                                     public void onTransferResult(JsonObject result) {
                                                                                                          onRedeemFinished(true);
                                                                                     }
                                                                                                      @Override
                                                                                      public void onError(RetrofitError error) {
                                                                                          onRedeemFinished(false);
                                                                                      }
                                                     });
                } else {
                    onRedeemFinished(true);
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onRedeemFinished(false);
        }
    }

    /**
     * Each setter returns this so the three can be chained after construction.
     */
    public EosRedeemDialogFragment setCancelCallback(Runnable cancel) {
        this.cancelCallback = cancel;
        return this;
    }

    public EosRedeemDialogFragment setFailureCallback(Runnable failure) {
        this.failureCallback = failure;
        return this;
    }

    public EosRedeemDialogFragment setSuccessCallback(Runnable success) {
        this.successCallback = success;
        return this;
    }

    @UiThread
    public void runWhenUnlocked(Runnable runnable) {
        // Activities implementing CoinSystemTypeListener defer the runnable until unlock; other
        // activities run it right away on the UI thread.
        if (getActivity() instanceof CoinSystemTypeListener) {
            CoinSystemTypeListener listener = (CoinSystemTypeListener) getActivity();
            listener.getActivityResultHelper().runAfterUnlock(runnable);
        } else {
            runnable.run();
        }
    }

    @Click
    public void onConfirmClick(){
        // The button is disabled so repeated taps cannot submit twice; in this class only
        // updateConfirmButton, driven by text edits, enables it again.
        inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        confirmButton.setEnabled(false);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The runnable may run later, after an unlock, so it stops if the fragment has
                // been detached, because showLoading and getString need an attached fragment.
                if (!EosRedeemDialogFragment.this.isAdded())
                    return;

                EosRedeemDialogFragment.this.showLoading(getString(R.string.please_wait));
                submitRedeem();
            }
        };

        // When the wallet is already unlocked, the submit runs at once on the click's thread.
        if (WalletManager.getInstance().isUnlocked()) {
            runnable.run();
        } else {
            runWhenUnlocked(runnable);
        }
    }

    /**
     * A positive NET enables the button; otherwise a positive CPU does. So NET "0" with CPU "3"
     * enables the button. Unparsable NET text disables it, as does unparsable CPU text when NET
     * is not positive.
     */
    public void updateConfirmButton() {
        String netValue = netInput.getText().toString().trim();
        if (!Utils.isEmpty(netValue)) {
            try {
                BigDecimal netNum = new BigDecimal(netValue);
                if (netNum.signum() > 0) {
                    confirmButton.setEnabled(true);
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                confirmButton.setEnabled(false);
                return;
            }
        }
        // Reached when NET is blank or not positive.
        String cpuValue = cpuInput.getText().toString().trim();
        if (!Utils.isEmpty(cpuValue)) {
            try {
                BigDecimal cpuNum = new BigDecimal(cpuValue);
                confirmButton.setEnabled(cpuNum.signum() > 0);
                return;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        confirmButton.setEnabled(false);
    }

}
