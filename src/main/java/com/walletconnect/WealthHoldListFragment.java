package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.wealth.WealthHoldDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.melrofen.ui.base.list.item.wealth.WealthListItem;
import com.melrofen.ui.base.list.item.wealth.WealthListItem_;

import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's wealth plan holdings (the hold tab): a WealthListItem row each (the plan's icon, name,
 * rate and the balance held); a row opens the holding's detail.
 */
public class WealthHoldListFragment extends Fragment {
    public final List<UserFinancialAccount> accounts = new ArrayList<>();
    public final BaseListAdapter<RecyclerView.ViewHolder> adapter = new BaseListAdapter<RecyclerView.ViewHolder>() {
        @Override
        public int getContentItemCount() {
            return accounts.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            View row = WealthListItem_.build(parent.getContext());
            row.setMinimumHeight(parent.getResources().getDimensionPixelSize(R.dimen.popup_window_height_item));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            final UserFinancialAccount account = accounts.get(position);
            ((WealthListItem) holder.itemView).bindAccount(account);
            holder.itemView.setOnClickListener(v -> WealthHoldDetailActivity_.newIntentBuilder(getContext())
                    .userFinancialAccountId(account.getIndex()).start());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        list.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setEmptyView(R.drawable.icon_emptypage_money_b_t, getString(R.string.financial_plan_hold_empty), null);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BackgroundExecutor.execute(() -> {
            try {
                List<UserFinancialAccount> items = ApiClient2.getService(FinancialPlanApi.class).getAccounts();
                if (items != null && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        accounts.addAll(items);
                        adapter.setNoMoreData(true);
                        adapter.notifyDataSetChanged();
                    });
                }
            } catch (RetrofitError e) {
                e.printStackTrace();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        adapter.setEmptyView(R.drawable.icon_emptypage_money_b_t, e.getMessage(), null);
                        adapter.notifyDataSetChanged();
                    });
                }
            }
        });
    }
}
