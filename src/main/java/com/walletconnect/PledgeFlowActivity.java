package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PledgeService;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.pledge.UserPledgeFlow;
import com.melrofen.ui.base.PageAutoLoadListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's pledge flows (pledges paid in and withdrawn), opened from the my-pledge screen.
 * A plain list of the flows with type, amount and status.
 */
@EActivity(R.layout.activity_pledge_flow)
public class PledgeFlowActivity extends SwipeRightActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public PageAutoLoadListView listView;
    @ViewById
    public LinearLayout emptyView;
    public List<UserPledgeFlow> flows = new ArrayList<>();
    public final FlowAdapter adapter = new FlowAdapter();

    @AfterViews
    public void afterViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            List<UserPledgeFlow> loaded = ApiClient2.getService(PledgeService.class).getPledgeFlows();
            showFlows(loaded == null ? new ArrayList<UserPledgeFlow>() : loaded);
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            hideRefreshing();
        }
    }

    @UiThread
    public void showFlows(List<UserPledgeFlow> list) {
        flows = list;
        emptyView.setVisibility(flows.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Click
    public void onBackClicked() {
        finish();
    }

    /** One plain row per flow: type and amount, then status. */
    public class FlowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return flows.size();
        }

        @Override
        public UserPledgeFlow getItem(int position) {
            return flows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return flows.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            UserPledgeFlow flow = getItem(position);
            String type = flow.getType() == null ? "" : getString(flow.getType().titleRes());
            // A flow in BTC carries amountBtc; any other its fiat amount.
            String amount = flow.amountBtc != 0
                    ? BitcoinUnit.BTC.format(flow.amountBtc) + " " + Coin.BTC.getSimpleCoincode()
                    : (flow.amountFiat == null ? "" : flow.amountFiat);
            ((TextView) row.findViewById(android.R.id.text1)).setText(type + " " + amount);
            ((TextView) row.findViewById(android.R.id.text2)).setText(flow.getStatus() == null ? "" : flow.getStatus().value());
            return row;
        }
    }
}
