/*
 * Shows a multisig wallet's header and the joined addresses, and lets the current user check that
 * their joined address matches their own key. Intent extras supply the avatar, name, coin, account
 * and address indexes, and the joined addresses. initViews creates joinHelper, then bindView fills
 * the header. bindView shows either the seed-derived address with a confirm area or the
 * bitHdContainer area, chosen by useBitHd. On verify, the activity finds the user's entry and then
 * either derives and compares the address locally or passes it to joinHelper. joinHelper answers
 * through a callback and needs onActivityResult forwarded to it.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.community.MelrofenCommunityActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.multisig.model.MultisigJoinAddress;
import com.melrofen.model.User;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_multisig_verify_address)
public class MultisigVerifyAddressActivity extends BaseDialogActivity {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public ImageView avatarView;
    @ViewById
    public TextView nameText;
    @ViewById
    public TextView subtitleText;
    @ViewById
    public TextView coinText;
    @ViewById
    public TextView descriptionText;

    @ViewById
    public FrameLayout bitHdContainer;
    @ViewById
    public LinearLayout seedContainer;
    @ViewById
    public LinearLayout confirmContainer;
    @ViewById
    public TextView addressText;

    @ViewById
    public RecyclerView addressList;

    @Extra
    public String avatarPath;
    @Extra
    public String walletName;
    @Extra
    public String description;
    @Extra
    public Coin coin;
    @Extra
    public int accountIndex;
    @Extra
    public int addressIndex;
    @Extra
    public ArrayList<MultisigJoinAddress> joinAddresses;

    public MultisigAddressAdapter addressAdapter;

    public BitHdMultisigHandler joinHelper;
    /**
     * Set once at construction from WalletManager's custom-account flag. It picks which
     * verification area bindView shows.
     */
    public boolean useBitHd;

    public MultisigVerifyAddressActivity() {
        useBitHd = WalletManager.getInstance().isCustomAccount();
    }

    @Click
    public void onCloseClicked() {
        finish();
    }

    @Click
    public void onCommunityClicked() {
        MelrofenCommunityActivity_.intentBuilder(this).start();
    }

    @Click
    public void onVerifyClicked() {
        String userAddress = null;
        // Entries are matched by user id and the first match wins. With no entry for the current
        // user, verification stops without any message.
        for (MultisigJoinAddress address : joinAddresses) {
            if (address.getUserId() == User.getInstance().getId()) {
                userAddress = address.getAddress();
                break;
            }
        }

        if (userAddress == null) {
            return;
        }

        // The wallet kind is read again at click time. A local seed derives and compares here, a
        // custom account hands off to joinHelper, and any other kind does nothing.
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            // 校验地址
            String address = HDSeed.getInstance().forCoin(coin)
                    .derive(accountIndex, HDSeed.Path.External, addressIndex)
                    .toCoinAddress(coin);
            // Only a mismatch opens a dialog, with the user's id in the message. A match gives no
            // feedback here.
            if (!address.equals(userAddress)) {
                //  验证失败
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(getString(R.string.user_address_validation_fail, User.getInstance().getId()));
                builder.setConfirmText(getString(R.string.ok));
                ConfirmDialog alertDialog = builder.build();
                alertDialog.showDialog(getSupportFragmentManager());
            }
        } else if (WalletManager.getInstance().isCustomAccount()) {
            // When joinHelper reports back through the callback, the finish dialog is shown.
            joinHelper.verifyMultisigAddress(userAddress, coin, accountIndex, addressIndex, new BitHdMultisigHandler.AddressCallback() {
                @Override
                public void onAddress(String address) {
                    showJoinFinishedDialog();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // joinHelper is created in initViews, so a result that arrives while it is still null is
        // not forwarded.
        if (joinHelper != null) {
            joinHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar was just given the
            // toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }

        // Created only after the views are bound. Both onVerifyClicked and onActivityResult use
        // it.
        joinHelper = new BitHdMultisigHandler(this);

        bindView();
    }

    public final void bindView() {
        // The avatar path is appended to the API base url. The placeholder shows until the image
        // loads, and the image is cropped to a circle.
        RequestCreator builder = Picasso.get().load(ApiClient2.getBaseUrl() + avatarPath);
        builder.placeholder(R.drawable.icon_head_normal);
        builder.transform(new CircleCropTransformation());
        builder.into(avatarView);
        nameText.setText(walletName);
        subtitleText.setText(description);
        coinText.setText(CoinHelper.getSimpleCode(coin.code));
        descriptionText.setText(useBitHd ? R.string.bithd_multisig_verify_address_des : R.string.multisig_verify_address_des);

        if (useBitHd) {
            seedContainer.setVisibility(View.GONE);
            confirmContainer.setVisibility(View.GONE);
            bitHdContainer.setVisibility(View.VISIBLE);
        } else {
            bitHdContainer.setVisibility(View.GONE);
            seedContainer.setVisibility(View.VISIBLE);
            confirmContainer.setVisibility(View.VISIBLE);

            // Same derivation as in onVerifyClicked (account, external chain, address index), so
            // the address shown is the one the local check compares against.
            String address = HDSeed.getInstance().forCoin(coin)
                    .derive(accountIndex, HDSeed.Path.External, addressIndex)
                    .toCoinAddress(coin);
            addressText.setText(AddressFormatter.format(address, 4, 20));
        }

        ViewGroup.LayoutParams layoutParams = addressList.getLayoutParams();
        // The list height is set to 116dp per joined address; for example, three addresses give
        // 348dp.
        layoutParams.height = BrowserUtils.dpToPx(joinAddresses.size() * 116);
        addressList.setLayoutParams(layoutParams);

        // The adapter is built once and reused if bindView runs again.
        if (addressAdapter == null) {
            addressAdapter = new MultisigAddressAdapter(joinAddresses);
        }
        addressList.setAdapter(addressAdapter);
    }

    public void showJoinFinishedDialog() {
        // Any progress dialog is closed first. The dialog cannot be dismissed, so the user must
        // pick confirm, which finishes this screen, or cancel, which opens the community screen
        // and keeps this one.
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getString(R.string.bithd_multisig_verify_address_join_address_finish_msg));
        builder.setConfirmText(getString(R.string.bithd_multisig_verify_address_join_address_finish_confirm));
        builder.setCancelText(getString(R.string.bithd_multisig_verify_address_join_address_finish_cancel));
        ConfirmDialog alertDialog = builder.build();
        alertDialog.setDismissible(false);
        alertDialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        alertDialog.setCancelAction(new Runnable() {
            @Override
            public void run() {
                MelrofenCommunityActivity_.intentBuilder(MultisigVerifyAddressActivity.this).start();
            }
        });
        alertDialog.showDialog(getSupportFragmentManager());
    }
}
