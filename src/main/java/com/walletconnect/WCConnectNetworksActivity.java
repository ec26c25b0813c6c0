package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrofen.R;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The networks a WalletConnect proposal or session asks for. proposals is the namespaces JSON
 * (namespace key to an object with a "chains" list, e.g. "eip155:1"); every chain is one row.
 */
@EActivity(R.layout.activity_wc_networks)
public class WCConnectNetworksActivity extends BaseDialogActivity {
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @Extra
    public String proposals;

    public List<String> chains = new ArrayList<>();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        chains = parseChains(proposals);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(chains.get(position));
            }

            @Override
            public int getItemCount() {
                return chains.size();
            }
        });
    }

    /** The chains of every namespace, in the JSON's order; empty for missing or malformed JSON. */
    public static List<String> parseChains(String namespacesJson) {
        List<String> result = new ArrayList<>();
        if (Utils.isEmpty(namespacesJson)) {
            return result;
        }
        try {
            JsonObject namespaces = JsonParser.parseString(namespacesJson).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : namespaces.entrySet()) {
                if (!entry.getValue().isJsonObject()) {
                    continue;
                }
                JsonElement chainList = entry.getValue().getAsJsonObject().get("chains");
                if (chainList == null || !chainList.isJsonArray()) {
                    continue;
                }
                JsonArray array = chainList.getAsJsonArray();
                for (JsonElement chain : array) {
                    if (!result.contains(chain.getAsString())) {
                        result.add(chain.getAsString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
