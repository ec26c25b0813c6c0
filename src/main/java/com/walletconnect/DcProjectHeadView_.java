package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of DcProjectHeadView (written by hand in the form of the other view binders): inflates
 * list_item_dc_project_head once, binds the fields and the consensus-cost click.
 */
public final class DcProjectHeadView_ extends DcProjectHeadView implements HasViews, OnViewChangedListener {

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DcProjectHeadView_(Context context) {
        super(context);
        init_();
    }

    public static DcProjectHeadView build(Context context) {
        DcProjectHeadView_ instance = new DcProjectHeadView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_dc_project_head, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivProjectLogo = ((ImageView) hasViews.internalFindViewById(R.id.ivProjectLogo));
        tvProjectName = ((TextView) hasViews.internalFindViewById(R.id.tvProjectName));
        tvProjectState = ((TextView) hasViews.internalFindViewById(R.id.tvProjectState));
        tvRaiseTime = ((TextView) hasViews.internalFindViewById(R.id.tvRaiseTime));
        tvCountDown = ((TextView) hasViews.internalFindViewById(R.id.tvCountDown));
        layoutProgress = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutProgress));
        layoutHeader = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutHeader));
        tvCostConsensusNum = ((TextView) hasViews.internalFindViewById(R.id.tvCostConsensusNum));
        layoutEndDistance = ((RelativeLayout) hasViews.internalFindViewById(R.id.layoutEndDistance));
        tvEndDistanceNum = ((TextView) hasViews.internalFindViewById(R.id.tvEndDistanceNum));
        layoutYieldRate = ((RelativeLayout) hasViews.internalFindViewById(R.id.layoutYieldRate));
        tvYieldRateNum = ((TextView) hasViews.internalFindViewById(R.id.tvYieldRateNum));
        View costInstruction = hasViews.internalFindViewById(R.id.showCostConsensusInstruction);
        if (costInstruction != null) {
            costInstruction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DcProjectHeadView_.this.showCostConsensusInstruction();
                }
            });
        }
    }
}
