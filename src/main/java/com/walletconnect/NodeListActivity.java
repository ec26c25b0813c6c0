package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.customrpc.RPC;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The nodes of one chain (mCoinCode): the server's nodes and the ones the user added. Picking a
 * node keeps it as the chain's node (NodeLatencyChecker, tagged by coin code); opened from the
 * dapp browser (isDefiChange) the picked URL goes back as the result instead.
 */
@EActivity(R.layout.activity_eos_api_nodes_setting)
public class NodeListActivity extends BaseDialogActivity {
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout swipeRefresh;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.v_bottom)
    public LinearLayout bottomLayout;

    @Pref
    public AppPreferences_ appPreferences;

    @Extra("mCoinCode")
    public String mCoinCode;
    @Extra("isDefiChange")
    public Boolean isDefiChange;

    public final List<RPC> remoteNodes = new ArrayList<>();
    public final List<RPC> rpcs = new ArrayList<>();
    public final NodeAdapter adapter = new NodeAdapter();

    @AfterViews
    public void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleText.setText(mCoinCode);
    }

    @AfterViews
    public void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNodes();
            }
        });
        swipeRefresh.setRefreshing(true);
        loadNodes();
    }

    @Click(R.id.btn_add_node)
    public void addNode() {
        ManualInputDialog dialog = new ManualInputDialog();
        dialog.setOnInputListener(new ManualInputDialog.OnInputListener() {
            @Override
            public void onInput(String content) {
                saveNode(new RPC(content, content, 0, mCoinCode, null));
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Background
    public void loadNodes() {
        try {
            showNodesList(false, ApiClient2.getService(EOSService.class).getChainNodes(mCoinCode));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showNodesList(false, null);
            showMessage(e.getMessage());
        }
    }

    @UiThread
    public void showNodesList(boolean loadMore, EOSService.NodesList nodesList) {
        swipeRefresh.setRefreshing(false);
        if (!loadMore) {
            remoteNodes.clear();
        }
        if (nodesList != null && nodesList.getNormal() != null) {
            List<String> names = nodesList.getNormalName();
            for (int i = 0; i < nodesList.getNormal().size(); i++) {
                String url = nodesList.getNormal().get(i);
                String name = names != null && i < names.size() ? names.get(i) : url;
                remoteNodes.add(new RPC(name, url, 0, mCoinCode, null));
            }
        }
        reloadList();
    }

    /** The server's nodes, then the one the user added for this chain. */
    @UiThread
    public void reloadList() {
        List<RPC> list = new ArrayList<>(remoteNodes);
        String custom = NodeLatencyChecker.getInstance().getNodeUrl(mCoinCode);
        if (!Utils.isEmpty(custom) && indexOf(list, custom) < 0) {
            list.add(new RPC(custom, custom, 0, mCoinCode, null));
        }
        showRpcList(false, list);
    }

    @Background
    public void saveNode(RPC node) {
        NodeLatencyChecker.getInstance().saveNode(mCoinCode, node.getRpc(), 0);
        reloadList();
    }

    @Background
    public void deleteNode(RPC node) {
        NodeLatencyChecker checker = NodeLatencyChecker.getInstance();
        int index = checker.indexOfNode(mCoinCode);
        if (index > -1 && node.getRpc().equals(checker.savedNodes.get(index).getUrl())) {
            checker.savedNodes.remove(index);
            checker.persistNodes();
        }
        reloadList();
    }

    @Background
    public void saveNodes(List<RPC> rpcs) {
        for (RPC rpc : rpcs) {
            NodeLatencyChecker.getInstance().saveNode(mCoinCode, rpc.getRpc(), 0);
        }
        reloadList();
    }

    /** Keeps the local nodes the server list doesn't hold, then shows both. */
    @Background
    public void syncNodes(List<RPC> remoteRpcs, List<RPC> localRpcs) {
        List<RPC> list = new ArrayList<>(remoteRpcs);
        for (RPC local : localRpcs) {
            if (indexOf(list, local.getRpc()) < 0) {
                list.add(local);
            }
        }
        showRpcList(true, list);
    }

    @UiThread
    public void selectNode(RPC node) {
        Intent data = new Intent();
        if (Boolean.TRUE.equals(isDefiChange)) {
            // The dapp browser reads CHOOSE_CHAIN for EOS/ATOM and CHOOSE_COIN_RPC_KEY otherwise.
            data.putExtra("CHOOSE_CHAIN", node.getRpc());
            data.putExtra("CHOOSE_COIN_RPC_KEY", node.getRpc());
        } else {
            NodeLatencyChecker.getInstance().saveNode(mCoinCode, node.getRpc(), 0);
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @UiThread
    public void showRpcList(boolean isMy, List<RPC> rpcs) {
        this.rpcs.clear();
        this.rpcs.addAll(rpcs);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void showMessage(String message) {
        if (!Utils.isEmpty(message)) {
            ToastUtils.show(this, message);
        }
    }

    public static int indexOf(List<RPC> list, String url) {
        for (int i = 0; i < list.size(); i++) {
            if (url.equals(list.get(i).getRpc())) {
                return i;
            }
        }
        return -1;
    }

    /** One line a node: its name and URL; a tap picks it. */
    public class NodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RPC rpc = rpcs.get(position);
            ((TextView) holder.itemView).setText(rpc.getName() + "\n" + rpc.getRpc());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectNode(rpc);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rpcs.size();
        }
    }
}
