package com.walletconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.marketplace.SwapOrderListActivity_;
import com.melrofen.activity.membership.MembershipActivity_;
import com.melrofen.activity.membership.MembershipOrdersActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.User;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.model.swap.SwapSaving;
import com.melrofen.util.Utils;

import java.text.DateFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The membership of a user who has one: who, until when, its benefits and what it has saved on
 * swap fees, with renewal and the payment history a tap away.
 */
@EActivity(R.layout.activity_membership_opened)
public class MembershipOpenedActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_avatar)
    public AvatarView avatarView;
    @ViewById(R.id.tv_user_name)
    public TextView userNameText;
    @ViewById(R.id.tv_uid)
    public TextView uidText;
    @ViewById(R.id.tv_expire_time)
    public TextView expireTimeText;
    @ViewById(R.id.tv_renewal)
    public TextView renewalText;
    @ViewById(R.id.tv_saving_amount)
    public TextView savingAmountText;
    @ViewById(R.id.v_features)
    public LinearLayout featureContainer;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        User user = User.current();
        userNameText.setText(!Utils.isEmpty(user.getName()) ? user.getName() : "--");
        uidText.setText(user.getUid() > 0 ? "UID: " + user.getUid() : "UID: --");
        if (user.getAvatar() != null) {
            avatarView.setUser(user);
        }
        refresher.setOnRefreshListener(this);
        startRefresh();
    }

    @UiThread
    public void startRefresh() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            showMembership(ApiClient2.getService(MembershipService.class).getMembershipInfo(1));
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideRefresh();
        }
        loadSaving();
    }

    @Background
    public void loadSaving() {
        try {
            showSaving(ApiClient2.getService(MembershipService.class).getSwapSaving());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void hideRefresh() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showMembership(MembershipInfo info) {
        refresher.setRefreshing(false);
        if (info == null) {
            return;
        }
        expireTimeText.setText(info.getEndAt() != null ? DateFormat.getDateInstance().format(info.getEndAt()) : "--");
        renewalText.setText(info.isExpired() ? R.string.membership_active_now : R.string.membership_renewal);
        featureContainer.removeAllViews();
        if (info.getFee() != null && info.getFee().getBenefits() != null) {
            for (MembershipInfo.Feature feature : info.getFee().getBenefits()) {
                if (!Utils.isEmpty(feature.getName()) && !Utils.isEmpty(feature.getDescription())) {
                    MembershipFeatureView view = MembershipFeatureView.build(this);
                    featureContainer.addView(view);
                    view.setData(feature.getName(), feature.getDescription(), !info.isExpired());
                }
            }
        }
    }

    @UiThread
    public void showSaving(SwapSaving saving) {
        savingAmountText.setText(saving != null && !Utils.isEmpty(saving.getAmount()) ? saving.getAmount() : "--");
    }

    @Click(R.id.tv_uid)
    public void copyUid() {
        User user = User.current();
        if (user != null && user.getUid() > 0) {
            ClipboardHelper.copy(String.valueOf(user.getUid()));
            ToastUtils.showText(this, getString(R.string.my_invitation_copied));
        }
    }

    @Click(R.id.tv_history)
    public void openOrders() {
        MembershipOrdersActivity_.intent(this).start();
    }

    @Click(R.id.v_saving)
    public void openSwapOrders() {
        SwapOrderListActivity_.intentBuilder(this).start();
    }

    @Click(R.id.tv_renewal)
    public void openRenewal() {
        MembershipActivity_.intentBuilder_(this).start();
    }
}
