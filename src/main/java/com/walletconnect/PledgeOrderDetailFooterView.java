package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrofen.R;
import com.melrofen.model.pledge.UserPledgeFlow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The foot of a pledge order: a confirm button while the flow is new, a success note once it is
 * completed, nothing when cancelled or ended. The screen holding it does the confirming (listener).
 */
@EViewGroup(R.layout.layout_instant_trade_sell_footer)
public class PledgeOrderDetailFooterView extends LinearLayout {

    public interface OnConfirmListener {
        void onConfirm(UserPledgeFlow flow);
    }

    @ViewById(R.id.btn_confirmed)
    public Button confirmButton;
    @ViewById(R.id.ll_pay_btn)
    public View payButtonLayout;
    @ViewById(R.id.tv_success)
    public View successText;
    @ViewById(R.id.pb)
    public View progressView;

    public UserPledgeFlow flow;
    public boolean isEnd;
    public OnConfirmListener confirmListener;

    public PledgeOrderDetailFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @AfterViews
    public void initViews() {
        progressView.setVisibility(View.GONE);
    }

    @AfterViews
    public void updateViews() {
        boolean isNew = !isEnd && flow != null && flow.getStatus() == UserPledgeFlow.Status.New;
        boolean completed = flow != null && flow.getStatus() == UserPledgeFlow.Status.Completed;
        payButtonLayout.setVisibility(isNew ? View.VISIBLE : View.GONE);
        successText.setVisibility(completed ? View.VISIBLE : View.GONE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void bind(UserPledgeFlow flow) {
        this.flow = flow;
        progressView.setVisibility(View.GONE);
        updateViews();
    }

    @UiThread
    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
        updateViews();
    }

    @Click(R.id.btn_confirmed)
    public void onConfirmClick() {
        if (confirmListener != null && flow != null) {
            progressView.setVisibility(View.VISIBLE);
            confirmListener.onConfirm(flow);
        }
    }
}
