package com.walletconnect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.fiattrade.FiatTradeChatActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.GasStationService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.gasstation.GasStationOrder;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A gas station order just placed: its state, what to pay and to whom (bank account or QR),
 * with copy actions on each value, a call/chat with the station, and "paid" once the buyer has
 * paid. Pull to refresh reloads the order.
 */
@EActivity(R.layout.activity_gas_station_order_new)
public class GasStationNewOrderActivity extends BaseDialogActivity {

    public static final int QR_SIZE = 200;

    @Extra
    public String coinCode;
    @Extra
    public int orderId;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_status)
    public TextView statusText;
    @ViewById(R.id.tv_status_des)
    public TextView statusDesText;
    @ViewById(R.id.tv_call)
    public TextView callText;
    @ViewById(R.id.tv_chat)
    public TextView chatText;
    @ViewById(R.id.tv_total_amount)
    public TextView totalAmountText;
    @ViewById(R.id.tv_amount)
    public TextView amountText;
    @ViewById(R.id.tv_order_no)
    public TextView orderNoText;
    @ViewById(R.id.tv_order_create_at)
    public TextView createAtText;
    @ViewById(R.id.tv_payment_way_title)
    public TextView paymentWayTitleText;
    @ViewById(R.id.tv_payment_way)
    public TextView paymentWayText;
    @ViewById(R.id.tv_name_title)
    public TextView nameTitleText;
    @ViewById(R.id.tv_name)
    public TextView nameText;
    @ViewById(R.id.tv_tips)
    public TextView tipsText;
    @ViewById(R.id.tv_tips2)
    public TextView tips2Text;
    @ViewById(R.id.tv_bank_no_title)
    public TextView bankNoTitleText;
    @ViewById(R.id.tv_bank_no)
    public TextView bankNoText;
    @ViewById(R.id.tv_bank_info)
    public TextView bankInfoText;
    @ViewById(R.id.iv_back)
    public ImageView backImage;
    @ViewById(R.id.iv_payment_way)
    public ImageView paymentWayImage;
    @ViewById(R.id.iv_qr)
    public ImageView qrImage;
    @ViewById(R.id.v_qr)
    public LinearLayout qrLayout;
    @ViewById(R.id.v_bank_no)
    public LinearLayout bankNoLayout;
    @ViewById(R.id.v_bank_info)
    public LinearLayout bankInfoLayout;
    @ViewById(R.id.v_bottom)
    public FrameLayout bottomLayout;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;

    public GasStationOrder order;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleText.setText(R.string.home_tool_gas_station);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrder();
            }
        });
    }

    @AfterViews
    public void initData() {
        refreshLayout.setRefreshing(true);
        loadOrder();
    }

    @Background
    public void loadOrder() {
        try {
            showOrder(ApiClient2.getService(GasStationService.class).getInstantOrder(CoinHelper.getCodePrefix(coinCode), orderId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFailed();
        }
    }

    /** Tells the server the buyer has paid, then shows the order as it now stands. */
    @Background
    public void confirmPaid() {
        try {
            ApiClient2.getService(GasStationService.class).confirmInstantPayment(CoinHelper.getCodePrefix(coinCode), orderId, orderId);
            showOrder(ApiClient2.getService(GasStationService.class).getInstantOrder(CoinHelper.getCodePrefix(coinCode), orderId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFailed();
        }
    }

    /** Draws the payee's payment QR. */
    @Background
    public void loadQrImage() {
        if (order != null && !Utils.isEmpty(order.getPayQrContent())) {
            showQrImage(QrCodeGenerator.generate(order.getPayQrContent(), QR_SIZE));
        }
    }

    @UiThread
    public void showOrder(GasStationOrder order) {
        dismissProgressDialog();
        refreshLayout.setRefreshing(false);
        if (order == null) {
            return;
        }
        this.order = order;
        statusText.setText(order.getStatusName());
        statusDesText.setText(order.getStatusDescription());
        totalAmountText.setText(order.getTotalAmount());
        if (order.getVol() != null && !Utils.isEmpty(coinCode)) {
            Coin coin = Coin.fromValue(coinCode);
            amountText.setText(UnitUtil.format(order.getVol(), coin.getPrecision()) + " " + CoinHelper.getSimpleCode(coinCode));
        }
        orderNoText.setText(order.getOrderNo());
        createAtText.setText(order.getCreatedAt());
        paymentWayText.setText(order.getPaymentWay());
        nameText.setText(order.getPayeeName());
        bankNoText.setText(order.getBankNo());
        bankInfoText.setText(order.getBankInfo());
        bankNoLayout.setVisibility(Utils.isEmpty(order.getBankNo()) ? View.GONE : View.VISIBLE);
        bankInfoLayout.setVisibility(Utils.isEmpty(order.getBankInfo()) ? View.GONE : View.VISIBLE);
        qrLayout.setVisibility(Utils.isEmpty(order.getPayQrContent()) ? View.GONE : View.VISIBLE);
        callText.setVisibility(Utils.isEmpty(order.getDealerPhone()) ? View.GONE : View.VISIBLE);
        bottomLayout.setVisibility(order.isWaitingPayment() ? View.VISIBLE : View.GONE);
        loadQrImage();
    }

    @UiThread
    public void showQrImage(Bitmap bitmap) {
        qrImage.setImageBitmap(bitmap);
    }

    @UiThread
    public void onLoadFailed() {
        dismissProgressDialog();
        refreshLayout.setRefreshing(false);
        ToastUtils.showToast(this, R.string.instant_order_status_failed);
    }

    @Click(R.id.btn_paid)
    public void onPaidClick() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.instant_order_pledge_prompt_already_paid));
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                confirmPaid();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Click(R.id.tv_call)
    public void onCallClick() {
        if (order != null && !Utils.isEmpty(order.getDealerPhone())) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getDealerPhone())));
        }
    }

    /** The order's chat, as for the other fiat orders (the instant order id opens it). */
    @Click(R.id.tv_chat)
    public void onChatClick() {
        FiatTradeChatActivity_.intentBuilder(this).withOrderId(orderId).withCoinCode(coinCode).start();
    }

    public void copy(String text, int messageRes) {
        if (!Utils.isEmpty(text)) {
            ClipboardHelper.copy(text);
            ToastUtils.showToast(this, messageRes);
        }
    }

    @Click(R.id.tv_total_amount_copy)
    public void onCopyTotalClick() {
        copy(order == null ? null : order.getTotalAmount(), R.string.instant_order_amount_copy_success);
    }

    @Click(R.id.tv_order_no)
    public void onCopyOrderNoClick() {
        copy(order == null ? null : order.getOrderNo(), R.string.instant_order_bank_order_no_copy_success);
    }

    @Click(R.id.tv_bank_no)
    public void onCopyBankNoClick() {
        copy(order == null ? null : order.getBankNo(), R.string.instant_order_bank_account_copy_success);
    }

    @Click(R.id.tv_name)
    public void onCopyNameClick() {
        copy(order == null ? null : order.getPayeeName(), R.string.instant_order_bank_full_name_copy_success);
    }

    @Click(R.id.tv_bank_info)
    public void onCopyBankInfoClick() {
        copy(order == null ? null : order.getBankInfo(), R.string.instant_order_bank_name_copy_success);
    }

    @Click(R.id.iv_back)
    public void onBackClick() {
        finish();
    }
}
