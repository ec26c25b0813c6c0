package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.MyAddress;
import com.melrofen.model.User;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The receive addresses the wallet holds, for the offline (cold) mode: a plain list read from the
 * user record; a tap copies the address. The same source as MyAddressHistoryActivity,
 * without its server paging.
 */
@EActivity(R.layout.activity_offline_my_address_history)
public class OfflineMyAddressHistoryActivity extends BaseDialogActivity {
    @Pref
    public AppPreferences_ prefs;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;

    public final List<MyAddress> addresses = new ArrayList<>();

    @AfterViews
    public void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        titleText.setText(R.string.address_history_receive);
    }

    @AfterViews
    public void initList() {
        addresses.clear();
        User user = User.getInstance();
        if (user != null && user.getAddresses() != null) {
            addresses.addAll(user.getAddresses());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView textView = new TextView(parent.getContext());
                int padding = BrowserUtils.dpToPx(16.0F);
                textView.setPadding(padding, padding, padding, padding);
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final MyAddress address = addresses.get(position);
                ((TextView) holder.itemView).setText(address.getIndex() + "  " + address.getAddress());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardHelper.copy(address.getAddress());
                        ToastUtils.showMessage(OfflineMyAddressHistoryActivity.this, R.string.address_copy_success);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return addresses.size();
            }
        });
    }
}
