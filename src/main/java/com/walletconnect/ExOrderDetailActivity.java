/*
 * Shows the trade records of one exchange order in a paged, pull-to-refresh list below a header
 * row for that order. After the views are bound, setupViews builds the header, the list and the
 * refresh control, and shortly afterwards an automatic refresh starts the first load. loadData
 * requests pages of ten off the main thread and hands them to showData on the UI thread. showData
 * replaces the adapter's records on a refresh or appends them on a load-more, and updates the
 * adapter's loading and no-more-data flags.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrder;
import com.melrofen.model.ex.ExOrderDetail;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ex_order_detail)
public class ExOrderDetailActivity extends BaseDialogActivity
    implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {

  @ViewById public Toolbar toolbar;
  @ViewById public SwipeRefreshLayout refreshLayout;
  @ViewById public RecyclerView recyclerView;
  @ViewById public LinearLayout container;
  @Extra public ExMarket market;
  /**
   * Order and market come from the launching intent; they feed the header, the adapter and each
   * request.
   */
  @Extra public ExOrder.ExRecord exRecord;
  @Extra public boolean useSimpleLayout;

  public ExRecordAdapter adapter;

  @AfterViews public void setupViews() {
    setSupportActionBar(toolbar);
    setupHeader();
    setupRecyclerView();
    setupRefresh();
  }

  @Background public void loadData(boolean refresh) {
    try {
      // A null lastTid asks for the first page; otherwise it is the count of records already
      // shown, such as 10 after one full page.
      Integer lastTid = null;
      if (!refresh) {
        List<ExOrderDetail.ExRecord> rs = adapter.getRecords();
        // With one record or none there is nothing to page from, so loading stops and the list is
        // marked complete without a request.
        if (rs == null || rs.size() <= 1) {
          runOnUiThread(new Runnable() {
            @Override public void run() {
              refreshLayout.setRefreshing(false);
              adapter.setNoMoreData(true);
              adapter.setLoading(false);
            }
          });
          return;
        }
        lastTid = rs.size();
      }
      ExOrderDetail history =
          ApiClient2.getService(ExchangeApi.class)
              .getOrderDetails(market.getName(), exRecord.getOrderId(), lastTid, 10);
      if (history != null) {
        showData(refresh, history.getRecords());
      } else {
        showData(refresh, null);
      }
    } catch (RetrofitError e) {
      e.printStackTrace();
      showData(refresh, null);
    }
  }

  @UiThread public void showData(boolean refresh, List<ExOrderDetail.ExRecord> records) {
    if (refresh) {
      refreshLayout.setRefreshing(false);
      if (records != null && records.size() > 0) {
        adapter.setRecords(records);
      } else if (adapter.getRecords() == null || adapter.getRecords().size() == 0) {
        adapter.setNoMoreData(true);
      }
    } else {
      if (records != null && records.size() > 0) {
        List<ExOrderDetail.ExRecord> rs = adapter.getRecords();
        if (rs != null) {
          rs.addAll(records);
          adapter.setRecords(rs);
        }
      } else {
        // An empty or failed page ends paging until the next refresh clears the flag.
        adapter.setNoMoreData(true);
      }
    }
    adapter.setLoading(false);
  }

  @Override public void loadMore() {
    loadData(false);
  }

  @Override public void onRefresh() {
    // Clears the end-of-data flag so paging can resume after the refresh.
    adapter.setNoMoreData(false);
    loadData(true);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Passes the launching intent to onNewIntent before the status bar is recolored.
    onNewIntent(getIntent());
    StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
  }

  public final void setupHeader() {
    FrameLayout view;
    if (useSimpleLayout) {
      view = ExOrderViewFactory.build(this);
      ((ExHistoryOrderView) view).bind(exRecord, market, false);
    } else {
      // The full header is the order row with its extra line shown.
      view = ExOrderViewFactory.build(this);
      ((ExHistoryOrderView) view).bind(exRecord, market, true);
    }
    container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public final void setupRefresh() {
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
    // Runs the first refresh 400 ms later on the UI thread, setting the spinner and the adapter's
    // loading state before the request starts.
    refreshLayout.postDelayed(new Runnable() {
      @Override public void run() {
        refreshLayout.setRefreshing(true);
        adapter.setLoading(true);
        onRefresh();
      }
    }, 400);
  }

  public final void setupRecyclerView() {
    if (adapter == null) {
      adapter = new ExRecordAdapter(market, true);
      adapter.setEmptyView(R.drawable.icon_detailed_emptypage_t_b, getString(R.string.exchange_no_trades), null);
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    adapter.setLayoutManager(layoutManager);
    adapter.setMode(2);
    adapter.setOnLoadMoreListener(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    // The adapter receives scroll events through its own scrollListener, alongside the load-more
    // listener set above.
    recyclerView.addOnScrollListener(adapter.scrollListener);
  }
}
