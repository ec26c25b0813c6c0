package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.tokenapproval.TokenApproval;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One token approval found for an address: the token, the spender allowed to move it and a
 * button that revokes the approval (disabled once revoked). Tapping the token or the spender
 * copies its address.
 */
@EViewGroup(R.layout.list_item_detect_approval_contract_result)
public class ApprovalResultItemView extends FrameLayout {
    @ViewById(R.id.tv_token_name)
    public TextView tvTokenName;
    @ViewById(R.id.tv_warn_level)
    public TextView tvWarnLevel;
    @ViewById(R.id.tv_project_name)
    public TextView tvProjectName;
    @ViewById(R.id.tv_spender_address)
    public TextView tvSpenderAddress;
    @ViewById(R.id.tv_token_amount)
    public TextView tvTokenAmount;
    @ViewById(R.id.tv_unapproval)
    public TextView tvUnapproval;
    @ViewById(R.id.iv_warn)
    public ImageView ivWarn;
    @ViewById(R.id.iv_token_contract_address)
    public ImageView ivTokenContractAddress;
    @ViewById(R.id.ll_token_name)
    public LinearLayout llTokenName;
    @ViewById(R.id.fl_watermark)
    public FrameLayout flWatermark;

    public TokenApproval approval;
    public ApprovalAdapter.OnRevokeListener revokeListener;

    public ApprovalResultItemView(Context context) {
        super(context);
    }

    public void bind(TokenApproval approval, ApprovalAdapter.OnRevokeListener revokeListener) {
        this.approval = approval;
        this.revokeListener = revokeListener;
        // The model has no token name, so the token contract address stands for it.
        tvTokenName.setText(approval.getTokenAddress());
        tvSpenderAddress.setText(approval.getSpender());
        tvUnapproval.setEnabled(!approval.isRevoked());
        flWatermark.setVisibility(approval.isRevoked() ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.ll_token_name)
    public void onTokenNameClick() {
        copy(approval == null ? null : approval.getTokenAddress());
    }

    @Click(R.id.tv_spender_address)
    public void onSpenderAddressClick() {
        copy(approval == null ? null : approval.getSpender());
    }

    public void copy(String address) {
        if (address != null && !address.isEmpty()) {
            ClipboardHelper.copy(address);
            ToastUtils.show(getContext(), R.string.address_copy_success);
        }
    }

    @Click(R.id.tv_unapproval)
    public void onUnapprovalClick() {
        if (approval != null && !approval.isRevoked() && revokeListener != null) {
            revokeListener.onRevoke(approval);
        }
    }

    @Click(R.id.iv_warn)
    public void onWarnClick() {
        ToastUtils.show(getContext(), R.string.detect_token_approval_warn_unapproval_alert);
    }
}
