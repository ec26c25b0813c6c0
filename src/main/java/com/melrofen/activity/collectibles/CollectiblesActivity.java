package com.melrofen.activity.collectibles;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.datacache.collection.CollectionsCacheUtil;
import com.melrofen.model.collectibles.OpenSeaCollection;
import com.melrofen.model.nftscan.CollectiblesResult;
import com.melrofen.util.NftScanChainUtils;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.NftScanApi;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * All NFT collections (ERC721 and ERC1155, from NFTScan) of the current coin's address; a row
 * opens the collection. Pull to reload.
 */
@EActivity(R.layout.activity_collectibles)
public class CollectiblesActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

    /** The token standards NFTScan lists collections by; getType is the erc_type query value. */
    public enum ERCType {
        ERC721("erc721"),
        ERC1155("erc1155");

        private final String type;

        ERCType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @Pref
    public AppPreferences_ prefs;

    public final List<OpenSeaCollection> collections = new ArrayList<>();
    public CollectionAdapter adapter;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        adapter = new CollectionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        loadCollections();
    }

    @Override
    public void onRefresh() {
        loadCollections();
    }

    @Background
    public void loadCollections() {
        String coinCode = prefs.currentCoin().getOr(Coin.BTC.code);
        String baseUrl = NftScanChainUtils.getInstance().getBaseUrl(coinCode);
        List<OpenSeaCollection> list = new ArrayList<>();
        if (Utils.isEmpty(baseUrl)) {
            showCollections(list);
            return;
        }
        try {
            String address = CoinAddressChecker.getStoredAddress(coinCode);
            String chainId = NftScanChainUtils.getInstance().getChainId(coinCode).toString();
            NftScanApi service = ApiClient2.getServiceForBaseUrl(NftScanApi.class, baseUrl);
            for (ERCType type : ERCType.values()) {
                CollectiblesResult result = service.getAllCollectibles(address, type.getType());
                if (result != null && result.getCollections() != null) {
                    CollectionsCacheUtil.getInstance().cacheCollections(type.getType(), chainId, address, result.getCollections());
                    list.addAll(result.getCollections());
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        showCollections(list);
    }

    @UiThread
    public void showCollections(List<OpenSeaCollection> list) {
        refresher.setRefreshing(false);
        collections.clear();
        collections.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void openCollection(OpenSeaCollection collection) {
        startActivity(new Intent(this, CollectiblesInfoActivity_.class).putExtra("openSeaCollection", collection));
    }

    /** One text row a collection: its name and how many items the address owns. */
    public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
            final OpenSeaCollection collection = collections.get(position);
            ((TextView) holder.itemView).setText(collection.getName() + (collection.getOwnedCount() == null ? "" : "  x" + collection.getOwnedCount()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCollection(collection);
                }
            });
        }

        @Override
        public int getItemCount() {
            return collections.size();
        }
    }
}
