package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.ui.base.list.item.wealth.WealthListItem;
import com.melrofen.ui.base.list.item.wealth.WealthListItem_;

import java.util.ArrayList;
import java.util.List;

/**
 * Wealth plans on sale: a first row with the average annualized rate (a tap opens its history),
 * then one WealthListItem row per plan (its coin's icon, name, limits and rate); a tapped plan is
 * reported to the listener.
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
    public int getContentItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 0 ? new TextView(parent.getContext()) : WealthListItem_.build(parent.getContext());
        view.setMinimumHeight(parent.getResources().getDimensionPixelSize(R.dimen.popup_window_height_item));
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        if (position == 0) {
            ((TextView) row).setGravity(Gravity.CENTER_VERTICAL);
            ((TextView) row).setText(R.string.eth2_average_annualized);
            row.setOnClickListener(new View.OnClickListener() {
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
        // FinancialPlan carries no sale status; a listed plan is on sale
        ((WealthListItem) row).bindPlan(plan, WealthListItem.Status.Pending, false);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlanClick(plan);
                }
            }
        });
    }
}
