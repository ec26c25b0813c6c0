package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.expieToken.ExpieTokenCreateActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.ExpieTokenService;
import com.melrofen.model.expieToken.ExpieToken;
import com.melrofen.model.expieToken.ExpieTokenPrivileges;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's exchange API access tokens: paged list (since_id), pull to refresh, add and delete.
 */
@EActivity(R.layout.activity_expie_token_list)
public class ExpieTokenListActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseListAdapter.OnLoadMoreListener {
    public static final int REQUEST_CREATE = 1;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView rv;
    @ViewById(R.id.tv_api_guide)
    public TextView tvApiGuide;

    public final List<ExpieToken> tokens = new ArrayList<>();
    public List<ExpieTokenPrivileges> privileges = new ArrayList<>();
    public final TokenAdapter adapter = new TokenAdapter();
    public long deletingId;

    public void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        adapter.setLayoutManager(manager);
        adapter.setMode(BaseListAdapter.MODE_PAGED);
        adapter.setOnLoadMoreListener(this);
        rv.addOnScrollListener(adapter.scrollListener);
        rv.setAdapter(adapter);
        refresher.setOnRefreshListener(this);
    }

    public void startLoading() {
        refresher.setRefreshing(true);
        loadPrivileges();
        refreshTokens();
    }

    @Override
    public void onRefresh() {
        refreshTokens();
    }

    @Override
    public void loadMore() {
        loadMoreTokens();
    }

    @Background
    public void refreshTokens() {
        loadTokens(0);
    }

    @UiThread
    public void loadMoreTokens() {
        loadTokens(tokens.isEmpty() ? 0 : tokens.get(tokens.size() - 1).getId());
    }

    /** Loads the page after sinceId (0 = first page). */
    @Background
    public void loadTokens(int sinceId) {
        try {
            List<ExpieToken> page = ApiClient2.getService(ExpieTokenService.class).getTokens(sinceId == 0 ? null : sinceId);
            showTokens(sinceId != 0, page == null ? new ArrayList<ExpieToken>() : page);
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
            stopLoading();
        }
    }

    /** append: the page follows the tokens shown; else it replaces them. An empty page ends the list. */
    @UiThread
    public void showTokens(boolean append, List<ExpieToken> page) {
        if (!append) {
            tokens.clear();
        }
        tokens.addAll(page);
        adapter.setNoMoreData(page.isEmpty());
        stopLoading();
    }

    @UiThread
    public void stopLoading() {
        refresher.setRefreshing(false);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    @Background
    public void loadPrivileges() {
        try {
            List<ExpieTokenPrivileges> result = ApiClient2.getService(ExpieTokenService.class).getPrivileges();
            if (result != null) {
                privileges = result;
                showPrivilegesLoaded();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showPrivilegesLoaded() {
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void confirmDelete(final long id) {
        ConfirmDialogBuilder.builder()
                .message(getString(R.string.expie_token_delete_confirm))
                .setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        deletingId = id;
                        showDefaultWaitDialog();
                        deleteToken();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Background
    public void deleteToken() {
        try {
            BooleanResult result = ApiClient2.getService(ExpieTokenService.class).deleteToken(deletingId);
            if (result != null && result.isSuccess()) {
                onDeleted();
                refreshTokens();
            } else {
                onDeleteFailed();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onDeleteFailed();
        }
    }

    @UiThread
    public void onDeleted() {
        dismissProgressDialog();
        ToastUtils.showMessage(this, R.string.expie_token_delete_success);
    }

    @UiThread
    public void onDeleteFailed() {
        dismissProgressDialog();
        ToastUtils.showMessage(this, R.string.expie_token_delete_failed);
    }

    public void onAddClick() {
        ExpieTokenCreateActivity_.intent(this).startForResult(REQUEST_CREATE);
    }

    /** The guide text shows the exchange's note about the API. */
    public void onApiGuideClick() {
        ConfirmDialogBuilder.builder()
                .message(getString(R.string.exchange_expie_about))
                .singleButton(true)
                .show(getSupportFragmentManager());
    }

    @OnActivityResult(REQUEST_CREATE)
    public void onTokenCreated(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            refresher.setRefreshing(true);
            refreshTokens();
        }
    }

    /** Names of the privileges a token holds, joined by commas. */
    public String privilegeNames(ExpieToken token) {
        StringBuilder names = new StringBuilder();
        for (ExpieTokenPrivileges privilege : privileges) {
            if (privilege.hasPrivilege(token.getTokenPrivilege())) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(privilege.getName());
            }
        }
        return names.toString();
    }

    /** One row per token: label, token, privileges; a long press asks to delete it. */
    public class TokenAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
        @Override
        public int getContentItemCount() {
            return tokens.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 3; i++) {
                row.addView(new TextView(parent.getContext()));
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ExpieToken token = tokens.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(token.getTokenLabel());
            ((TextView) row.getChildAt(1)).setText(token.getToken());
            ((TextView) row.getChildAt(2)).setText(privilegeNames(token));
            row.setOnLongClickListener(v -> {
                confirmDelete(token.getId());
                return true;
            });
        }
    }
}
