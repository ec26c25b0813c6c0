package com.walletconnect;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.tokenapproval.DetectApprovalContractResultActivity_;
import com.melrofen.activity.tokenapproval.DetectApprovalContractSafetyActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.systemconfigure.DetectApprovalChainsConfigure;
import com.melrofen.model.tokenapproval.DetectApprovalChain;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.web3j.crypto.WalletUtils;

/**
 * Token approval check: the user enters, scans (7010) or picks (7012) an address, chooses the
 * chain, and the approvals that address has granted open in the result screen.
 */
@EActivity(R.layout.activity_detect_approval_contract)
public class DetectApprovalContractActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_address)
    public EditText addressEdit;
    @ViewById(R.id.tv_confirm)
    public TextView confirmText;
    @ViewById(R.id.iv_detecting)
    public ImageView detectingImage;
    @ViewById(R.id.iv_count_down)
    public ImageView countDownImage;
    @ViewById(R.id.ll_pb)
    public LinearLayout progressLayout;
    @ViewById(R.id.pb_left)
    public ProgressBar leftProgress;
    @ViewById(R.id.pb_right)
    public ProgressBar rightProgress;
    @ViewById(R.id.rv_coins)
    public RecyclerView chainsRecyclerView;
    @ViewById(R.id.iv_more_coins)
    public ImageView moreChainsImage;

    @SystemService
    public InputMethodManager inputMethodManager;
    @Pref
    public AppPreferences_ prefs;

    public final List<DetectApprovalChain> chains = new ArrayList<>();
    public DetectApprovalChain selectedChain;
    public String chosenAddress;
    public final ChainAdapter chainAdapter = new ChainAdapter();

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        chains.addAll(DetectApprovalChainsConfigure.getInstance().getChains());
        if (!chains.isEmpty()) {
            selectedChain = chains.get(0);
        }
        chainsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chainsRecyclerView.setAdapter(chainAdapter);
        showDetecting(false);
    }

    public void showDetecting(boolean detecting) {
        int visibility = detecting ? View.VISIBLE : View.GONE;
        progressLayout.setVisibility(visibility);
        detectingImage.setVisibility(visibility);
        countDownImage.setVisibility(visibility);
        confirmText.setEnabled(!detecting);
    }

    @Click(R.id.iv_more_coins)
    public void onMoreChainsClick() {
        if (chains.isEmpty()) {
            return;
        }
        String[] names = new String[chains.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = chains.get(i).getChainName();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedChain = chains.get(which);
                chainAdapter.notifyDataSetChanged();
            }
        }).show();
    }

    @Click(R.id.tv_choose_address)
    public void onChooseAddressClick() {
        MultAddressManagerActivity_.intentBuilder(this).withChain(selectedChain)
                .withCoinCode(selectedChain == null ? null : selectedChain.getCoinCode())
                .withTokenApproval(true).startForResult(7012);
    }

    @Click(R.id.tv_scan)
    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(7010);
    }

    @Click(R.id.tv_token_approval_instructions_for_use)
    public void onInstructionsClick() {
        DetectApprovalContractSafetyActivity_.builder(this).withAddress(addressEdit.getText().toString().trim()).start();
    }

    @Click(R.id.tv_confirm)
    public void onConfirmClick() {
        String address = addressEdit.getText().toString().trim();
        if (Utils.isEmpty(address) || selectedChain == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(addressEdit.getWindowToken(), 0);
        showDetecting(true);
        detect(address);
    }

    /** Makes sure the chain list is loaded, then opens the result for the address. */
    @Background
    public void detect(String address) {
        try {
            DetectApprovalChainsConfigure.getInstance().load(null);
            openResult(address);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openResult(String address) {
        showDetecting(false);
        if (!WalletUtils.isValidAddress(address)) {
            ToastUtils.showMessage(this, R.string.address_book_address_invalid);
            return;
        }
        DetectApprovalContractResultActivity_.intentBuilder(this).withAddress(address).withChain(selectedChain).start();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(RetrofitError error) {
        showDetecting(false);
        ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(error));
    }

    /** A scanned address. */
    @OnActivityResult(7010)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onScanResult(int resultCode, @OnActivityResult.Extra String result) {
        if (resultCode == Activity.RESULT_OK && !Utils.isEmpty(result)) {
            addressEdit.setText(result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7012) {
            chosenAddress = data == null ? null : data.getStringExtra("address");
        }
    }

    /** An address picked from the wallet's addresses (kept by onActivityResult). */
    @OnActivityResult(7012)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onAddressChosen(int resultCode) {
        if (resultCode == Activity.RESULT_OK && !Utils.isEmpty(chosenAddress)) {
            addressEdit.setText(chosenAddress);
        }
    }

    public class ChainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = BrowserUtils.dpToPx(8.0F);
            textView.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final DetectApprovalChain chain = chains.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(chain.getChainName());
            textView.setSelected(chain == selectedChain);
            textView.setAlpha(chain == selectedChain ? 1f : 0.5f);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedChain = chain;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return chains.size();
        }
    }
}
