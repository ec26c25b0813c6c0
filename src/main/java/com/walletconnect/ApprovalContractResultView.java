/*
 * Builds a list item for an approval-detection contract result in code. The constructor registers
 * the view as a listener on its own notifier. onFinishInflate inflates the layout into the view
 * once and fires that notifier. onViewChanged then copies the child views into the inherited
 * fields and wires four of them to the inherited click handlers. The create factory calls
 * onFinishInflate itself, because a view built with new never gets that callback from a layout
 * inflater.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates list_item_detect_approval_contract_result into itself and binds its children and click
 * handlers to the fields and handlers declared in ApprovalResultItemView.
 */
public final class ApprovalContractResultView extends ApprovalResultItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and the children bound at most once, even
     * if the framework calls it again later.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ApprovalContractResultView(Context context) {
        super(context);
        init();
    }

    public static ApprovalResultItemView create(Context context) {
        ApprovalContractResultView rebind = new ApprovalContractResultView(context);
        rebind.onFinishInflate();
        return rebind;
    }

    /**
     * The static registration call attaches the listener to whichever notifier is current. So this
     * view's notifier is swapped in for that call and the previous one restored afterwards,
     * leaving any outer notifier untouched. This must run before onFinishInflate, or
     * notifyViewChanged finds no listener and the fields stay unbound.
     */
    public final void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Inflating with this view as root adds the layout's views as its children, which is
            // why findViewById on this view can find them.
            FrameLayout.inflate(getContext(), R.layout.list_item_detect_approval_contract_result, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvTokenName = (TextView) hasViews.internalFindViewById(R.id.tv_token_name);
        this.tvWarnLevel = (TextView) hasViews.internalFindViewById(R.id.tv_warn_level);
        this.tvProjectName = (TextView) hasViews.internalFindViewById(R.id.tv_project_name);
        this.tvSpenderAddress = (TextView) hasViews.internalFindViewById(R.id.tv_spender_address);
        this.tvTokenAmount = (TextView) hasViews.internalFindViewById(R.id.tv_token_amount);
        this.tvUnapproval = (TextView) hasViews.internalFindViewById(R.id.tv_unapproval);
        this.ivWarn = (ImageView) hasViews.internalFindViewById(R.id.iv_warn);
        this.ivTokenContractAddress = (ImageView) hasViews.internalFindViewById(R.id.iv_token_contract_address);
        this.llTokenName = (LinearLayout) hasViews.internalFindViewById(R.id.ll_token_name);
        this.flWatermark = (FrameLayout) hasViews.internalFindViewById(R.id.fl_watermark);
        LinearLayout linearLayout = this.llTokenName;
        // Each listener is set only when its id was found in the inflated layout, so a missing
        // child leaves its field null instead of throwing.
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ApprovalContractResultView.this.onTokenNameClick();
                }
            });
        }
        TextView textView = this.tvSpenderAddress;
        if (textView != null) {
            textView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ApprovalContractResultView.this.onSpenderAddressClick();
                }
            });
        }
        TextView textView2 = this.tvUnapproval;
        if (textView2 != null) {
            textView2.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ApprovalContractResultView.this.onUnapprovalClick();
                }
            });
        }
        ImageView imageView = this.ivWarn;
        if (imageView != null) {
            imageView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ApprovalContractResultView.this.onWarnClick();
                }
            });
        }
    }
}
