package com.walletconnect;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.coupon.GiftListActivity_;
import com.melrofen.activity.invitationcode.InvitationCodeListActivity_;
import com.melrofen.activity.me.ShareAppActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.MyInvitation.MyInvitationTxList;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's invitations: how many were invited (by level), the rewards, and a table of either the
 * rewards got (amount, date) or the invited users (number, amount); the link or the poster can be
 * shared. The income buttons switch the table, a tap on the total shows the invited users.
 */
@EActivity(R.layout.activity_my_invitation)
public class MyInvitationActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_total)
    public TextView totalText;
    @ViewById(R.id.tv_one_level_number)
    public TextView oneLevelText;
    @ViewById(R.id.tv_two_level_number)
    public TextView twoLevelText;
    @ViewById(R.id.tv_total_amount)
    public TextView totalAmountText;
    @ViewById(R.id.btn_income)
    public Button incomeButton;
    @ViewById(R.id.btn_my_income)
    public Button myIncomeButton;
    @ViewById(R.id.iv_plan)
    public ImageView planImage;

    public final MyInvitationAdapter adapter = new MyInvitationAdapter();
    public UserService.InviteSummary summary;
    public List<MyInvitationTxList> rows = new ArrayList<>();

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadSummary();
        loadIncome();
    }

    @Background
    public void loadSummary() {
        try {
            summary = ApiClient2.getService(UserService.class).getInviteSummary();
            if (summary != null) {
                showSummary();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showSummary() {
        totalText.setText(String.valueOf(summary.getTotal()));
        oneLevelText.setText(String.valueOf(summary.getOneLevelNumber()));
        twoLevelText.setText(String.valueOf(summary.getTwoLevelNumber()));
        totalAmountText.setText(summary.getTotalAmount());
    }

    /** The table of rewards got. */
    @Background
    public void loadIncome() {
        try {
            List<MyInvitationTxList> list = ApiClient2.getService(UserService.class).listInviteIncome();
            rows = list == null ? new ArrayList<MyInvitationTxList>() : list;
            adapter.showAmount = true;
            showRows();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /** The table of invited users. */
    @Background
    public void loadInvitees() {
        try {
            List<MyInvitationTxList> list = ApiClient2.getService(UserService.class).listInvitees();
            rows = list == null ? new ArrayList<MyInvitationTxList>() : list;
            adapter.showAmount = false;
            showRows();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showRows() {
        adapter.invitations.clear();
        adapter.invitations.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    @Click({R.id.btn_income, R.id.btn_my_income})
    public void onIncomeClick() {
        if (adapter.showAmount) {
            loadInvitees();
        } else {
            loadIncome();
        }
    }

    @Click(R.id.tv_total)
    public void onTotalClick() {
        loadInvitees();
    }

    /** The link goes out on the share card (its QR code), saved or handed to another app there. */
    @Click(R.id.btn_share_link)
    public void onShareLinkClick() {
        if (summary == null || summary.getInviteUrl() == null) {
            return;
        }
        startActivity(new Intent(this, ShareAppActivity_.class).putExtra("url", summary.getInviteUrl()));
    }

    /** The menu opens the user's invitation codes. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_invitation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.invitation_codes) {
            startActivity(new Intent(this, InvitationCodeListActivity_.class));
            return true;
        }
        if (item.getItemId() == R.id.invitation_gifts) {
            // the gifts the invitations brought
            startActivity(new Intent(this, GiftListActivity_.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The poster is the plan picture, handed to another app as an image. */
    @Click(R.id.btn_share_poster)
    public void onSharePosterClick() {
        ScreenshotUtils.share(this, planImage);
    }
}
