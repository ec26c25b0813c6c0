package com.walletconnect;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.OpUtils;
import com.melrofen.model.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The wallet's CKB anyone-can-pay address in its old (short) and new (full) format. Either can be
 * copied; tapping one moves the assets held at the other format's address to it.
 */
@EActivity(R.layout.activity_nervos_address)
public class NervosAddressActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    /** The transfer screen, built apart from this one. */
    public static final String TRANSFER_SCREEN = "com.melrofen.activity.nervos.AssetsTransferActivity_";

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_old_address)
    public TextView oldAddressText;
    @ViewById(R.id.tv_new_address)
    public TextView newAddressText;
    @ViewById(R.id.tv_address_copy_old)
    public TextView copyOldText;
    @ViewById(R.id.tv_address_copy_new)
    public TextView copyNewText;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    public User user;
    public String oldAddress;
    public String newAddress;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void initData() {
        startRefreshing();
    }

    @UiThread
    public void startRefreshing() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @Background
    @Override
    public void onRefresh() {
        try {
            showUser(ApiClient2.getService(UserService.class).getUser());
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    /** Both formats of the wallet key's anyone-can-pay address. */
    @UiThread
    public void showUser(User loaded) {
        refresher.setRefreshing(false);
        user = loaded;
        String publicKey = HDSeed.getInstance().getCoinKey(Coin.CKB).getPublicKeyHex();
        oldAddress = OpUtils.getInstance().createAddress(publicKey, Coin.CKB.getCode(), OpUtils.CKBAddressType.OLD_ACP);
        newAddress = OpUtils.getInstance().createAddress(publicKey, Coin.CKB.getCode(), OpUtils.CKBAddressType.NEW_ACP);
        oldAddressText.setText(oldAddress);
        newAddressText.setText(newAddress);
    }

    /** Runs the action on the main thread once the user is loaded (loading it first if need be). */
    @Background
    public void runWithUser(User current, Runnable action) {
        if (current == null) {
            try {
                showUser(ApiClient2.getService(UserService.class).getUser());
            } catch (RetrofitError e) {
                e.printStackTrace();
                stopRefreshing();
                return;
            }
        }
        runOnUiThread(action);
    }

    public void copy(String address) {
        if (address != null) {
            ClipboardHelper.copyText(address);
            ToastUtils.show(this, R.string.me_address_copied);
        }
    }

    @Click(R.id.tv_address_copy_old)
    public void onCopyOldClick() {
        copy(oldAddress);
    }

    @Click(R.id.tv_address_copy_new)
    public void onCopyNewClick() {
        copy(newAddress);
    }

    /** Moves the assets to the tapped address from the other one. */
    public void openTransfer(final boolean toOld) {
        runWithUser(user, new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent().setClassName(NervosAddressActivity.this, TRANSFER_SCREEN)
                        .putExtra("newAddress", toOld ? newAddress : oldAddress)
                        .putExtra("oldAddress", toOld ? oldAddress : newAddress)
                        .putExtra("isOldAcp", !toOld));
            }
        });
    }

    @Click(R.id.tv_old_address)
    public void onOldAddressClick() {
        openTransfer(true);
    }

    @Click(R.id.tv_new_address)
    public void onNewAddressClick() {
        openTransfer(false);
    }
}
