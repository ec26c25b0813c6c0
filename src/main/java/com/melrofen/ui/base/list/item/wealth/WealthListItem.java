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
import com.walletconnect.bn1;
import com.walletconnect.et2;
import com.walletconnect.CoinHelper;
import com.walletconnect.tq2;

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

    /**
     * AndroidAnnotations fills these from ids matching the field names once list_item_wealth_plan
     * is inflated; they are null before that, so the bind methods must run afterwards.
     */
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

    public void bindPlan(FinancialPlan plan, Status status, boolean isHidden) {

        String coin = plan.j();
        Coin coin1 = CoinHelper.getMainCoin(coin);
        String icon = plan.q();
        tq2.d(iconView);
        // Clearing the image before a branch sets one keeps an earlier plan's icon from lingering
        // when the item is rebound.
        iconView.setImageDrawable(null);
        if (!Utils.isEmpty(icon)) {
            tq2.o(getContext(), icon, getResources().getDrawable(Coin.fromValue(coin).getPlaceHolderIcon()), new bn1(), iconView);
        } else {
            if (coin1 != null && !coin1.isToken()) {
                // These coins use their regular icon; other coins use the switch-coin drawable
                iconView.setImageResource(coin1 == Coin.BTC || coin1 == Coin.EOSM || coin1 == Coin.ETH || coin1 == Coin.USDTOMNI ? coin1.getCoinIcon() : coin1.getSwitchCoinDrawable());
            } else {
                iconView.setImageDrawable(getResources().getDrawable(Coin.fromValue(coin).getPlaceHolderIcon()));
            }
        }
        titleView.setText(plan.A());
        String prefix = plan.i().getIconfont();
        // A non-empty prefix goes directly before plan.w(...) with no space; both texts are the
        // limit label, a space, then the two values joined by " - ".
        if (Utils.isEmpty(prefix)) {
            limitView.setText(getContext().getString(R.string.financial_plan_limit) + " " + plan.w(plan.F()) + " - " + plan.u(plan.F()));
        } else {
            limitView.setText(getContext().getString(R.string.financial_plan_limit) + " " + prefix + plan.w(plan.F()) + " - " + plan.u(plan.F()));
        }

        hiddenView.setVisibility(View.GONE);
        // Unless Utils.isEmpty(plan.r()) holds, the value shows that rate at size 18: for r = "4.5" the
        // rate row ends in ": 4.5%" and the value is "4.5%". Otherwise the rate row is hidden and
        // the value comes from f(), then z().
        if (!Utils.isEmpty(plan.r())) {
            rateView.setText(getResources().getString(R.string.eth2_average_annualized) + ": " + plan.r() + "%");
            valueView.setTextSize(18);
            valueView.setText(et2.l(plan.r() + "%"));
            rateLayout.setVisibility(VISIBLE);
        } else {
            rateView.setText("");
            rateLayout.setVisibility(GONE);
            if (!Utils.isEmpty(plan.f())) {
                // A value containing "%", such as "8%", is shown at size 18; any other text at 13.
                if (!plan.f().contains("%")) {
                    valueView.setTextSize(13);
                } else {
                    valueView.setTextSize(18);
                }
                valueView.setText(et2.l(plan.f()));

            } else {
                valueView.setText(et2.l(plan.z()));
            }
        }
    }

    public void bindAccount(UserFinancialAccount account) {

        String coin = account.c();
        Coin coin1 = CoinHelper.getMainCoin(coin);
        // icon falls back to "" unless account.g() and its c() are both non-null; the chain stops
        // at the first null.
        String icon = account.g() != null && account.g().c() != null && !Utils.isEmpty(account.g().c().q()) ? account.g().c().q() : "";
        tq2.d(iconView);
        iconView.setImageDrawable(null);
        if (!Utils.isEmpty(icon)) {
            tq2.o(getContext(), icon, getResources().getDrawable(Coin.fromValue(coin).getPlaceHolderIcon()), new bn1(), iconView);
        } else {
            // Unlike bindPlan, every non-token coin here uses getCoinIcon(), never the switch-coin
            // drawable.
            if (coin1 != null && !coin1.isToken()) {
                iconView.setImageResource(coin1.getCoinIcon());
            } else {
                iconView.setImageDrawable(getResources().getDrawable(Coin.fromValue(coin).getPlaceHolderIcon()));
            }
        }
        FinancialPlan plan = account.g();
        titleView.setText(plan.A());
        if (!Utils.isEmpty(plan.f())) {
            if (!plan.f().contains("%")) {
                valueView.setTextSize(13);
            } else {
                valueView.setTextSize(18);
            }
            valueView.setText(et2.l(plan.f()));

        } else {
            valueView.setText(et2.l(plan.z()));
        }

        String prefix = plan.i().getIconfont();
        if (Utils.isEmpty(prefix)) {
            limitView.setText(getContext().getString(R.string.financial_plan_hold) + " " + account.b(plan.F()));
        } else {
            limitView.setText(getContext().getString(R.string.financial_plan_hold) + " " + prefix + account.b(plan.F()));
        }

        if (!Utils.isEmpty(plan.r())) {
            rateView.setText(getResources().getString(R.string.eth2_average_annualized) + ": " + plan.r() + "%");
            rateLayout.setVisibility(VISIBLE);
        } else {
            rateView.setText("");
            rateLayout.setVisibility(GONE);
        }
    }

    public void setEth2AnnualizedRateListener(Eth2AnnualizedRateListener eth2AnnualizedRateListener) {
        this.eth2AnnualizedRateListener = eth2AnnualizedRateListener;
    }

    public Eth2AnnualizedRateListener eth2AnnualizedRateListener;

    public interface Eth2AnnualizedRateListener {
        void onAnnualizedRateClicked();
    }

    /**
     * Both click handlers notify the same listener; with none set, clicks are ignored.
     */
    @Click
    public void onRateClick() {
        if (eth2AnnualizedRateListener != null) {
            eth2AnnualizedRateListener.onAnnualizedRateClicked();
        }
    }

    @Click
    public void onItemClick() {
        if (eth2AnnualizedRateListener != null) {
            eth2AnnualizedRateListener.onAnnualizedRateClicked();
        }
    }
}
