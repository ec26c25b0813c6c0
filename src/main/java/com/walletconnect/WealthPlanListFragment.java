/*
 * Lists financial plans with pull-to-refresh, opens plan details and the queue or quick staking
 * order lists, and reloads when those screens report success. A refresh starts loadCurrency and
 * loadPlans as separate background tasks. They share a Semaphore that starts with no permits, so
 * loadPlans waits until the currency request has succeeded or failed before asking for plans.
 * updatePlans then runs on the UI thread, hands the result and the currency to the adapter, clears
 * the loading state and releases the semaphore.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eth2.Eth2AnnualizationListAvtivity_;
import com.melrofen.activity.eth2.Eth2QueueOrderListActivity_;
import com.melrofen.activity.eth2.Eth2QuickOrderListActivity_;
import com.melrofen.activity.wealth.WealthPlanDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.FinancialPlan;

import java.util.List;
import java.util.concurrent.Semaphore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(value = R.layout.fragment_wealth_plan)
public class WealthPlanListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById
    public SwipeRefreshLayout refresher;
    @ViewById
    public RecyclerView planList;

    public FinancialPlanAdapter adapter;
    /**
     * Written by loadCurrency and passed to the adapter with each plan list; it becomes empty when
     * the currency request throws RetrofitError.
     */
    public String currency = "";

    @AfterViews
    public void initViews() {
        initRefresher();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new FinancialPlanAdapter();
        adapter.setOnPlanClickListener(new FinancialPlanAdapter.OnPlanClickListener() {
            @Override
            public void onAnnualizationClick() {
                Eth2AnnualizationListAvtivity_.intentBuilder(WealthPlanListFragment.this).start();
            }

            @Override
            public void onPlanClick(FinancialPlan plan) {
                // Request code 10001 marks the return from plan details, which onActivityResult
                // handles.
                WealthPlanDetailActivity_.intentFor(WealthPlanListFragment.this)
                        .setFinancialPlanId(plan.getId())
                        .startForResult(10001);
            }
        });
        adapter.setLayoutManager(layoutManager);
        planList.setLayoutManager(layoutManager);
        planList.setAdapter(adapter);
        planList.addOnScrollListener(adapter.scrollListener);

        adapter.setEmptyView(R.drawable.icon_emptypage_money_b_t, getString(R.string.financial_plan_hold_empty), null);

        // The first load starts 200 ms after the views are set up.
        refresher.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        }, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // After plan details report success, the list reloads; if an intent came back, this screen
        // also marks its own activity as successful and opens the matching order list.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            refreshList();
            if (data != null) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().setResult(Activity.RESULT_OK);

                        // When the extras are missing, pending defaults to true and
                        // is_queue_staking to false, so an intent without them opens the quick
                        // order list with pending selected.
                        boolean pending = data.getBooleanExtra("pending", true);
                        boolean isQueueStaking = data.getBooleanExtra("is_queue_staking", false);
                        if (isQueueStaking) {
                            openQueueOrders(pending);
                        } else {
                            openQuickOrders(pending);
                        }
                    }
                });
            }
        } else if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            refreshList();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @UiThread
    public void openQueueOrders(boolean selectPending) {
        Eth2QueueOrderListActivity_.intentFor(this).start();
    }

    @UiThread
    public void openQuickOrders(boolean selectPending) {
        Eth2QuickOrderListActivity_.createBuilder(this).setPending(selectPending).startForResult(10002);
    }

    public void initRefresher() {
        refresher.setOnRefreshListener(this);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
    }

    @UiThread
    public void refreshList() {
        // Turns the spinner on explicitly, because this path does not come from a swipe gesture.
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        // Both adapter flags are set before any request starts; updatePlans clears the loading
        // flag when the result arrives.
        adapter.setLoadFinished(true);
        adapter.setLoading(true);
        // Starts with zero permits, so loadPlans blocks in acquireSemaphore until loadCurrency
        // releases one.
        Semaphore semaphore = new Semaphore(0);
        loadCurrency(semaphore);
        loadPlans(true, semaphore);
    }

    @Background
    public void loadCurrency(Semaphore semaphore) {
        try {
            currency = ApiClient2.getService(Eth2Service.class).getCurrencyInfo().getCurrency();
            // The permit is released on both the success and the RetrofitError paths, so a failed
            // currency request still lets loadPlans go on.
            releaseSemaphore(semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            currency = "";
            releaseSemaphore(semaphore);
        }
    }

    @Background
    public void loadPlans(boolean isRefresh, Semaphore semaphore) {
        // Waits here so that currency is set before the plans reach the adapter.
        acquireSemaphore(semaphore);
        List<FinancialPlan> plans;
        Integer pageId = null;
        try {
            // For a next-page load, the id of the last plan shown becomes the page cursor; a
            // refresh leaves pageId null to get the first page.
            if (!isRefresh) {
                List<FinancialPlan> currentPlans = adapter.getPlans();
                if (currentPlans != null && currentPlans.size() > 0) {
                    pageId = currentPlans.get(currentPlans.size() - 1).getId();
                } else {
                    // With no plans loaded, the loading state is reset, but the request below
                    // still goes out with a null page id.
                    refresher.setRefreshing(false);
                    adapter.setLoadFinished(true);
                    adapter.setLoading(false);
                }
            }
            FinancialPlanApi financialPlanApi = ApiClient2.getService(FinancialPlanApi.class);
            plans = financialPlanApi.getPlans(null, null, null, pageId);
            updatePlans(isRefresh, plans, semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A failed request is passed on as a null list, so the UI state is still reset and the
            // semaphore released.
            updatePlans(isRefresh, null, semaphore);
        }
    }

    public void acquireSemaphore(Semaphore semaphore) {
        if (semaphore != null) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                // An interrupt ends the wait without a permit, and loading carries on.
                e.printStackTrace();
            }
        }
    }

    public void releaseSemaphore(Semaphore semaphore) {
        if (semaphore != null) {
            semaphore.release();
        }
    }

    /**
     * REUSE runs the body directly when the caller is already on the UI thread; IgnoreWhen drops
     * the call if the fragment is detached.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void updatePlans(boolean isRefresh, List<FinancialPlan> plans, Semaphore semaphore) {
        if (isRefresh) {
            refresher.setRefreshing(false);
            // An empty refresh keeps any plans already shown and marks the end of data only when
            // nothing is listed.
            if (plans == null || plans.size() <= 0) {
                if (adapter.getPlans() == null || adapter.getPlans().size() == 0) {
                    adapter.setLoadFinished(true);
                }
            } else {
                adapter.setPlans(plans, currency);
            }
        } else {
            // An empty next page marks the end; otherwise the new plans are appended to the
            // adapter's current list, which is then set again with the currency.
            if (plans == null || plans.size() <= 0) {
                adapter.setLoadFinished(true);
            } else {
                List<FinancialPlan> currentPlans = adapter.getPlans();
                if (currentPlans != null) {
                    currentPlans.addAll(plans);
                    adapter.setPlans(currentPlans, currency);
                }
            }
        }
        adapter.setLoading(false);
        // Gives back the permit that loadPlans took from loadCurrency.
        releaseSemaphore(semaphore);
    }
}
