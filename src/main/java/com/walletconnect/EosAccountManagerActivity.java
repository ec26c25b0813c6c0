package com.walletconnect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eos.ChooseWayActivity_;
import com.melrofen.activity.importkey.ImportKeyActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.view.PullToRefreshRecyclerView;
import com.melrofen.model.eos.EosAccountInfo;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The wallet's EOS accounts on a chain (coinCode): the server's list, refreshed on pull. A tap
 * selects that account and returns RESULT_OK. Accounts can be created or imported from here.
 */
@EActivity(R.layout.activity_eos_account_manage)
public class EosAccountManagerActivity extends BaseDialogActivity {
    public static final int REQUEST_IMPORT = 103;
    public static final int REQUEST_CREATE = 104;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.accounts)
    public PullToRefreshRecyclerView accountsView;
    @ViewById(R.id.v_import_account)
    public View importAccountView;
    @ViewById(R.id.tv_title)
    public TextView titleView;

    @Extra
    public String coinCode = Coin.EOSM.getCode();

    public final List<EosAccountInfo> accounts = new ArrayList<>();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        if (titleView != null) {
            titleView.setText(CoinHelper.getSimpleCode(coinCode));
        }
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAccounts();
            }
        });
        accountsView.setEnabled(false);
        accountsView.getRecyclerView().setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final EosAccountInfo account = accounts.get(position);
                TextView text = (TextView) holder.itemView;
                text.setText(account.getAccountName());
                text.setSelected(account.getAccountName() != null
                        && account.getAccountName().equals(CoinRegistry.getSelectedAccountName(coinCode)));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAccount(account);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return accounts.size();
            }
        });
        startRefresh();
    }

    public void selectAccount(EosAccountInfo account) {
        CoinRegistry.setSelectedAccount(account, coinCode);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @UiThread
    public void startRefresh() {
        refresher.setRefreshing(true);
        loadAccounts();
    }

    @Background
    public void loadAccounts() {
        try {
            List<EosAccountInfo> list = ApiClient2.getService(EOSService.class).getAccounts(coinCode);
            if (list != null) {
                CoinRegistry.saveAccounts(list, coinCode);
            }
            showAccounts(list);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadError(e);
        }
    }

    @UiThread
    public void showAccounts(List<EosAccountInfo> list) {
        refresher.setRefreshing(false);
        accounts.clear();
        if (list != null) {
            accounts.addAll(list);
        }
        accountsView.getRecyclerView().getAdapter().notifyDataSetChanged();
    }

    @UiThread
    public void showLoadError(RetrofitError e) {
        refresher.setRefreshing(false);
        ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
    }

    @Click(R.id.v_create_account)
    public void onCreateAccountClick() {
        ChooseWayActivity_.intentFor(this).startForResult(REQUEST_CREATE);
    }

    @Click(R.id.v_import_account)
    public void onImportAccountClick() {
        ImportKeyActivity_.intentBuilderFromContext(this).setCoin(Coin.fromValue(coinCode)).setFinish(true).startForResult(REQUEST_IMPORT);
    }

    /** An imported account joins the list. */
    @OnActivityResult(REQUEST_IMPORT)
    @UiThread
    public void onImportResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            startRefresh();
        }
    }

    /** A created account joins the list. */
    @OnActivityResult(REQUEST_CREATE)
    @UiThread
    public void onCreateResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            startRefresh();
        }
    }
}
