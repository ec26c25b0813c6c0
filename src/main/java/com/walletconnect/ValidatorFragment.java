package com.walletconnect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.Oasis.OasisValidatorDetailActivity;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.oasis.OasisValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Oasis staking page with the chain's validators: search by name, sort by default order, earnings
 * (commission) or escrow amount; a tap opens the validator to delegate. Binder: OasisValidatorsFragment.
 */
@EFragment(R.layout.fragment_oasis_validators)
public class ValidatorFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, ValidatorListAdapter.OnValidatorClickListener {

    public enum SortType {
        Default,
        Earnings,
        Amount
    }

    @ViewById(R.id.rv)
    public RecyclerView rv;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.v_search)
    public LinearLayout vSearch;
    @ViewById(R.id.v_sort_type)
    public LinearLayout vSortType;
    @ViewById(R.id.tv_sort)
    public TextView tvSort;
    @ViewById(R.id.tv_default)
    public TextView tvDefault;
    @ViewById(R.id.tv_earnings)
    public TextView tvEarnings;
    @ViewById(R.id.tv_amount)
    public TextView tvAmount;
    @ViewById(R.id.et_search)
    public EditText etSearch;
    @ViewById(R.id.btn_clear)
    public Button btnClear;

    /** Everything loaded, in the server's order. */
    public final List<OasisValidator> allValidators = new ArrayList<>();
    /** What the list shows: filtered by the search text and sorted. */
    public final List<OasisValidator> validators = new ArrayList<>();
    public ValidatorListAdapter adapter;
    public SortType sortType = SortType.Default;
    public StakingPagerAdapter.OnStakingActionListener listener;

    public void setListener(StakingPagerAdapter.OnStakingActionListener listener) {
        this.listener = listener;
    }

    public void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ValidatorListAdapter(validators, this);
        rv.setAdapter(adapter);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresher.setOnRefreshListener(this);
        vSortType.setVisibility(View.GONE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                updateOnUiThread();
            }
        });
    }

    public void initData() {
        refresher.setRefreshing(true);
        loadInBackground();
    }

    @Override
    public void onRefresh() {
        loadInBackground();
    }

    @Background
    public void loadInBackground() {
        if (listener != null) {
            listener.onRefresh();
        }
        List<OasisValidator> loaded = null;
        try {
            loaded = ApiClient2.getService(UserService.class).getValidators(Coin.OASIS.getCoinPathUrl());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        if (loaded != null) {
            synchronized (allValidators) {
                allValidators.clear();
                allValidators.addAll(loaded);
            }
        }
        refreshOnUiThread();
    }

    @UiThread
    public void refreshOnUiThread() {
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
        updateOnUiThread();
    }

    /** Rebuilds the shown list from the loaded one with the search text and sort type. */
    @UiThread
    public void updateOnUiThread() {
        if (adapter == null) {
            return;
        }
        String query = etSearch == null ? "" : etSearch.getText().toString().trim().toLowerCase();
        validators.clear();
        synchronized (allValidators) {
            for (OasisValidator validator : allValidators) {
                if (query.isEmpty() || (validator.getName() != null && validator.getName().toLowerCase().contains(query))) {
                    validators.add(validator);
                }
            }
        }
        if (sortType == SortType.Earnings) {
            Collections.sort(validators, new Comparator<OasisValidator>() {
                @Override
                public int compare(OasisValidator a, OasisValidator b) {
                    // Lower commission leaves the delegator more earnings.
                    return parseCommission(a).compareTo(parseCommission(b));
                }
            });
        } else if (sortType == SortType.Amount) {
            Collections.sort(validators, new Comparator<OasisValidator>() {
                @Override
                public int compare(OasisValidator a, OasisValidator b) {
                    return amountOf(b).compareTo(amountOf(a));
                }
            });
        }
        adapter.notifyDataSetChanged();
    }

    public static BigDecimal parseCommission(OasisValidator validator) {
        try {
            return new BigDecimal(validator.getCommission().replace("%", "").trim());
        } catch (RuntimeException e) {
            return BigDecimal.valueOf(Long.MAX_VALUE);
        }
    }

    public static BigDecimal amountOf(OasisValidator validator) {
        return validator.getEscrowBalance() == null ? BigDecimal.ZERO : validator.getEscrowBalance();
    }

    @Override
    public void onValidatorClick(OasisValidator validator) {
        if (listener != null) {
            listener.onValidatorAction(validator, OasisValidatorDetailActivity.Type.Delegate);
        }
    }

    @Click(R.id.tv_sort)
    public void onSortClick() {
        vSortType.setVisibility(vSortType.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.btn_clear)
    public void onClearClick() {
        etSearch.setText("");
    }

    @Click(R.id.tv_default)
    public void onDefaultSortClick() {
        applySort(SortType.Default, tvDefault);
    }

    @Click(R.id.tv_earnings)
    public void onEarningsSortClick() {
        applySort(SortType.Earnings, tvEarnings);
    }

    @Click(R.id.tv_amount)
    public void onAmountSortClick() {
        applySort(SortType.Amount, tvAmount);
    }

    public void applySort(SortType type, TextView chosen) {
        sortType = type;
        tvSort.setText(chosen.getText());
        vSortType.setVisibility(View.GONE);
        updateOnUiThread();
    }
}
