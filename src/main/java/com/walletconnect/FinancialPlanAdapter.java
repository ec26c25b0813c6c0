package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.financialplan.FinancialPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * Wealth plans on sale: a first row with the average annualized rate (a tap opens its history),
 * then one row per plan with its coin, annual rate and term; a tapped plan is reported to the
 * listener. (No row layout is used here: the plan row view does not build yet, so plain text rows.)
 */
public class FinancialPlanAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public interface OnPlanClickListener {
        void onAnnualizationClick();

        void onPlanClick(FinancialPlan plan);
    }

    public List<FinancialPlan> plans = new ArrayList<>();
    public String currency = "";
    public OnPlanClickListener listener;

    public void setOnPlanClickListener(OnPlanClickListener listener) {
        this.listener = listener;
    }

    public List<FinancialPlan> getPlans() {
        return plans;
    }

    /** currency: the fiat currency the plans are priced in, as the server names it. */
    public void setPlans(List<FinancialPlan> plans, String currency) {
        this.plans = plans;
        this.currency = currency;
        notifyDataSetChanged();
    }

    /** No further page is asked for once loading is finished. */
    public void setLoadFinished(boolean finished) {
        setNoMoreData(finished);
    }

    @Override
    public int getContentItemCount() {
        return 1 + (plans == null ? 0 : plans.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.popup_window_height_item));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        if (position == 0) {
            text.setText(R.string.eth2_average_annualized);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAnnualizationClick();
                    }
                }
            });
            return;
        }
        final FinancialPlan plan = plans.get(position - 1);
        String rate = plan.getAnnualRate() == null ? "--" : plan.getAnnualRate().stripTrailingZeros().toPlainString() + "%";
        text.setText(CoinHelper.getSimpleCode(plan.getCoinCode()) + "  " + rate + "  " + plan.getDays());
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlanClick(plan);
                }
            }
        });
    }
}
