package com.walletconnect;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.TxFeeEstimate;
import com.melrofen.model.trx.DelegateResource;
import com.melrofen.model.trx.DelegateResourceTransaction;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.trx.utils.TrxTransactionUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Batch delegation of TRX bandwidth or energy from the wallet's address (the spender) to a saved
 * list of receiving addresses, each with its amount. The list is kept on this device per spender
 * (the binder names no service for it). Selected entries are delegated through
 * TrxResourceDelegate, which builds, signs and broadcasts one transaction per entry.
 */
@EActivity(R.layout.activity_trx_batch_delegate)
public class BatchDelegateActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String PREFS = "trx_batch_delegate";

    @ViewById(R.id.tb)
    public Toolbar tb;
    @ViewById(R.id.tv_spender)
    public TextView tvSpender;
    @ViewById(R.id.tv_total)
    public TextView tvTotal;
    @ViewById(R.id.tv_select_all)
    public TextView tvSelectAll;
    @ViewById(R.id.tv_add_address)
    public TextView tvAddAddress;
    @ViewById(R.id.tv_resource_type)
    public TextView tvResourceType;
    @ViewById(R.id.tv_emptypage_tips)
    public TextView tvEmptyPageTips;
    @ViewById(R.id.tv_cost_res)
    public TextView tvCostRes;
    @ViewById(R.id.tv_delegate_balance)
    public TextView tvDelegateBalance;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.et_search)
    public EditText etSearch;
    @ViewById(R.id.btn_clear)
    public Button btnClear;
    @ViewById(R.id.btn_confirm_delete)
    public Button btnConfirmDelete;
    @ViewById(R.id.btn_confirm)
    public Button btnConfirm;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.v_total)
    public LinearLayout layoutTotal;
    @ViewById(R.id.v_bottom)
    public LinearLayout layoutBottom;
    @ViewById(R.id.v_delete)
    public LinearLayout layoutDelete;
    @ViewById(R.id.v_data)
    public LinearLayout layoutData;
    @ViewById(R.id.v_search)
    public LinearLayout layoutSearch;
    @ViewById(R.id.v_edit)
    public LinearLayout layoutEdit;
    @ViewById(R.id.v_empty_page)
    public View viewEmptyPage;

    @SystemService
    public InputMethodManager inputMethodManager;

    public final List<DelegateResource> resources = new ArrayList<>();
    public final Set<DelegateResource> selected = new LinkedHashSet<>();
    public Common$ResourceCode resourceCode = Common$ResourceCode.ENERGY;
    public boolean editing;
    public String query = "";
    public String owner;
    public ResourceAdapter adapter;

    @AfterViews
    public void initViews() {
        if (tb != null) {
            tb.setTitle("");
            setSupportActionBar(tb);
        }
        owner = TrxTransactionUtils.getDefaultAddress();
        tvSpender.setText(owner);
        tvResourceType.setText(resourceCode.name());
        adapter = new ResourceAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(this);
        setRefreshing(true);
        loadData();
        loadDelegateInfo();
    }

    @Override
    public void onRefresh() {
        refreshResources();
    }

    public List<DelegateResource> visibleResources() {
        List<DelegateResource> list = new ArrayList<>();
        synchronized (resources) {
            for (DelegateResource resource : resources) {
                if (query.isEmpty() || resource.getReceiverAddress().contains(query)) {
                    list.add(resource);
                }
            }
        }
        return list;
    }

    public BigInteger selectedTotal() {
        BigInteger total = BigInteger.ZERO;
        for (DelegateResource resource : selected) {
            total = total.add(resource.getAmount());
        }
        return total;
    }

    public static String toTrx(BigInteger sun) {
        return new BigDecimal(sun).movePointLeft(Coin.TRX.getPrecision()).stripTrailingZeros().toPlainString();
    }

    // ---- background work ----

    /** The saved receivers of this spender. */
    @Background
    public void loadData() {
        String json = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(owner, null);
        List<DelegateResource> saved = json == null ? null
                : new Gson().<List<DelegateResource>>fromJson(json, new TypeToken<List<DelegateResource>>() {
                }.getType());
        synchronized (resources) {
            resources.clear();
            if (saved != null) {
                resources.addAll(saved);
            }
        }
        reloadData();
    }

    @Background
    public void refreshResources() {
        loadData();
        TrxResourceDelegate.fetchTrxBalance(owner, new TrxResourceDelegate.BalanceCallback() {
            @Override
            public void onBalance(BigInteger balance) {
                updateCost(new ArrayList<>(selected), selectedTotal(), balance);
            }

            @Override
            public void error(String err) {
                showMessage(err);
            }
        });
    }

    /** Drops the given receivers from the saved list. */
    @Background
    public void removeResources(List<DelegateResource> list) {
        synchronized (resources) {
            resources.removeAll(list);
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(owner, new Gson().toJson(resources)).apply();
        }
        clearSelection();
        reloadData();
    }

    /** The fee rates of TRX, then the bandwidth the selected delegations need. */
    @Background
    public void calculateFee(final List<DelegateResource> list, final BigInteger quantity) {
        try {
            showFeeEstimate(ApiClient2.getService(TxService.class).getFeeEstimate(Coin.TRX.getCode()));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        TrxResourceDelegate.queryAccountNet(owner, resourceCode, list, new TrxResourceDelegate.EstimateCallback() {
            @Override
            public void onEstimated(boolean enoughBandwidth, BigInteger trxAmount, long totalBandwidth, long availableBandwidth) {
                hideLoading();
                if (enoughBandwidth) {
                    submitDelegate(owner, list, quantity);
                } else {
                    checkResource(trxAmount, totalBandwidth, availableBandwidth, 0, new Runnable() {
                        @Override
                        public void run() {
                            submitDelegate(owner, list, quantity);
                        }
                    });
                }
            }

            @Override
            public void error(String err) {
                hideLoading();
                showMessage(err);
            }
        });
    }

    // ---- UI ----

    @UiThread
    public void loadDelegateInfo() {
        tvResourceType.setText(resourceCode.name());
        tvDelegateBalance.setText(toTrx(selectedTotal()));
    }

    @UiThread
    public void reloadData() {
        setRefreshing(false);
        List<DelegateResource> visible = visibleResources();
        adapter.notifyDataSetChanged();
        viewEmptyPage.setVisibility(visible.isEmpty() ? View.VISIBLE : View.GONE);
        layoutData.setVisibility(visible.isEmpty() ? View.GONE : View.VISIBLE);
        synchronized (resources) {
            tvTotal.setText(String.valueOf(resources.size()));
        }
        loadDelegateInfo();
    }

    @UiThread
    public void setRefreshing(boolean isRefreshing) {
        refresher.setRefreshing(isRefreshing);
    }

    @UiThread
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showWaitDialogRes(R.string.trx_batch_delegate_constructing_transaction_pending);
        } else {
            dismissProgressDialog();
        }
    }

    @UiThread
    public void hideLoading() {
        dismissProgressDialog();
    }

    @UiThread
    public void showMessage(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    @UiThread
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @UiThread
    public void clearSelection() {
        selected.clear();
        adapter.notifyDataSetChanged();
        loadDelegateInfo();
    }

    @UiThread
    public void showFeeEstimate(TxFeeEstimate estimate) {
        if (estimate != null) {
            tvCostRes.setText(resourceCode == Common$ResourceCode.BANDWIDTH ? estimate.getBandwidthCost() : estimate.getEnergyCost());
        }
    }

    @UiThread
    public void updateCost(List<DelegateResource> list, BigInteger cost, BigInteger balance) {
        tvDelegateBalance.setText(toTrx(cost) + " / " + toTrx(balance));
    }

    /** The TRX balance can't pay need: says so, and lets the user go on (callback) anyway. */
    @UiThread
    public void checkBalance(BigInteger need, long manualAmount, long openAmount, final Runnable callback) {
        confirm(getString(R.string.trx_batch_delegate_trx_balance_insufficient) + "\n" + toTrx(need) + " TRX", callback);
    }

    /** The bandwidth left (second) is short of what the batch needs (first); amount TRX would be burnt. */
    @UiThread
    public void checkResource(BigInteger amount, long firstValue, long secondValue, int type, final Runnable callback) {
        confirm(getString(R.string.trx_batch_delegate_resouce_insufficient) + "\n" + secondValue + " / " + firstValue
                + "\n" + toTrx(amount) + " TRX", callback);
    }

    public void confirm(String message, final Runnable onConfirm) {
        new AlertDialog.Builder(this).setTitle(R.string.trx_batch_delegate_resouce_insufficient_title).setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run()).show();
    }

    /** Builds the transactions of the selected entries, then signs and broadcasts them in turn. */
    @UiThread
    public void submitDelegate(final String owner, List<DelegateResource> list, BigInteger quantity) {
        setLoading(true);
        TrxResourceDelegate.delegateResources(owner, list, resourceCode, new TrxResourceDelegate.ResultCallback() {
            @Override
            public void onItem(int index, DelegateResourceTransaction tx) {
            }

            @Override
            public void onAll(List<DelegateResourceTransaction> txs) {
                processFrom(0, owner, txs);
            }

            @Override
            public void error(String err) {
                hideLoading();
                showMessage(err);
            }
        });
    }

    public void processFrom(int index, final String owner, final List<DelegateResourceTransaction> txs) {
        TrxResourceDelegate.processDelegate(index, true, owner, resourceCode, txs, new TrxResourceDelegate.DelegateStepCallback() {
            @Override
            public void onComplete() {
                hideLoading();
                clearSelection();
                refreshResources();
            }

            @Override
            public void onAmountEstimated(final int index, List<DelegateResourceTransaction> list, BigInteger balance, BigInteger trxAmount) {
                hideLoading();
                // The chain stops here; going on retries this entry (e.g. after a top-up).
                checkBalance(trxAmount, balance.longValue(), trxAmount.longValue(), () -> processFrom(index, owner, txs));
            }

            @Override
            public void onBandwidthEstimated(final int index, List<DelegateResourceTransaction> list, long totalBandwidth, long availableBandwidth, BigInteger trxAmount) {
                hideLoading();
                checkResource(trxAmount, totalBandwidth, availableBandwidth, 1, () -> processFrom(index, owner, txs));
            }

            @Override
            public void onTransactionSigned(int index, DelegateResourceTransaction tx) {
            }

            @Override
            public void error(String err) {
                hideLoading();
                showMessage(err);
            }
        });
    }

    // ---- clicks ----

    @Click(R.id.btn_confirm)
    public void onConfirm() {
        if (selected.isEmpty()) {
            showToast(getString(R.string.trx_batch_delegate_address_list));
            return;
        }
        setLoading(true);
        calculateFee(new ArrayList<>(selected), selectedTotal());
    }

    @Click(R.id.v_resource_type)
    public void onResourceTypeClick() {
        resourceCode = resourceCode == Common$ResourceCode.ENERGY ? Common$ResourceCode.BANDWIDTH : Common$ResourceCode.ENERGY;
        loadDelegateInfo();
    }

    /** Asks for a receiving address and its amount (TRX), and saves it. */
    @Click(R.id.tv_add_address)
    public void onAddAddress() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText address = new EditText(this);
        address.setHint(R.string.trx_batch_delegate_address_input);
        final EditText amount = new EditText(this);
        amount.setHint(R.string.trx_batch_delegate_amount_input);
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        form.addView(address);
        form.addView(amount);
        new AlertDialog.Builder(this).setTitle(R.string.trx_batch_delegate_address_add).setView(form)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String to = address.getText().toString().trim();
                    BigInteger sun;
                    try {
                        HexUtils.decode(to);
                        sun = new BigDecimal(amount.getText().toString().trim()).movePointRight(Coin.TRX.getPrecision()).toBigIntegerExact();
                    } catch (RuntimeException e) {
                        showToast(getString(R.string.trx_batch_delegate_address_not_exist, to));
                        return;
                    }
                    synchronized (resources) {
                        resources.add(new DelegateResource(to, sun));
                        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(owner, new Gson().toJson(resources)).apply();
                    }
                    reloadData();
                }).show();
    }

    @Click(R.id.btn_confirm_delete)
    public void onConfirmDelete() {
        removeResources(new ArrayList<>(selected));
        onEditClick();
    }

    /** Switches between the delete bar and the confirm bar. */
    @Click(R.id.iv_edit)
    public void onEditClick() {
        editing = !editing;
        layoutDelete.setVisibility(editing ? View.VISIBLE : View.GONE);
        layoutBottom.setVisibility(editing ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.iv_search)
    public void onSearchClick() {
        layoutSearch.setVisibility(View.VISIBLE);
        layoutEdit.setVisibility(View.GONE);
        etSearch.requestFocus();
        inputMethodManager.showSoftInput(etSearch, 0);
    }

    @Click(R.id.tv_search_cancel)
    public void onSearchCancel() {
        etSearch.setText("");
        query = "";
        layoutSearch.setVisibility(View.GONE);
        layoutEdit.setVisibility(View.VISIBLE);
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        reloadData();
    }

    /** Applies the search text (the clear button clears it when empty already). */
    @Click(R.id.btn_clear)
    public void onClearClick() {
        String text = etSearch.getText().toString().trim();
        if (text.equals(query)) {
            etSearch.setText("");
            text = "";
        }
        query = text;
        reloadData();
    }

    @Click(R.id.v_spender)
    public void onSpenderClick() {
        ClipboardHelper.copyText(owner);
        ToastUtils.show(this, R.string.me_address_copied);
    }

    @Click(R.id.tv_select_all)
    public void onSelectAll() {
        List<DelegateResource> visible = visibleResources();
        if (selected.containsAll(visible)) {
            selected.removeAll(visible);
        } else {
            selected.addAll(visible);
        }
        adapter.notifyDataSetChanged();
        loadDelegateInfo();
    }

    @Click(R.id.tv_tutorial)
    public void showTutorial() {
        showMessage(getString(R.string.trx_batch_delegate));
    }

    /** One row per receiver: a check box with its address and amount. */
    public static class ResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final BatchDelegateActivity activity;

        public ResourceAdapter(BatchDelegateActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return activity.visibleResources().size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckBox view = new CheckBox(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final DelegateResource resource = activity.visibleResources().get(position);
            CheckBox box = (CheckBox) holder.itemView;
            box.setOnCheckedChangeListener(null);
            box.setText(resource.getReceiverAddress() + "\n" + toTrx(resource.getAmount()) + " TRX");
            box.setChecked(activity.selected.contains(resource));
            box.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    activity.selected.add(resource);
                } else {
                    activity.selected.remove(resource);
                }
                activity.loadDelegateInfo();
            });
        }
    }
}
