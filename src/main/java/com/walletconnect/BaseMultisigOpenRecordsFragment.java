package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.multisig.MultisigOpenFinishActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's orders of the multisig service fee; a tap shows the order.
 */
@EFragment(R.layout.fragment_multisig_open_records)
public class BaseMultisigOpenRecordsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView rv;

    public final List<MelrofenMultisigFeeOrder> orders = new ArrayList<>();
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return orders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MelrofenMultisigFeeOrder order = orders.get(position);
            String amount = Utils.isEmpty(order.getPayAmount()) ? "" : order.getPayAmount()
                    + (Utils.isEmpty(order.getCoinCode()) ? "" : " " + CoinHelper.getSimpleCode(order.getCoinCode()));
            ((TextView) holder.itemView).setText((order.getServiceName() == null ? "" : order.getServiceName()) + "  "
                    + (order.getStatus() == null ? "" : order.getStatus().name()) + "\n"
                    + (order.getPayAt() == null ? "" : TimeFormatter.format(order.getPayAt())) + "  " + amount);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrder(order);
                }
            });
        }
    };

    @AfterViews
    public void afterViews() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        refresher.setOnRefreshListener(this);
        reload();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void reload() {
        refresher.setRefreshing(true);
        loadMore();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * The orders come as one list.
     */
    @Background
    public void loadMore() {
        try {
            List<MelrofenMultisigFeeOrder> list = ApiClient2.getService(MultisigFeeApi.class).getFeeOrders();
            showOrders(list == null ? new ArrayList<MelrofenMultisigFeeOrder>() : list);
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(getContext(), ApiErrorParser.getErrorMessage(e));
            showOrders(new ArrayList<MelrofenMultisigFeeOrder>(orders));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrders(List<MelrofenMultisigFeeOrder> list) {
        if (refresher == null) {
            return;
        }
        refresher.setRefreshing(false);
        orders.clear();
        orders.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void openOrder(MelrofenMultisigFeeOrder order) {
        if (Utils.isEmpty(order.getOrderId())) {
            return;
        }
        MultisigOpenFinishActivity_.builderFromFragment(this).setMultisigFeeId(Long.valueOf(order.getOrderId()))
                .setFromRecord(true).start();
    }
}
