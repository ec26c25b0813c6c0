package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's orders of the multisig service fee, as a screen of its own (the same list as
 * BaseMultisigOpenRecordsFragment); a tap shows the order.
 */
@EActivity(R.layout.activity_multisig_open_records)
public class MultisigOpenRecordsActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_title)
    public TextView titleView;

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
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(this);
        reload();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void reload() {
        refresher.setRefreshing(true);
        loadOrders();
    }

    /**
     * The orders come as one list.
     */
    @Background
    public void loadOrders() {
        try {
            List<MelrofenMultisigFeeOrder> list = ApiClient2.getService(MultisigFeeApi.class).getFeeOrders();
            showOrders(list == null ? new ArrayList<MelrofenMultisigFeeOrder>() : list);
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
            stopRefreshing();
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

    /**
     * The binder's second UI-thread method without arguments ends the refresh after a
     * failed load.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
    }

    public void openOrder(MelrofenMultisigFeeOrder order) {
        if (Utils.isEmpty(order.getOrderId())) {
            return;
        }
        MultisigOpenFinishActivity_.builderFromContext(this).setMultisigFeeId(Long.valueOf(order.getOrderId()))
                .setFromRecord(true).start();
    }
}
