package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.contract.CommonContractListActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.solidity.Abi;
import com.melrofen.ethereum.solidity.SolidityType;
import com.melrofen.model.CommonContract;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Calls one of the common ETH contracts: the user picks a contract, fills in its method's
 * parameters and confirms; the server builds the call (TxService) from the wallet's address, and after the PIN it
 * is signed here and sent.
 * For EOS mapping contracts the chosen EOS account goes with the transaction as its memo.
 */
@EActivity(R.layout.activity_common_contract)
public class CommonContractActivity extends BaseDialogActivity {
    /** The contract the list screen last chose; read back when it returns under 1121. */
    public static CommonContract chosenContract;

    @ViewById(R.id.ll_select_contract)
    public LinearLayout selectContractLayout;
    @ViewById(R.id.ll_params)
    public LinearLayout paramsLayout;
    @ViewById(R.id.ll_contract_params)
    public LinearLayout contractParamsLayout;
    @ViewById(R.id.ll_eos_account)
    public LinearLayout eosAccountLayout;
    @ViewById(R.id.tv_contract_name)
    public TextView contractNameText;
    @ViewById(R.id.tv_contract_address)
    public TextView contractAddressText;
    @ViewById(R.id.tv_contract_params)
    public TextView contractParamsText;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameText;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.btn_sure)
    public Button sureButton;

    @Pref
    public AppPreferences_ prefs;

    @Extra("commonContracts")
    public ArrayList<CommonContract> commonContracts;
    @Extra("isEosMapping")
    public boolean isEosMapping;

    public CommonContract selectedContract;
    public String eosAccountName;
    public final List<EditText> paramInputs = new ArrayList<>();
    /** Asks for the PIN before the call is signed and sent. */
    public ActivityResultHelper resultHelper;

    @AfterViews
    public void setupToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @AfterViews
    public void init() {
        resultHelper = new ActivityResultHelper(this);
        eosAccountLayout.setVisibility(isEosMapping ? View.VISIBLE : View.GONE);
        if (commonContracts != null && !commonContracts.isEmpty()) {
            showContract(commonContracts.get(0));
        }
        if (isEosMapping) {
            loadEosAccount();
        }
    }

    /** Shows the contract and one input per parameter of its method. */
    public void showContract(CommonContract contract) {
        selectedContract = contract;
        contractNameText.setText(contract.getName());
        contractAddressText.setText(contract.getAddress());
        contractParamsText.setText(contract.getSignature());
        contractParamsLayout.removeAllViews();
        paramInputs.clear();
        if (contract.getParams() != null) {
            for (CommonContract.Param param : contract.getParams()) {
                EditText input = new EditText(this);
                input.setHint(Utils.isEmpty(param.getName()) ? param.getType() : param.getName() + " (" + param.getType() + ")");
                contractParamsLayout.addView(input);
                paramInputs.add(input);
            }
        }
        paramsLayout.setVisibility(paramInputs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.ll_select_contract)
    public void onSelectContractClick() {
        CommonContractListActivity_.intentBuilder(this).withContracts(commonContracts)
                .withSelectContract(selectedContract).withEosMapping(isEosMapping).startForResult(1121);
    }

    @OnActivityResult(1121)
    @UiThread
    public void onContractChosen(int resultCode) {
        if (resultCode == Activity.RESULT_OK && chosenContract != null) {
            showContract(chosenContract);
        }
    }

    @Click(R.id.ll_eos_account)
    public void onEosAccountClick() {
        EosAccountManagerActivity_.intent(this).coinCode(CoinHelper.getDefaultEosCode()).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isEosMapping && accountNameText != null) {
            loadEosAccount();
        }
    }

    @Background
    public void loadEosAccount() {
        EosAccountInfo account = CoinRegistry.getSelectedAccount(CoinHelper.getDefaultEosCode());
        showEosAccount(account == null ? null : account.getAccountName());
    }

    @UiThread
    public void showEosAccount(String accountName) {
        eosAccountName = accountName;
        accountNameText.setText(Utils.isEmpty(accountName) ? "" : accountName);
    }

    @Click(R.id.tv_contract_address)
    public void onContractAddressClick(View view) {
        if (selectedContract != null) {
            ClipboardHelper.copy(selectedContract.getAddress());
            ToastUtils.showToast(this, R.string.address_copy_success);
        }
    }

    @Click(R.id.btn_sure)
    public void onSureClick() {
        if (selectedContract == null) {
            return;
        }
        for (EditText input : paramInputs) {
            if (Utils.isEmpty(input.getText().toString().trim())) {
                input.requestFocus();
                return;
            }
        }
        if (isEosMapping && Utils.isEmpty(eosAccountName)) {
            EosAccountManagerActivity_.intent(this).coinCode(CoinHelper.getDefaultEosCode()).start();
            return;
        }
        showDefaultWaitDialog();
        buildContractCall();
    }

    /** The call data: the method's 4-byte selector followed by the ABI-encoded parameters. */
    public String encodeCallData() {
        List<CommonContract.Param> params = selectedContract.getParams();
        int count = params == null ? 0 : params.size();
        SolidityType[] types = new SolidityType[count];
        Object[] values = new Object[count];
        for (int i = 0; i < count; i++) {
            types[i] = SolidityType.getType(params.get(i).getType());
            values[i] = paramInputs.get(i).getText().toString().trim();
        }
        byte[] selector = Arrays.copyOf(CoinUtils.keccak256(selectedContract.getSignature().getBytes()), 4);
        byte[] args = Abi.encode(types, values);
        byte[] data = new byte[selector.length + args.length];
        System.arraycopy(selector, 0, data, 0, selector.length);
        System.arraycopy(args, 0, data, selector.length, args.length);
        return CoinUtils.toHexString(data);
    }

    @Background
    public void buildContractCall() {
        try {
            String data = encodeCallData();
            TxService.TxSigningInfo info = ApiClient2.getService(TxService.class).getEthSigningInfo(
                    Coin.ETH.getCoinPathUrl(), CoinAddressChecker.getStoredAddress(Coin.ETH.getCode()), selectedContract.getAddress(), "0", null, null, data,
                    Boolean.TRUE, null, false);
            showCallConfirm(info);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        } catch (RuntimeException e) {
            // A parameter that does not fit its type (e.g. letters for a uint256).
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, getString(R.string.tx_send_failure));
        }
    }

    @UiThread
    public void showCallConfirm(final TxService.TxSigningInfo info) {
        dismissProgressDialog();
        if (info == null) {
            ToastUtils.showMessage(this, getString(R.string.tx_send_failure));
            return;
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(selectedContract.getName() + "\n" + selectedContract.getSignature());
        builder.setPositiveButton(getString(R.string.ok));
        builder.setNegativeButton(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                resultHelper.runOnResult(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultWaitDialog();
                        if (isEosMapping) {
                            sendWithMemo(info, eosAccountName);
                        } else {
                            sendContractCall(info);
                        }
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultHelper.handleResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Background
    public void sendContractCall(TxService.TxSigningInfo info) {
        sendWithMemo(info, null);
    }

    /** Signs the built call and sends it; memo (the EOS account of a mapping) goes with it. */
    @Background
    public void sendWithMemo(TxService.TxSigningInfo info, String memo) {
        try {
            ApiClient2.getService(TxService.class).sendTx(Coin.ETH.getCoinPathUrl(), info.unsignedTxId,
                    info.sign(Coin.ETH), TxService.SendTx.Type.Normal.getValue(), null, null, memo);
            dismissProgressDialog();
            finish();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, getString(R.string.ethereum_import_private_key_sign_error));
        }
    }
}
