package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.pledge.UserPledgeFlow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_mypledge_tobit_detail_header)
public class PledgeToBitDetailHeadView extends FrameLayout {

    @ViewById
    public PledgeTobitDetailProgressView firstSectionView;
    @ViewById
    public TextView statusTextView;
    @ViewById
    public PledgeTobitDetailInformationView secondSectionView;

    public PledgeToBitDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void initHostActivity() {
        if (getContext() instanceof BaseActivity) {
            BaseActivity fragment = (BaseActivity)getContext();
        }
    }

    @AfterViews
    public void initActivityHelper() {
        Context activity = getContext();
        if (activity instanceof Activity) {
            new ActivityResultHelper((Activity)activity);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void bindPledgeFlow(UserPledgeFlow flow, int pledgeType) {
        firstSectionView.bind(flow);
        secondSectionView.bind(flow);
        if (flow.getType() == UserPledgeFlow.Type.In) {
            statusTextView.setText(getResources().getString(R.string.pledge_in_bitcoin_success));
        } else {
            if (flow.dealerDealAt == null) {
                statusTextView.setText(getResources().getString(R.string.pledge_type_otc_outgoing));
            } else {
                statusTextView.setText(getResources().getString(R.string.pledge_out_bitcoin_success));
            }
        }
    }
}
