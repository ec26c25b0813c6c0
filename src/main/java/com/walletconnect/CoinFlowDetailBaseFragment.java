package com.walletconnect;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.adapter.CoinFlowDetailFragmentAdapter;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Tx;
import com.melrofen.model.coin.CoinDetail;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

/**
 * One page of a coin's detail screen: the coin's transactions of one flow type, newest first, paged by the last
 * loaded transaction's id. A row opens the transaction's detail.
 */
@EFragment(R.layout.fragment_coin_flow_detail)
public class CoinFlowDetailBaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @FragmentArg("coinDetail")
    public CoinDetail coinDetail;
    @FragmentArg("type")
    public CoinFlowDetailFragmentAdapter.FlowType flowType;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    /** Set by the pager; a pull to refresh also reloads the screen's balance through it. */
    public CoinFlowDetailActivity.RefreshCallback refreshCallback;
    public final List<Tx> txs = new ArrayList<>();
    public final FlowListAdapter adapter = new FlowListAdapter();

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
    }

    public void afterViews() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // The first load also asks the screen for its balance, as a pull to refresh does.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    /** Reloads the list from its first transaction, showing the spinner. */
    public void refresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        refreshTxs();
    }

    @Override
    public void onRefresh() {
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
        refreshTxs();
    }

    @Override
    public void loadMore() {
        loadMoreTxs();
    }

    /** The transaction list's path for this coin, as the transaction record list builds it. */
    public final String coinPath() {
        Coin coin = Coin.fromValue(coinDetail.getCoinCode());
        if (coin.isToken()) {
            return coinDetail.getCoinCode().toLowerCase() + "/";
        }
        return coin.isBtc() ? "" : coin.getCoinPathCode().toLowerCase() + "/";
    }

    public final List<Tx> fetch(Long sinceId) {
        return ApiClient2.getService(TxService.class).getTransactions(coinPath(), sinceId,
                CoinAddressChecker.getStoredAddress(coinDetail.getCoinCode()), flowType == null ? null : flowType.type, null);
    }

    @Background
    public void refreshTxs() {
        loadStarted();
        try {
            txsLoaded(true, fetch(null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            loadFailed(e);
        }
        loadFinished();
    }

    @Background
    public void loadMoreTxs() {
        if (txs.isEmpty()) {
            return;
        }
        loadStarted();
        try {
            txsLoaded(false, fetch(txs.get(txs.size() - 1).getId()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            loadFailed(e);
        }
        loadFinished();
    }

    /** refresh: the page replaces the list; otherwise it is appended. An empty page ends the paging. */
    @UiThread
    public void txsLoaded(boolean refresh, List<Tx> page) {
        if (refresh) {
            txs.clear();
        }
        if (page != null) {
            txs.addAll(page);
        }
        adapter.setNoMoreData(page == null || page.isEmpty());
        adapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void loadStarted() {
        adapter.setLoading(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void loadFinished() {
        adapter.setLoading(false);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void loadFailed(RetrofitError error) {
        if (isAdded()) {
            ToastUtils.showInFragment(this, ApiErrorParser.getErrorMessage(error));
        }
    }

    public class FlowListAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        public FlowListAdapter() {
            // Each record keeps its row view while a load rebinds the list, so a row tapped as a load ends still opens.
            setHasStableIds(true);
        }

        /** A record's row is known by the record, the footer by its kind. */
        @Override
        public long getItemId(int position) {
            if (position >= txs.size()) {
                return TYPE_FOOTER;
            }
            Tx tx = txs.get(position);
            return stableId(tx.getId() + ":" + tx.getTxHash());
        }

        @Override
        public int getContentItemCount() {
            return txs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            BaseCoinFlowDetailView row = CoinFlowDetailItemView.build(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((BaseCoinFlowDetailView) holder.itemView).bind(txs.get(position), coinDetail);
        }
    }
}
