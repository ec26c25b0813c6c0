package com.walletconnect;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrofen.R;
import com.melrofen.activity.cosmos.staking.CosmosStakingDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.cosmosnetwork.model.Account;
import com.melrofen.model.cosmos.CosmosRewardsResult;
import com.melrofen.model.cosmos.CosmosUndelegateResult;
import com.melrofen.model.cosmos.DelegatorAmount;
import com.melrofen.model.cosmos.Validator;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The ATOM account's staking: the amount staked, the rewards earned, the balance and what is
 * unbonding on top, and the delegations, rewards and undelegations one tab each. A row opens its
 * validator's staking detail.
 */
@EActivity(R.layout.activity_cosmos_staking)
public class CosmosStakingActivity extends BaseDialogActivity {
    public static final String DENOM = "uatom";

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_staking_amount)
    public TextView stakingAmountView;
    @ViewById(R.id.tv_staking_earnings)
    public TextView earningsView;
    @ViewById(R.id.tv_balance)
    public TextView balanceView;
    @ViewById(R.id.tv_undelegate_amount)
    public TextView undelegateAmountView;
    @ViewById(R.id.tab)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @Pref
    public AppPreferences_ prefs;

    public final String coinCode = Coin.ATOM.getCode();
    /** Lines of the three tabs (delegations, rewards, undelegations): validator name, amount, validator address. */
    public final List<List<String[]>> pages = new ArrayList<>();
    public final List<RecyclerView> pageViews = new ArrayList<>();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        titleView.setText(Coin.ATOM.getSimpleCoincode());
        final int[] titles = {R.string.coin_delegate, R.string.coin_undeleage_rewards, R.string.coin_undelegate_amount};
        for (int i = 0; i < titles.length; i++) {
            final List<String[]> lines = new ArrayList<>();
            pages.add(lines);
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(android.R.layout.simple_list_item_2, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    final String[] line = lines.get(position);
                    ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(line[0]);
                    ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(line[1]);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CosmosStakingDetailActivity_.intent(CosmosStakingActivity.this)
                                    .withValidator(new Validator(line[0], line[2])).start();
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return lines.size();
                }
            });
            pageViews.add(list);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAll();
            }
        });
        loadAll();
    }

    public static String format(String amount) {
        return UnitUtil.format(toAmount(amount), Coin.ATOM.getPrecision());
    }

    public static BigInteger toAmount(String amount) {
        try {
            return Utils.isEmpty(amount) ? BigInteger.ZERO : new java.math.BigDecimal(amount).toBigInteger();
        } catch (NumberFormatException e) {
            return BigInteger.ZERO;
        }
    }

    public static String name(String name, String address) {
        return !Utils.isEmpty(name) ? name : address;
    }

    @Background
    public void loadAll() {
        String endpoint = NodeLatencyChecker.getInstance().getNodeUrl(coinCode);
        AccountApi api = ApiClient2.getService(AccountApi.class);
        try {
            showBalance(api.getBalance(coinCode, endpoint));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        try {
            showDelegations(false, api.getDelegations(coinCode, endpoint));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        try {
            CosmosRewardsResult rewards = api.getRewards(coinCode, endpoint);
            showRewards(false, rewards == null ? null : rewards.getRewards());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        try {
            CosmosUndelegateResult undelegations = api.getUndelegations(coinCode, endpoint);
            showUndelegations(false, undelegations == null ? null : undelegations.getEntries());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        stopRefreshing();
    }

    /** Everything is loaded: a pull's spinner stops. */
    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showBalance(Account.AccountBalance accountBalance) {
        if (accountBalance != null) {
            balanceView.setText(UnitUtil.format(accountBalance.getAmount(coinCode, DENOM), Coin.ATOM.getPrecision()));
        }
    }

    public void showPage(int page, List<String[]> lines) {
        pages.get(page).clear();
        pages.get(page).addAll(lines);
        pageViews.get(page).getAdapter().notifyDataSetChanged();
    }

    /** The flag is kept for the callers: these lists come whole, there is no next page. */
    @UiThread
    public void showDelegations(boolean hasMore, List<DelegatorAmount> data) {
        BigInteger total = BigInteger.ZERO;
        List<String[]> lines = new ArrayList<>();
        if (data != null) {
            for (DelegatorAmount delegation : data) {
                total = total.add(toAmount(delegation.getAmount()));
                lines.add(new String[]{name(delegation.getValidatorName(), delegation.getValidatorAddress()), format(delegation.getAmount()), delegation.getValidatorAddress()});
            }
        }
        stakingAmountView.setText(UnitUtil.format(total, Coin.ATOM.getPrecision()));
        showPage(0, lines);
    }

    @UiThread
    public void showRewards(boolean hasMore, List<CosmosRewardsResult.Reward> data) {
        BigInteger total = BigInteger.ZERO;
        List<String[]> lines = new ArrayList<>();
        if (data != null) {
            for (CosmosRewardsResult.Reward reward : data) {
                total = total.add(toAmount(reward.getAmount()));
                lines.add(new String[]{name(reward.getValidatorName(), reward.getValidatorAddress()), format(reward.getAmount()), reward.getValidatorAddress()});
            }
        }
        earningsView.setText(UnitUtil.format(total, Coin.ATOM.getPrecision()));
        showPage(1, lines);
    }

    @UiThread
    public void showUndelegations(boolean hasMore, List<CosmosUndelegateResult.UnDelegator> data) {
        BigInteger total = BigInteger.ZERO;
        List<String[]> lines = new ArrayList<>();
        if (data != null) {
            for (CosmosUndelegateResult.UnDelegator entry : data) {
                total = total.add(toAmount(entry.getAmount()));
                String until = entry.getCompletionTime() == null ? "" : "  " + DateFormat.format("yyyy-MM-dd HH:mm", entry.getCompletionTime());
                lines.add(new String[]{name(entry.getValidatorName(), entry.getValidatorAddress()), format(entry.getAmount()) + until, entry.getValidatorAddress()});
            }
        }
        undelegateAmountView.setText(UnitUtil.format(total, Coin.ATOM.getPrecision()));
        showPage(2, lines);
    }
}
