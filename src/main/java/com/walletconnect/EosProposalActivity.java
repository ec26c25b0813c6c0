package com.walletconnect;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.model.MultisigAccountTx;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * An EOS multisig proposal (opened after one is created, or from a multisig notification): the
 * account, the amount, the receiver, the memo and who has approved it so far.
 */
@EActivity(R.layout.activity_eos_proposal)
public class EosProposalActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_account_name)
    public TextView accountText;
    @ViewById(R.id.tv_value)
    public TextView amountText;
    @ViewById(R.id.tv_receiver_account_name)
    public TextView receiverText;
    @ViewById(R.id.tv_memo)
    public TextView memoText;
    @ViewById(R.id.tv_signers)
    public TextView signersText;

    /** Set by notifications: the unsigned multisig transaction the proposal carries. */
    @Extra("multisigUnsignedTxId")
    public long multisigUnsignedTxId;
    /** Set when the proposal was just created (the same id as its unsigned transaction). */
    @Extra("proposalId")
    public int proposalId;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        showDefaultWaitDialog();
        loadProposal(multisigUnsignedTxId != 0 ? multisigUnsignedTxId : proposalId);
    }

    @Background
    public void loadProposal(long id) {
        try {
            showProposal(ApiClient2.getService(BithdMultisigService.class).getEosProposal(id), null);
        } catch (RetrofitError e) {
            showProposal(null, e);
        }
    }

    @UiThread
    public void showProposal(MultisigAccountTx proposal, RetrofitError error) {
        dismissProgressDialog();
        if (proposal == null) {
            if (error != null) {
                ToastUtils.show(this, ApiErrorParser.getErrorMessage(error));
            }
            return;
        }
        accountText.setText(proposal.multisigAccountTitle);
        String symbol = proposal.getSymbol() == null ? "" : " " + proposal.getSymbol();
        amountText.setText(new BigDecimal(proposal.getAmount(), proposal.getDecimals()).toPlainString() + symbol);
        receiverText.setText(proposal.to_address);
        memoText.setText(proposal.txMemo);
        StringBuilder signers = new StringBuilder();
        for (MultisigAccountTx.MultisigUserSignature signer : proposal.signers) {
            if (signers.length() > 0) {
                signers.append('\n');
            }
            signers.append(getString(signer.signed ? R.string.eos_proposal_approved : R.string.eos_proposal_not_approved, signer.name));
        }
        signersText.setText(signers);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
