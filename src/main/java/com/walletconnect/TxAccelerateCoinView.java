/*
 * Builds one coin row for transaction acceleration by inflating item_tx_accelerate_coin into this
 * LinearLayout. It then binds the inherited coin text, address layout and selection image, and
 * routes address taps to onAddressClick. The constructor registers the view as a listener on its
 * own notifier. build then calls onFinishInflate, which inflates once and fires that notifier, so
 * onViewChanged can look up the children. This class binds those fields only after onFinishInflate
 * has run.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TxAccelerateCoinView extends AccelerateCoinItemView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static AccelerateCoinItemView build(Context context) {
        TxAccelerateCoinView instance = new TxAccelerateCoinView(context);
        // A view created in code is not inflated from XML, so the framework never calls
        // onFinishInflate; build calls it itself.
        instance.onFinishInflate();
        return instance;
    }

    public TxAccelerateCoinView(Context context) {
        super(context);

        registerNotifier();
    }

    public final void registerNotifier() {
        // The notifier is swapped in around registration so this view attaches to its own notifier
        // alone; the last call then restores the previous one.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes repeated calls inflate and notify only once.
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.item_tx_accelerate_coin, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        coinText = hasViews.internalFindViewById(R.id.tv_coin);
        hasViews.internalFindViewById(R.id.tv_address);
        addressLayout = hasViews.internalFindViewById(R.id.v_address);
        selectedImage = hasViews.internalFindViewById(R.id.iv_selected);
        // The listener is set only when the layout has this id.
        if (addressLayout != null) {
            addressLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAccelerateCoinView.this.onAddressClick();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
