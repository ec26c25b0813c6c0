package com.walletconnect;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.PandaPhones;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The phone numbers bound to the user (UserService.listPhones), the default one marked; pulled to
 * refresh. The add button opens the phone screen to bind another.
 */
@EActivity(R.layout.activity_profile_phonenumber)
public class PersonalProfilePhoneNumber extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int REQUEST_ADD = 1;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @Pref
    public AppPreferences_ prefs;

    public List<PandaPhones> phones = new ArrayList<>();
    public PhoneAdapter adapter = new PhoneAdapter();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(this);
        startRefresh();
    }

    @UiThread
    public void startRefresh() {
        refresher.setRefreshing(true);
        loadPhones(false);
    }

    @Override
    public void onRefresh() {
        loadPhones(false);
    }

    /** The server returns the whole list at once (no paging key on a phone), so loadMore only re-reads it. */
    @Background
    public void loadPhones(boolean loadMore) {
        try {
            showPhones(loadMore, ApiClient2.getService(UserService.class).listPhones(null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e.getMessage());
        }
    }

    @UiThread
    public void showPhones(boolean loadMore, List<PandaPhones> items) {
        refresher.setRefreshing(false);
        phones.clear();
        if (items != null) {
            phones.addAll(items);
        }
        adapter.notifyDataSetChanged();
        setResult(RESULT_OK);
    }

    @UiThread
    public void showError(String message) {
        refresher.setRefreshing(false);
        if (message != null && message.length() > 0) {
            ToastUtils.showToast(this, message);
        }
    }

    /** The phone screen (named by class, outside the screens this one needs) binds a new number. */
    @Click(R.id.btn_add)
    public void onAddClick() {
        startActivityForResult(new Intent().setClassName(this, "com.melrofen.activity.phone.PhoneActivity_"), REQUEST_ADD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            startRefresh();
        }
    }

    public class PhoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return phones.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_panda_phone, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PandaPhones phone = phones.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_phone_number)).setText(phone.getPhone());
            holder.itemView.findViewById(R.id.tv_normal).setVisibility(
                    phone.getIsDefault() == PandaPhones.IsDefault.isDefault.value() ? View.VISIBLE : View.GONE);
        }
    }
}
