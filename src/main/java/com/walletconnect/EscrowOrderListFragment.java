package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.activity.guarantee.GuaranteeOrderActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.GuaranteeService;
import com.melrofen.model.guarantee.GuaranteeOrder;

import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the escrow list: the user's guarantee orders of one order type and status,
 * refreshed by pulling down; a tap opens the order.
 */
public class EscrowOrderListFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, GuaranteeOrderAdapter.GuaranteeOrderClickListener {

    private static final String ARG_ORDER_TYPE = "order_type";
    private static final String ARG_ORDER_STATUS = "order_status";

    private final List<GuaranteeOrder> orders = new ArrayList<>();
    private GuaranteeOrderAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    public static EscrowOrderListFragment newInstance(int orderType, int orderStatus) {
        EscrowOrderListFragment fragment = new EscrowOrderListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_TYPE, orderType);
        args.putInt(ARG_ORDER_STATUS, orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new GuaranteeOrderAdapter(orders, this);
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView);
        refreshLayout.setOnRefreshListener(this);
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        final int orderType = requireArguments().getInt(ARG_ORDER_TYPE);
        final int orderStatus = requireArguments().getInt(ARG_ORDER_STATUS);
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    List<GuaranteeOrder> result = ApiClient2.getService(GuaranteeService.class)
                            .getEscrowOrders(null, orderType, orderStatus);
                    showOrders(result, null);
                } catch (RetrofitError e) {
                    showOrders(null, e);
                }
            }
        });
    }

    private void showOrders(final List<GuaranteeOrder> result, final RetrofitError error) {
        final View view = getView();
        if (view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                if (error != null) {
                    ToastUtils.showToast(getContext(), error.getMessage());
                    return;
                }
                orders.clear();
                if (result != null) {
                    orders.addAll(result);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onOrderClick(GuaranteeOrder order) {
        GuaranteeOrderActivity_.intent(requireContext()).setOrderNo(order.getOtcOrderId()).start();
    }
}
