/*
 * Renders the home-page asset card and sends its taps to a CoinListListener.ItemActionListener.
 * bind stores the listener, the hidden flag, the asset and the price, then calls applyTheme.
 * applyTheme picks backgrounds, icons and colors for the lightning, RPC, plain or Bithd look, and
 * ends in updateBalanceView, which fills the title, address and amount text.
 * CoinHelper.isAddressAccount for the current account decides the balance layout, and the same
 * check decides what the eye tap and the shared touch listener report. Taps only ask the listener,
 * so redrawing with a new hidden state takes another bind.
 */
package com.walletconnect;

import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.Currency;
import com.melrofen.model.coin.CoinAsset;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.list_item_home_page_asset)
public class AssetListItemView extends FrameLayout {

    /**
     * Injected preferences. currentAccount() is read again for every theme, balance and touch
     * decision, so each decision uses the account stored at the moment it runs.
     */
    @Pref
    public AppPreferences_ preferences;

    @ViewById
    public FrameLayout overlayLayout;
    @ViewById
    public FrameLayout contentLayout;
    @ViewById
    public RelativeLayout backgroundLayout;
    @ViewById
    public ImageView leftCircle;
    @ViewById
    public ImageView rightCircle;
    @ViewById
    public ImageView labelImage;
    @ViewById
    public ImageView lightningBadge;
    @ViewById
    public ImageView depositIcon;
    @ViewById
    public TextView titleText;
    @ViewById
    public TextView addressText;
    @ViewById
    public TextView subtitleText;
    @ViewById
    public TextView descText;
    @ViewById
    public TextView amountText;
    @ViewById
    public TextView currencyText;
    @ViewById
    public TextView switchIcon;
    @ViewById
    public LinearLayout balanceLayout;
    /**
     * Receives every tap. Each handler checks it for null, so a card that has not been bound
     * ignores taps.
     */
    public CoinListListener.ItemActionListener listener;
    /**
     * Asset whose value is shown. When the balance is not hidden, a null asset or an empty CNY
     * value shows "--".
     */
    public CoinAsset asset;
    /**
     * Exchange rate used for currencies other than CNY. Null, or a value at or below zero, shows
     * "--".
     */
    public Double price;
    /**
     * Assigned only in bind. When true, the amount shows five asterisks and the eye-off icon.
     */
    public boolean balanceHidden;

    public AssetListItemView(Context context) {
        super(context);
    }

    /**
     * updateBalanceView sets titleText in both of its branches, so the title text chosen here is
     * always replaced. Only the title's color and drawables survive from this method.
     */
    public void applyTheme() {
        // Lightning mode is checked before account kind. It shows the badge and the lightning
        // label, hides both circles and makes the title and address text white.
        if (CoinHelper.isEnabled()) {
            backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_lightningnetwork_bg));
            backgroundLayout.setPadding(BrowserUtils.dp2px(6.0F), BrowserUtils.dp2px(6.0F), BrowserUtils.dp2px(6.0F), BrowserUtils.dp2px(6.0F));
            titleText.setText(getResources().getString(R.string.lightning_asset_exchange));
            depositIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lightning_asset_deposit_seletor));
            lightningBadge.setVisibility(VISIBLE);
            labelImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_lightning_subscript));
            labelImage.setVisibility(VISIBLE);
            leftCircle.setVisibility(GONE);
            rightCircle.setVisibility(GONE);
            titleText.setTextColor(getResources().getColor(R.color.white));
            addressText.setTextColor(getResources().getColor(R.color.white));
        } else {
            // Wallets that are not Bithd users get the default palette. Bithd users get their own
            // title color, amount color and artwork.
            boolean isPieAccount = !WalletManager.getInstance().isBithdUser();

            int titleColor = getResources().getColor(isPieAccount ? R.color.home_asset_title_color : R.color.bithd_home_asset_title_color);
            int homeAmountColor = getResources().getColor(isPieAccount ? R.color.white : R.color.bithd_home_asset_color);
            if (isPieAccount) {
                // RPC accounts get the RPC artwork and the visible RPC label. Both colors are
                // forced to white, replacing the defaults chosen above.
                if (CoinHelper.isRpcAccount(preferences.currentAccount().get())) {
                    backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_asset_bg_rpc));
                    leftCircle.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_asset_circle_left_rpc));
                    rightCircle.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_asset_circle_right_rpc));
                    labelImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_page_rpc_label));
                    switchIcon.setBackground(getResources().getDrawable(R.drawable.icon_home_page_account_switch_white));
                    labelImage.setVisibility(VISIBLE);
                    titleColor = getResources().getColor(R.color.white);
                    homeAmountColor = getResources().getColor(R.color.white);
                } else {
                    backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_asset_bg));
                    leftCircle.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_asset_circle_left));
                    rightCircle.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_asset_circle_right));
                    switchIcon.setBackground(getResources().getDrawable(R.drawable.icon_home_page_account_switch));
                    labelImage.setVisibility(GONE);
                }
            } else {
                backgroundLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_bithd_home_asset_bg));
                leftCircle.setImageDrawable(getResources().getDrawable(R.drawable.icon_bithd_home_asset_circle_left));
                rightCircle.setImageDrawable(getResources().getDrawable(R.drawable.icon_bithd_home_asset_circle_right));
                switchIcon.setBackground(getResources().getDrawable(R.drawable.icon_home_page_account_switch));
                labelImage.setVisibility(GONE);
            }
            // Same 6dp padding on each side as in the lightning branch.
            backgroundLayout.setPadding(BrowserUtils.dp2px(6.0F), BrowserUtils.dp2px(6.0F), BrowserUtils.dp2px(6.0F), BrowserUtils.dp2px(6.0F));
            // The icon is wrapped so that the tint below takes effect. The RPC check comes first,
            // so an RPC account gets a white tint whatever its account kind.
            Drawable swapDrawable = DrawableCompat.wrap(this.getResources().getDrawable(R.drawable.btn_home_assets_selector));
            DrawableCompat.setTintList(swapDrawable, CoinHelper.isRpcAccount(preferences.currentAccount().get()) ? this.getResources().getColorStateList(R.color.white) : this.getResources().getColorStateList(isPieAccount ? R.color.home_asset_title_color : R.color.bithd_home_asset_title_color));
            depositIcon.setImageDrawable(swapDrawable);
            titleText.setText(getResources().getString(R.string.home_assets_title));
            titleText.setTextColor(titleColor);
            addressText.setTextColor(titleColor);
            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            amountText.setTextColor(homeAmountColor);
            subtitleText.setTextColor(homeAmountColor);
            descText.setTextColor(homeAmountColor);
            switchIcon.setTextColor(titleColor);
            // Resets what the lightning branch changes, so a card that showed the lightning look
            // earlier returns to the plain one.
            lightningBadge.setVisibility(GONE);
            leftCircle.setVisibility(VISIBLE);
            rightCircle.setVisibility(VISIBLE);
        }
        updateBalanceView();
    }

    /**
     * If an address is stored for the current account, it is shown through AddressFormatter with
     * an argument of 10. If none is stored, addressText keeps its previous text.
     */
    public void updateAddress() {
        if (!Utils.isEmpty(CoinAddressChecker.getStoredAddress(preferences.currentAccount().getOr("")))) {
            addressText.setText(AddressFormatter.format(CoinAddressChecker.getStoredAddress(preferences.currentAccount().getOr("")), 10));
        }
    }

    @Click
    public void onReceiveClick() {
        if (listener != null) {
            listener.onReceive();
        }
    }

    @Click
    public void onSendClick() {
        if (listener != null) {
            listener.onSend();
        }
    }

    @Click
    public void onSwapClick() {
        if (listener != null) {
            // The lightning exchange runs only when four things hold: the coin is BTC, lightning
            // is enabled, the user is not a Bithd user, and the title currently reads the
            // lightning exchange text. For address accounts, updateBalanceView clears the title to
            // an empty string, so they end up in onSwap.
            if (!CoinThemes.getCurrentCoin().isBtc() || !CoinHelper.isEnabled() || WalletManager.getInstance().isBithdUser() || !titleText.getText().toString().equals(getResources().getString(R.string.lightning_asset_exchange))) { //非lightning账户显示默认
                listener.onSwap();
            } else {
                listener.onLightningExchange();
            }
        }
    }

    /**
     * Every field is stored before applyTheme runs, because applyTheme and updateBalanceView read
     * all four.
     */
    public void bind(CoinListListener.ItemActionListener listener, boolean hideBalance, CoinAsset asset, Double price) {
        this.listener = listener;
        this.asset = asset;
        this.balanceHidden = hideBalance;
        this.price = price;
        applyTheme();

    }


    /**
     * For address accounts, the balance row is visible and the title is cleared. The eye icon and
     * the currency label sit on amountText, and the address line shows the stored address at 14sp.
     * Otherwise, the balance row is hidden and the eye icon moves to addressText, which shows the
     * money title at 12sp. amountText then carries the value with no currency label.
     */
    public void updateBalanceView() {
        if (CoinHelper.isAddressAccount(preferences.currentAccount().getOr(""))) {
            // In this layout, both the balance row and the address text use the press-state
            // listener. In the other layout, only the address text uses it.
            balanceLayout.setOnTouchListener(touchListener);
            addressText.setOnTouchListener(touchListener);
            balanceLayout.setVisibility(View.VISIBLE);
            titleText.setText("");
            if (balanceHidden) {
                currencyText.setVisibility(GONE);
                amountText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_home_eye_off_selector), null);
                amountText.setText("*****");
            } else {
                amountText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_home_eye_on_selector), null);
                if (asset == null || Utils.isEmpty(asset.getCnyValue())) {
                    amountText.setText("--");
                } else {
                    // Example: with USD and a null or zero price, the amount shows "--". With a
                    // positive price, it shows asset.getValueByRate(price). CNY needs no price and
                    // shows getCnyValue directly.
                    if (Currency.currentCurrency() != Currency.CNY) {
                        if (price != null && !(price <= 0)) {
                            currencyText.setVisibility(VISIBLE);
                            currencyText.setText(Currency.currentCurrency().getCurrencyStr());
                            amountText.setText(asset.getValueByRate(price));
                        } else {
                            amountText.setText("--");
                        }
                    } else {
                        currencyText.setVisibility(VISIBLE);
                        currencyText.setText(Currency.currentCurrency().getCurrencyStr());
                        amountText.setText(asset.getCnyValue());
                    }
                }

            }
            amountText.setCompoundDrawablePadding(BrowserUtils.dp2px(5.0F));
            addressText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            addressText.setTextSize(14);
            // Runs last, so when an address is stored it replaces the money title that the other
            // layout may have put there.
            updateAddress();
        } else {
            balanceLayout.setOnTouchListener(null);
            addressText.setOnTouchListener(touchListener);
            balanceLayout.setVisibility(View.GONE);
            currencyText.setVisibility(GONE);
            titleText.setText(getResources().getString(CoinHelper.isEnabled() ? R.string.lightning_asset_exchange : R.string.home_assets_title));
            amountText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // The address line becomes a label built from the current currency's string.
            addressText.setText(getContext().getString(R.string.home_assets_money_title, Currency.currentCurrency().getCurrencyStr()));
            addressText.setTextSize(12);
            if (balanceHidden) {
                addressText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_home_eye_off_selector), null);
                amountText.setText("*****");
            } else {
                addressText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_home_eye_on_selector), null);
                if (asset == null || Utils.isEmpty(asset.getCnyValue())) {
                    amountText.setText("--");
                } else {
                    if (Currency.currentCurrency() == Currency.CNY) {
                        amountText.setText(asset.getCnyValue());
                    } else {
                        if (price != null && !(price <= 0)) {
                            amountText.setText(asset.getValueByRate(price));
                        } else {
                            amountText.setText("--");
                        }
                    }
                }
            }
        }
    }

    /**
     * Only address accounts react here. The listener gets the inverted flag, and balanceHidden
     * itself is not changed. In the other layout, the eye icon sits on addressText, and the touch
     * listener handles the toggle there.
     */
    @Click
    public void onEyeClick() {
        if (CoinHelper.isAddressAccount(preferences.currentAccount().getOr(""))) {
            if (listener != null) {
                listener.onHideBalance(!balanceHidden);
            }
        }
    }

    /**
     * Press feedback shared by the address text and, for address accounts, the balance row. It
     * returns true for every event, so the touched view's own touch handling, including click
     * dispatch, does not run, and the actions are fired here instead.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On press, dims the switch icon and the address text. RPC accounts use the
            // white-based dimmed color and icon.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int titleColor;
                Drawable switchDrawable;
                if (!CoinHelper.isRpcAccount(preferences.currentAccount().get())) {
                    titleColor = getResources().getColor(R.color.home_asset_title_color_alpha50);
                    switchDrawable = getResources().getDrawable(R.drawable.icon_home_page_account_switch_press);
                } else {
                    titleColor = getResources().getColor(R.color.home_asset_title_color_white50);
                    switchDrawable = getResources().getDrawable(R.drawable.icon_home_page_account_switch_white50);
                }
                switchIcon.setTextColor(titleColor);
                switchIcon.setBackgroundDrawable(switchDrawable);
                addressText.setTextColor(titleColor);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                int titleColor;
                Drawable switchDrawable;
                boolean isBithd = WalletManager.getInstance().isBithdUser();
                if (!CoinHelper.isRpcAccount(preferences.currentAccount().get()) || isBithd) {
                    titleColor = getResources().getColor(isBithd ? R.color.bithd_home_asset_title_color : R.color.home_asset_title_color);
                    switchDrawable = getResources().getDrawable(R.drawable.icon_home_page_account_switch);
                } else {
                    titleColor = getResources().getColor(R.color.white);
                    switchDrawable = getResources().getDrawable(R.drawable.icon_home_page_account_switch_white);
                }
                if (CoinHelper.isEnabled()) {
                    titleColor = getResources().getColor(R.color.white);
                }
                switchIcon.setTextColor(titleColor);
                addressText.setTextColor(titleColor);
                switchIcon.setBackgroundDrawable(switchDrawable);
                // Only a real release fires an action, so a cancelled gesture just restores the
                // colors. Address accounts ask to switch account; other accounts toggle balance
                // hiding.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (CoinHelper.isAddressAccount(preferences.currentAccount().getOr(""))) {
                        if (listener != null) {
                            listener.onSwitchAccount();
                        }
                    } else {
                        if (listener != null) {
                            listener.onHideBalance(!balanceHidden);
                        }
                    }
                }
            }
            return true;
        }
    };

}
