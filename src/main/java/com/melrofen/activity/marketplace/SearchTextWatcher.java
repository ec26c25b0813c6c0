/*
 * Debounces the search box. Each text change filters the adapter at once and updates the empty
 * state, then schedules a SearchRunnable 500 ms later and cancels any one still pending. When
 * changes come within 500 ms of each other, only the last term reaches SearchRunnable, which may
 * start a remote token lookup.
 */
package com.melrofen.activity.marketplace;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.walletconnect.MainHandler;

public class SearchTextWatcher implements TextWatcher {
    public final SwapCoinListActivity activity;
    private Runnable pendingSearch;

    public SearchTextWatcher(SwapCoinListActivity swapCoinListActivity) {
        activity = swapCoinListActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The clear button is visible only while the box holds text.
        activity.clearButton.setVisibility(activity.searchEdit.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        String term = activity.searchEdit.getText().toString();
        activity.adapter.getFilter().filter(term);

        activity.updateEmptyState();

        // The earlier post is cancelled. This one runs 500 ms later with the term typed at this
        // moment.
        if (pendingSearch != null) {
            MainHandler.getHandler().removeCallbacks(pendingSearch);
        }
        pendingSearch = new SearchRunnable(this, term);
        MainHandler.getHandler().postDelayed(pendingSearch, 500L);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
