/*
 * Header view for a dapp search screen. It fetches hot search dapps in the background, shows up to
 * the first nine in a three-column grid, and lets the user switch between those and the full list
 * while an arrow rotates. A second action asks for confirmation, clears the search history, then
 * notifies a caller-supplied listener. setup must run before any other method, because it creates
 * the adapter, both lists and both animators, and then starts the fetch.
 */
package com.walletconnect;

import android.animation.ObjectAnimator;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.dapp.Dapp;

import java.util.ArrayList;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.head_dapp_search_hote)
public class DappSearchHeadView extends FrameLayout {
    @ViewById
    public RecyclerView recyclerView;

    @ViewById
    public LinearLayout moreLayout;

    @ViewById
    public ImageButton clearButton;

    @ViewById
    public ImageView arrowView;

    @ViewById
    public TextView titleView;

    public ArrayList<Dapp> dappList;
    public ArrayList<Dapp> topDapps;
    public HotDappAdapter adapter;
    public ObjectAnimator collapseAnimator;
    public ObjectAnimator expandAnimator;
    /**
     * False means collapsed, so the grid shows topDapps; true means it shows the whole dappList.
     */
    public boolean expanded = false;
    public BaseDialogActivity host;
    public View.OnClickListener clearClickListener;

    public DappSearchHeadView(Context context) {
        super(context);
    }

    @Click
    public void onClearHistoryClick() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(R.string.dapp_browser_clear_search_history_record);
        builder.cancelText(getResources().getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                // History is cleared only when the user confirms; the listener receives
                // clearButton as the clicked view.
                SearchHistoryManager.getInstance().clearAll();
                if (clearClickListener != null) {
                    clearClickListener.onClick(clearButton);
                }
            }
        });
        dialog.show(host.getSupportFragmentManager());
    }

    @UiThread
    public void updateHotTags() {
        // The "more" row appears only when there is something beyond the nine collapsed items,
        // e.g. 12 results show it and 9 do not; nothing here hides it again.
        if (dappList.size() > 9) {
            moreLayout.setVisibility(View.VISIBLE);
        }
        titleView.setVisibility(View.VISIBLE);
        adapter.setData(topDapps);
    }

    public void setup(BaseDialogActivity host, String hostString, View.OnClickListener clearClickListener, HotDappAdapter.Callback listener) {
        this.clearClickListener = clearClickListener;
        this.host = host;

        // Expanding turns the arrow from 0 to 180 degrees and collapsing turns it back, so the
        // arrow direction tracks the expanded flag.
        expandAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", 0.0F, 180.0F);
        expandAnimator.setInterpolator(new LinearInterpolator());
        collapseAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", 180.0F, 0.0F);
        collapseAnimator.setInterpolator(new LinearInterpolator());

        adapter = new HotDappAdapter(listener);
        dappList = new ArrayList<>();
        topDapps = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Runs on a background thread; updateHotTags then posts the result to the UI thread.
        getHotSearchTag();
    }

    @Click
    public void toggleExpand() {
        // Flips the state and swaps the adapter data between the full list and the top nine.
        expanded = !expanded;
        if (expanded) {
            expandAnimator.start();
            adapter.setData(dappList);
        } else {
            collapseAnimator.start();
            adapter.setData(topDapps);
        }
    }

    @Background
    public void getHotSearchTag() {
        try {
            // Replaces the empty list created in setup with the service result.
            dappList = ApiClient2.getService(DappService.class).getHotSearchDapps();

            if (dappList == null) {
                // A null result returns before any UI update, so the title stays hidden.
                return;
            }

            // Copies at most the first nine entries; it appends, so topDapps is not cleared first.
            for (int i = 0; i < dappList.size(); i++) {
                if (i < 9) {
                    topDapps.add(dappList.get(i));
                }
            }

            updateHotTags();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
