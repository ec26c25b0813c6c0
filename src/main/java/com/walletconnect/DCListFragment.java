package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.dc.DCAdDetailActivity_;
import com.melrofen.activity.dc.DCOrderDetailActiviity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.DCEnum.DCAdType;
import com.melrofen.model.DCEnum.DCOrderType;
import com.melrofen.model.Dc.DCAd;
import com.melrofen.model.Dc.DCOrder;

import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's lending (DC) ads or orders: the ads of one side (showAdTypes) or the
 * orders of one side. A row opens its detail screen.
 */
public class DCListFragment extends Fragment {
    private static final String ARG_AD_TYPE = "adType";
    private static final String ARG_ORDER_TYPE = "orderType";
    private static final String ARG_SHOW_AD_TYPES = "showAdTypes";

    private RecyclerView listView;
    private final DCAdAdapter adAdapter = new DCAdAdapter(ad ->
            DCAdDetailActivity_.intentBuilderFor(getContext()).withId(ad.getAdId()).start());
    private final OrderAdapter orderAdapter = new OrderAdapter();

    public static Builder builder() {
        return new Builder();
    }

    private boolean showAdTypes() {
        return getArguments() != null && getArguments().getBoolean(ARG_SHOW_AD_TYPES);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(showAdTypes() ? adAdapter : orderAdapter);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final boolean ads = showAdTypes();
        final DCAdType adType = (DCAdType) requireArguments().getSerializable(ARG_AD_TYPE);
        final DCOrderType orderType = (DCOrderType) requireArguments().getSerializable(ARG_ORDER_TYPE);
        BackgroundExecutor.execute(() -> {
            try {
                DCAdApi api = ApiClient2.getService(DCAdApi.class);
                if (ads) {
                    List<DCAd> list = api.getMyAds(adType.type().value());
                    showList(() -> adAdapter.setAds(list == null ? new ArrayList<>() : list));
                } else {
                    List<DCOrder> list = api.getMyOrders(orderType.type().value());
                    showList(() -> orderAdapter.setOrders(list == null ? new ArrayList<>() : list));
                }
            } catch (RetrofitError e) {
                e.printStackTrace();
            }
        });
    }

    private void showList(Runnable show) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (isAdded()) {
                    show.run();
                }
            });
        }
    }

    /** The user's orders, one text row each (title and amount). */
    private final class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<DCOrder> orders = new ArrayList<>();

        void setOrders(List<DCOrder> orders) {
            this.orders = orders;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final DCOrder order = orders.get(position);
            ((TextView) holder.itemView).setText(order.getTitle() + "  " + order.getAmount());
            holder.itemView.setOnClickListener(v ->
                    DCOrderDetailActiviity_.intentBuilder(getContext()).setId(order.getId()).start());
        }
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder adType(DCAdType adType) {
            args.putSerializable(ARG_AD_TYPE, adType);
            return this;
        }

        public Builder orderType(DCOrderType orderType) {
            args.putSerializable(ARG_ORDER_TYPE, orderType);
            return this;
        }

        public Builder showAdTypes(Boolean showAdTypes) {
            args.putBoolean(ARG_SHOW_AD_TYPES, showAdTypes);
            return this;
        }

        public DCListFragment build() {
            DCListFragment fragment = new DCListFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
