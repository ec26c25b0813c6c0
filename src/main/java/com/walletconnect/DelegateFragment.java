package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.oasis.OasisValidator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Oasis staking page with the account's own escrows (delegations), with pull-to-refresh.
 * Binder: MyEscrowFragment.
 */
@EFragment(R.layout.fragment_oasis_my_escrow)
public class DelegateFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.rv)
    public RecyclerView rv;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    public ValidatorListAdapter adapter;
    public List<OasisValidator> validators = new ArrayList<>();
    public StakingPagerAdapter.OnStakingActionListener listener;

    public void setListener(StakingPagerAdapter.OnStakingActionListener listener) {
        this.listener = listener;
    }

    public void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ValidatorListAdapter(validators, null);
        rv.setAdapter(adapter);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresher.setOnRefreshListener(this);
    }

    public void initData() {
        refresh();
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        refresher.setRefreshing(true);
        loadInBackground();
    }

    @Override
    public void onRefresh() {
        loadInBackground();
    }

    /**
     * Reloads the escrows; the page's owner reloads its balance at the same time. A failed request
     * keeps the escrows shown and tells the user why.
     */
    @Background
    public void loadInBackground() {
        if (listener != null) {
            listener.onRefresh();
        }
        List<OasisValidator> escrows = null;
        try {
            escrows = ApiClient2.getService(UserService.class)
                    .getEscrows(Coin.OASIS.getCoinPathUrl(), WalletManager.getInstance().getPendingToken());
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(getContext(), ApiErrorParser.getErrorMessage(e));
        }
        showValidators(escrows != null, escrows);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showValidators(boolean isRefresh, List<OasisValidator> validators) {
        if (isRefresh) {
            this.validators.clear();
        }
        if (validators != null) {
            this.validators.addAll(validators);
        }
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
