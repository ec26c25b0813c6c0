package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.model.CoinAssetsFlow;
import com.melrofen.model.CoinAssetsInOutRecord;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The deposits (In) or withdrawals (Out) of one coin of AssetsPagerAdapter, newest first, with
 * pull-to-refresh and paging back from the last record shown. The pager passes the coin code as
 * address, as it does for the instant-trade page.
 */
@EFragment(R.layout.fragment_my_instant_orders)
public class AssetsFlowFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {

    @FragmentArg
    public CoinAssetsFlow.AssetsType assetsType;
    @FragmentArg
    public String address;
    @FragmentArg
    public int coinKind;

    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<CoinAssetsInOutRecord> records = new ArrayList<>();
    public CoinAssetsFlowAdapter adapter;

    @AfterViews
    public void initViews() {
        adapter = new CoinAssetsFlowAdapter(records, CoinHelper.getSimpleCode(address), CoinHelper.getDecimals(address), assetsType, false);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    /** Shows the records of another coin (and kind) from the first page. */
    public void reload(String address, int coinKind) {
        this.address = address;
        this.coinKind = coinKind;
        if (adapter != null) {
            adapter.updateCoin(CoinHelper.getSimpleCode(address), CoinHelper.getDecimals(address));
            refresher.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        adapter.setLoading(true);
        adapter.setNoMoreData(false);
        loadRecords(true, null);
    }

    @Override
    public void loadMore() {
        adapter.setLoading(true);
        loadRecords(false, records.isEmpty() ? null : records.get(records.size() - 1).getId());
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @Background
    public void loadRecords(boolean refresh, Long lastId) {
        try {
            String type = assetsType == CoinAssetsFlow.AssetsType.Out ? "out" : "in";
            showRecords(refresh, ApiClient2.getService(CoinAssetsService.class).getInOutRecords(address, type, coinKind, lastId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showRecords(refresh, null);
        }
    }

    /** A failed or empty page ends the paging; a refresh replaces the list. */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread
    public void showRecords(boolean refresh, List<CoinAssetsInOutRecord> page) {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
        if (refresh) {
            records.clear();
        }
        if (page != null) {
            records.addAll(page);
        }
        if (page == null || page.isEmpty()) {
            adapter.setNoMoreData(true);
        }
        adapter.notifyDataSetChanged();
    }
}
