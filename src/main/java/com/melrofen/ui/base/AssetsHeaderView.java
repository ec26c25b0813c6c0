/*
 * Header view that shows the total asset valuation and a label for switching between all assets
 * and a zero-balance filter. The filter state is kept both in assetDisplayType and in the
 * persisted assetsFilter preference. setAssetDisplayType is the one place that writes both, along
 * with the label. updateBalance formats the balance and currency value, then re-applies whatever
 * filter state is stored. Callers toggle by passing getChangeAssetDisplayType to
 * setAssetDisplayType.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.Currency;
import com.melrofen.util.Utils;
import com.walletconnect.AppPreferences_;
import com.walletconnect.NumberFormatUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.view_assets_header)
public class AssetsHeaderView extends FrameLayout {
    /**
     * Starts as Normal. From the first updateBalance onwards it follows the stored preference.
     */
    public AssetDisplayType assetDisplayType;
    @ViewById
    public TextView balanceText;
    @ViewById
    public TextView currencyText;
    @Pref
    public AppPreferences_ prefs;
    @ViewById
    public TextView filterText;
    @ViewById
    public TextView titleText;
    @ViewById
    public TextView unitText;

    public enum AssetDisplayType {
        Normal(0),
        Filter(1);

        private int value;

        private AssetDisplayType(int i) {
            this.value = i;
        }

        public int getValue() {
            return this.value;
        }
    }

    public AssetsHeaderView(Context context) {
        super(context);
        this.assetDisplayType = AssetDisplayType.Normal;
    }

    @AfterViews
    public void initViews() {
        // Runs only after the @ViewById fields are bound, so titleText is non-null here.
        this.titleText.setText(getResources().getString(R.string.assets_valuation_title));
    }

    @UiThread
    public void updateBalance(String value, String balance) {
        // balance is the balance text and value the value shown after the currency code.
        this.balanceText.setText(NumberFormatUtils.format(balance, 2, 8));
        this.currencyText.setText(Currency.currentCurrency().getCurrencyStr() + " " + Utils.formatNumber(value));
        // The unit is always BTC. The leading space separates it from the balance digits.
        this.unitText.setText(" BTC");
        // A missing preference reads as false and so maps to Normal. Writing the chosen type back
        // through setAssetDisplayType re-stores the same value.
        setAssetDisplayType(this.prefs.assetsFilter().getOr(false).booleanValue() ? AssetDisplayType.Filter : AssetDisplayType.Normal);
    }

    @UiThread
    public void setAssetDisplayType(AssetDisplayType displayType) {
        this.assetDisplayType = displayType;
        // Normal shows the zero-balance-filter title and stores false; any other type shows the
        // normal title and stores true.
        if (displayType == AssetDisplayType.Normal) {
            this.filterText.setText(getResources().getString(R.string.assets_filter_zero_balance_title));
            // apply() persists asynchronously. The in-memory field is already updated, so reads
            // through getAssetDisplayType see the new state at once.
            this.prefs.edit().assetsFilter().put(false).apply();
            return;
        }
        this.filterText.setText(getResources().getString(R.string.assets_filter_normal_title));
        this.prefs.edit().assetsFilter().put(true).apply();
    }

    public AssetDisplayType getAssetDisplayType() {
        return this.assetDisplayType;
    }

    public AssetDisplayType getChangeAssetDisplayType() {
        // Only computes the opposite type and changes no state; nothing switches until the result
        // is passed to setAssetDisplayType.
        return this.assetDisplayType == AssetDisplayType.Normal ? AssetDisplayType.Filter : AssetDisplayType.Normal;
    }
}
