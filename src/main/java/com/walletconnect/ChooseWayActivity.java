package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.eos.rewards.EosActivateAccountActivity;
import com.melrofen.activity.eos.rewards.EosActivateAccountActivity_;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.EosAccountInfo;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The ways to get a new EOS account: made by someone else from a QR code, paid from Pie Bank, paid
 * from an EOS account of this wallet (offered only when the wallet has one), bought by instant
 * trade, paid in another coin, or activated free as an invite reward.
 */
@EActivity(R.layout.activity_choose_way_create_account)
public class ChooseWayActivity extends BaseDialogActivity {
    /*
     * The screens each way leads to, built apart from this one, named so that this screen builds
     * without them.
     */
    public static final String CHECK_ACCOUNT_SCREEN = "com.melrofen.activity.eos.EosCheckAccountActivity_";
    public static final String INSTANT_TRADE_SCREEN = "com.melrofen.activity.eos.EosCreateAccountInstantTradeActivity_";
    public static final String OTHER_COIN_SCREEN = "com.melrofen.activity.eos.EosCreateAccountOtherCoinConfrimActivity_";
    public static final int REQUEST_OTHER_COIN_NAME = 1;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.v_other)
    public LinearLayout otherView;
    @ViewById(R.id.v_piebank)
    public LinearLayout pieBankView;
    @ViewById(R.id.v_piewallet)
    public LinearLayout pieWalletView;
    @ViewById(R.id.v_instant_trade)
    public LinearLayout instantTradeView;
    @ViewById(R.id.v_other_coin)
    public LinearLayout otherCoinView;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        if (pieWalletView != null) {
            pieWalletView.setVisibility(View.GONE);
        }
        loadAccounts();
    }

    @Background
    public void loadAccounts() {
        try {
            showAccounts(ApiClient2.getService(EOSService.class).getAccounts(Coin.EOSM.getCode()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadError(e);
        }
    }

    /** Paying from the wallet's own EOS account needs one. */
    @UiThread
    public void showAccounts(List<EosAccountInfo> accounts) {
        if (pieWalletView != null) {
            pieWalletView.setVisibility(accounts != null && !accounts.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @UiThread
    public void showLoadError(RetrofitError error) {
        ToastUtils.show(this, ApiErrorParser.getErrorMessage(error));
    }

    public Intent screen(String className) {
        return new Intent().setClassName(this, className);
    }

    public void checkAccount(EosCreateAccountDetailActivity.CreateWay way) {
        startActivity(screen(CHECK_ACCOUNT_SCREEN).putExtra("createWay", way).putExtra("coinCode", Coin.EOSM.getCode()));
    }

    @Click(R.id.v_other)
    public void onOtherClick() {
        checkAccount(EosCreateAccountDetailActivity.CreateWay.QrCode);
    }

    @Click(R.id.v_piebank)
    public void onPieBankClick() {
        checkAccount(EosCreateAccountDetailActivity.CreateWay.PieBank);
    }

    @Click(R.id.v_piewallet)
    public void onPieWalletClick() {
        checkAccount(EosCreateAccountDetailActivity.CreateWay.PieWallet);
    }

    @Click(R.id.v_instant_trade)
    public void onInstantTradeClick() {
        startActivity(screen(INSTANT_TRADE_SCREEN));
    }

    /** The new account's name is asked for and checked first (handed back as newAccountName). */
    @Click(R.id.v_other_coin)
    public void onOtherCoinClick() {
        startActivityForResult(screen(CHECK_ACCOUNT_SCREEN).putExtra("createWay", EosCreateAccountDetailActivity.CreateWay.Activate)
                .putExtra("coinCode", Coin.EOSM.getCode()), REQUEST_OTHER_COIN_NAME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OTHER_COIN_NAME && resultCode == RESULT_OK && data != null) {
            startActivity(screen(OTHER_COIN_SCREEN).putExtra("accountName", data.getStringExtra("newAccountName")));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Click(R.id.v_activate)
    public void onActivateClick() {
        EosActivateAccountActivity_.intent(this).type(EosActivateAccountActivity.Type.Acticate).referral(true).start();
    }
}
