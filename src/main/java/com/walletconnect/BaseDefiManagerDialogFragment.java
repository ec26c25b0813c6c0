package com.walletconnect;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The DeFi list settings: whether protocols worth less than one USD are hidden (the assetsFilter
 * preference the home page reads). OK stores the choice and tells the listener; close leaves it.
 */
@EFragment(R.layout.dialog_defi_manager)
public class BaseDefiManagerDialogFragment extends BaseLayoutDialogFragment {

    public interface Listener {
        void onFilterChanged();
    }

    @ViewById(R.id.tv_hidden_small_asset)
    public TextView tvHiddenSmallAsset;

    @ViewById(R.id.v_container)
    public LinearLayout vContainer;

    @Pref
    public AppPreferences_ appPreferences;

    public Listener listener;

    public BaseDefiManagerDialogFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @AfterViews
    public void afterViews() {
        tvHiddenSmallAsset.setSelected(appPreferences.assetsFilter().getOr(Boolean.FALSE));
    }

    @Click(R.id.tv_hidden_small_asset)
    public void onHiddenSmallAssetClick() {
        tvHiddenSmallAsset.setSelected(!tvHiddenSmallAsset.isSelected());
    }

    @Click(R.id.tv_ok)
    public void onOkClick() {
        appPreferences.edit().assetsFilter().put(tvHiddenSmallAsset.isSelected()).apply();
        dismiss();
        if (listener != null) {
            listener.onFilterChanged();
        }
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }
}
