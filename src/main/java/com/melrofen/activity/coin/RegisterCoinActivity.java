package com.melrofen.activity.coin;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.coin.RegisterCoin;
import com.melrofen.model.event.RegisterCoinFinishEvent;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.RegisterCoinAdapter;
import com.walletconnect.WalletCreator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Registers (or, for a recovered wallet, signs in) each chosen coin with the server, one after
 * another, showing how each went. When all are done OK closes this screen and the coin choice
 * (RegisterCoinFinishEvent); a coin that failed can be retried.
 */
@EActivity(R.layout.activity_register_coin)
public class RegisterCoinActivity extends BaseDialogActivity {
    @Extra
    public CreateWalletCoinsActivity.Type type = CreateWalletCoinsActivity.Type.Create;
    @Extra
    public String coinsJson;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.btn_ok)
    public Button okButton;

    public final List<RegisterCoin> coins = new ArrayList<>();
    public RegisterCoinAdapter adapter;
    public boolean registering;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        coins.clear();
        if (!Utils.isEmpty(coinsJson)) {
            List<CoinDetail> details = ApiClient2.gson.fromJson(coinsJson, new TypeToken<List<CoinDetail>>() {
            }.getType());
            if (details != null) {
                for (CoinDetail detail : details) {
                    coins.add(new RegisterCoin(detail));
                }
            }
        }
        adapter = new RegisterCoinAdapter(coins, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        startRegistering();
    }

    public void startRegistering() {
        registering = true;
        titleView.setText(type.getCoinsLoginDesRes());
        okButton.setVisibility(View.GONE);
        registerCoins();
    }

    /**
     * Each coin not yet registered is tried in turn; the screen is refreshed after every step.
     */
    @Background
    public void registerCoins() {
        WalletCreator creator = WalletCreator.getInstance();
        creator.setType(type);
        boolean allDone = true;
        for (RegisterCoin coin : coins) {
            if (coin.getState() == RegisterCoin.State.Success) {
                continue;
            }
            coin.setState(RegisterCoin.State.Registering);
            coin.setMessage(null);
            refreshList();
            // The wallet's own backup was settled when it was made, so no backup is asked for here.
            Pair<Boolean, Exception> result = creator.checkAndCreate(coin.getCoinCode(), true);
            if (result.first) {
                coin.setState(RegisterCoin.State.Success);
            } else {
                allDone = false;
                coin.setState(RegisterCoin.State.Failure);
                if (result.second instanceof RetrofitError) {
                    coin.setMessage(ApiErrorParser.getErrorMessage((RetrofitError) result.second));
                }
            }
            refreshList();
        }
        onRegisterFinished(allDone);
    }

    @UiThread
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void onRegisterFinished(boolean allDone) {
        registering = false;
        if (allDone) {
            titleView.setText(type.getCoinsLoginSuccessRes());
            okButton.setText(R.string.ok);
        } else {
            adapter.setShowDetails(true);
            okButton.setText(R.string.register_on_chain_retry);
        }
        okButton.setVisibility(View.VISIBLE);
    }

    @Click(R.id.btn_ok)
    public void onOkClicked() {
        if (registering) {
            return;
        }
        for (RegisterCoin coin : coins) {
            if (coin.getState() != RegisterCoin.State.Success) {
                adapter.setShowDetails(false);
                startRegistering();
                return;
            }
        }
        setResult(RESULT_OK, new Intent());
        EventBus.getDefault().post(new RegisterCoinFinishEvent());
        finish();
    }

    /** Leaving is held back while the coins are being registered. */
    @Override
    public void onBackPressed() {
        if (!registering) {
            super.onBackPressed();
        }
    }
}
