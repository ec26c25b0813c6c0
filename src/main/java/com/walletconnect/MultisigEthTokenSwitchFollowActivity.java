package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.model.coin.CoinDetail;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The tokens a multisig (Ethereum) account shows: every token of its chain, the followed ones
 * marked, a tap follows or unfollows; tokens can be searched. Leaving after a change hands the
 * account id back (MultisigIntentKeys.EXTRA_ID) so its row is reloaded.
 */
@EActivity(R.layout.activity_coin_switch_follow)
public class MultisigEthTokenSwitchFollowActivity extends BaseDialogActivity {
    @Extra
    public Coin coin;
    @Extra
    public int multisigAccountId;

    @ViewById(R.id.abl)
    public AppBarLayout appBarLayout;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv_normal)
    public RecyclerView rvNormal;
    @ViewById(R.id.rv_search)
    public RecyclerView rvSearch;
    @ViewById(R.id.refresher_normal)
    public SwipeRefreshLayout refresherNormal;
    @ViewById(R.id.refresher_search)
    public SwipeRefreshLayout refresherSearch;
    @ViewById(R.id.et_search)
    public EditText etSearch;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.tv_search)
    public TextView tvSearch;
    @ViewById(R.id.tv_cancel)
    public TextView tvCancel;
    @ViewById(R.id.btn_clear)
    public Button btnClear;
    @ViewById(R.id.fl_search)
    public FrameLayout flSearch;
    @ViewById(R.id.ll_search)
    public LinearLayout llSearch;
    @SystemService
    public InputMethodManager inputMethodManager;

    public final Set<String> followed = new LinkedHashSet<>();
    public final TokenAdapter normalAdapter = new TokenAdapter();
    public final TokenAdapter searchAdapter = new TokenAdapter();
    public boolean searching;
    public boolean changed;

    public String getCoinCode() {
        return coin == null ? Coin.ETH.getCode() : coin.getCode();
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        tvTitle.setText(CoinHelper.getSimpleCode(getCoinCode()));
        rvNormal.setLayoutManager(new LinearLayoutManager(this));
        rvNormal.setAdapter(normalAdapter);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(searchAdapter);
        refresherNormal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTokens(true);
            }
        });
        refresherSearch.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchTokens(true, etSearch.getText().toString().trim());
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (searching && s.length() > 0) {
                    searchTokens(true, s.toString().trim());
                }
            }
        });
        refreshViews();
        refresherNormal.setRefreshing(true);
        loadTokens(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshViews() {
        llSearch.setVisibility(searching ? View.VISIBLE : View.GONE);
        refresherSearch.setVisibility(searching ? View.VISIBLE : View.GONE);
        refresherNormal.setVisibility(searching ? View.GONE : View.VISIBLE);
        flSearch.setVisibility(searching ? View.GONE : View.VISIBLE);
        btnClear.setVisibility(etSearch.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The chain's tokens and the ones the account follows.
     */
    @Background
    public void loadTokens(boolean refresh) {
        try {
            BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
            List<CoinDetail> tokens = service.listTokens(multisigAccountId, getCoinCode());
            List<CoinDetail> followedTokens = service.getFollowedTokens(multisigAccountId);
            synchronized (followed) {
                followed.clear();
                if (followedTokens != null) {
                    for (CoinDetail token : followedTokens) {
                        followed.add(token.getCode());
                    }
                }
            }
            showTokens(false, tokens == null ? new ArrayList<CoinDetail>() : tokens, true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showTokens(false, new ArrayList<CoinDetail>(), false);
        }
    }

    @Background
    public void searchTokens(boolean refresh, String keyword) {
        try {
            List<CoinDetail> tokens = ApiClient2.getService(BithdMultisigService.class).searchTokens(multisigAccountId, getCoinCode(), keyword);
            showTokens(true, tokens == null ? new ArrayList<CoinDetail>() : tokens, true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showTokens(true, new ArrayList<CoinDetail>(), false);
        }
    }

    /**
     * A failed load says so and keeps what was shown.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTokens(boolean search, List<CoinDetail> list, boolean isSuccess) {
        (search ? refresherSearch : refresherNormal).setRefreshing(false);
        if (!isSuccess) {
            ToastUtils.show(this, R.string.network_server_error);
            return;
        }
        (search ? searchAdapter : normalAdapter).setTokens(list);
    }

    public void onTokenClicked(CoinDetail token) {
        synchronized (followed) {
            if (!followed.remove(token.getCode())) {
                followed.add(token.getCode());
            }
        }
        normalAdapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
        saveFollowed();
    }

    public void saveFollowed() {
        final String codes;
        synchronized (followed) {
            codes = android.text.TextUtils.join(",", followed);
        }
        showDefaultWaitDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BooleanResult result = ApiClient2.getService(BithdMultisigService.class).setFollowedTokens(multisigAccountId, codes);
                    changed = changed || (result != null && result.isSuccess());
                    if (result == null || !result.isSuccess()) {
                        loadTokens(true);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(MultisigEthTokenSwitchFollowActivity.this, ApiErrorParser.getErrorMessage(e));
                    loadTokens(true);
                }
                dismissProgressDialog();
            }
        }).start();
    }

    @Click(R.id.fl_search)
    public void onSearchClick() {
        searching = true;
        refreshViews();
        etSearch.requestFocus();
        inputMethodManager.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    @Click(R.id.tv_cancel)
    public void onCancelClick() {
        searching = false;
        etSearch.setText("");
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        refreshViews();
    }

    @Click(R.id.btn_clear)
    public void onClearClick() {
        etSearch.setText("");
    }

    @Click(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (searching) {
            onCancelClick();
            return;
        }
        if (changed) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(MultisigIntentKeys.EXTRA_ID, multisigAccountId));
        }
        super.onBackPressed();
    }

    public class TokenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<CoinDetail> tokens = new ArrayList<>();

        public void setTokens(List<CoinDetail> list) {
            tokens.clear();
            tokens.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return tokens.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CoinDetail token = tokens.get(position);
            String mark;
            synchronized (followed) {
                mark = followed.contains(token.getCode()) ? "\u2713 " : "";
            }
            ((TextView) holder.itemView).setText(mark + token.getDisplayName() + "\n"
                    + (token.getContractAddress() == null ? "" : token.getContractAddress()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTokenClicked(token);
                }
            });
        }
    }
}
