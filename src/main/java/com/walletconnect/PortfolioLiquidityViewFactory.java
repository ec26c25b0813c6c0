package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.melrofen.R;

/**
 * Makes a liquidity position row (LiquidityAssetView): inflates list_item_defi_liquidity_asset
 * into it and binds its views and the invert click, as the AndroidAnnotations view class would.
 */
public class PortfolioLiquidityViewFactory {
    public static LiquidityAssetView build(Context context) {
        final LiquidityAssetView view = new LiquidityAssetView(context);
        View.inflate(context, R.layout.list_item_defi_liquidity_asset, view);
        view.pairTitle = view.findViewById(R.id.pairTitle);
        view.percentText = view.findViewById(R.id.percentText);
        view.valueText = view.findViewById(R.id.valueText);
        view.priceText = view.findViewById(R.id.priceText);
        view.rangeStatusText = view.findViewById(R.id.rangeStatusText);
        view.priceRangeText = view.findViewById(R.id.priceRangeText);
        view.leftPercentText = view.findViewById(R.id.leftPercentText);
        view.rightPercentText = view.findViewById(R.id.rightPercentText);
        view.rewardText = view.findViewById(R.id.rewardText);
        view.leftAmountText = view.findViewById(R.id.leftAmountText);
        view.rightAmountText = view.findViewById(R.id.rightAmountText);
        view.rangeHintText = view.findViewById(R.id.rangeHintText);
        view.warningIcon = view.findViewById(R.id.warningIcon);
        view.ratioBar = view.findViewById(R.id.ratioBar);
        view.percentLayout = view.findViewById(R.id.percentLayout);
        view.rangeLayout = view.findViewById(R.id.rangeLayout);
        View invert = view.findViewById(R.id.onInvertClick);
        if (invert != null) {
            invert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.onInvertClick();
                }
            });
        }
        return view;
    }
}
