package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.activity.gasstation.GasStationNewOrderActivity_;
import com.melrofen.activity.piebank.CoinCurrencyDepositDetailActivity_;
import com.melrofen.activity.piebank.CoinCurrencyWithdrawDetailActivity_;
import com.melrofen.activity.piepurchase.PiePurchaseDetailActivity_;
import com.melrofen.activity.tx.CosmosTxDetailActivity_;
import com.melrofen.activity.tx.EosPRDetailActivity_;
import com.melrofen.model.EosAction;
import com.melrofen.model.feed.Feed;
import com.melrofen.model.feed.FeedCosmosTx;
import com.melrofen.model.feed.FeedGasStaionOrder;
import com.melrofen.model.feed.FeedInfo;
import com.melrofen.model.feed.FeedNotice;
import com.melrofen.model.feed.FeedPieBankDepositCurrencyOrder;
import com.melrofen.model.feed.FeedPieBankWithdrawCurrencyOrder;
import com.melrofen.model.feed.FeedPiePurchase;
import com.melrofen.util.NotificationFunctionUtils;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The whole feed (the home page shows only its newest item): pull to reload, scrolling to the end
 * loads the items after the last one shown.
 */
@EActivity(R.layout.activity_feed)
public class FeedActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    @Pref
    public AppPreferences_ prefs;

    public final List<Feed> feeds = new ArrayList<>();
    public final FeedAdapter adapter = new FeedAdapter();
    public boolean loading;
    public boolean hasMore = true;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refresher.setOnRefreshListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= feeds.size() - 1) {
                    loadMore();
                }
            }
        });
        refresher.setRefreshing(true);
        loadFeeds(true);
    }

    @Override
    public void onRefresh() {
        loadFeeds(true);
    }

    @UiThread
    public void loadMore() {
        if (!loading && hasMore && !feeds.isEmpty()) {
            loading = true;
            loadFeeds(false);
        }
    }

    /** reload: from the newest item (-1), else after the last item shown. */
    @Background
    public void loadFeeds(boolean reload) {
        loading = true;
        try {
            int sinceId;
            synchronized (feeds) {
                sinceId = reload || feeds.isEmpty() ? -1 : feeds.get(feeds.size() - 1).id();
            }
            List<Feed> items = ApiClient2.getService(FeedService.class).getFeeds(sinceId, null, null, null, null, null, null);
            showFeeds(reload, items);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadFailed();
        }
    }

    @UiThread
    public void showFeeds(boolean reload, List<Feed> items) {
        loading = false;
        refresher.setRefreshing(false);
        synchronized (feeds) {
            if (reload) {
                feeds.clear();
            }
            if (items != null) {
                feeds.addAll(items);
            }
        }
        hasMore = items != null && !items.isEmpty();
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void showLoadFailed() {
        loading = false;
        refresher.setRefreshing(false);
    }

    /** Opens the screen of the item's order or transaction, or a notice's page or link; items without one stay on the list. */
    public void openFeed(Feed feed) {
        FeedInfo info = feed.getFeedInfo();
        Intent intent = null;
        if (info instanceof FeedCosmosTx) {
            FeedCosmosTx tx = (FeedCosmosTx) info;
            intent = CosmosTxDetailActivity_.createIntentBuilder(this).setCoinCode(tx.getCoinCode())
                    .setDisplayCode(tx.getDisplayCode()).setTxHash(tx.getTxHash()).get();
        } else if (info instanceof FeedPiePurchase) {
            intent = PiePurchaseDetailActivity_.newIntentBuilder(this).setPurchase(((FeedPiePurchase) info).toModel()).get();
        } else if (info instanceof FeedPieBankDepositCurrencyOrder) {
            FeedPieBankDepositCurrencyOrder order = (FeedPieBankDepositCurrencyOrder) info;
            intent = CoinCurrencyDepositDetailActivity_.builder(this).withCurrencyCode(order.currencyCode)
                    .withOrderId(order.getDepositCurrencyId()).get();
        } else if (info instanceof FeedPieBankWithdrawCurrencyOrder) {
            FeedPieBankWithdrawCurrencyOrder order = (FeedPieBankWithdrawCurrencyOrder) info;
            intent = CoinCurrencyWithdrawDetailActivity_.intentBuilder(this).currencyCode(order.currencyCode)
                    .withdrawId(order.getWithdrawCurrencyId()).get();
        } else if (info instanceof EosAction && (((EosAction) info).getAction() == EosAction.Action.pledge
                || ((EosAction) info).getAction() == EosAction.Action.redeem)) {
            EosAction action = (EosAction) info;
            intent = EosPRDetailActivity_.createIntentBuilder(this).setEosAction(action).setBlockTime(feed.getFeedAt())
                    .setOwnerAccountName(action.getFrom()).get();
        } else if (info instanceof FeedGasStaionOrder) {
            FeedGasStaionOrder order = (FeedGasStaionOrder) info;
            intent = GasStationNewOrderActivity_.newBuilder(this).setCoinCode(order.getCoinCode()).setOrderId(order.getOrderId()).get();
        } else if (info instanceof FeedNotice) {
            FeedNotice notice = (FeedNotice) info;
            NotificationFunctionUtils.open(!Utils.isEmpty(notice.getWebpage()) ? notice.getWebpage() : notice.getUrl(), this);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** One row per item in its type's own view; a transaction row opens its transaction itself, another row its screen. */
    public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            Feed.Type type = feeds.get(position).getType();
            return (type != null ? type : Feed.Type.Notice).ordinal();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = Feed.Type.values()[viewType].getView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Feed feed = feeds.get(position);
            ((FeedBindable) holder.itemView).bind(feed);
            if (!(holder.itemView instanceof FeedTxItemView)) {
                holder.itemView.setOnClickListener(v -> openFeed(feed));
            }
        }

        @Override
        public int getItemCount() {
            return feeds.size();
        }
    }
}
