/*
 * Shows a checklist of the four requirements (name, avatar, KYC level and pledge) for the kind of
 * P2P access named by applyType, and lets the user open the screen that fixes a failed step. After
 * the views are bound, init sets the title and the pull-to-refresh listener, then initUserStatus
 * checks name and avatar locally. For Ad, Order, Vip and VipOrder it waits 400 ms and loads the
 * server status on a background thread; showStatus then updates the KYC and pledge rows on the UI
 * thread. Each row's status text ("pass" or "unpass") is the state the click handlers read, and
 * any returning child activity triggers a full refresh.
 */
package com.melrofen.activity.P2PTrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.PersonalProfileAvatarActivity_;
import com.melrofen.activity.PersonalProfileNameActivity_;
import com.melrofen.activity.idverification.KycLimitActivity_;
import com.melrofen.activity.pledge.MyPledgeActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.UserP2pStatus;
import com.melrofen.model.KycLevel;
import com.melrofen.model.User;
import com.melrofen.model.pledge.UserPledgeType;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.ApiClient2;
import androidx.core.content.ContextCompat;
import com.walletconnect.LoadingDialogBuilder;
import com.walletconnect.P2pService;
import com.walletconnect.SwipeRightActivity;
import com.walletconnect.StatusBarUtils;

import java.io.Serializable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_p2p_apply)
public class P2pApplyActivity extends SwipeRightActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public Toolbar toolbar;

    /**
     * Defaults to false when the extra is absent. When true, the header divider and pledge line
     * are hidden and the right KYC line is kept a neutral colour.
     */
    @Extra
    public Boolean readOnly = false;
    @ViewById
    public TextView titleText;
    /**
     * Selects the title, which requirements the server status is checked against, and whether any
     * server load happens at all.
     */
    @Extra
    public ApplyType applyType;

    @ViewById
    public TextView nameStatus;
    @ViewById
    public TextView nameHint;
    @ViewById
    public TextView avatarStatus;
    @ViewById
    public TextView avatarHint;
    @ViewById
    public TextView kycStatus;
    @ViewById
    public TextView kycDescription;
    @ViewById
    public TextView kycHint;
    @ViewById
    public ImageView nameIcon;
    @ViewById
    public ImageView avatarIcon;
    @ViewById
    public ImageView kycIcon;
    @ViewById
    public ImageView pledgeIcon;
    @ViewById
    public TextView pledgeStatus;
    @ViewById
    public TextView pledgeHint;

    @ViewById
    public View headerDivider;
    @ViewById
    public View nameLine;
    @ViewById
    public View avatarLineLeft;
    @ViewById
    public View avatarLineRight;
    @ViewById
    public View kycLineLeft;
    @ViewById
    public View kycLineRight;
    @ViewById
    public View pledgeLine;
    @ViewById
    public TextView pledgeDescription;

    /**
     * Set in init, before initUserStatus can schedule loadStatusInBackground, which uses it.
     */
    public P2pService p2pService;

    {
        LoadingDialogBuilder.builder().message(R.string.please_wait).build();
    }

    @AfterViews
    public void init() {
        // Order matters: the service must exist before initUserStatus schedules the status load,
        // and initRefresh must run before the user can pull to refresh.
        p2pService = ApiClient2.getService(P2pService.class);

        initTitle();
        initRefresh();
        initUserStatus();

    }

    public final void initUserStatus() {
        // This is applied on every refresh as well as first load, because onRefresh re-enters this
        // method.
        if (readOnly) {
            headerDivider.setVisibility(View.GONE);
            pledgeLine.setVisibility(View.GONE);
            kycLineRight.setBackgroundColor(getResources().getColor(R.color.white_dark));
        }

        // A name passes only if it is non-null and does not start with "noname-"; for example,
        // "noname-42" shows as unpassed.
        setVerifiedState(nameIcon, nameStatus, User.current().getName() == null || User.current().getName().startsWith("noname-") ? false : true);
        updateNameBackground(User.current().getName() == null || User.current().getName().startsWith("noname-") ? false : true);

        // Each known type updates the avatar row and schedules a server load. An unknown or null
        // type only stops the spinner, so the KYC and pledge rows stay as they are.
        if (applyType == ApplyType.Ad) {
            refreshAdStatus();
        } else if (applyType == ApplyType.Order) {
            refreshOrderStatus();
        } else if (applyType == ApplyType.Vip || applyType == ApplyType.VipOrder) {
            refreshVipStatus();
        } else {
            // Without this a pull-to-refresh gesture would leave the spinner running, because no
            // background load runs for this case.
            refreshLayout.setRefreshing(false);
        }
    }

    public final void refreshOrderStatus() {
        setVerifiedState(avatarIcon, avatarStatus, User.current().getAvatar() != null);
        updateAvatarBackground(User.current().getAvatar() != null);

        // The 400 ms delay shows the spinner after the avatar row is drawn; stopRefreshing in the
        // loader's finally block is what clears it.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadStatusInBackground();
            }
        }, 400L);
    }

    public final void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        initUserStatus();
    }

    /**
     * The toolbar is null-checked, but titleText is not. A null or unknown applyType leaves the
     * title as the layout set it.
     */
    public final void initTitle() {
        if (toolbar != null)
            toolbar.setNavigationOnClickListener(navigationClickListener);

        if (applyType == ApplyType.Ad) {
            titleText.setText(R.string.p2p_ad_open_title);
        } else if (applyType == ApplyType.Order) {
            titleText.setText(R.string.p2p_order_open_title);
        } else if (applyType == ApplyType.Vip) {
            titleText.setText(R.string.p2p_vip_open_title);
        } else if (applyType == ApplyType.VipOrder) {
            titleText.setText(R.string.p2p_vip_order_open_title);
        }
    }

    /**
     * Same avatar check and delayed load as refreshOrderStatus; it serves both Vip and VipOrder.
     */
    public final void refreshVipStatus() {
        setVerifiedState(avatarIcon, avatarStatus, User.current().getAvatar() != null);
        updateAvatarBackground(User.current().getAvatar() != null);

        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadStatusInBackground();
            }
        }, 400L);
    }

    // The user's level must reach the needed level within the same KYC tier.
    public final boolean isKycSufficient(int kycLevel, int kycLevelNeeded) {
        // Levels fall into three bands: below Level11, Level11 up to Level21, and Level21 up to
        // 30. For example, a user at Level21 with Level11 needed fails because the bands differ,
        // and any value of 30 or above, needed or held, always fails.
        return kycLevel >= kycLevelNeeded && ((kycLevelNeeded < KycLevel.Level11.getValue() && kycLevel < KycLevel.Level11.getValue()) ||
                (kycLevelNeeded < KycLevel.Level21.getValue() && kycLevelNeeded >= KycLevel.Level11.getValue() && kycLevel < KycLevel.Level21.getValue() && kycLevel >= KycLevel.Level11.getValue())
                || (kycLevelNeeded < 30 && kycLevelNeeded >= KycLevel.Level21.getValue() && kycLevel < 30 &&
                kycLevel >= KycLevel.Level21.getValue()));
    }

    /**
     * Both KYC connector lines and the hint follow the same flag; the hint is shown only when KYC
     * is not met.
     */
    public final void updateKycBackground(boolean level) {
        if (level) {
            kycLineLeft.setBackgroundColor(getResources().getColor(R.color.blue_dark));
            kycLineRight.setBackgroundColor(getResources().getColor(R.color.blue_dark));
            kycHint.setVisibility(View.GONE);
        } else {
            kycLineLeft.setBackgroundColor(getResources().getColor(R.color.gray));
            kycLineRight.setBackgroundColor(getResources().getColor(R.color.gray));
            kycHint.setVisibility(View.VISIBLE);
        }
        // Placed after the branch so that in read-only mode it overrides whichever colour was just
        // set.
        if (readOnly)
            kycLineRight.setBackgroundColor(getResources().getColor(R.color.white_dark));
    }


    @Background
    public void loadStatusInBackground() {
        // Called from the delayed Runnable; the network call and showStatus hand-off happen off
        // the UI thread.
        try {
            UserP2pStatus status = p2pService.getUserP2pStatus();
            showStatus(status);
        } catch (RetrofitError error) {
            error.printStackTrace();
        } finally {
            // Runs whether the call succeeded, threw a RetrofitError or threw anything else, so
            // the spinner always stops.
            stopRefreshing();
        }
    }

    @UiThread
    public void showStatus(UserP2pStatus status) {
        // A null status returns before any row is touched, so the previous KYC and pledge states
        // remain on screen.
        if (status == null) {
            return;
        }

        // Collected from whichever branch runs so the pledge line and hint are updated once, after
        // the switch on applyType.
        boolean pledgeEnough = false;

        if (applyType == ApplyType.Ad) {
            kycDescription.setText(String.format(getString(R.string.p2p_add_apply_kyc_desc, status.adKycLevelNeeded.stringName())));
            pledgeDescription.setText(String.format(getString(R.string.p2p_add_apply_pledge_desc, UserPledgeType.Type.OtcAd.getName())));

            // getKycLevelOrDefault supplies the user's level. It is compared with the level this
            // access type needs, using the band rule in isKycSufficient.
            boolean kyc = isKycSufficient(status.getKycLevelOrDefault().getValue(), status.adKycLevelNeeded.getValue());
            setVerifiedState(kycIcon, kycStatus, kyc);
            updateKycBackground(kyc);

            setVerifiedState(pledgeIcon, pledgeStatus, status.adPledgeEnough == 1);
            pledgeEnough = status.adPledgeEnough == 1;
        } else if (applyType == ApplyType.Order) {
            kycDescription.setText(String.format(getString(R.string.p2p_add_apply_kyc_desc, status.orderKycLevelNeeded.stringName())));
            pledgeDescription.setText(String.format(getString(R.string.p2p_add_apply_pledge_desc, UserPledgeType.Type.OtcOrder.getName())));

            boolean kyc = isKycSufficient(status.getKycLevelOrDefault().getValue(), status.orderKycLevelNeeded.getValue());
            setVerifiedState(kycIcon, kycStatus, kyc);
            updateKycBackground(kyc);

            setVerifiedState(pledgeIcon, pledgeStatus, status.orderPledgeEnough == 1);
            pledgeEnough = status.orderPledgeEnough == 1;
        } else if (applyType == ApplyType.Vip) {
            kycDescription.setText(String.format(getString(R.string.p2p_add_apply_kyc_desc, status.vipKycLevelNeeded.stringName())));
            pledgeDescription.setText(String.format(getString(R.string.p2p_add_apply_pledge_desc, UserPledgeType.Type.VipOtc.getName())));

            boolean kyc = isKycSufficient(status.getKycLevelOrDefault().getValue(), status.vipKycLevelNeeded.getValue());
            setVerifiedState(kycIcon, kycStatus, kyc);
            updateKycBackground(kyc);

            setVerifiedState(pledgeIcon, pledgeStatus, status.vipPledgeEnough == 1);
            pledgeEnough = status.vipPledgeEnough == 1;
        } else if (applyType == ApplyType.VipOrder) {
            kycDescription.setText(String.format(getString(R.string.p2p_add_apply_kyc_desc, status.vipKycLevelNeeded.stringName())));
            pledgeDescription.setText(String.format(getString(R.string.p2p_add_apply_pledge_desc, UserPledgeType.Type.VipOtc.getName())));

            boolean kyc = isKycSufficient(status.getKycLevelOrDefault().getValue(), status.vipKycLevelNeeded.getValue());
            setVerifiedState(kycIcon, kycStatus, kyc);
            updateKycBackground(kyc);

            // VipOrder counts the pledge as enough if either the VIP pledge or the ad pledge flag
            // equals 1.
            setVerifiedState(pledgeIcon, pledgeStatus, status.vipPledgeEnough == 1 || status.adPledgeEnough == 1);
            pledgeEnough = status.vipPledgeEnough == 1 || status.adPledgeEnough == 1;
        } else {
            return;
        }

        updatePledgeBackground(pledgeEnough);
    }

    @UiThread
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Blue line and hidden hint when the name passes, grey line and visible hint otherwise.
     */
    public final void updateNameBackground(boolean level) {
        if (level) {
            nameLine.setBackgroundColor(getResources().getColor(R.color.blue_dark));
            nameHint.setVisibility(View.GONE);
        } else {
            nameLine.setBackgroundColor(getResources().getColor(R.color.gray));
            nameHint.setVisibility(View.VISIBLE);
        }
    }

    public final void updatePledgeBackground(boolean level) {
        if (level) {
            pledgeLine.setBackgroundColor(getResources().getColor(R.color.blue_dark));
            pledgeHint.setVisibility(View.GONE);
        } else {
            pledgeLine.setBackgroundColor(getResources().getColor(R.color.gray));
            pledgeHint.setVisibility(View.VISIBLE);
        }
    }

    public final void updateAvatarBackground(boolean level) {
        if (level) {
            avatarLineLeft.setBackgroundColor(getResources().getColor(R.color.blue_dark));
            avatarLineRight.setBackgroundColor(getResources().getColor(R.color.blue_dark));
            avatarHint.setVisibility(View.GONE);
        } else {
            avatarLineLeft.setBackgroundColor(getResources().getColor(R.color.gray));
            avatarLineRight.setBackgroundColor(getResources().getColor(R.color.gray));
            avatarHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same avatar check and delayed server load as the Order and Vip paths, for Ad.
     */
    public final void refreshAdStatus() {
        setVerifiedState(avatarIcon, avatarStatus, User.current().getAvatar() != null);
        updateAvatarBackground(User.current().getAvatar() != null);

        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadStatusInBackground();
            }
        }, 400L);
    }

    @Click
    public void onNameClick() {
        // Navigation happens only while the row reads "unpass"; a passed row ignores the click.
        // The row-level handler below behaves the same.
        if (nameStatus.getText().equals(getString(R.string.unpass))) {
            PersonalProfileNameActivity_.builder(P2pApplyActivity.this).startForResult(1998);
        }
    }

    @Click
    public void onAvatarClick() {
        if (avatarStatus.getText().equals(getString(R.string.unpass))) {
            PersonalProfileAvatarActivity_.builder(P2pApplyActivity.this).startForResult(1999);
        }
    }

    @Click
    public void onKycClick() {
        if (kycStatus.getText().equals(getString(R.string.unpass))) {
            KycLimitActivity_.intentBuilder(this).startForResult(2000);
        }
    }

    @Click
    public void onPledgeClick() {
        // The pledge step is gated on KYC: while KYC is unpassed a prompt dialog is shown instead,
        // and the pledge screen opens only when KYC has passed and the pledge has not.
        if (kycStatus.getText().equals(getString(R.string.unpass))) {
            ConfirmDialogBuilder.builder().setMessage(R.string.before_deposit_pledge_prompt).build().show(getSupportFragmentManager());
        } else if (pledgeStatus.getText().equals(getString(R.string.unpass))) {
            MyPledgeActivity_.newIntent(P2pApplyActivity.this).startForResult(2001);
        }

    }

    @Click
    public void onNameRowClick() {
        if (nameStatus.getText().equals(getString(R.string.unpass))) {
            PersonalProfileNameActivity_.builder(P2pApplyActivity.this).startForResult(1998);
        }
    }

    @Click
    public void onAvatarRowClick() {
        if (avatarStatus.getText().equals(getString(R.string.unpass))) {
            PersonalProfileAvatarActivity_.builder(P2pApplyActivity.this).startForResult(1999);
        }
    }

    @Click
    public void onKycRowClick() {
        if (kycStatus.getText().equals(getString(R.string.unpass))) {
            KycLimitActivity_.intentBuilder(P2pApplyActivity.this).startForResult(2000);
        }
    }

    @Click
    public void onPledgeRowClick() {
        if (kycStatus.getText().equals(getString(R.string.unpass))) {
            ConfirmDialogBuilder.builder().setMessage(R.string.before_deposit_pledge_prompt).build().show(getSupportFragmentManager());
        } else if (pledgeStatus.getText().equals(getString(R.string.unpass))) {
            MyPledgeActivity_.newIntent(P2pApplyActivity.this).startForResult(2001);
        }

    }

    /**
     * Sets icon, status text and colour together; the status text set here is what every click
     * handler later compares against R.string.unpass.
     */
    public final void setVerifiedState(ImageView deposit, TextView status, boolean level) {
        if (level) {
            deposit.setImageResource(R.drawable.icon_deposit_pressed_b);
            status.setText(R.string.pass);
            status.setTextColor(getResources().getColor(R.color.gray));
        } else {
            deposit.setImageResource(R.drawable.icon_information_toexamine_g);
            status.setText(R.string.unpass);
            status.setTextColor(getResources().getColor(R.color.orange));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code (1998 to 2001) or result code, re-runs the full
        // status check so the rows reflect changes made in the child screen.
        onRefresh();
    }

    /**
     * Assigned at construction, so it already exists when initTitle attaches it to the toolbar.
     */
    public View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent is passed to onNewIntent after the parent onCreate has run.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Carried as an intent extra, so values must stay Serializable across activity launches.
     */
    public enum ApplyType implements Serializable {
        Order, Ad, Vip, VipOrder
    }

}
