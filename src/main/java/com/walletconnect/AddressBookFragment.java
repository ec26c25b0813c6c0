package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.AddressBookService;
import com.melrofen.model.Address;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The saved addresses with their aliases (AddressBookService.listAddresses), in
 * AddressBookContentActivity. With isGetAddress a tap hands the address back to the activity's
 * caller; otherwise it copies the address.
 */
@EFragment(R.layout.activity_my_address_book)
public class AddressBookFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /** Result extra with the chosen Address (the key follows the model name). */
    public static final String EXTRA_ADDRESS = "address";

    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.tv_header)
    public TextView headerText;
    @FragmentArg("isGetAddress")
    public boolean isGetAddress;

    public final List<Address> addresses = new ArrayList<>();

    @AfterViews
    public void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new AddressAdapter());
    }

    @AfterViews
    public void initRefresh() {
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        loadAddresses();
    }

    @Override
    public void onRefresh() {
        loadAddresses();
    }

    @Background
    public void loadAddresses() {
        try {
            List<Address> list = ApiClient2.getService(AddressBookService.class).listAddresses();
            showAddresses(true, list == null ? new ArrayList<Address>() : new ArrayList<>(list));
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    /** replace: the list is loaded anew rather than added to. */
    @UiThread
    public void showAddresses(boolean replace, ArrayList<Address> items) {
        stopRefreshing();
        if (replace) {
            addresses.clear();
        }
        addresses.addAll(items);
        headerText.setText(addresses.isEmpty() ? getString(R.string.address_book_empty) : getString(R.string.address_book_title));
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
    }

    public void onAddressClick(Address address) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (isGetAddress) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ADDRESS, address));
            activity.finish();
        } else {
            ClipboardHelper.copy(address.getAddress());
            ToastUtils.showMessage(activity, R.string.address_copy_success);
        }
    }

    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
            final Address address = addresses.get(position);
            String alias = address.getAlias();
            ((TextView) holder.itemView).setText(alias == null || alias.isEmpty()
                    ? address.getAddress() : alias + "\n" + address.getAddress());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddressClick(address);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
