/*
 * A fixed bottom row for the lightning flow list, made only of the layout AndroidAnnotations
 * inflates into it.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.list_item_lightning_flow_bottom)
public class LightningFlowBottomView extends FrameLayout {
    public LightningFlowBottomView(Context context) {
        super(context);
    }
}
