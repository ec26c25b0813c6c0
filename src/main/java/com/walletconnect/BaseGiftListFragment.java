package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eos.rewards.EosActivateAccountActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.coupon.GiftItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One page of the user's invite gifts: the gifts in state giftStates, as gift tickets, with
 * pull-to-refresh. The list has no paging: the gifts carry no id to page on.
 */
@EFragment(R.layout.fragment_gift_list)
public class BaseGiftListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @FragmentArg
    public int giftStates;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv_coupon_list)
    public RecyclerView recyclerView;

    public final GiftAdapter adapter = new GiftAdapter();

    @AfterViews
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refresher.setOnRefreshListener(this);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresh();
    }

    @Override
    public void onRefresh() {
        refreshInBackground(true);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        refresher.setRefreshing(true);
        refreshInBackground(true);
    }

    /** initGift: the list is loaded anew (replacing the shown gifts) rather than added to. */
    @Background
    public void refreshInBackground(boolean initGift) {
        try {
            showGifts(initGift, ApiClient2.getService(UserService.class).listGiftItems(giftStates, null));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showGifts(false, null);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showGifts(boolean initGift, List<GiftItem> list) {
        refresher.setRefreshing(false);
        if (initGift) {
            adapter.gifts.clear();
        }
        if (list != null) {
            adapter.gifts.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public static class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<GiftItem> gifts = new ArrayList<>();

        @Override
        public int getItemCount() {
            return gifts.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // GiftTicketView has no generated subclass here, so its layout and views are bound in place.
            GiftTicketView view = new GiftTicketView(parent.getContext());
            View.inflate(parent.getContext(), R.layout.list_item_gift, view);
            view.giftImage = view.findViewById(R.id.giftImage);
            view.expirationText = view.findViewById(R.id.expirationText);
            view.actionButton = view.findViewById(R.id.actionButton);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A gift still to activate opens the EOS account activation paid by this gift.
            final GiftItem gift = gifts.get(position);
            ((GiftTicketView) holder.itemView).bind(gift, gift.getStatus() != GiftItem.Status.InActivate ? null
                    : v -> EosActivateAccountActivity_.intent(v.getContext()).couponId(gift.getId()).start());
        }
    }
}
