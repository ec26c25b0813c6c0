/*
 * Shows the Oasis staking records of the pending wallet token as a list that refreshes on swipe
 * and once shortly after the views are ready. A refresh runs on a background thread: it loads the
 * user, parses the staking records into validators, and hands them to updateValidators on the UI
 * thread. It then fetches the network block height separately for the adapter. The validators list
 * is shared by reference with the adapter, so it is changed in place and followed by
 * notifyDataSetChanged.
 */
package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.melrofen.model.oasis.OasisValidator;
import com.melrofen.model.rosetta.RosettaMetedata;
import com.melrofen.model.rosetta.RosettaNetwork;
import com.melrofen.model.rosetta.RosettaNetworkStatus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_oasis_debonding)
public class OasisDebondingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public DebondingAdapter adapter;

    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public SwipeRefreshLayout refreshLayout;

    public StakingPagerAdapter.OnStakingActionListener debondingCallback;

    public List<OasisValidator> validators = new ArrayList<>();

    /**
     * The adapter receives the same list instance as the validators field, so clear and addAll
     * below change what it shows.
     */
    @AfterViews
    public void setupRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());

        adapter = new DebondingAdapter(validators);
        adapter.attachLayoutManager(lm);
        adapter.setLoadThreshold(2);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        adapter.setLoadThreshold(2);
        adapter.setEmptyView(R.drawable.icon_guarantee_empty, " ");
        // The first refresh is posted 200 ms after layout instead of running directly, and it goes
        // through startRefresh so the spinner shows.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, 200);

    }

    @AfterViews
    public void setupRefresh() {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Runs on the UI thread, or inline if already there, and does nothing once the fragment is
     * detached. onRefresh itself then moves to a background thread.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void startRefresh() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        // Lets the host pager refresh alongside this page.
        if (debondingCallback != null)
            debondingCallback.onRefresh();

        adapter.setLoading(true);
        try {
            User user = ApiClient2.getService(UserService.class)
                    .getUser(Coin.OASIS.getCoinPathUrl(), WalletManager.getInstance().getPendingToken());
            // Only a non-empty record list is parsed. A null user or empty records reaches
            // updateValidators with null, which clears the list.
            if (user != null && user.getStakingRecords() != null && user.getStakingRecords().size() > 0) {
                updateValidators(true, ValidatorParser.getInstance().parse(user.getStakingRecords()));
            } else {
                updateValidators(true, null);
            }
            // Block height is loaded in a separate background task after the list, so a failure
            // there does not affect the list.
            fetchNetworkStatus();
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A failed request keeps the list shown and tells the user why.
            ToastUtils.showMessage(getContext(), ApiErrorParser.getErrorMessage(e));
            // Passing false keeps the current items instead of clearing them.
            updateValidators(false, null);
        }

        // The spinner and the loading flag are reset on the UI thread in both the success and the
        // failure path.
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                    adapter.setLoading(false);
                }
            });
        }
    }

    @Background
    public void fetchNetworkStatus() {
        try {
            RosettaNetwork network = RosettaNetworkStore.getInstance().getNetwork(Coin.OASIS.getCode());
            RosettaNetworkStatus status = ApiClient2.getService(RosettaApi.class).getNetworkStatus(
                    Coin.OASIS.getCode(), ApiClient2.gson.toJson(new RosettaMetedata(network)));
            applyNetworkStatus(status);
        } catch (RetrofitError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyNetworkStatus(RosettaNetworkStatus status) {
        // A missing status or a height of zero or less leaves the adapter's block height
        // unchanged.
        if (status != null) {
            if (status.getBlockHeight() > 0)
                adapter.setBlockHeight(status.getBlockHeight());
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateValidators(boolean fromNetwork, List<OasisValidator> validators) {
        // A network result always replaces the list and stops the spinner. A non-network call
        // while the spinner is still on only clears the loading flag. For example, a failed
        // request passes false while refreshing is still true, so the rows stay as they were.
        if (!refreshLayout.isRefreshing() || fromNetwork) {
            if (fromNetwork) {
                this.validators.clear();
                refreshLayout.setRefreshing(false);
            }
            if (validators != null)
                this.validators.addAll(validators);
            adapter.notifyDataSetChanged();
            adapter.setLoading(false);
            adapter.setLoadComplete(true);
        } else {
            adapter.setLoading(false);
        }
    }

    public void setListener(StakingPagerAdapter.OnStakingActionListener debondingCallback) {
        this.debondingCallback = debondingCallback;
    }
}
