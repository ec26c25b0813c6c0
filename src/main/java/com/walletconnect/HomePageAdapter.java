package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.fragment.home.HomePageFragment;
import com.melrofen.model.coin.CoinAsset;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.collectibles.OpenSeaCollection;
import com.melrofen.model.debank.DeBankProtocol;
import com.melrofen.model.feed.Feed;
import com.melrofen.model.homepage.HomePageTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page list: the asset card of the current coin, its tools, the newest feed entry, the
 * tabs (coins, NFT, DeFi) and the rows of the selected tab (an empty row when it has none). Loading
 * more and the empty state come from BaseListAdapter.
 */
public class HomePageAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {

    /** Everything the rows report: the row actions plus the list's own parts. */
    public interface Listener extends CoinListListener.ItemActionListener {
        void onToolSelected(HomePageTool tool);

        /** The add button of the coins tab: choose the coins shown. */
        void onManageCoins();

        void onFeedClick();

        /** The "all" button of the NFT tab. */
        void onCollectionsMore();

        /** The filter button of the DeFi tab. */
        void onDeFiFilter();

        void onAssetsTypeSelected(HomePageFragment.AssetsType type);
    }

    public static final int TYPE_ASSET = 1;
    public static final int TYPE_TOOLS = 2;
    public static final int TYPE_FEED = 3;
    public static final int TYPE_TABS = 4;
    public static final int TYPE_ITEM = 5;
    public static final int TYPE_EMPTY = 6;

    private static final int TOOL_COLUMNS = 4;

    public final Listener listener;
    public String coinCode;
    public List<HomePageTool> tools;
    public boolean balanceHidden;
    public HomePageFragment.AssetsType assetsType;
    public boolean deFiEnabled;
    public CoinAsset asset;
    public Feed feed;
    public Double coinRate;
    public List<CoinDetail> coins = new ArrayList<>();
    public List<OpenSeaCollection> collections = new ArrayList<>();
    public List<DeBankProtocol> protocols = new ArrayList<>();
    public AssetListItemView assetView;

    public HomePageAdapter(String coinCode, List<HomePageTool> tools, boolean balanceHidden, HomePageFragment.AssetsType assetsType, Listener listener) {
        this.coinCode = coinCode;
        this.tools = tools;
        this.balanceHidden = balanceHidden;
        this.assetsType = assetsType;
        this.listener = listener;
        // Each row keeps its view while a load rebinds the list, so a row tapped as a load ends still opens its item.
        setHasStableIds(true);
    }

    /** A header row is known by its kind, a coin, collection or protocol row by its item. */
    @Override
    public long getItemId(int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return getItemViewType(position);
        }
        Object item = currentItems().get(position - headerCount());
        String key = item instanceof CoinDetail ? ((CoinDetail) item).getCoinCode()
                : item instanceof OpenSeaCollection ? ((OpenSeaCollection) item).getContractAddress()
                : ((DeBankProtocol) item).getId();
        return stableId(key);
    }

    /** The asset card once it was created; null before the list was first shown. */
    public AssetListItemView getAssetView() {
        return assetView;
    }

    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
        notifyDataSetChanged();
    }

    public void setTools(List<HomePageTool> tools) {
        this.tools = tools;
        notifyDataSetChanged();
    }

    public void setBalanceHidden(boolean hidden) {
        this.balanceHidden = hidden;
        notifyDataSetChanged();
    }

    public HomePageFragment.AssetsType getAssetsType() {
        return assetsType;
    }

    public void setAssetsType(HomePageFragment.AssetsType assetsType) {
        this.assetsType = assetsType;
        notifyDataSetChanged();
    }

    /** The DeFi tab is offered only where DeBank knows the chain. */
    public void setDeFiEnabled(boolean enabled) {
        this.deFiEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setAsset(CoinAsset asset) {
        this.asset = asset;
        notifyDataSetChanged();
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
        notifyDataSetChanged();
    }

    /** CNY per unit of the current currency, for the fiat values of the rows. */
    public void setCoinRate(Double coinRate) {
        this.coinRate = coinRate;
        notifyDataSetChanged();
    }

    public List<CoinDetail> getCoins() {
        return coins;
    }

    public void setCoins(String coinCode, List<CoinDetail> coins) {
        this.coinCode = coinCode;
        this.coins = coins != null ? coins : new ArrayList<CoinDetail>();
        notifyDataSetChanged();
    }

    public List<OpenSeaCollection> getCollections() {
        return collections;
    }

    public void setCollections(List<OpenSeaCollection> collections) {
        this.collections = collections != null ? collections : new ArrayList<OpenSeaCollection>();
        notifyDataSetChanged();
    }

    public List<DeBankProtocol> getProtocols() {
        return protocols;
    }

    public void setProtocols(List<DeBankProtocol> protocols) {
        this.protocols = protocols != null ? protocols : new ArrayList<DeBankProtocol>();
        notifyDataSetChanged();
    }

    /** The rows of the selected tab. */
    public List<?> currentItems() {
        if (assetsType == HomePageFragment.AssetsType.NFT) {
            return collections;
        }
        if (assetsType == HomePageFragment.AssetsType.DEFI) {
            return protocols;
        }
        return coins;
    }

    private int headerCount() {
        return feed != null ? 4 : 3;
    }

    @Override
    public int getContentItemCount() {
        int items = currentItems().size();
        return headerCount() + (items == 0 ? 1 : items);
    }

    @Override
    public int getContentItemViewType(int position) {
        if (position == 0) {
            return TYPE_ASSET;
        }
        if (position == 1) {
            return TYPE_TOOLS;
        }
        if (feed != null && position == 2) {
            return TYPE_FEED;
        }
        if (position == headerCount() - 1) {
            return TYPE_TABS;
        }
        return currentItems().isEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_ASSET:
                assetView = AssetListItemView_.build(parent.getContext());
                view = assetView;
                break;
            case TYPE_TOOLS:
                RecyclerView grid = new RecyclerView(parent.getContext());
                grid.setLayoutManager(new GridLayoutManager(parent.getContext(), TOOL_COLUMNS));
                grid.setAdapter(new HomeToolAdapter(new HomeToolAdapter.Listener() {
                    @Override
                    public void onSelect(HomePageTool tool) {
                        listener.onToolSelected(tool);
                    }

                    @Override
                    public void onToggle(HomePageTool tool) {
                        listener.onToolSelected(tool);
                    }
                }));
                view = grid;
                break;
            case TYPE_FEED:
                view = feed.getType().getView(parent.getContext());
                break;
            case TYPE_TABS:
                LinearLayout tabs = new LinearLayout(parent.getContext());
                tabs.setOrientation(LinearLayout.HORIZONTAL);
                tabs.setGravity(Gravity.CENTER_VERTICAL);
                view = tabs;
                break;
            case TYPE_EMPTY:
                view = EmptyHomePageView_.build(parent.getContext());
                break;
            default:
                view = HomePageCoinCenterView.create(parent.getContext());
                break;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        switch (getContentItemViewType(position)) {
            case TYPE_ASSET:
                ((AssetListItemView) view).bind(listener, balanceHidden, asset, coinRate);
                break;
            case TYPE_TOOLS:
                ((HomeToolAdapter) ((RecyclerView) view).getAdapter()).setTools(tools);
                break;
            case TYPE_FEED:
                if (view instanceof FeedBindable) {
                    ((FeedBindable) view).bind(feed);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onFeedClick();
                    }
                });
                break;
            case TYPE_TABS:
                bindTabs((LinearLayout) view);
                break;
            case TYPE_EMPTY:
                break;
            default:
                Object item = currentItems().get(position - headerCount());
                CoinCenterItemView row = (CoinCenterItemView) view;
                if (item instanceof OpenSeaCollection) {
                    row.bindCollection((OpenSeaCollection) item, listener, assetsType);
                } else if (item instanceof DeBankProtocol) {
                    row.bindProtocol((DeBankProtocol) item, listener, assetsType);
                } else {
                    row.bindCoin((CoinDetail) item, balanceHidden, listener, coinRate, assetsType);
                }
                break;
        }
    }

    private void bindTabs(LinearLayout tabs) {
        tabs.removeAllViews();
        addTab(tabs, tabs.getContext().getString(R.string.home_assets_title), HomePageFragment.AssetsType.Currency);
        if (CoinHelper.isNftSupported(coinCode)) {
            addTab(tabs, "NFT", HomePageFragment.AssetsType.NFT);
        }
        if (deFiEnabled) {
            addTab(tabs, "DeFi", HomePageFragment.AssetsType.DEFI);
        }
        View space = new View(tabs.getContext());
        tabs.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));

        TextView action = new TextView(tabs.getContext());
        action.setPadding(24, 16, 24, 16);
        if (assetsType == HomePageFragment.AssetsType.NFT) {
            action.setText(R.string.home_tool_all);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCollectionsMore();
                }
            });
        } else if (assetsType == HomePageFragment.AssetsType.DEFI) {
            action.setText(R.string.assets_filter_normal_title);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeFiFilter();
                }
            });
        } else {
            action.setText("+");
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onManageCoins();
                }
            });
        }
        tabs.addView(action);
    }

    private void addTab(LinearLayout tabs, String title, final HomePageFragment.AssetsType type) {
        TextView tab = new TextView(tabs.getContext());
        tab.setText(title);
        tab.setPadding(24, 16, 24, 16);
        tab.setSelected(type == assetsType);
        tab.setAlpha(type == assetsType ? 1f : 0.5f);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAssetsTypeSelected(type);
            }
        });
        tabs.addView(tab);
    }
}
