/*
 * Computes and shows the fee and resource estimate on a Tron-chain transfer screen. runSimulation
 * reads the address and amount that getAddress and getAmount supply and asks TronBroadcaster to
 * simulate the transfer. On success it fills the resource, fee and tip views through
 * showResourceSurplus, showMinerFee and showResourceTip, and isCurrentRequest drops results whose
 * address and amount no longer match the form. A second path, fetchFeeEstimate, loads a server fee
 * estimate and the coin price on background threads and renders them on the main thread through
 * applyFeeEstimate. initViews must run before any display method, and coinPrice, feeEstimate and
 * the multisig fields are shared state those methods read.
 */
package com.walletconnect;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.TxFeeEstimate;
import com.melrofen.model.systemconfigure.TrxChainParametersConfigure;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.model.trx.TronTxResInfo;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

//转账页面

public class BaseSendActivity extends BaseDialogActivity {
    /**
     * View fields stay null until initViews; showMinerFee, showResourceTip, showResourceSurplus
     * and resetViews each return early only when one of them (minerFeeView, resTipView or
     * resourceView) is null.
     */
    public TextView resTipView, resourceTipsView, minerFeeView, minerFeeMoneyView, stakeView, resourceView,
            resourceConsumedView;
    public LinearLayout resourceInfoLayout, feeLayout;
    /**
     * Last fetched estimate; fetchFeeEstimate overwrites it only with a non-null result, so a
     * failed or empty fetch keeps the previous one.
     */
    public TxFeeEstimate feeEstimate;
    public String coinCode;
    /**
     * Fiat price of one coin unit. Zero or less means unknown: showMinerFee then hides the fiat
     * fee, applyFeeEstimate blanks it, and fetchFeeEstimate fetches the price first.
     */
    public double coinPrice;
    public boolean isMultisig = false;
    /**
     * Counts only when isMultisig is true and the value is above 1; otherwise the simulation uses
     * 1 signer and no multisig fee is added.
     */
    public int multisigCount = 1;
    /**
     * Threshold for hasEnoughStake; at the default of zero every Tron-chain call returns true, and
     * null makes it return false.
     */
    public BigInteger minStake = BigInteger.ZERO;


    public void requestEstimate(final String memo, final String blockHash, final String refBlockBytes) {
        // Estimates exist only for Tron-chain coins; for other coins the views are left as they
        // are.
        if (!CoinHelper.isTrxChain(coinCode)) {
            return;
        }
        runSimulation(memo, blockHash, refBlockBytes);

    }

    /**
     * Loads the coin's price in the current fiat currency on a new thread and stores it in
     * coinPrice only when positive, so a zero or missing price keeps the old value. The callback
     * is posted to the main thread after success and after a RetrofitError alike, so the caller
     * continues either way.
     */
    public void fetchPrice(final Runnable callback) {
        new Thread(() -> {
            try {
                Coin coin = Coin.fromValue(coinCode);
                PriceService.PriceResult result = ApiClient2.getService(PriceService.class).getPrice(coin.getCode() + "/", Currency
                        .currentCurrency().currencyCode());
                if (result != null && result.getPrice() > 0) {
                    coinPrice = result.getPrice();
                }
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.run();
                    }
                });
            } catch (RetrofitError e) {
                e.printStackTrace();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.run();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs the fee request on a new thread. When no price is known yet it fetches the price first
     * so the fiat fee can be shown; that callback already runs on the main thread and posts
     * applyFeeEstimate once more. A RetrofitError renders the unavailable state through
     * applyFeeEstimate(null), and a null estimate from the service does the same, because the
     * local result, not the stored field, is passed on.
     */
    public void fetchFeeEstimate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final TxFeeEstimate feeEstimate =
                            ApiClient2.getService(TxService.class).getFeeEstimate(coinCode);
                    if (feeEstimate != null) {
                        BaseSendActivity.this.feeEstimate = feeEstimate;
                    }
                    if (coinPrice <= 0) {
                        fetchPrice(new Runnable() {
                            @Override
                            public void run() {
                                MainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyFeeEstimate(feeEstimate);
                                    }
                                });
                            }
                        });
                    } else {
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                applyFeeEstimate(feeEstimate);
                            }
                        });
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            applyFeeEstimate(null);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * True only when the request had an address and an amount, the form's address is non-empty and
     * valid, the form's amount is non-negative, and both equal the request's values (amounts
     * compared with compareTo). With the null getAddress and getAmount of this class it is always
     * false.
     */
    public boolean isCurrentRequest(String estimateRequestAddress, BigInteger estimateRequestAmount) {
        boolean isValid = true;
        if (Utils.isEmpty(estimateRequestAddress) || estimateRequestAmount == null) {
            isValid = false;
        } else {
            String address = getAddress();
            BigInteger amount = getAmount();
            if (Utils.isEmpty(address) || !isValidAddress(address) || amount == null || amount.signum() < 0) {
                isValid = false;
            } else {
                if (!address.equals(estimateRequestAddress) || amount.compareTo(estimateRequestAmount) != 0) {
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    /**
     * Adds up, in the chain's smallest unit, the burned resource fee, the account-creation fee
     * when a native coin goes to a new account, and the multisig fee when more than one signer is
     * needed. Fees that are zero, negative or absent because the parameter cache is null are
     * skipped.
     */
    public void showMinerFee(TronTxResInfo txResInfo, boolean newAccount) {
        if (minerFeeView == null) return;
        long bandwidthFee = txResInfo.getFee(); // 销毁trx
        TronChainParameterCache manager = txResInfo.getChainParameterCache();
        BigInteger sunRequired = BigInteger.ZERO;
        if (bandwidthFee > 0) {
            sunRequired = sunRequired.add(BigInteger.valueOf(bandwidthFee));
        }
        // Token transfers never add the account-creation fee here; only native-coin transfers to a
        // new account do.
        if (!CoinHelper.isTokenCode(coinCode) && newAccount) {
            if (manager != null && manager.getCreateAccountFee() > 0) {
                sunRequired = sunRequired.add(BigInteger.valueOf(manager.getCreateAccountFee()));
            }
        }
        if (isMultisig && multisigCount > 1) {
            if (manager != null && manager.getMultisigFee() > 0) {
                sunRequired = sunRequired.add(BigInteger.valueOf(manager.getMultisigFee()));
            }
        }

        // Divided by ten to the TRX precision, kept at that precision and rounded half up. For
        // example, with a precision of 6, 268000 + 1000000 = 1268000 becomes 1.268; at a price of
        // 0.1 the fiat value 0.1268 rounds half up to 0.13.
        BigDecimal trxAmount = new BigDecimal(sunRequired).divide(BigDecimal.TEN.pow(Coin.TRX.getPrecision()),
                Coin.TRX.getPrecision(), RoundingMode.HALF_UP);
        // 折合法币
        if (trxAmount.signum() > 0 && coinPrice > 0) {
            BigDecimal totalFeeMoney = trxAmount.multiply(BigDecimal.valueOf(coinPrice)).setScale(2,
                    RoundingMode.HALF_UP);
            minerFeeMoneyView.setText(Currency.currentCurrency().getCurrencyStr() + totalFeeMoney.stripTrailingZeros
                    ().toPlainString());
            minerFeeMoneyView.setVisibility(View.VISIBLE);
        } else {
            minerFeeMoneyView.setVisibility(View.GONE);
        }
        minerFeeView.setText("≈" + trxAmount.stripTrailingZeros().toPlainString() + " " + Coin.TRX.getSimpleCoincode());
        // The stake view is shown only when some fee is due and hidden when the total is zero.
        if (trxAmount.signum() > 0) {
            stakeView.setVisibility(View.VISIBLE);
        } else {
            stakeView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds resTipView's text from up to three parts joined by blank lines: which resources
     * exceed their free amounts, with the burned fee; the new-account fee for native coins; and
     * the multisig fee. The view is shown only when some part was added, and resourceTipsView is
     * always hidden, which replaces the generic tip that resetViews or applyFeeEstimate showed.
     */
    public void showResourceTip(TronTxResInfo txResInfo, boolean newAccount) {
        if (resTipView == null) return;
        long bandwidthFee = txResInfo.getFee(); // 销毁trx
        TronChainParameterCache manager = txResInfo.getChainParameterCache();
        long createAccountFee = manager != null ? manager.getCreateAccountFee() : 0;
        long multisigFee = manager != null ? manager.getMultisigFee() : 0;
        long netUsed = txResInfo.getNetUsed(); // 总使用net
        long energyUsage = txResInfo.getEnergyUsed(); // 总使用 energy
        long netCost = txResInfo.getFreeNet(); // 可用免费免费带宽
        long freeNetLimit = txResInfo.getFreeEnergy(); // 可用免费免费energy
        // Cleared first because each later part appends to the current text.
        resTipView.setText("");
        if (bandwidthFee > 0) {
            String tipContent = "";
            // A burned fee alone gives no tip; it needs energy or bandwidth used above the free
            // amount. When both exceed, energy comes first, joined to bandwidth by "、".
            if (energyUsage > freeNetLimit) {
                tipContent = getString(R.string.trx_res_energy);
            }

            if (netUsed > netCost) {
                if (!Utils.isEmpty(tipContent)) {
                    tipContent = tipContent + "、" + getString(R.string.trx_res_bp);
                } else {
                    tipContent = getString(R.string.trx_res_bp);
                }
            }
            if (!Utils.isEmpty(tipContent)) {
                BigDecimal totalFee = new BigDecimal(bandwidthFee).divide(BigDecimal.TEN.pow(Coin.TRX.getPrecision()),
                        Coin.TRX.getPrecision(), RoundingMode.HALF_UP);
                resTipView.setText(getString(R.string.trx_tx_estimate_resource_consumed_insufficient, tipContent,
                        totalFee.stripTrailingZeros().toPlainString() + " " + Coin.TRX.getSimpleCoincode()));
            }
        }

        // Native coins sent to a new account add the account-creation fee tip, placed after a
        // blank line when a fee tip already exists.
        if (!CoinHelper.isTokenCode(coinCode)) {
            if (newAccount) {
                if (createAccountFee > 0) {
                    BigDecimal totalFee = new BigDecimal(createAccountFee).divide(BigDecimal.TEN.pow(Coin
                            .TRX.getPrecision()), Coin.TRX.getPrecision(), RoundingMode.HALF_UP);
                    String newAddressTip = getString(R.string.trx_send_new_address, totalFee
                            .stripTrailingZeros().toPlainString());
                    if (!Utils.isEmpty(resTipView.getText().toString())) {
                        newAddressTip = resTipView.getText().toString() + "\n\n" + newAddressTip;
                        resTipView.setText(newAddressTip);
                    } else {
                        resTipView.setText(newAddressTip);
                    }
                }
            }
        }

        // A multisig send with more than one signer appends the multisig fee tip the same way.
        if (isMultisig && multisigCount > 1) {
            if (multisigFee > 0) {
                BigDecimal totalFee = new BigDecimal(multisigFee).divide(BigDecimal.TEN.pow(Coin
                        .TRX.getPrecision()), Coin.TRX.getPrecision(), RoundingMode.HALF_UP);
                String multisigTip = getString(R.string.trx_multisig_send, totalFee
                        .stripTrailingZeros().toPlainString());
                if (!Utils.isEmpty(resTipView.getText().toString())) {
                    multisigTip = resTipView.getText().toString() + "\n\n" + multisigTip;
                    resTipView.setText(multisigTip);
                } else {
                    resTipView.setText(multisigTip);
                }
            }
        }

        if (!Utils.isEmpty(resTipView.getText().toString())) {
            resTipView.setVisibility(View.VISIBLE);
        } else {
            resTipView.setVisibility(View.GONE);
        }
        resourceTipsView.setVisibility(View.GONE);
    }

    /**
     * Shows the free resources (resourceView) and the resources the transaction consumes
     * (resourceConsumedView), then reveals the resource layout. Energy appears in both texts only
     * when some is used; bandwidth always appears in the free text but in the used text only when
     * some is used.
     */
    public void showResourceSurplus(TronTxResInfo txResInfo, boolean newAccount) {
        if (resourceView == null) return;
        long netUsed = txResInfo.getNetUsed(); // 总使用net
        long energyUsage = txResInfo.getEnergyUsed(); // 总使用 energy
        long netCost = txResInfo.getFreeNet(); // 免费免费带宽
        long freeNetLimit = txResInfo.getFreeEnergy(); // 免费免费energy
        String usedInfo = "";
        String feeInfo = "";
        if (energyUsage > 0) {
            usedInfo = String.valueOf(energyUsage) + " " + getString(R.string.trx_res_energy);
            feeInfo = String.valueOf(freeNetLimit) + " " + getString(R.string.trx_res_energy) + " + " + String
                    .valueOf(netCost) + " " + getString(R.string.trx_res_bp);
        } else {
            feeInfo = String.valueOf(netCost) + " " + getString(R.string.trx_res_bp);
        }
        if (netUsed > 0) {
            if (!Utils.isEmpty(usedInfo)) {
                usedInfo = usedInfo + " + ";
            }
            usedInfo = usedInfo + String.valueOf(netUsed) + " " + getString(R.string.trx_res_bp);
        }
        resourceView.setText(getString(R.string.trx_surplus_resource) + ": " + feeInfo);
        // The free-resource line is hidden only for a native-coin transfer to a new account whose
        // bandwidth use exceeds the free bandwidth; in every other case it is shown.
        if (!newAccount || CoinHelper.isTokenCode
                (coinCode) || !(netUsed > netCost)) {
            resourceView.setVisibility(View.VISIBLE);
        } else {
            resourceView.setVisibility(View.GONE);
        }
        usedInfo = getString(R.string.trx_tx_estimate_resource_consumed) + ": " + usedInfo;
        SpannableString spannableString = new SpannableString(usedInfo);
        // Amounts above their free amounts are colored. Energy is listed first and bandwidth last,
        // so indexOf finds the energy number and lastIndexOf the bandwidth number; with 345 of
        // each, "<label>: 345 <energy> + 345 <bandwidth>" colors each 345 separately.
        if (energyUsage > freeNetLimit) {
            int len = String.valueOf(energyUsage).length();
            int start = usedInfo.indexOf(String.valueOf(energyUsage));
            spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.new_orange)), start, start + len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (netUsed > netCost) {
            int len = String.valueOf(netUsed).length();
            int start = usedInfo.lastIndexOf(String.valueOf(netUsed));
            spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.new_orange)), start, start + len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        resourceConsumedView.setText(spannableString);
        resourceConsumedView.setVisibility(View.VISIBLE);

        resourceInfoLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Returns null here; with null, runSimulation only resets the views and isCurrentRequest
     * returns false, so a subclass that wants estimates must return the entered amount.
     */
    public BigInteger getAmount() {
        return null;
    }

    /**
     * Returns false for coins outside the Tron chain. Otherwise it adds the staked amount,
     * energyOrFreeBP and, when showResInfo is true, bpFee, skipping null and non-positive values,
     * and compares the sum with minStake. For example, staked 5, energyOrFreeBP 3, bpFee 2 and
     * minStake 10 give true with showResInfo (10) and false without it (8).
     */
    public boolean hasEnoughStake(BigInteger stakedAmountSun, boolean showResInfo, long energyOrFreeBP,
                                  long bpFee) {
        if (!CoinHelper.isTrxChain(coinCode)) {
            return false;
        }
        BigInteger availableSun = BigInteger.ZERO;
        if (stakedAmountSun != null && stakedAmountSun.signum() > 0) {
            availableSun = availableSun.add(stakedAmountSun);
        }
        if (energyOrFreeBP > 0) {
            availableSun = availableSun.add(BigInteger.valueOf(energyOrFreeBP));
        }
        if (showResInfo) {
            if (bpFee > 0) {
                availableSun = availableSun.add(BigInteger.valueOf(bpFee));
            }
        }
        return minStake != null && availableSun.compareTo(minStake) >= 0;
    }

    /**
     * Returns null here, which runSimulation treats as having no valid address.
     */
    public String getAddress() {
        return null;
    }

    /**
     * An empty or invalid address, or a missing or negative amount, resets the views instead of
     * simulating.
     */
    public void runSimulation(String memo, String blockHash, String refBlockBytes) {
        String address = getAddress();
        BigInteger amount = getAmount();
        if (Utils.isEmpty(address) || !isValidAddress(address) || amount == null || amount.signum() < 0) {
            resetViews();
            return;
        }
        int multiCount = multisigCount;
        if (!isMultisig || multiCount <= 1) {
            multiCount = 1;
        }
        // The callback returns the address and amount it was started with; isCurrentRequest
        // compares them with the form, so a result for an older input that arrives after the user
        // changed it is dropped.
        TronBroadcaster.simulate(coinCode,
                memo, address, amount, blockHash,
                refBlockBytes, multiCount, new TronBroadcaster.SimulationCallback() {
                    @Override
                    public void onFailure(String address, BigInteger amount) {
                        if (isCurrentRequest(address, amount)) {
                            resetViews();
                        }
                    }

                    @Override
                    public void onSuccess(String address, BigInteger amount, TronTxResInfo txResInfo, boolean createAccount) {
                        if (isCurrentRequest(address, amount)) {
                            // showResourceTip runs last because it hides resourceTipsView once the
                            // other views are filled.
                            showResourceSurplus(txResInfo, createAccount);
                            showMinerFee(txResInfo, createAccount);
                            showResourceTip(txResInfo, createAccount);
                        }
                    }
                });
    }

    /**
     * Must run after the content view holding these ids is set; until then every view field is
     * null.
     */
    public void initViews() {
        resTipView = findViewById(R.id.tv_trx_res_tip);
        resourceTipsView = findViewById(R.id.tv_trx_resource_consumed_tips);
        minerFeeView = findViewById(R.id.tv_trx_miner_fee);
        minerFeeMoneyView = findViewById(R.id.tv_trx_miner_fee_money);
        stakeView = findViewById(R.id.tv_trx_stake);
        resourceView = findViewById(R.id.tv_trx_resource);
        resourceConsumedView = findViewById(R.id.tv_trx_resource_consumed);
        resourceInfoLayout = findViewById(R.id.v_trx_resource_info);
        feeLayout = findViewById(R.id.v_trx_fee);
    }

    /**
     * Puts the screen back in the no-estimate state: a "～" fee placeholder, the resource views and
     * stake hint hidden, and the generic trx_send_tx_resource_consumed_tip2 tip shown.
     */
    public void resetViews() {
        if (minerFeeView == null) return;
        minerFeeView.setText("～");
        minerFeeMoneyView.setText("");
        resourceView.setText("");
        resourceConsumedView.setText("");
        resourceView.setVisibility(View.GONE);
        resourceConsumedView.setVisibility(View.GONE);
        stakeView.setVisibility(View.GONE);
        resTipView.setVisibility(View.GONE);
        resourceTipsView.setText(getString(R.string.trx_send_tx_resource_consumed_tip2));
        resourceTipsView.setVisibility(View.VISIBLE);
    }

    /**
     * Renders a server fee estimate; null shows "--" for the fee and its fiat value and hides the
     * tip.
     */
    public void applyFeeEstimate(final TxFeeEstimate feeEstimate) {
        if (feeEstimate == null) {
            minerFeeView.setText("--");
            minerFeeMoneyView.setText("--");
            resourceTipsView.setVisibility(View.GONE);
            return;
        }
        final long bandwidthPrice = feeEstimate.getBandwidth();
        // Gets the bandwidth fee, then the energy fee, through the TrxChainParametersConfigure
        // listeners, and computes only once both have arrived.
        TrxChainParametersConfigure.getInstance().getBandwidthFee(new TrxChainParametersConfigure.BandwidthFeeListener() {
            @Override
            public void onBandwidthFee(long bandwidthFee) {
                final long wb = bandwidthFee;
                TrxChainParametersConfigure.getInstance().getEnergyFee(new TrxChainParametersConfigure
                        .EnergyFeeListener() {
                    @Override
                    public void onEnergyFee(long energyFee) {
                        // The bandwidth value times the estimate's bandwidth price, divided by
                        // 1000000 and rounded up to 6 places; tokens add energy times energy price
                        // the same way. For example, 268 × 1000 gives 0.268, and a token with
                        // 65000 × 420 adds 27.3 for a total of 27.568; at a price of 0.12 the fiat
                        // value 3.30816 rounds up to 3.31.
                        BigDecimal fee =
                                BigDecimal.valueOf(wb).multiply(BigDecimal.valueOf(bandwidthPrice)).divide(BigDecimal.valueOf(1000000), 6, RoundingMode.UP);
                        if (CoinHelper.isTokenCode(coinCode)) {
                            final long energyPrice = feeEstimate.getEnergy();
                            fee =
                                    fee.add(BigDecimal.valueOf(energyFee).multiply(BigDecimal.valueOf(energyPrice)).divide(BigDecimal.valueOf(1000000), 6, RoundingMode.UP));
                        }
                        minerFeeView.setText(String.format("≈%s %s", fee.stripTrailingZeros().toPlainString(),
                                "TRX"));
                        // Without a known price the fiat text is emptied rather than set to "--".
                        if (coinPrice > 0) {
                            BigDecimal feeMoney = fee.multiply(BigDecimal.valueOf(coinPrice)).setScale(2, RoundingMode
                                    .UP);
                            minerFeeMoneyView.setText(String.format("%s%s", Currency.currentCurrency()
                                    .faSymbol(), feeMoney.stripTrailingZeros().toPlainString()));
                        } else {
                            minerFeeMoneyView.setText("");
                        }
                        resourceTipsView.setText(getString(R.string.trx_send_tx_resource_consumed_tip1));
                        resourceTipsView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Accepts an address valid for the coin, or on the Tron chain one that passes
     * isValidAlternative; empty input is rejected before either check.
     */
    public boolean isValidAddress(String address) {
        if (Utils.isEmpty(address)) {
            return false;
        }
        if (AddressValidator.isValid(address, Coin.fromValue(coinCode))) {
            return true;
        } else if (CoinHelper.isTrxChain(coinCode) && AddressValidator.isValidAlternative(address)) {
            return true;
        }
        return false;
    }
}
