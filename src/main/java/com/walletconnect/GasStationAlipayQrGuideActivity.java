package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Gas station: the guide for paying an order by Alipay with the QR code saved to the album.
 */
@EActivity(R.layout.activity_gasstation_payment_guide)
public class GasStationAlipayQrGuideActivity extends BaseDialogActivity {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    @ViewById(R.id.tv_album)
    public TextView albumView;

    @Pref
    public AppPreferences_ prefs;

    @AfterViews
    public void setupViews() {
        // The album line opens Alipay, where the saved QR code is scanned from the album.
        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlipay();
            }
        });
    }

    public void openAlipay() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(ALIPAY_PACKAGE);
        if (intent == null) {
            ToastUtils.show(this, R.string.instant_order_alipay_not_installed);
            return;
        }
        startActivity(intent);
    }
}
