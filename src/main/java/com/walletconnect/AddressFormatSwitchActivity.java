package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.UserService;
import com.melrofen.model.AddressType;
import com.melrofen.model.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the user's default BTC address format (legacy, SegWit, native SegWit or Taproot). The
 * choice is sent to the server, and the refreshed user is stored once it is accepted.
 */
@EActivity(R.layout.activity_address_format_switch)
public class AddressFormatSwitchActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.v_default)
    public LinearLayout defaultLayout;
    @ViewById(R.id.v_segwit)
    public LinearLayout segwitLayout;
    @ViewById(R.id.v_segwit_native)
    public LinearLayout segwitNativeLayout;
    @ViewById(R.id.v_segwit_native_v1)
    public LinearLayout segwitNativeV1Layout;
    @ViewById(R.id.iv_default)
    public ImageView defaultCheck;
    @ViewById(R.id.iv_segwit)
    public ImageView segwitCheck;
    @ViewById(R.id.iv_segwit_native)
    public ImageView segwitNativeCheck;
    @ViewById(R.id.iv_segwit_native_v1)
    public ImageView segwitNativeV1Check;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_default_property)
    public TextView defaultPropertyView;
    @ViewById(R.id.tv_segwit_property)
    public TextView segwitPropertyView;
    @ViewById(R.id.tv_segwit_native_property)
    public TextView segwitNativePropertyView;
    @ViewById(R.id.tv_segwit_native_v1_property)
    public TextView segwitNativeV1PropertyView;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        segwitPropertyView.setText(R.string.address_format_segwit_des);
        segwitNativePropertyView.setText(R.string.address_format_segwit_native_des);
        // The hardware wallet cannot sign Taproot inputs, so that row is not offered there.
        segwitNativeV1Layout.setVisibility(WalletManager.getInstance().isCustomAccount() ? View.GONE : View.VISIBLE);
        User user = User.current();
        showSelected(user == null || user.getAddressType() == null ? AddressType.Normal : user.getAddressType());
    }

    @Click(R.id.v_default)
    public void onDefaultClicked() {
        select(AddressType.Normal);
    }

    @Click(R.id.v_segwit)
    public void onSegwitClicked() {
        select(AddressType.P2SHP2WPKH);
    }

    @Click(R.id.v_segwit_native)
    public void onSegwitNativeClicked() {
        select(AddressType.P2WPKH);
    }

    @Click(R.id.v_segwit_native_v1)
    public void onSegwitNativeV1Clicked() {
        if (WalletManager.getInstance().isCustomAccount()) {
            ToastUtils.showMessage(this, getString(R.string.bithd_not_support_taproot));
            return;
        }
        select(AddressType.P2TR);
    }

    /**
     * Choosing the format already in use asks nothing of the server.
     */
    public final void select(AddressType addressType) {
        User user = User.current();
        if (user != null && user.getAddressType() == addressType) {
            return;
        }
        showDefaultWaitDialog();
        saveAddressType(addressType);
    }

    @UiThread
    public void showSelected(AddressType addressType) {
        defaultCheck.setVisibility(addressType == AddressType.Normal ? View.VISIBLE : View.INVISIBLE);
        segwitCheck.setVisibility(addressType == AddressType.P2SHP2WPKH ? View.VISIBLE : View.INVISIBLE);
        segwitNativeCheck.setVisibility(addressType == AddressType.P2WPKH ? View.VISIBLE : View.INVISIBLE);
        segwitNativeV1Check.setVisibility(addressType == AddressType.P2TR ? View.VISIBLE : View.INVISIBLE);
    }

    @Background
    public void saveAddressType(AddressType addressType) {
        try {
            UserService service = ApiClient2.getService(UserService.class);
            BooleanResult result = service.setDefaultAddressType(addressType.getValue());
            if (result != null && result.isSuccess()) {
                User.save(service.getUser());
                showSelected(addressType);
                setResult(RESULT_OK);
            }
            dismissProgressDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }
}
