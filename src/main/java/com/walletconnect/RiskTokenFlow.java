package com.walletconnect;

import com.melrofen.R;
import com.melrofen.activity.CoinFlowDetailActivity_;
import com.melrofen.model.coin.CoinDetail;

/**
 * Opening a token the server marks as risky: the user is warned first and the token's detail
 * opens only after confirming.
 */
public class RiskTokenFlow {

    public static void confirmAndOpen(final CoinDetail coinDetail, final BaseDialogActivity activity) {
        if (activity == null || coinDetail == null) {
            return;
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(activity.getString(R.string.risk_token_warning));
        builder.cancelText(activity.getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                CoinFlowDetailActivity_.builderFor(activity).coinDetail(coinDetail).start();
            }
        });
        dialog.showDialog(activity.getSupportFragmentManager());
    }
}
