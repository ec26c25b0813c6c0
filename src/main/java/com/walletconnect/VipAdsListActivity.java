/*
 * Shows VIP OTC buy and sell ads and gates creating or managing them behind the user's VIP status.
 * A pull, the delayed first load or the periodic task calls onRefresh, which shows the spinner and
 * fetches depth in the background. The result goes to AdListAdapter on the UI thread, and the
 * spinner always stops in finishRefresh. While the activity is resumed, the list reloads every
 * refreshDelay milliseconds. The create and manage buttons check login, KYC level and VIP state; a
 * logged-in user who fails gets the account reloaded from the server before the check is repeated,
 * and anyone still failing is offered the VIP application.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.P2PTrade.P2pApplyActivity;
import com.melrofen.activity.P2PTrade.P2pApplyActivity_;
import com.melrofen.activity.advert.MyVipAdsActivity_;
import com.melrofen.activity.advert.VipAdvertCreateActivity_;
import com.melrofen.activity.viproom.VIpAdsGroupActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.VipOtcDepth;
import com.melrofen.api.service.UserService;
import com.melrofen.model.KycLevel;
import com.melrofen.model.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_vipads_list)
public class VipAdsListActivity extends SwipeRightActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public SwipeRefreshLayout refresher;

    // period refresh
    public long refreshDelay = 60000;
    public LoadingDialog dialog = LoadingDialogBuilder.builder().build();
    /**
     * Refreshes, then re-posts itself on the decor view after refreshDelay (60000 ms, one minute).
     * This forms a loop that onResume starts and onPause breaks by removing its callbacks, and the
     * isFinishing check stops it once the activity is closing.
     */
    public Runnable periodicRefreshTask = new Runnable() {
        public void scheduleNext() {
            getWindow().getDecorView().postDelayed(this, refreshDelay);
        }
        @Override
        public void run() {
            if (!isFinishing()) {
                runOnUiThread(refreshTask);
                scheduleNext();
            }
        }
    };

    /**
     * Shared refresh entry point that does nothing while the activity is finishing.
     */
    public Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            if (!isFinishing()) {
                onRefresh();
            }
        }

    };

    public LinearLayoutManager layoutManager;
    public AdListAdapter adapter;

    @AfterViews
    public void init() {
        initToolbar();
        initRecyclerView();
        initRefresher();
    }

    @Override
    @UiThread
    public void onRefresh() {
        // The spinner is turned on here and turned off only in finishRefresh, which runs from the
        // finally block of the fetch.
        refresher.setRefreshing(true);
        fetchVipOtcDepth();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the launch intent through onNewIntent so that its handling also covers the first
        // start.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.otc_vip_list_group_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_group) {
            VIpAdsGroupActivity_.intent(this).start();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().getDecorView().removeCallbacks(periodicRefreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on the main thread, so the task runs at once: one refresh on every resume, then
        // one each minute after that.
        runOnUiThread(periodicRefreshTask);
    }

    @Click
    public void onBackClick() {
        finish();
    }

    @Background
    public void fetchVipOtcDepth() {
        adapter.setLoading(true);
        // The finally block guarantees finishRefresh, so the spinner and loading flag are reset
        // even when the request throws RetrofitError.
        try {
            VipOtcService userService = ApiClient2.getService(VipOtcService.class);
            VipOtcDepth otcDepth = userService.getVipOtcDepth();
            showDepth(otcDepth);
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            finishRefresh();
        }
    }

    @UiThread
    public void finishRefresh() {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
        adapter.setNoMoreData(true);
    }

    @UiThread
    public void showDepth(VipOtcDepth depth) {
        // For example, with 5 sell ads and a list 1600 px tall, position 5 is scrolled to 800 px
        // from the top.
        int sellCount = depth.sellAds.size();

        adapter.setAds(depth.sellAds, depth.buyAds);

        // place the first buy ad half a screen down, below the sell ads
        layoutManager.scrollToPositionWithOffset(sellCount, recyclerView.getHeight() / 2);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        adapter = new AdListAdapter();
        adapter.setLayoutManager(layoutManager);
        adapter.setMode(2);
        adapter.setEmptyView(R.drawable.icon_emptypage_andvertisement__vip_b_t, getResources().getString(R.string.advert_vip_empty_hint), null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The adapter's own scroll listener is attached so that it receives this list's scroll
        // events.
        recyclerView.addOnScrollListener(adapter.scrollListener);
    }

    private void initRefresher() {
        refresher.setOnRefreshListener(this);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));

        // The first load starts 400 ms after setup and shows the spinner before it fetches.
        refresher.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresher.setRefreshing(true);
                onRefresh();
            }
        }, 400);
    }

    private void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    @Click
    public void onCreateAdClick() {
        User user = User.getCurrent();

        // A user counts as logged in only with a token and a name not starting with "noname-".
        // Each later flag requires the one before it, so hasSet alone implies all three. Both KYC
        // Level6 and VIP state 1 are needed to open the ad editor under request code 10.
        boolean isLogin = !user.getName().startsWith("noname-") && user.getToken() != null;
        boolean isRealName = isLogin && KycLevel.fromValue(user.getKycLevel()) == KycLevel.Level6;
        boolean hasSet = isRealName && user.getVipState() == 1;

        if (isLogin && isRealName && hasSet) {
            VipAdvertCreateActivity_.intent(this).startForResult(10);
        } else if (isLogin) {
            dialog.show(getSupportFragmentManager());
            refreshUserThenNavigate(0);
        } else {
            // 立即申请
            showApplyPrompt();
        }
    }

    @Click
    public void onManageAdsClick() {
        User user = User.getCurrent();

        boolean isLogin = !user.getName().startsWith("noname-") && user.getToken() != null;
        boolean isRealName = isLogin && KycLevel.fromValue(user.getKycLevel()) == KycLevel.Level6;
        boolean hasSet = isRealName && user.getVipState() == 1;

        if (isLogin && isRealName && hasSet) {
            MyVipAdsActivity_.intent(this).startForResult(11);
        } else if (isLogin) {
            dialog.show(getSupportFragmentManager());
            // Type 1 makes navigateByVipStatus open the user's own ads under request code 11 once
            // the check passes.
            refreshUserThenNavigate(1);
        } else {
            // 立即申请
            showApplyPrompt();
        }
    }

    @OnActivityResult(10)
    public void onAdCreated(int resultCode) {
        // Only RESULT_OK from the editor reloads the list; the manage and edit screens signal a
        // change with the custom result code 12 instead.
        if (resultCode == RESULT_OK) {
            refresher.setRefreshing(true);
            onRefresh();
        }
    }

    @OnActivityResult(13)
    public void onAdEditResult(int result) {
        if (result == 12) {
            refresher.setRefreshing(true);
            onRefresh();
        }
    }

    @OnActivityResult(11)
    public void onAdDetailResult(int result) {
        if (result == 12) {
            refresher.setRefreshing(true);
            onRefresh();
        }
    }

    @Background
    public void refreshUserThenNavigate(int type) {
        try {
            // Fetches the account tied to the wallet's pending token and saves it, so that
            // User.getCurrent in navigateByVipStatus sees the server's latest KYC and VIP state. A
            // network error leaves the stored user unchanged.
            User pendingUserUpdate = ApiClient2.getService(UserService.class)
                    .getUserByCoinToken(WalletManager.getInstance().getPendingToken());
            if (pendingUserUpdate != null) {
                User.save(pendingUserUpdate);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
        // Runs after both success and failure, so the loading dialog is always dismissed and the
        // user always gets a screen or the prompt.
        navigateByVipStatus(type);
    }

    @UiThread
    public void navigateByVipStatus(int type) {
        // Dismisses the dialog only while it is attached.
        if (dialog.isAdded()) {
            dialog.dismiss();
        }
        User user = User.getCurrent();

        boolean isLogin = !user.getName().startsWith("noname-") && user.getToken() != null;
        boolean isRealName = isLogin && KycLevel.fromValue(user.getKycLevel()) == KycLevel.Level6;
        boolean hasSet = isRealName && user.getVipState() == 1;

        if (isLogin && isRealName && hasSet) {
            if (type == 0) {// create
                VipAdvertCreateActivity_.intent(this).startForResult(10);
            } else {
                MyVipAdsActivity_.intent(this).startForResult(11);
            }
        } else {
            // 立即申请
            showApplyPrompt();
        }
    }

    /**
     * Confirming opens the application screen for the Vip type; cancelling only closes the dialog.
     */
    public void showApplyPrompt() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(R.string.p2p_vip_apply_prompt);
        builder.cancelText(getResources().getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                P2pApplyActivity_.intent(VipAdsListActivity.this).type(P2pApplyActivity.ApplyType.Vip).start();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

}
