package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.ex.ExActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.ex.ExMarket;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The exchange markets of one market type (typeName, e.g. "ETH"), with pull-to-refresh; a tapped
 * market opens the exchange screen on it. Updated markets (price pushes) are merged by name into the
 * rows shown.
 */
@EFragment(R.layout.fragment_ex_markets)
public class BaseExMarketsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @FragmentArg
    public String typeName;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;

    public ExMarketAdapter adapter;

    @AfterViews
    public void initViews() {
        if (adapter == null) {
            adapter = new ExMarketAdapter(typeName, new ExMarketAdapter.OnMarketClickListener() {
                @Override
                public void onMarketClick(ExMarket market) {
                    ExActivity_.buildWithContext(getContext()).withMarket(market).start();
                }
            });
            adapter.setEmptyState(R.drawable.icon_detailed_emptypage_t_b, getString(R.string.exchange_no_trades), null);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter.attachLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        adapter.setShowEmpty(false);
        ArrayList<String> typeNames = new ArrayList<>();
        typeNames.add(typeName);
        onNamesLoaded(typeNames);
    }

    /** Loads the markets of this fragment's type, if it is among the names given. */
    @Background
    public void onNamesLoaded(ArrayList<String> typeNames) {
        if (typeNames == null || !typeNames.contains(typeName)) {
            setRefreshing(false);
            return;
        }
        try {
            onMarketsLoaded(true, ApiClient2.getService(ExchangeApi.class).getMarketsByType(typeName));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onMessage(ApiErrorParser.getErrorMessage(e));
            onMarketsLoaded(true, null);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @Background
    public void onMessage(final String errorText) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ToastUtils.showInFragment(BaseExMarketsFragment.this, errorText);
                }
            }
        });
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @Background
    public void setRefreshing(final boolean refreshing) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(refreshing);
                }
            }
        });
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onMarketsLoaded(boolean refresh, List<ExMarket> markets) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (markets != null && markets.size() > 0) {
            adapter.setData(refresh || adapter.getData() == null ? markets : append(adapter.getData(), markets));
        } else if (adapter.getData() == null || adapter.getData().size() == 0) {
            adapter.setShowEmpty(true);
        }
        adapter.setLoading(false);
    }

    /** Puts each updated market in the place of the shown one of the same name, then redraws. */
    @Background
    public void onMarketsUpdated(boolean refresh, List<ExMarket> markets) {
        List<ExMarket> shown = adapter.getData();
        if (refresh || shown == null || shown.isEmpty()) {
            onMarketsLoaded(true, markets);
            return;
        }
        if (markets == null) {
            return;
        }
        for (ExMarket updated : markets) {
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).getName() != null && shown.get(i).getName().equals(updated.getName())) {
                    shown.set(i, updated);
                    onItemChanged(i);
                }
            }
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onItemChanged(int index) {
        adapter.notifyItemChanged(index);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    private static List<ExMarket> append(List<ExMarket> current, List<ExMarket> more) {
        List<ExMarket> all = new ArrayList<>(current);
        all.addAll(more);
        return all;
    }
}
