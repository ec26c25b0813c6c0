package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.advert.AdvertDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.AdPost;
import com.melrofen.api.service.AdService;
import com.melrofen.api.service.ExAdservice;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's OTC ads of one coin (pull to reload); an ad is changed with processAd, and a row
 * opens the ad's detail.
 */
@EFragment(R.layout.fragment_my_ads)
public class BaseMyAdsFragment extends Fragment {
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView rv;
    @FragmentArg("coin")
    public Coin coin;

    public final List<Ad> ads = new ArrayList<>();
    public AdsAdapter adapter;

    @AfterViews
    public void afterViews() {
        adapter = new AdsAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadInBackground();
            }
        });
        loadAds();
    }

    @Click(R.id.ibtn_back)
    public void onBackClick() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void loadAds() {
        showProgress();
        reloadInBackground();
    }

    @Background
    public void reloadInBackground() {
        try {
            showAds(ApiClient2.getService(ExAdservice.class).getUserAds(coin.getCode()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onRequestError(e, null, null);
        }
    }

    @Background
    public void runInBackground(Runnable task) {
        task.run();
    }

    /** Drops the rows and loads them again (what "clear" does with no cache here). */
    @Background
    public void clearAds() {
        showAds(new ArrayList<Ad>());
        reloadInBackground();
    }

    /** Sends the ad's new settings; on success the row shows the ad, otherwise the error. */
    @Background
    public void processAd(Ad ad, AdPost adPost) {
        try {
            if (ApiClient2.getService(AdService.class).updateAd(ad.getId(), adPost).getResult()) {
                showAd(ad);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onRequestError(e, ad, adPost);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showProgress() {
        if (refresher != null) {
            refresher.setRefreshing(true);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAds(List<Ad> list) {
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
        ads.clear();
        if (list != null) {
            ads.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (ads.isEmpty()) {
            showEmpty();
        }
    }

    /** Replaces the row of the same ad id. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAd(Ad ad) {
        for (int i = 0; i < ads.size(); i++) {
            if (ads.get(i).getId() != null && ads.get(i).getId().equals(ad.getId())) {
                ads.set(i, ad);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @UiThread
    public void showEmpty() {
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
    }

    @UiThread
    public void showAdDetail(Ad ad, AdPost adPost) {
        if (getContext() == null) {
            return;
        }
        new AdvertDetailActivity_.AdvertDetailIntentBuilder_(getContext()).withAd(ad).withCoin(coin).start();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onRequestError(RetrofitError error, Ad ad, AdPost adPost) {
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
        if (getContext() != null) {
            ToastUtils.show(getContext(), ApiErrorParser.getErrorMessage(error));
        }
    }

    /** One text row an ad: its side, price and volume range. */
    public class AdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Ad ad = ads.get(position);
            ((TextView) holder.itemView).setText((ad.getType() == null ? "" : ad.getType().displayName()) + "  " + ad.getPrice()
                    + "  " + ad.getMinVol() + " - " + ad.getMaxVol());
            holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    showAdDetail(ad, null);
                }
            });
        }

        @Override
        public int getItemCount() {
            return ads.size();
        }
    }
}
