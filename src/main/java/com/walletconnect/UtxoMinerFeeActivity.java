package com.walletconnect;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.model.TxMinerFee;
import com.melrofen.model.UtxoMinerFee;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Miner fee of a UTXO coin's send: the server's fee tiers (refreshed every ten seconds) or a
 * custom rate in sat/B. The choice goes back as "tx_miner_fee" (json), "custom_sats" (-1 for none)
 * and "cur_utxo_miner_fee_key".
 */
@EActivity(R.layout.activity_utxo_miner_fee)
public class UtxoMinerFeeActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_miner_fee_title)
    public TextView minerFeeTitleText;
    @ViewById(R.id.tv_miner_fee)
    public TextView minerFeeText;
    @ViewById(R.id.tv_miner_fee_amount)
    public TextView minerFeeAmountText;
    @ViewById(R.id.tv_miner_fee_des)
    public TextView minerFeeDesText;
    @ViewById(R.id.tv_miner_fee_countdown)
    public TextView countdownText;
    @ViewById(R.id.tv_custom_warn)
    public TextView customWarnText;
    @ViewById(R.id.iv_custom_selected)
    public ImageView customSelectedIcon;
    @ViewById(R.id.v_custom_fee)
    public LinearLayout customFeeLayout;
    @ViewById(R.id.ll_sats)
    public LinearLayout satsLayout;
    @ViewById(R.id.et_sats)
    public EditText satsEdit;
    @ViewById(R.id.pb_countdown)
    public CustomCircleProgressBar countdownProgress;
    @ViewById(R.id.lv)
    public ListView listView;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;

    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra
    public TxMinerFee txMinerFee;
    @Extra
    public UtxoMinerFee curUtxoMinerFee;
    @Extra
    public String coinCode;
    @Extra
    public double coinPrice;
    @Extra
    public Integer customSats;

    public boolean customSelected;
    public CountDownTimer countDownTimer;
    public final List<UtxoMinerFee> fees = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    private boolean destroyed;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                curUtxoMinerFee = fees.get(position);
                customSelected = false;
                updateSelection();
            }
        });
        customSelected = customSats != null;
        if (customSats != null) {
            satsEdit.setText(String.valueOf(customSats));
        }
        showMinerFees();
        startCountDown();
    }

    @Background
    public void fetchMinerFee() {
        try {
            TxMinerFee fee = ApiClient2.getService(TxService.class).getMinerFee(coinCode);
            if (fee != null) {
                txMinerFee = fee;
                showMinerFees();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        // The next refresh follows ten seconds later, whether or not this one worked.
        startCountDown();
    }

    @UiThread
    public void showMinerFees() {
        fees.clear();
        adapter.clear();
        if (txMinerFee != null && txMinerFee.getUtxoMinerFees() != null) {
            for (UtxoMinerFee fee : txMinerFee.getUtxoMinerFees()) {
                fees.add(fee);
                adapter.add(fee.getName() + "  " + fee.getFeeRate() + " sat/B");
            }
        }
        // The chosen tier is kept by its key across refreshes.
        if (curUtxoMinerFee != null) {
            UtxoMinerFee same = null;
            for (UtxoMinerFee fee : fees) {
                if (fee.getKey() != null && fee.getKey().equalsIgnoreCase(curUtxoMinerFee.getKey())) {
                    same = fee;
                }
            }
            curUtxoMinerFee = same;
        }
        if (curUtxoMinerFee == null && !fees.isEmpty()) {
            curUtxoMinerFee = fees.get(0);
        }
        updateSelection();
    }

    public void updateSelection() {
        satsLayout.setVisibility(customSelected ? View.VISIBLE : View.GONE);
        customSelectedIcon.setVisibility(customSelected ? View.VISIBLE : View.INVISIBLE);
        int index = customSelected || curUtxoMinerFee == null ? -1 : fees.indexOf(curUtxoMinerFee);
        if (index >= 0) {
            listView.setItemChecked(index, true);
        } else {
            listView.clearChoices();
        }
        adapter.notifyDataSetChanged();
        Integer rate = getSelectedRate();
        minerFeeText.setText(rate == null ? "" : rate + " sat/B");
        if (rate != null && txMinerFee != null) {
            BigDecimal amount = new BigDecimal(rate).multiply(new BigDecimal(txMinerFee.getTxSize())).movePointLeft(8);
            minerFeeAmountText.setText(amount.stripTrailingZeros().toPlainString() + " ≈ " + Utils.formatFiat(amount.multiply(BigDecimal.valueOf(coinPrice))));
        } else {
            minerFeeAmountText.setText("");
        }
        // A custom rate under the server's minimum may not confirm.
        customWarnText.setVisibility(customSelected && rate != null && txMinerFee != null && rate < txMinerFee.getMinFeeRate() ? View.VISIBLE : View.GONE);
    }

    public Integer getSelectedRate() {
        if (customSelected) {
            try {
                return Integer.valueOf(satsEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return curUtxoMinerFee == null ? null : curUtxoMinerFee.getFeeRate();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void startCountDown() {
        if (destroyed) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        int seconds = 10;
        countdownProgress.setMaxProgress(seconds);
        countdownProgress.setProgress(seconds);
        countdownText.setText(getString(R.string.miner_fee_count_down_refresh_remind, seconds));
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownProgress.setProgress((int) (millisUntilFinished / 1000));
                countdownText.setText(getString(R.string.miner_fee_count_down_refresh_remind, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                fetchMinerFee();
            }
        }.start();
    }

    @Click
    public void onCustomClick() {
        customSelected = true;
        updateSelection();
    }

    @Click
    public void onCustomFeeClick() {
        customSelected = true;
        updateSelection();
        satsEdit.requestFocus();
        inputMethodManager.showSoftInput(satsEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Click
    public void onConfirmClick() {
        Integer rate = getSelectedRate();
        if (customSelected && (rate == null || rate <= 0)) {
            return;
        }
        Intent intent = new Intent();
        if (txMinerFee != null) {
            intent.putExtra("tx_miner_fee", ApiClient2.gson.toJson(txMinerFee));
        }
        intent.putExtra("custom_sats", customSelected ? rate : -1);
        if (!customSelected && curUtxoMinerFee != null) {
            intent.putExtra("cur_utxo_miner_fee_key", curUtxoMinerFee.getKey());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
