package com.walletconnect;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.collectibles.OpenSeaCollection;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.util.Utils;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Detail screen for one collection: image, symbol, address and marketplace or explorer links, all
 * depending on the currently selected coin.
 */
@EActivity(R.layout.activity_collectibles_info)
public class CollectiblesInfoActivity extends BaseDialogActivity {

    @Extra
    public OpenSeaCollection collection;

    @ViewById
    public ImageView nftImage;
    @ViewById
    public ImageView buyButton;
    @ViewById
    public ImageView sellButton;
    @ViewById
    public ImageView explorerButton;
    @ViewById
    public ImageView bidButton;
    @ViewById
    public ImageView offerButton;
    @ViewById
    public ImageView linkButton;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TabLayout tabLayout;
    @ViewById
    public ViewPager viewPager;

    @ViewById
    public ImageView iconView;
    @ViewById
    public TextView symbolText;
    @ViewById
    public TextView addressText;
    @ViewById
    public TextView nameText;

    public CollectibleTabAdapter pagerAdapter;
    public AccountLoginFlow activityResultHelper;

    public String openSeaSearchUrl = "https://opensea.io/zh-CN/assets?search[query]=";
    public String x2y2Url = "https://x2y2.io/";
    public String gemUrl = "https://www.gem.xyz/";
    public String looksRareUrl = "https://looksrare.org/";
    public String etherscanUrl = "https://etherscan.io/token/";
    public String bscscanUrl = "https://bscscan.com/token/";
    public String polygonscanUrl = "https://polygonscan.com/token/";
    public String arbiscanUrl = "https://arbiscan.io/token/";
    public String optimisticEtherscanUrl = "https://optimistic.etherscan.io/token/";
    public String moonscanUrl = "https://moonscan.io/token/";
    public String nftScanUrl = "https://www.nftscan.com/";
    public String bnbNftScanUrl = "https://bnb.nftscan.com/";
    public String polygonNftScanUrl = "https://polygon.nftscan.com/";
    public String arbitrumNftScanUrl = "https://arbitrum.nftscan.com/";
    public String optimismNftScanUrl = "https://optimism.nftscan.com/";
    public String moonbeamNftScanUrl = "https://moonbeam.nftscan.com/";

    @Click
    public void onGemClicked() {
        // Marketplace links open only for ETH or ETH-token coins, and the dapp is always opened
        // with the ETH code.
        if (!CoinHelper.isEthChain(CoinThemes.getCurrentCoin().getCode())) {
            return;
        }

        Dapp dapp = new Dapp("Gem", gemUrl, Coin.ETH.getCode());
        DappLauncher.getInstance().open(this, dapp, activityResultHelper);
    }

    @Click
    public void onLooksRareClicked() {
        if (!CoinHelper.isEthChain(CoinThemes.getCurrentCoin().getCode())) {
            return;
        }

        Dapp dapp = new Dapp("LooksRare", looksRareUrl, Coin.ETH.getCode());
        DappLauncher.getInstance().open(this, dapp, activityResultHelper);
    }

    @Click
    public void onOpenSeaClicked() {
        if (!CoinHelper.isEthChain(CoinThemes.getCurrentCoin().getCode())) {
            return;
        }

        // The search URL ends in the query parameter, so the collection address is appended
        // directly.
        if (collection == null || Utils.isEmpty(collection.getAddress())) {
            return;
        }

        Dapp dapp = new Dapp("OpenSea", openSeaSearchUrl + collection.getAddress(), Coin.ETH.getCode());
        DappLauncher.getInstance().open(this, dapp, activityResultHelper);
    }

    @Click
    public void onNftScanClicked() {
        if (!CoinHelper.isEthChain(CoinThemes.getCurrentCoin().getCode())) {
            return;
        }

        if (collection == null || Utils.isEmpty(collection.getAddress())) {
            return;
        }

        String nftscanUrl = getNftScanUrl();
        // No NFTScan base for the current coin or chain means the click does nothing.
        if (Utils.isEmpty(nftscanUrl)) {
            return;
        }

        Dapp dapp = new Dapp("NFTScan", nftscanUrl + collection.getAddress(), Coin.ETH.getCode());
        DappLauncher.getInstance().open(this, dapp, activityResultHelper);
    }

    @Click
    public void onX2Y2Clicked() {
        if (!CoinHelper.isEthChain(CoinThemes.getCurrentCoin().getCode())) {
            return;
        }

        Dapp dapp = new Dapp("X2Y2", x2y2Url, Coin.ETH.getCode());
        DappLauncher.getInstance().open(this, dapp, activityResultHelper);
    }

    @Click
    public void onLinkClicked() {
        if (collection == null || Utils.isEmpty(collection.getExternalUrl())) {
            return;
        }

        BrowserUtils.open(this, collection.getExternalUrl(), true);
    }

    /**
     * Requires a non-null collection, since its fields are read without a null check.
     */
    @UiThread
    public void loadCollectionInfo() {
        if (!Utils.isEmpty(collection.getImageUrl())) {
            // Video URLs take the thumbnail path on a worker thread. Results are posted back
            // through MainHandler because views are changed only on the main thread.
            if (collection.getImageUrl().endsWith(".mp4")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            bitmap = Utils.getVideoThumbnail(collection.getImageUrl());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (bitmap != null && Utils.getVideoThumbnail(collection.getImageUrl()) != null) {
                                Bitmap innerBitmap = bitmap;
                                final Bitmap bmp = innerBitmap;
                                // Corner radius 8, the same as the non-video path below.
                                final Bitmap roundedBitmap = new RoundedTransformation(8).transform(bmp);
                                MainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        nftImage.setImageBitmap(roundedBitmap);
                                    }
                                });
                            } else {
                                MainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        nftImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_nft_big));
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                ImageLoader.load(this, collection.getImageUrl(), getResources().getDrawable(R.drawable.icon_default_nft_big), new RoundedTransformation(8), nftImage);
            }
        } else {
            nftImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_nft_big));
        }

        // Symbols are shown upper-cased; a missing symbol shows as empty.
        symbolText.setText(Utils.isEmpty(collection.getSymbol()) ? "" :
                collection.getSymbol().toUpperCase());
        if (!Utils.isEmpty(collection.getAddress())) {
            addressText.setText(AddressFormatter.format(collection.getAddress(), 6));
        } else {
            addressText.setVisibility(View.GONE);
        }

        nameText.setText(Utils.isEmpty(collection.getName()) ? "" : collection.getName());

        // Trade buttons stay visible only for ETH or ETH-token coins for which isEthWithFlag is
        // false.
        if (!CoinHelper.isEthChain(CoinThemes.getCurrentCoin().getCode()) || CoinHelper.isEthOnCustomNetwork(CoinThemes.getCurrentCoin().getCode())) {
            //非以太坊 隐藏按钮
            buyButton.setVisibility(View.GONE);
            sellButton.setVisibility(View.GONE);
            bidButton.setVisibility(View.GONE);
            offerButton.setVisibility(View.GONE);
        }

        if (Utils.isEmpty(getNftScanUrl())) {
            explorerButton.setVisibility(View.GONE);
        }

        if (Utils.isEmpty(collection.getExternalUrl())) {
            linkButton.setVisibility(View.GONE);
        }
    }

    @Click
    public void onCopyAddressClicked() {
        // collection must be non-null here.
        if (Utils.isEmpty(collection.getAddress())) {
            return;
        }

        ClipboardHelper.copy(collection.getAddress());
        ToastUtils.show(this, R.string.instant_order_copy_success);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // activityResultHelper is created in initViews. Results are forwarded so flows
        // DappLauncher started with this helper receive them.
        activityResultHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Base explorer token URL for the selected coin; the caller appends the token address. Flagged
     * codes pick by chain id: 56 → bscscanUrl, 137 → polygonscanUrl, 42161 → arbiscanUrl, 1284 →
     * moonscanUrl, 10 → optimisticEtherscanUrl. Any other chain id, or a coin outside these
     * families, gives null.
     */
    public String getExplorerTokenUrl() {
        String code = CoinThemes.getCurrentCoin().getCode();

        // The flagged check comes first. When it matches, the later branches are never tried, even
        // if the chain id is unmapped.
        if (CoinHelper.isEthOnCustomNetwork(code)) {
            long chainId = RpcManager.getInstance().getChainId();
            if (chainId == 56) {
                return bscscanUrl;
            } else if (chainId == 137) {
                return polygonscanUrl;
            } else if (chainId == 42161) {
                return arbiscanUrl;
            } else if (chainId == 1284) {
                return moonscanUrl;
            } else if (chainId == 10) {
                return optimisticEtherscanUrl;
            }
        } else if (CoinHelper.isEthChain(code)) {
            return etherscanUrl;
        } else if (CoinHelper.isBnbChain(code)) {
            return bscscanUrl;
        }

        return null;
    }

    /**
     * Same chain-id mapping as getExplorerTokenUrl, but returning NFTScan bases; null when nothing
     * matches.
     */
    public String getNftScanUrl() {
        String code = CoinThemes.getCurrentCoin().getCode();

        if (CoinHelper.isEthOnCustomNetwork(code)) {
            long chainId = RpcManager.getInstance().getChainId();
            if (chainId == 56) {
                return bnbNftScanUrl;
            } else if (chainId == 137) {
                return polygonNftScanUrl;
            } else if (chainId == 42161) {
                return arbitrumNftScanUrl;
            } else if (chainId == 1284) {
                return moonbeamNftScanUrl;
            } else if (chainId == 10) {
                return optimismNftScanUrl;
            }
        } else if (CoinHelper.isEthChain(code)) {
            return nftScanUrl;
        } else if (CoinHelper.isBnbChain(code)) {
            return bnbNftScanUrl;
        }

        return null;
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);
        }

        // Must exist before any dapp click or activity result, since both use it.
        activityResultHelper = new AccountLoginFlow(this);

        // Tabs are built for the coin selected at this moment.
        pagerAdapter = new CollectibleTabAdapter(getSupportFragmentManager(), CoinThemes.getCurrentCoin().getCode(), collection);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after the views are bound because it writes to them.
        loadCollectionInfo();
    }

    @Click
    public void onExplorerClicked() {
        // The explorer link needs both an address and a base URL; otherwise the click does
        // nothing.
        if (collection == null || Utils.isEmpty(collection.getAddress())) {
            return;
        }

        String explorerTokenUrl = getExplorerTokenUrl();
        if (Utils.isEmpty(explorerTokenUrl)) {
            return;
        }

        BrowserUtils.open(this, explorerTokenUrl + collection.getAddress(), true);
    }
}
