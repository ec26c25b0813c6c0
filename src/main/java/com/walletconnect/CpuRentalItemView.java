/*
 * Builds a CpuRentalItemBaseView in code that inflates item_cpu_rental into itself and fills the
 * base class's tvAmount, tvValidity, tvPrice and vContainer fields. The constructor registers the
 * view with its own OnViewChangedNotifier. build then calls onFinishInflate, which inflates the
 * layout and fires the notifier, and the notifier calls onViewChanged to look up the child views.
 * Create instances through build, because the constructor alone leaves the child fields unset.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CpuRentalItemView extends CpuRentalItemBaseView
    implements HasViews, OnViewChangedListener
{

    public boolean inflated;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public CpuRentalItemView(Context context)
    {
        super(context);
        inflated = false;
        initNotifier();
    }

    public static CpuRentalItemBaseView build(Context context)
    {
        CpuRentalItemView cpurentalitemview = new CpuRentalItemView(context);
        cpurentalitemview.onFinishInflate();
        return cpurentalitemview;
    }

    public final void initNotifier()
    {
        // Makes viewNotifier the current notifier just long enough for the static registration to
        // land on it, then restores whichever notifier was current before.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate()
    {
        // The flag lets the layout be inflated only once, even when onFinishInflate is reached
        // again after build.
        if (!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.item_cpu_rental, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        tvAmount = (TextView)hasviews.internalFindViewById(R.id.tv_amount);
        tvValidity = (TextView)hasviews.internalFindViewById(R.id.tv_validity);
        tvPrice = (TextView)hasviews.internalFindViewById(R.id.tv_price);
        vContainer = (LinearLayout)hasviews.internalFindViewById(R.id.v_container);
    }
}
