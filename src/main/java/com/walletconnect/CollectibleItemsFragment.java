package com.walletconnect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.collectibles.OpenSeaAsset;
import com.melrofen.model.collectibles.OpenSeaCollection;
import com.melrofen.model.nftscan.CollectiblesInfoResult;
import com.melrofen.util.NftScanChainUtils;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of the collection screen (CollectibleTabAdapter): the items of one collection that the
 * current coin's address owns, loaded from NFTScan.
 */
public class CollectibleItemsFragment extends Fragment {
    /** One request of this size; the screen shows no paging. */
    public static final int PAGE_SIZE = 50;

    public String coinCode;
    public OpenSeaCollection collection;
    public final List<OpenSeaAsset> assets = new ArrayList<>();
    public final ItemAdapter adapter = new ItemAdapter();

    public static CollectibleItemsFragment create(String coinCode, OpenSeaCollection collection) {
        CollectibleItemsFragment fragment = new CollectibleItemsFragment();
        Bundle args = new Bundle();
        args.putString("coinCode", coinCode);
        args.putSerializable("collection", collection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            coinCode = getArguments().getString("coinCode");
            collection = (OpenSeaCollection) getArguments().getSerializable("collection");
        }
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        loadAssets();
        return recyclerView;
    }

    public void loadAssets() {
        final String baseUrl = NftScanChainUtils.getInstance().getBaseUrl(coinCode);
        if (collection == null || Utils.isEmpty(baseUrl) || Utils.isEmpty(collection.getAddress())) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                List<OpenSeaAsset> loaded = null;
                try {
                    NftScanApi service = ApiClient2.getServiceForBaseUrl(NftScanApi.class, baseUrl);
                    CollectiblesInfoResult result = service.getCollectiblesInfo(
                            CoinAddressChecker.getStoredAddress(coinCode), collection.getAddress(), PAGE_SIZE, null);
                    loaded = result == null ? null : result.getAssets();
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                final List<OpenSeaAsset> list = loaded;
                final Activity activity = getActivity();
                if (list != null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            assets.clear();
                            assets.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }.start();
    }

    /** One CollectibleItemView row an item: image, name, token id and amount. */
    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = CollectibleItemView.build(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OpenSeaAsset asset = assets.get(position);
            CollectibleItemBase item = (CollectibleItemBase) holder.itemView;
            item.coinText.setText(Utils.isEmpty(asset.getName()) ? "#" + asset.getTokenId() : asset.getName());
            item.balanceText.setText(Utils.isEmpty(asset.getAmount()) ? "" : asset.getAmount());
            item.projectHostText.setText(asset.getTokenId() == null ? "" : "#" + asset.getTokenId());
            ImageLoader.load(item.getContext(), asset.getImageUrl(),
                    item.getResources().getDrawable(R.drawable.icon_default_nft_big), item.iconView);
        }

        @Override
        public int getItemCount() {
            return assets.size();
        }
    }
}
