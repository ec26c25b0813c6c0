/*
 * Renders one row of the home asset list in one of three modes: a coin balance, an NFT collection,
 * or a DeFi protocol with its positions. Each bind method stores its model, the listener and the
 * asset type, hides the views the other modes use, then fills icon, name, amount and the widths of
 * the left and center containers. Click handlers act on whatever the last bind stored, and
 * onItemClick picks its action from assetsType, so a tap does nothing useful until a bind has run.
 * Whether a protocol row is expanded or collapsed is saved through DeBankCacheManager and restored
 * on the next bind.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.fragment.home.HomePageFragment;
import com.melrofen.model.Currency;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.collectibles.OpenSeaCollection;
import com.melrofen.model.debank.DeBankPreferenceCache;
import com.melrofen.model.debank.DeBankProtocol;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_home_page_coin_center)
public class CoinCenterItemView extends FrameLayout {
    @ViewById
    public ImageView iconView,expandArrow;
    @ViewById
    public TextView nameText, valueText, fiatText, chainTag,subtitleText,detailText,priceText,changeText;
    @ViewById
    public LinearLayout leftContainer, centerContainer,priceContainer,portfolioContainer;
    @ViewById
    public View emptyText;

    /**
     * Set by each bind; every click handler does nothing while it is null.
     */
    public CoinListListener.ItemActionListener listener;
    public CoinDetail coinDetail;

    // nft collection
    public OpenSeaCollection collection;

    // deBank protocol
    public DeBankProtocol protocol;
    /**
     * Set by the last bind call; onItemClick uses it to decide whether a tap toggles the positions
     * or opens a protocol, a collection or a coin.
     */
    public HomePageFragment.AssetsType assetsType;

    public CoinCenterItemView(Context context) {
        super(context);
    }

    /**
     * A null coin gets the generic default drawable instead of a coin-specific placeholder.
     */
    private int placeHolderIcon(Coin coin) {
        return coin != null ? coin.getPlaceHolderIcon() : R.drawable.icon_default;
    }

    /**
     * Fills the row for a coin or token balance. coinRate is the number the CNY value and CNY
     * price are divided by to get amounts in the current currency. It is ignored when the currency
     * is CNY. When it is null or not positive, the fiat line shows "--" through formatNumber and
     * the price row is hidden.
     */
    public void bindCoin(CoinDetail coinDetail, boolean hideAmount, CoinListListener.ItemActionListener listener, Double coinRate, HomePageFragment.AssetsType assetsType) {
        this.listener = listener;
        this.coinDetail = coinDetail;
        this.assetsType = assetsType;

        // These views belong to the protocol and collection modes and must be hidden, because the
        // same view may have been bound in another mode before.
        subtitleText.setVisibility(GONE);
        portfolioContainer.setVisibility(GONE);
        expandArrow.setVisibility(GONE);
        emptyText.setVisibility(GONE);

        nameText.setText(coinDetail.getDisplayCode().toUpperCase());

        // tag
        if (CoinHelper.isTrc20(coinDetail.getCoinCode())) {
            chainTag.setText("(TRC20)");
            chainTag.setVisibility(VISIBLE);
        } else {
            chainTag.setVisibility(GONE);
        }

        Coin coin = Coin.fromValue(coinDetail.getCoinCode());

        String iconUrl = coinDetail.getIconUrl();

        ImageLoader.clear(iconView);
        iconView.setImageDrawable(null);
        fiatText.setVisibility(VISIBLE);

        // Custom-RPC coins never show a fiat value. Without an icon URL they get one of two
        // built-in icons, picked by whether a custom RPC id is set.
        if (coinDetail.isCustomRpc()) {
            // 自定义链币
            if (!Utils.isEmpty(iconUrl)) {
                ImageLoader.load(getContext(), iconUrl, getResources().getDrawable(R.drawable.icon_custom_rpc_coin_emptypage), new CircleCropTransformation(), iconView);
            } else {
                if (!Utils.isEmpty(coinDetail.getCustomRpcId())) {
                    iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_custom_rpc_coin_emptypage));
                } else {
                    iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_custom_rpc_coin));
                }
            }

            fiatText.setVisibility(GONE);
        } else {
            // There are three icon paths. A token with a non-empty URL is loaded remotely. A null
            // URL uses a bundled drawable. Any other non-null URL, including a non-token coin's,
            // is also loaded remotely with the coin's placeholder drawable.
            if (coinDetail.isToken() && !Utils.isEmpty(iconUrl)) {
                ImageLoader.load(getContext(), iconUrl, getResources().getDrawable(placeHolderIcon(coin)), new CircleCropTransformation(), iconView);
            } else if (iconUrl == null) {
                // Only a known non-token coin uses its bundled coin icon.
                if (coin == null || coin.isToken()) {
                    // The placeholder comes from the looked-up coin, or the default icon when the
                    // code is unknown.
                    iconView.setImageDrawable(getResources().getDrawable(placeHolderIcon(coin)));
                } else {
                    iconView.setImageResource(coin.getCoinIcon());
                }
            } else {
                ImageLoader.load(getContext(), iconUrl, getResources().getDrawable(placeHolderIcon(coin)), new CircleCropTransformation(), iconView);
            }
        }

        // Reset on every bind because bindProtocol sets the same text to 15.
        valueText.setTextSize(17);
        Currency currentCurrency = Currency.currentCurrency();
        // Masking replaces both amount lines with asterisks; the price and change lines below are
        // still filled.
        if (hideAmount) {
            valueText.setText("*****");
            fiatText.setText("≈ *********");
        } else {
            valueText.setText(CoinFormatUtil.formatBalance(coinDetail.getBalance(), coinDetail.getDecimals()));
            BigDecimal usdAmount = null;
            // In CNY the stored CNY value is shown as is; any other currency divides it by
            // coinRate. Example: a CNY value of 100 with coinRate 7.3 gives 13.698630..., cut to
            // 13.69863 by the 5-digit round-down, then passed through roundValue.
            if(currentCurrency == Currency.CNY){
                usdAmount = coinDetail.getCnyValue();
                String usdText = coinDetail.roundValue(usdAmount).stripTrailingZeros().toPlainString();
                fiatText.setText("≈ " + currentCurrency.getCurrencyStr() + Utils.formatNumber(usdText));
            }else{
                if(coinRate == null || coinRate <= 0){
                    fiatText.setText("≈ " + currentCurrency.getCurrencyStr() + Utils.formatNumber("--"));
                }else{
                    usdAmount = coinDetail.getCnyValue().divide(BigDecimal.valueOf(coinRate), 5, RoundingMode.DOWN);
                    String usdText = coinDetail.roundValue(usdAmount).stripTrailingZeros().toPlainString();
                    fiatText.setText("≈ " + currentCurrency.getCurrencyStr() + Utils.formatNumber(usdText));
                }
            }
        }
        // The price stays empty, and its row hidden, when the price text is empty or negative.
        // Outside CNY it also stays empty when the rate or the CNY price is missing or not
        // positive. A non-empty price text must parse as a number, since new BigDecimal throws
        // NumberFormatException otherwise.
        String price = "";
        if(!Utils.isEmpty(coinDetail.getPriceText()) && new BigDecimal(coinDetail.getPriceText()).signum() >= 0){
            if(currentCurrency == Currency.CNY){
                BigDecimal p = coinDetail.getCnyPrice();
                price = p.stripTrailingZeros().toPlainString();
            }else if(coinRate != null && !(coinRate <= 0) && coinDetail.getCnyPrice() != null && coinDetail.getCnyPrice().signum() > 0){
                // Six decimals, rounded half up: a CNY price of 7.2 with coinRate 7.2 gives
                // 1.000000, shown as 1.
                BigDecimal p = coinDetail.getCnyPrice().divide(BigDecimal.valueOf(coinRate),6, RoundingMode.HALF_UP);
                price = p.stripTrailingZeros().toPlainString();
            }
        }
        // A price of exactly zero is hidden too, so only a positive price is shown.
        if(!Utils.isEmpty(price) && new BigDecimal(price).signum() > 0){
            priceText.setText(currentCurrency.getCurrencyStr() + " " + Utils.formatNumber(Utils.formatPrice(price)));
            priceText.setVisibility(VISIBLE);
        }else{
            priceText.setVisibility(GONE);
        }

        BigDecimal changePercent = coinDetail.getChangePercent();
        // The change appears only next to a visible price. Positive values get a plus sign and
        // green. Zero is always written +0.00% in gray. Negative values keep their own minus sign
        // and turn red. For example, 2.50 becomes +2.5% once trailing zeros are stripped.
        if(priceText.getVisibility() == VISIBLE && changePercent != null){
            if(changePercent.compareTo(BigDecimal.ZERO) > 0){
                changeText.setText("+" + changePercent.stripTrailingZeros().toPlainString() + "%");
                changeText.setTextColor(getResources().getColor(R.color.passed_green,null));
            }else if(changePercent.signum() == 0){
                changeText.setText("+0.00%");
                changeText.setTextColor(getResources().getColor(R.color.gray,null));
            }else {
                changeText.setText(changePercent.stripTrailingZeros().toPlainString() + "%");
                changeText.setTextColor(getResources().getColor(R.color.no_pass_red,null));
            }
            changeText.setVisibility(VISIBLE);
        }else{
            changeText.setVisibility(GONE);
        }
        // The container follows the price's visibility, so a hidden price also hides the change.
        priceContainer.setVisibility(priceText.getVisibility());

        // In coin mode the zero-width, weight-1 params go to centerContainer so it takes the
        // remaining width, while leftContainer wraps its content with 10dp side margins; the
        // collection and protocol binds swap these.
        LinearLayout.LayoutParams leftContainerLayoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1
        );
        centerContainer.setLayoutParams(leftContainerLayoutParams);

        LinearLayout.LayoutParams centerContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        centerContainerParams.setMargins(BrowserUtils.dp2px(10), 0, BrowserUtils.dp2px(10), 0);
        leftContainer.setLayoutParams(centerContainerParams);

        // Shown only for a non-empty detail, the same test onAddressClick makes before reporting a
        // tap.
        detailText.setVisibility(Utils.isEmpty(coinDetail.getDetail()) ? GONE : VISIBLE);
    }

    /**
     * Fills the row for an NFT collection: image, name, optional subtitle and owned count, with no
     * fiat value or price.
     */
    public void bindCollection(OpenSeaCollection collection, CoinListListener.ItemActionListener listener, HomePageFragment.AssetsType assetsType) {
        this.listener = listener;
        this.collection = collection;
        this.assetsType = assetsType;

        chainTag.setVisibility(GONE);
        detailText.setVisibility(GONE);
        portfolioContainer.setVisibility(GONE);
        priceContainer.setVisibility(GONE);
        expandArrow.setVisibility(GONE);
        emptyText.setVisibility(GONE);
        nameText.setText(collection.getName());
        priceContainer.setVisibility(GONE);

        if(!Utils.isEmpty(collection.getSubtitle())){
            subtitleText.setText(collection.getSubtitle());
            subtitleText.setVisibility(VISIBLE);
        }else{
            subtitleText.setVisibility(GONE);
        }

        LinearLayout.LayoutParams leftContainerLayoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1
        );

        ImageLoader.clear(iconView);
        iconView.setImageDrawable(null);
        fiatText.setVisibility(GONE);

        if (!Utils.isEmpty(collection.getImageUrl())) {
            ImageLoader.load(getContext(), collection.getImageUrl(), getResources().getDrawable(R.drawable.icon_default_nft_small), new CircleCropTransformation(), iconView);
        } else {
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_nft_small));
        }

        valueText.setTextSize(17);
        // A null or zero count leaves the value blank rather than showing 0.
        if(collection.getOwnedCount() != null && collection.getOwnedCount().signum() > 0){
            valueText.setText(collection.getOwnedCount().toString());
        }else{
            valueText.setText("");
        }
        LinearLayout.LayoutParams centerContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Here leftContainer gets the weight and the margins while centerContainer only wraps, the
        // reverse of bindCoin.
        leftContainerLayoutParams.setMargins(BrowserUtils.dp2px(10), 0, BrowserUtils.dp2px(10), 0);

        centerContainer.setLayoutParams(centerContainerParams);
        leftContainer.setLayoutParams(leftContainerLayoutParams);
    }

    /**
     * Fills the row for a DeFi protocol: the summed USD value of its portfolio items, a CNY
     * estimate when CNY is the current currency, one subview per shown detail portfolio, and the
     * expanded or collapsed state restored from the cache.
     */
    public void bindProtocol(DeBankProtocol protocol, CoinListListener.ItemActionListener listener, HomePageFragment.AssetsType assetsType) {
        this.listener = listener;
        this.protocol = protocol;
        this.assetsType = assetsType;

        chainTag.setVisibility(GONE);
        detailText.setVisibility(GONE);
        subtitleText.setVisibility(GONE);
        priceContainer.setVisibility(GONE);
        nameText.setText(protocol.getName());

        // setImage
        ImageLoader.clear(iconView);
        iconView.setImageDrawable(null);
        if (!Utils.isEmpty(protocol.getLogoUrl())) {
            ImageLoader.load(getContext(), protocol.getLogoUrl(), getResources().getDrawable(R.drawable.icon_default), new CircleCropTransformation(), iconView);
        } else {
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_default));
        }

        // set amount info
        BigDecimal totalUsdAmount = BigDecimal.ZERO;
        // Only positive USD values are summed; items with null stats or values are skipped.
        // Example: 12.345, 7.5 and -3 give 19.845, shown as 19.85 after rounding to 2 decimals
        // half up.
        if (protocol.getPortfolioItems() != null && protocol.getPortfolioItems().size() > 0) {
            for (DeBankProtocol.Portfolio portfolio : protocol.getPortfolioItems()) {
                if (portfolio.getStats() != null && portfolio.getStats().getUsdValue() != null && portfolio.getStats().getUsdValue().signum() > 0) {
                    totalUsdAmount = totalUsdAmount.add(portfolio.getStats().getUsdValue());
                }
            }
        }
        valueText.setTextSize(15);
        if (totalUsdAmount.signum() > 0) {
            valueText.setText(Currency.USD.faSymbol() + Utils.formatNumber(totalUsdAmount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));

            // The USD rate converts the unrounded total, and this line appears only when the
            // current currency is CNY. Example: 19.845 at rate 7.2 gives 142.884, rounded to
            // 142.88.
            Double cnyRate = UserUtil.getInstance().getCnyRate(Currency.USD);
            BigDecimal totalCnyAmount = null;

            if (Currency.currentCurrency() == Currency.CNY && cnyRate != null && cnyRate > 0) {
                totalCnyAmount = totalUsdAmount.multiply(BigDecimal.valueOf(cnyRate)).setScale(2, RoundingMode.HALF_UP);

                if (totalCnyAmount != null && totalCnyAmount.signum() > 0) {
                    fiatText.setVisibility(VISIBLE);
                    fiatText.setText("≈ " + Currency.currentCurrency().faSymbol() + Utils.formatNumber(totalCnyAmount.stripTrailingZeros().toPlainString()));
                } else {
                    fiatText.setVisibility(GONE);
                }
            } else {
                fiatText.setVisibility(GONE);
            }
        } else {
            // With no positive value at all, the row shows the USD symbol followed by 0 and hides
            // the fiat line.
            valueText.setText(Currency.USD.faSymbol() + "0");
            fiatText.setVisibility(GONE);
        }

        // ui layout
        LinearLayout.LayoutParams leftContainerLayoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1
        );

        LinearLayout.LayoutParams centerContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        leftContainerLayoutParams.setMargins(BrowserUtils.dp2px(10), 0, BrowserUtils.dp2px(10), 0);
        centerContainer.setLayoutParams(centerContainerParams);
        leftContainer.setLayoutParams(leftContainerLayoutParams);

        // Subviews from the previous bind are removed before the detail portfolios are rebuilt.
        portfolioContainer.removeAllViews();

        if(protocol.getDetailPortfolios() != null && protocol.getDetailPortfolios().size() >0){
            for (DeBankProtocol.Portfolio portfolio : protocol.getDetailPortfolios()) {
                // Hidden portfolios are skipped. Liquidity ones are added only when
                // protocol.showsLiquidity() is true, Lending ones are always added, and any other
                // type adds nothing.
                if(portfolio.isVisible() == false) continue;

                if (portfolio.getType() == DeBankProtocol.Portfolio.PortfolioType.Liquidity && protocol.showsLiquidity() == true) {
                    LiquidityAssetView liquidityAssetView = PortfolioLiquidityViewFactory.build(getContext());
                    portfolioContainer.addView(liquidityAssetView);
                    liquidityAssetView.bind(portfolio);
                } else if (portfolio.getType() == DeBankProtocol.Portfolio.PortfolioType.Lending) {
                    PortfolioLendingView portfolioLendingView = PortfolioLendingViewFactory.build(getContext());
                    portfolioContainer.addView(portfolioLendingView);
                    portfolioLendingView.bind(portfolio,listener);
                }
            }

            // With at least one subview the arrow appears, and the state comes from the cache
            // keyed by protocol id, chain and user address. Only a cached collapsed entry starts
            // collapsed; a missing entry starts expanded.
            if(portfolioContainer.getChildCount() > 0){
                expandArrow.setVisibility(VISIBLE);
                emptyText.setVisibility(GONE);
                DeBankPreferenceCache cached = DeBankCacheManager.getCache(protocol.getId(),protocol.getChain(),protocol.getUserAddress());
                if(cached != null && cached.isExpanded() == false){
                    portfolioContainer.setVisibility(GONE);
                    expandArrow.setSelected(false);
                }else{
                    portfolioContainer.setVisibility(VISIBLE);
                    expandArrow.setSelected(true);
                }
            }else{
                portfolioContainer.setVisibility(GONE);
                expandArrow.setVisibility(GONE);
                emptyText.setVisibility(VISIBLE);
            }

        }else{
            portfolioContainer.setVisibility(GONE);
            expandArrow.setVisibility(GONE);
            emptyText.setVisibility(VISIBLE);
        }
    }

    /**
     * Does nothing without a listener. In DEFI mode, a visible arrow makes the tap toggle the
     * positions and save the new state; without the arrow the tap opens the protocol. NFT mode
     * opens the collection, and every other type opens the coin.
     */
    @Click
    public void onItemClick() {
        if (listener != null) {
            if(assetsType == HomePageFragment.AssetsType.DEFI){
                if(expandArrow.getVisibility() == VISIBLE){
                    if(expandArrow.isSelected()){
                        expandArrow.setSelected(false);
                        portfolioContainer.setVisibility(GONE);
                    }else{
                        expandArrow.setSelected(true);
                        portfolioContainer.setVisibility(VISIBLE);
                    }
                    if (protocol != null) {
                        // Saving here is what lets bindProtocol restore the same state when the
                        // row is bound again.
                        DeBankCacheManager.getInstance().saveCache(protocol.getId(),protocol.getChain(),protocol.getUserAddress(),new DeBankPreferenceCache(expandArrow.isSelected()));
                    }
                }else{
                    if (protocol != null) {
                        listener.onProtocolSelected(protocol);
                    }
                }
            }else if (assetsType == HomePageFragment.AssetsType.NFT) {
                if (collection != null) {
                    listener.onCollectionSelected(collection);
                }
            } else{
                if (coinDetail != null) {
                    listener.onCoinSelected(coinDetail);
                }
            }
        }
    }

    @Click
    public void onAddressClick() {
        if (coinDetail != null && !Utils.isEmpty(coinDetail.getDetail())) {
            if (listener != null) {
                listener.onDetailSelected(coinDetail.getDetail());
            }
        }
    }

    /**
     * Only DEFI rows react; in other modes this tap is ignored.
     */
    @Click
    public void onProtocolClick() {
        if(assetsType == HomePageFragment.AssetsType.DEFI){
            if (listener != null && protocol != null) {
                listener.onProtocolSelected(protocol);
            }
        }
    }
}
