package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eth2.Eth2AnnualizationListAvtivity_;
import com.melrofen.activity.financialplan.FinancialPlanDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.FinancialPlan;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The financial plans on sale, with pull-to-refresh and paging back from the last plan shown; a
 * tapped plan opens its detail, the annualized-rate row the rate history.
 */
@EFragment(R.layout.fragment_financial_plan)
public class BaseFinancialPlanFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final FinancialPlanAdapter adapter = new FinancialPlanAdapter();

    @AfterViews
    public void afterViews() {
        adapter.setOnPlanClickListener(new FinancialPlanAdapter.OnPlanClickListener() {
            @Override
            public void onAnnualizationClick() {
                Eth2AnnualizationListAvtivity_.intentBuilder(BaseFinancialPlanFragment.this).start();
            }

            @Override
            public void onPlanClick(FinancialPlan plan) {
                FinancialPlanDetailActivity_.intent(getContext()).financialPlanId(plan.getId()).unitDecimal(plan.getScale()).start();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        refresher.setOnRefreshListener(this);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        adapter.setLoadFinished(false);
        refresh(false);
    }

    @Override
    public void loadMore() {
        adapter.setLoading(true);
        refresh(true);
    }

    /** more: the page before the last plan shown; otherwise the first page. */
    @Background
    public void refresh(boolean more) {
        Integer lastId = null;
        List<FinancialPlan> shown = adapter.getPlans();
        if (more && shown != null && !shown.isEmpty()) {
            lastId = shown.get(shown.size() - 1).getId();
        }
        try {
            showPlans(more, ApiClient2.getService(FinancialPlanApi.class).getPlans(null, null, null, lastId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showPlans(more, null);
        }
    }

    @UiThread
    public void showPlans(boolean more, List<FinancialPlan> plans) {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
        if (plans == null) {
            return;
        }
        if (plans.isEmpty()) {
            adapter.setLoadFinished(true);
            return;
        }
        if (more && adapter.getPlans() != null) {
            adapter.getPlans().addAll(plans);
            adapter.setPlans(adapter.getPlans(), adapter.currency);
        } else {
            adapter.setPlans(plans, adapter.currency);
        }
    }
}
