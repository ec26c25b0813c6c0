package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.melrofen.R;

/**
 * Makes an exchange order row (ExHistoryOrderView): inflates list_item_ex_history_orders into it
 * and binds its views, as the AndroidAnnotations view class would.
 */
public class ExOrderViewFactory {
    public static ExHistoryOrderView build(Context context) {
        ExHistoryOrderView view = new ExHistoryOrderView(context);
        View.inflate(context, R.layout.list_item_ex_history_orders, view);
        view.sideView = view.findViewById(R.id.sideView);
        view.marketView = view.findViewById(R.id.marketView);
        view.totalView = view.findViewById(R.id.totalView);
        view.typeView = view.findViewById(R.id.typeView);
        view.timeView = view.findViewById(R.id.timeView);
        view.priceView = view.findViewById(R.id.priceView);
        view.quantityView = view.findViewById(R.id.quantityView);
        view.feeView = view.findViewById(R.id.feeView);
        view.extraView = view.findViewById(R.id.extraView);
        return view;
    }
}
