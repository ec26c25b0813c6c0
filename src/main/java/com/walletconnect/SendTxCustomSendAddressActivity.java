package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.MyAddress;
import com.melrofen.model.User;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Lets the user pick which of the wallet's addresses a send (sendAmount) spends from; the picked
 * addresses go back to the sending screen as "selected_address".
 */
@EActivity(R.layout.activity_send_tx_custom_send_address)
public class SendTxCustomSendAddressActivity extends BaseDialogActivity {
    @Extra
    public BigInteger sendAmount;
    @Extra
    public Coin coin;
    @Extra
    public ArrayList<AddressHistory> selectedAddresses;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_selected_value)
    public TextView selectedValueText;
    @ViewById(R.id.btn_send)
    public Button sendButton;
    @ViewById(R.id.v_bottom)
    public View bottomView;

    public final List<AddressHistory> addresses = new ArrayList<>();
    public final AddressAdapter adapter = new AddressAdapter();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        if (selectedAddresses == null) {
            selectedAddresses = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAddresses(false);
            }
        });
        refresher.setRefreshing(true);
        loadAddresses(false);
        updateSelected();
    }

    /**
     * The wallet's addresses as the user record holds them; they all come on the first page.
     */
    @Background
    public void loadAddresses(boolean nextPage) {
        List<AddressHistory> list = new ArrayList<>();
        User user = User.getInstance();
        if (!nextPage && user != null && user.getAddresses() != null) {
            for (MyAddress myAddress : user.getAddresses()) {
                list.add(new AddressHistory(myAddress.getIndex(), myAddress.getAddress(), myAddress.getAddressType()));
            }
        }
        showAddresses(nextPage, list);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAddresses(boolean nextPage, List<AddressHistory> addrs) {
        refresher.setRefreshing(false);
        if (!nextPage) {
            addresses.clear();
        }
        addresses.addAll(addrs);
        adapter.notifyDataSetChanged();
        updateSelected();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateSelected() {
        selectedValueText.setText(String.valueOf(selectedAddresses.size()));
        sendButton.setEnabled(!selectedAddresses.isEmpty());
    }

    public boolean isSelected(AddressHistory history) {
        for (AddressHistory selected : selectedAddresses) {
            if (selected.getAddress() != null && selected.getAddress().equals(history.getAddress())) {
                return true;
            }
        }
        return false;
    }

    public void toggle(AddressHistory history) {
        if (isSelected(history)) {
            for (int i = selectedAddresses.size() - 1; i >= 0; i--) {
                if (history.getAddress().equals(selectedAddresses.get(i).getAddress())) {
                    selectedAddresses.remove(i);
                }
            }
        } else {
            selectedAddresses.add(history);
        }
        adapter.notifyDataSetChanged();
        updateSelected();
    }

    @Click(R.id.btn_send)
    public void onSendClick() {
        Intent intent = new Intent();
        intent.putExtra("selected_address", selectedAddresses);
        setResult(RESULT_OK, intent);
        finish();
    }

    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AddressHistory history = addresses.get(position);
            CheckedTextView textView = (CheckedTextView) holder.itemView;
            textView.setText(history.getAddress());
            textView.setChecked(isSelected(history));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(history);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
