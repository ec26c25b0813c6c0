package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrofen.R;
import com.melrofen.activity.dc.DCCreateAdActivity_;
import com.melrofen.activity.dc.DCMineAdActivity_;
import com.melrofen.activity.dc.DCMineMessageActivity_;
import com.melrofen.activity.dc.DCMineOrderActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.DCEnum.DCAdType;
import com.melrofen.model.DCEnum.DCType;
import com.melrofen.model.Dc.DCOverview;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Home of the lending (DC) service: the user's summary, the debit/credit switch over the pages of
 * ads of each side, and entries to the user's ads, orders and messages and to creating an ad.
 */
@EActivity(R.layout.fragment_dc)
public class DCHomeActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tab)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.btn_ad)
    public Button adButton;
    @ViewById(R.id.btn_order)
    public Button orderButton;
    @ViewById(R.id.btn_message)
    public Button messageButton;
    @ViewById(R.id.ll_debit)
    public LinearLayout debitTab;
    @ViewById(R.id.ll_credit)
    public LinearLayout creditTab;
    @ViewById(R.id.tv_used)
    public TextView usedView;
    @ViewById(R.id.tv_used_amount)
    public TextView usedAmountView;
    @ViewById(R.id.tv_income)
    public TextView incomeView;
    @ViewById(R.id.tv_history)
    public TextView historyView;
    @ViewById(R.id.tv_history_amount)
    public TextView historyAmountView;
    @ViewById(R.id.tv_date)
    public TextView dateView;
    @ViewById(R.id.tv_debit)
    public TextView debitText;
    @ViewById(R.id.tv_credit)
    public TextView creditText;
    @ViewById(R.id.v_debit)
    public View debitIndicator;
    @ViewById(R.id.v_credit)
    public View creditIndicator;
    @ViewById(R.id.ll_create_ad)
    public LinearLayout createAdLayout;

    public DCType type = DCType.Debit;
    public DCOverview overview;
    public AdTypePagerAdapter pagerAdapter;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        pagerAdapter = new AdTypePagerAdapter(getSupportFragmentManager(), DCAdType.values(), null, true);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        selectType(DCType.Debit);
        loadOverview();
    }

    @Background
    public void loadOverview() {
        try {
            overview = ApiClient2.getService(DCMessageApi.class).getOverview();
            showOverview();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showOverview() {
        if (overview == null) {
            return;
        }
        usedAmountView.setText(overview.getUsedAmount());
        incomeView.setText(overview.getIncome());
        historyAmountView.setText(overview.getHistoryAmount());
        dateView.setText(overview.getDate());
    }

    private void selectType(DCType selected) {
        type = selected;
        boolean debit = selected == DCType.Debit;
        debitText.setSelected(debit);
        creditText.setSelected(!debit);
        debitIndicator.setVisibility(debit ? View.VISIBLE : View.INVISIBLE);
        creditIndicator.setVisibility(debit ? View.INVISIBLE : View.VISIBLE);
        viewPager.setCurrentItem(pagerAdapter.getAdTypePosition(debit ? DCAdType.Debit : DCAdType.Credit));
    }

    @Click(R.id.ll_debit)
    public void onDebitClick() {
        selectType(DCType.Debit);
    }

    @Click(R.id.ll_credit)
    public void onCreditClick() {
        selectType(DCType.Credit);
    }

    /** The amount in use is made of the user's orders (opens them). */
    @Click(R.id.tv_used)
    public void onUsedClick() {
        DCMineOrderActivity_.intentBuilder(this).start();
    }

    @Click(R.id.btn_ad)
    public void onMyAdsClick() {
        DCMineAdActivity_.intentBuilder(this).start();
    }

    @Click(R.id.btn_order)
    public void onMyOrdersClick() {
        DCMineOrderActivity_.intentBuilder(this).start();
    }

    @Click(R.id.btn_message)
    public void onMessagesClick() {
        DCMineMessageActivity_.intentBuilder(this).start();
    }

    @Click(R.id.ll_create_ad)
    public void onCreateAdClick() {
        DCCreateAdActivity_.intent(this).start();
    }
}
