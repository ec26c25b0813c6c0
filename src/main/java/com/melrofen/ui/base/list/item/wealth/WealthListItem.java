/*
 * Binds one row of a wealth list, either a financial plan offered for sale (bindPlan) or a user's
 * holding in one (bindAccount). The class is an AndroidAnnotations EViewGroup, so the @ViewById
 * fields are filled from list_item_wealth_plan, and that must happen before either bind method is
 * called. Both click handlers forward to the single Eth2AnnualizedRateListener if one is set. Each
 * bind picks an icon, sets the title, a limit or holding line and a rate value, and shows the
 * average annualized rate row only when the plan has that rate.
 */
package com.melrofen.ui.base.list.item.wealth;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.melrofen.util.Utils;
import com.walletconnect.CircleCropTransformation;
import com.walletconnect.CoinFormatUtil;
import com.walletconnect.CoinHelper;
import com.walletconnect.ImageLoader;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_wealth_plan)
public class WealthListItem extends LinearLayout {

    public WealthListItem(Context context) {
        super(context);
        Status status = Status.Pending;
    }

    public static enum Status {
        Pending,
        End,
        NoSale,
    }

    @ViewById
    public TextView titleView;
    @ViewById
    public TextView limitView;
    @ViewById
    public TextView valueView;
    @ViewById
    public TextView hiddenView;
    @ViewById
    public TextView rateView;
    @ViewById
    public ImageView iconView;
    @ViewById
    public LinearLayout rateLayout;

    /**
     * The icon comes from plan.getIcon() when present, loaded with a circular crop and a
     * placeholder chosen by Coin.fromValue on the coin code. Otherwise a non-token main coin uses
     * its local drawable, and anything else gets the placeholder.
     */
    public void bindPlan(FinancialPlan plan, Status status, boolean isHidden) {

        String coin = plan.getCoinCode();
        Coin coin1 = CoinHelper.getMainCoin(coin);
        String icon = plan.getIcon();
        ImageLoader.clear(iconView);
        // Resetting the drawable before choosing a new one keeps a reused row from briefly showing
        // the previous item's icon.
        iconView.setImageDrawable(null);
        if (!Utils.isEmpty(icon)) {
            ImageLoader.load(getContext(), icon, getResources().getDrawable(Coin.fromValue(coin).getPlaceHolderIcon()), new CircleCropTransformation(), iconView);
        } else {
            if (coin1 != null && !coin1.isToken()) {
                // These coins use their regular icon; other coins use the switch-coin drawable
                iconView.setImageResource(coin1 == Coin.BTC || coin1 == Coin.EOSM || coin1 == Coin.ETH || coin1 == Coin.USDTOMNI ? coin1.getCoinIcon() : coin1.getSwitchCoinDrawable());
            } else {
                iconView.setImageDrawable(getResources().getDrawable(Coin.fromValue(coin).getPlaceHolderIcon()));
            }
        }
        titleView.setText(plan.getName());
        // plan.getCoin() is dereferenced here, so a plan without a coin throws
        // NullPointerException.
        String prefix = plan.getCoin().getIconfont();
        // A non-empty prefix goes directly before plan.getMinAmount(...) with no space; both texts are the
        // limit label, a space, then the two values joined by " - ".
        if (Utils.isEmpty(prefix)) {
            limitView.setText(getContext().getString(R.string.financial_plan_limit) + " " + plan.getMinAmount(plan.getScale()) + " - " + plan.getMaxAmount(plan.getScale()));
        } else {
            limitView.setText(getContext().getString(R.string.financial_plan_limit) + " " + prefix + plan.getMinAmount(plan.getScale()) + " - " + plan.getMaxAmount(plan.getScale()));
        }

        // hiddenView is hidden on every bind.
        hiddenView.setVisibility(View.GONE);
        // Unless Utils.isEmpty(plan.getAverageAnnualizedRate()) holds, the value shows that rate at size 18: for a rate of "4.5" the
        // rate row ends in ": 4.5%" and the value is "4.5%". Otherwise the rate row is hidden and
        // the value comes from getRateText(), then getAnnualRateText().
        if (!Utils.isEmpty(plan.getAverageAnnualizedRate())) {
            rateView.setText(getResources().getString(R.string.eth2_average_annualized) + ": " + plan.getAverageAnnualizedRate() + "%");
            valueView.setTextSize(18);
            valueView.setText(CoinFormatUtil.rateSpannable(plan.getAverageAnnualizedRate() + "%"));
            rateLayout.setVisibility(VISIBLE);
        } else {
            rateView.setText("");
            rateLayout.setVisibility(GONE);
            // A rate text without a percent sign, such as a plain word, is drawn at size 13, and
            // one like "6%" at size 18. When the rate text is empty, the size stays as an earlier
            // bind of this view left it.
            if (!Utils.isEmpty(plan.getRateText())) {
                if (!plan.getRateText().contains("%")) {
                    valueView.setTextSize(13);
                } else {
                    valueView.setTextSize(18);
                }
                valueView.setText(CoinFormatUtil.rateSpannable(plan.getRateText()));

            } else {
                valueView.setText(CoinFormatUtil.rateSpannable(plan.getAnnualRateText()));
            }
        }
    }

    /**
     * Picks the icon in the same order as bindPlan, except that the icon URL comes from the
     * account's plan currency and every non-token main coin uses getCoinIcon, with no switch-coin
     * case.
     */
    public void bindAccount(UserFinancialAccount account) {

        String coin = account.getCoinCode();
        Coin coin1 = CoinHelper.getMainCoin(coin);
        // icon falls back to "" unless account.getPlan() and its currency are both non-null; the chain stops
        // at the first null.
        String icon = account.getPlan() != null && account.getPlan().getCurrency() != null && !Utils.isEmpty(account.getPlan().getCurrency().getIcon()) ? account.getPlan().getCurrency().getIcon() : "";
        ImageLoader.clear(iconView);
        iconView.setImageDrawable(null);
        if (!Utils.isEmpty(icon)) {
            ImageLoader.load(getContext(), icon, getResources().getDrawable(Coin.fromValue(coin).getPlaceHolderIcon()), new CircleCropTransformation(), iconView);
        } else {
            if (coin1 != null && !coin1.isToken()) {
                iconView.setImageResource(coin1.getCoinIcon());
            } else {
                iconView.setImageDrawable(getResources().getDrawable(Coin.fromValue(coin).getPlaceHolderIcon()));
            }
        }
        FinancialPlan plan = account.getPlan();
        // Without a plan only the icon is set; every text is blanked and the rate row hidden, so
        // nothing from a previous bind remains.
        if (plan == null) {
            titleView.setText("");
            valueView.setText("");
            limitView.setText("");
            rateView.setText("");
            rateLayout.setVisibility(GONE);
            return;
        }
        titleView.setText(plan.getName());
        if (!Utils.isEmpty(plan.getRateText())) {
            if (!plan.getRateText().contains("%")) {
                valueView.setTextSize(13);
            } else {
                valueView.setTextSize(18);
            }
            valueView.setText(CoinFormatUtil.rateSpannable(plan.getRateText()));

        } else {
            valueView.setText(CoinFormatUtil.rateSpannable(plan.getAnnualRateText()));
        }

        // Shows the hold label, a space, the optional coin prefix and the balance formatted with
        // plan.getScale(); plan.getCoin() must be non-null here too.
        String prefix = plan.getCoin().getIconfont();
        if (Utils.isEmpty(prefix)) {
            limitView.setText(getContext().getString(R.string.financial_plan_hold) + " " + account.getBalance(plan.getScale()));
        } else {
            limitView.setText(getContext().getString(R.string.financial_plan_hold) + " " + prefix + account.getBalance(plan.getScale()));
        }

        // Unlike bindPlan, the average rate only fills the rate row and does not replace the value
        // text set above.
        if (!Utils.isEmpty(plan.getAverageAnnualizedRate())) {
            rateView.setText(getResources().getString(R.string.eth2_average_annualized) + ": " + plan.getAverageAnnualizedRate() + "%");
            rateLayout.setVisibility(VISIBLE);
        } else {
            rateView.setText("");
            rateLayout.setVisibility(GONE);
        }
    }

    /**
     * The listener is held until replaced; passing null turns off both click callbacks.
     */
    public void setEth2AnnualizedRateListener(Eth2AnnualizedRateListener eth2AnnualizedRateListener) {
        this.eth2AnnualizedRateListener = eth2AnnualizedRateListener;
    }

    public Eth2AnnualizedRateListener eth2AnnualizedRateListener;

    public interface Eth2AnnualizedRateListener {
        void onAnnualizedRateClicked();
    }

    @Click
    public void onRateClick() {
        if (eth2AnnualizedRateListener != null) {
            eth2AnnualizedRateListener.onAnnualizedRateClicked();
        }
    }

    /**
     * Tapping the whole item and tapping the rate both call onAnnualizedRateClicked.
     */
    @Click
    public void onItemClick() {
        if (eth2AnnualizedRateListener != null) {
            eth2AnnualizedRateListener.onAnnualizedRateClicked();
        }
    }
}
