/*
 * Lists invitation codes in a pull-to-refresh, paged RecyclerView, filtered by the available
 * argument, and opens a code's detail screen on tap. Refresh and load-more both go through
 * loadCodes on a background thread, which calls the service and hands the page to showCodes on the
 * UI thread. Tapping a code shows a loading dialog, fetches its detail in the background, then
 * dismisses the dialog and starts the detail activity. The adapter's loading and no-more-data
 * flags are the shared state, and every load path ends by clearing loading.
 */
package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.invitationcode.InvitationCodeActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.invitecode.InviteCode;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_invitation_code_list)
public class InvitationCodeListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener {

    /**
     * Chooses both the empty-state text and the status sent to the server: true requests status 0,
     * false status 1.
     */
    @FragmentArg
    public boolean available;
    @ViewById
    public SwipeRefreshLayout swipeRefreshLayout;
    @ViewById
    public RecyclerView recyclerView;

    public InviteCodeAdapter adapter;
    public LoadingDialog loadingDialog = LoadingDialogBuilder.builder().message(R.string.please_wait).build();

    @AfterViews
    public void initViews() {
        setupList();
        setupRefresh();
    }

    public final void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // Starts the first load 400 ms after setup, turning on the spinner and the adapter's
        // loading flag before calling onRefresh directly, since no swipe has happened yet.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                adapter.setLoading(true);
                onRefresh();
            }
        }, 400);
    }

    public final void setupList() {
        // The adapter survives view recreation with its items and click listener, but the layout
        // manager and scroll listener are rebound to the new RecyclerView each time.
        if (adapter == null) {
            adapter = new InviteCodeAdapter(available, new InviteCodeListeners.OnInviteCodeClickListener() {

                @Override
                public void onInviteCodeClick(InviteCode inviteCode) {
                    loadingDialog.show(getFragmentManager());
                    loadCodeDetail(inviteCode);
                }
            });
            adapter.setEmptyView(R.drawable.icon_detailed_emptypage_t_b, getString(available ?
                            R.string.invitation_code_available_empty :
                            R.string.invitation_code_unavailable_empty),
                    null);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter.setLayoutManager(layoutManager);
        adapter.setLoadMoreThreshold(2);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
    }

    @Background
    public void loadCodeDetail(InviteCode inviteCode) {
        try {
            InviteCode detail = ApiClient2.getService(InvitationCodeService.class)
                    .getInviteCodeDetail(inviteCode.getId());
            // A null detail still opens the screen with the list item's own fields; only code,
            // description and rewards are copied into the tapped item, which is then passed on.
            if (detail != null) {
                inviteCode.setCode(detail.getCode());
                inviteCode.setDescription(detail.getDescription());
                inviteCode.setRewards(detail.getRewards());
            }
            openDetail(inviteCode);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void openDetail(InviteCode inviteCode) {
        dismissLoading();
        InvitationCodeActivity_.fragmentIntentBuilder(this).inviteCode(inviteCode).isDetail(true).start();
    }

    @Background
    public void loadCodes(boolean isRefresh) {
        try {
            Long maxId = null;
            // Load-more pages by the id of the last loaded code as maxId; with no items there is
            // nothing to page from, so finishLoading ends paging without calling the server.
            if (!isRefresh) {
                List<InviteCode> exitingCodes = adapter.getItems();
                if (exitingCodes == null || exitingCodes.size() <= 0) {
                    finishLoading();
                    return;
                }
                InviteCode last = exitingCodes.get(exitingCodes.size() - 1);
                maxId = last.getId();
            }
            int status = available ? 0 : 1;
            List<InviteCode> result = ApiClient2.getService(InvitationCodeService.class).getInviteCodes(status, maxId);
            showCodes(isRefresh, result);
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A failed call is handled as an empty page so showCodes still clears the spinner and
            // the loading flag.
            showCodes(isRefresh, null);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void showCodes(boolean isRefresh, List<InviteCode> result) {
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
            // An empty refresh keeps any items already shown and sets no-more-data only when the
            // list is empty as well.
            if (result != null && result.size() > 0) {
                adapter.setItems(result);
            } else if (adapter.getItems() == null || adapter.getItems().size() == 0) {
                adapter.setNoMoreData(true);
            }
        } else {
            // load more
            if (result != null && result.size() > 0) {
                List<InviteCode> existingCodes = adapter.getItems();
                if (existingCodes != null) {
                    // Appends to the adapter's own list in place and hands it back; if that list
                    // is null the page is dropped.
                    existingCodes.addAll(result);
                    adapter.setItems(existingCodes);
                }
            } else {
                adapter.setNoMoreData(true);
            }
        }
        adapter.setLoading(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void finishLoading() {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setNoMoreData(true);
        adapter.setLoading(false);
    }

    @Override
    public void onRefresh() {
        // Clears no-more-data first so a refresh reopens paging that an earlier empty page had
        // closed.
        adapter.setNoMoreData(false);
        loadCodes(true);
    }

    @Override
    public void loadMore() {
        loadCodes(false);
    }
}
