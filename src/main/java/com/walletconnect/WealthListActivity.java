package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.activity.eth2.Eth2GiftActivity_;
import com.melrofen.activity.wealth.WealthHistoryActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eth2.Eth2Gift;
import com.melrofen.model.eth2.Eth2Notice;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Wealth products: tabs for the plans on offer and the user's holdings, the ETH2 notice row
 * (closable, opens its link) and the ETH2 gift entry.
 */
@EActivity(R.layout.activity_wealth_list)
public class WealthListActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_notice)
    public TextView noticeView;
    @ViewById(R.id.btn_plan)
    public Button planButton;
    @ViewById(R.id.btn_hold)
    public Button holdButton;
    @ViewById(R.id.v_eth2_gift)
    public FrameLayout eth2GiftView;
    @ViewById(R.id.v_notice)
    public LinearLayout noticeRow;

    public Eth2Notice notice;
    public Fragment planList;
    public Fragment holdList;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        noticeRow.setVisibility(View.GONE);
        onPlanClick();
        loadNotice();
    }

    @Background
    public void loadNotice() {
        try {
            showNotice(ApiClient2.getService(Eth2Service.class).getNotice());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /** The notice shows only when it is present, enabled and has content. */
    @UiThread
    public void showNotice(Eth2Notice notice) {
        this.notice = notice;
        if (notice == null || !notice.isEnabled() || Utils.isEmpty(notice.getContent())) {
            noticeRow.setVisibility(View.GONE);
        } else {
            noticeView.setText(notice.getContent());
            noticeRow.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.iv_notice_clear)
    public void onNoticeClearClick() {
        noticeRow.setVisibility(View.GONE);
    }

    @Click(R.id.v_notice)
    public void onNoticeClick() {
        if (notice != null && !Utils.isEmpty(notice.getLink())) {
            BrowserUtils.open(this, notice.getLink(), true);
        }
    }

    @Click(R.id.btn_plan)
    public void onPlanClick() {
        planButton.setSelected(true);
        holdButton.setSelected(false);
        showList(true);
    }

    @Click(R.id.btn_hold)
    public void onHoldClick() {
        planButton.setSelected(false);
        holdButton.setSelected(true);
        showList(false);
    }

    /** Both lists stay attached (a load in progress finds its views); the tab shows one. */
    public void showList(boolean plan) {
        if (planList == null) {
            planList = getSupportFragmentManager().findFragmentByTag("wealth_plan_list");
            holdList = getSupportFragmentManager().findFragmentByTag("wealth_hold_list");
        }
        if (planList == null || holdList == null) {
            planList = WealthPlanListFragment_.builder().build();
            holdList = new WealthHoldListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, planList, "wealth_plan_list").add(R.id.fl_container, holdList, "wealth_hold_list").commit();
        }
        getSupportFragmentManager().beginTransaction().show(plan ? planList : holdList).hide(plan ? holdList : planList).commit();
    }

    @Click(R.id.tv_history)
    public void onHistoryClick() {
        startActivity(new Intent(this, WealthHistoryActivity_.class));
    }

    /** Opens the ETH2 gift form when the user has a gift (the loader calls back off the main thread). */
    @Click(R.id.v_eth2_gift)
    public void onEth2GiftClick() {
        Eth2GiftLoader.load(new Eth2GiftLoader.GiftCallback() {
            @Override
            public void onGiftReceived(final Eth2Gift gift) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Eth2GiftActivity_.intentBuilder(WealthListActivity.this).gift(gift).start();
                    }
                });
            }

            @Override
            public void onNoGift() {
            }

            @Override
            public void error(final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(WealthListActivity.this, errorMsg);
                    }
                });
            }
        });
    }
}
