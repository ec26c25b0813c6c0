/*
 * Bottom dialog that asks the user to confirm converting an amount from one asset to another.
 * After views are bound it stretches the content to almost the full screen height and fills in the
 * reminder text. A caller sets the confirm action through setConfirmAction before the dialog is
 * shown; either button closes the dialog.
 */
package com.walletconnect;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_asset_conversion)
public class AssetConversionDialog extends BaseBottomDialog {
    @ViewById
    public LinearLayout contentLayout;

    @ViewById
    public TextView descriptionView;

    @FragmentArg
    public String assetFrom;

    @FragmentArg
    public String assetTo;

    @FragmentArg
    public String amount;

    public Runnable confirmAction;

    @AfterViews
    public void setUpViews() {
        // Screen height minus 60dp in pixels; for example, if dpToPx(60) returns 180, a 1920px
        // screen leaves 1740px for the content.
        int contentHeight = BrowserUtils.getScreenHeight() - BrowserUtils.dpToPx(60);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, contentHeight);
        contentLayout.setLayoutParams(layoutParams);

        // If any of the three fragment arguments is empty, the description keeps whatever text the
        // layout gives it.
        if (!Utils.isEmpty(assetFrom) && !Utils.isEmpty(assetTo) && !Utils.isEmpty(amount)) {
            descriptionView.setText(Html.fromHtml(getString(R.string.piebank_small_asset_conversion_remind, assetFrom, assetTo, amount)));
        }
    }

    public AssetConversionDialog setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
        return this;
    }

    @Click
    public void onCancelClicked() {
        dismiss();
    }

    @Click
    public void onConfirmClicked() {
        // With no confirm action set, confirming only closes the dialog, the same as cancel.
        if (confirmAction != null) {
            confirmAction.run();
        }
        dismiss();
    }
}
