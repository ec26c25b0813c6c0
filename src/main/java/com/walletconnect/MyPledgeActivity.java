/*
 * Shows the user's pledges with a nonzero balance in a pull-to-refresh list. After the views bind,
 * the first load starts 400 ms later. onRefresh() fetches all pledge types on a background thread
 * and replaces pledgeTypes; updateList() then filters them on the UI thread and shows the empty
 * view when none remain. The spinner is stopped in every case, and result 111 from a started
 * activity reloads the list.
 */
package com.walletconnect;

import androidx.fragment.app.FragmentManager;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.pledge.PledgeFlowActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.UserPledgeTypeWrap;
import com.melrofen.api.service.PledgeService;
import com.melrofen.model.User;
import com.melrofen.model.pledge.UserPledge;
import com.melrofen.model.pledge.UserPledgeType;
import com.melrofen.ui.base.PageAutoLoadListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_pledge)
public class MyPledgeActivity extends SwipeRightActivity implements SwipeRefreshLayout.OnRefreshListener, CoinSystemTypeListener, ActivityResultHelperProvider {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public PageAutoLoadListView listView;
    @ViewById
    public LinearLayout emptyView;
    /**
     * Replaced as a whole by each refresh. The adapter receives a filtered copy through
     * setItems(), not this list.
     */
    public List<UserPledgeTypeWrap> pledgeTypes = new ArrayList<>();
    public PledgeTypeAdapter adapter;
    public ActivityResultHelper resultHandler;
    public FragmentManager fragmentManager = getSupportFragmentManager();

    public void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    @AfterViews
    @UiThread
    public void afterViews() {
        setupToolbar();
        resultHandler = new ActivityResultHelper(this);

        // The adapter is built once; later refreshes only swap its items.
        if (adapter == null) {
            adapter = new PledgeTypeAdapter(pledgeTypes, fragmentManager);
        }

        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // Calling onRefresh() directly does not go through the swipe gesture, so the spinner is
        // switched on by hand first.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 400);
    }

    /**
     * False when there is no userPledge. Either nonzero balance is enough, so 0 BTC with 12.5 fiat
     * counts, and so does a negative value.
     */
    public boolean hasBalance(UserPledgeTypeWrap userPledgeTypeWrap) {
        UserPledge userPledge = userPledgeTypeWrap.userPledge;
        if (userPledge == null) {
            return false;
        }
        long btcBalance = userPledge.balanceBtc;
        double fiatBalance = userPledge.balanceFiat;
        return btcBalance != 0 || fiatBalance != 0;
    }

    @Click
    public void openPledgeFlow() {
        PledgeFlowActivity_.newIntent(this).start();
    }

    @Override
    @Background
    public void onRefresh() {
        // On a RetrofitError the old list stays and updateList() is skipped. The finally block
        // stops the spinner for errors of any kind.
        try {
            PledgeService service = ApiClient2.getService(PledgeService.class);
            pledgeTypes = service.getUserPledgeTypes();
            updateList();
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            hideRefreshing();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultHandler.handleActivityResult(requestCode, resultCode, data)) {
            // 如果已经处理了回调，则 return。
            return;
        }
        // 根据需求处理相关回调

        if (requestCode == 111) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @UiThread
    public void updateList() {
        Log.i("ListGot", String.valueOf(User.instance().getState()));
        List<UserPledgeTypeWrap> list = new ArrayList<>();
        for (int i = 0; i < pledgeTypes.size(); i++) {
            // hasBalance() rejects a null userPledge, so whichever type test passes, an entry is
            // shown only when it carries a userPledge with a nonzero balance.
            if (pledgeTypes.get(i).userPledge != null || pledgeTypes.get(i).userPledgeType.userPledgeTypeId == UserPledgeType.Type.OtcOrder.value() ||
                    (pledgeTypes.get(i).userPledgeType.userPledgeTypeId == 3 && User.instance().isPledgeAllowed())) {
                if (hasBalance(pledgeTypes.get(i))) {
                    list.add(pledgeTypes.get(i));
                }
            }
        }
        emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public ActivityResultHelper getActivityResultHelper() {
        return resultHandler;
    }

    @UiThread
    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Click
    public void onBackClicked() {
        finish();
    }
}
