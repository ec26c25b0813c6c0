/*
 * Screen that lists the user's shipping addresses page by page and returns the one picked as an
 * activity result. After view setup, a delayed first refresh fetches the first page in the
 * background. Later pages are fetched after the id of the last loaded address. Both paths hand
 * their result to onAddressesLoaded on the UI thread, which merges it into the list the adapter
 * shows. Deleting an address shows a loading dialog, deletes in the background and refreshes on
 * success; an OK result from the add screen also refreshes. The address list is locked on itself
 * wherever it is read or changed.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.piestore.PieStoreAddressActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PieProductSerivce;
import com.melrofen.model.PieStoreAddress;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 用于选择收货地址的界面
 */
@EActivity(R.layout.activity_pie_store_address_list)
public class ShippingAddressListActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener,
        AddressListAdapter.OnAddressSelectListener {

    /**
     * Extra key under which the chosen address is returned to the caller.
     */
    public static String shippingAddressKey = "shippingAddress";
    /**
     * Request code for the add-address screen. onActivityResult reloads only for this code
     * together with RESULT_OK.
     */
    public static int requestCode = 101;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public SwipeRefreshLayout refreshLayout;

    /**
     * Passed to the adapter; it stays true when the launching intent carries no such extra.
     */
    @Extra
    public boolean selectable = true;
    public AddressListAdapter adapter;
    /**
     * Passed to the adapter at setup. It is read from background threads, so every access here is
     * synchronized on it.
     */
    public List<PieStoreAddress> addresses = new ArrayList<>();
    public LoadingDialog loadingDialog = LoadingDialogBuilder.builder().build();

    @AfterViews
    public void setupRefresh() {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.setOnRefreshListener(this);
    }

    @AfterViews
    public void setupList() {
        setupToolbar();
        adapter = new AddressListAdapter(addresses, this, selectable);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setEmptyView(R.drawable.shipping_address_icon, getString(R.string.pie_product_bithd_addresses_empty), null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        adapter.setLoadMoreThreshold(2);
        // The first load waits 200 ms and is skipped if a load is already running. The load-more
        // listener is attached at that point either way, so paging cannot begin before the first
        // page is requested.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!adapter.isLoading()) {
                    refresh();
                }
                adapter.setOnLoadMoreListener(ShippingAddressListActivity.this);
            }
        }, 200);
    }

    /**
     * Shows the spinner and marks the adapter as loading before the background fetch starts, so
     * the isLoading check in the delayed first load sees a load in progress.
     */
    @UiThread
    public void refresh() {
        refreshLayout.setRefreshing(true);
        adapter.setLoading(true);
        onRefresh();
    }

    /**
     * Runs on the UI thread. A null list stands for a failed fetch, or for a load-more with no
     * address to page from.
     */
    @UiThread
    public void onAddressesLoaded(boolean refresh, List<PieStoreAddress> addresses) {
        // 正在下拉刷新时丢弃加载更多的结果
        if (refreshLayout.isRefreshing() && !refresh) {
            adapter.setLoading(false);
            return;
        }

        // A refresh that succeeds replaces the list. A failed refresh (null) keeps the old entries
        // but still stops the spinner.
        if (refresh) {
            refreshLayout.setRefreshing(false);
            if (addresses != null) {
                synchronized (this.addresses) {
                    this.addresses.clear();
                }
            }
        }

        if (addresses != null) {
            synchronized (this.addresses) {
                this.addresses.addAll(addresses);
            }
            adapter.notifyDataSetChanged();
        }
        adapter.setLoading(false);
        // Paging stops on a null or empty page. For example, a refresh returning 3 addresses sets
        // this to false, and a later load-more returning none sets it to true.
        adapter.setNoMoreData(addresses == null || addresses.size() == 0);
    }

    @Override
    public void onAddressChosen(PieStoreAddress address) {
        Intent intent = new Intent();
        intent.putExtra(shippingAddressKey, address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDeleteAddress(PieStoreAddress address) {
        // The dialog is shown before the background delete; each outcome dismisses it only if it
        // is still added.
        loadingDialog.show(getSupportFragmentManager());
        deleteAddress(address.getId());
    }

    @Override
    @Background
    public void loadMore() {
        // The cursor is the last loaded address, read under the list lock. With an empty list
        // there is nothing to page from, so a null result is reported, which ends paging.
        PieStoreAddress lastAddress;
        synchronized (addresses) {
            lastAddress = addresses.isEmpty() ? null : addresses.get(addresses.size() - 1);
        }
        if (lastAddress == null) {
            onAddressesLoaded(false, null);
            return;
        }
        adapter.setLoading(true);
        try {
            PieProductSerivce service = ApiClient2.getService(PieProductSerivce.class);
            List<PieStoreAddress> addresses = service.getAddresses(lastAddress.getId());
            onAddressesLoaded(false, addresses);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onAddressesLoaded(false, null);
        }
    }

    @Override
    @Background
    public void onRefresh() {
        adapter.setLoading(true);
        try {
            PieProductSerivce service = ApiClient2.getService(PieProductSerivce.class);
            // A null cursor requests the first page.
            List<PieStoreAddress> addresses = service.getAddresses(null);
            onAddressesLoaded(true, addresses);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onAddressesLoaded(true, null);
        }

        // Turns the spinner off on the UI thread once the fetch has finished, whether or not it
        // succeeded.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Background
    public void deleteAddress(int addressId) {
        try {
            // Only a successful delete reloads from the first page; failure and network errors
            // just close the dialog.
            if (ApiClient2.getService(PieProductSerivce.class).deleteAddress(addressId).isSuccess()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog.isAdded())
                            loadingDialog.dismiss();
                        ToastUtils.show(ShippingAddressListActivity.this, getString(R.string.expie_token_delete_success));
                        refresh();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog.isAdded())
                            loadingDialog.dismiss();
                    }
                });
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog.isAdded())
                        loadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the add-address request with RESULT_OK reloads the list; the parent still receives
        // every result.
        if (requestCode == ShippingAddressListActivity.requestCode && resultCode == Activity.RESULT_OK) {
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Click
    public void openAddAddress() {
        // Opens the address screen with addMode set and expects its result under requestCode.
        PieStoreAddressActivity_.intent(this).addMode(true).startForResult(requestCode);
    }

    public void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }
}
