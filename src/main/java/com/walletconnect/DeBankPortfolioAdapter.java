/*
 * Shows a list of DeBankProtocol portfolios in a RecyclerView, one row per portfolio, all of a
 * single view type. DeBankPortfolioViewFactory creates the rows. Binding fills a
 * DeBankPortfolioView with the portfolio at that position and gives it the shared listener.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.debank.DeBankProtocol;

import java.util.ArrayList;
import java.util.List;

public class DeBankPortfolioAdapter extends BaseListAdapter {
    public interface DeBankAssetListener {
        void onAssetSelected();
    }

    public List<DeBankProtocol.Portfolio> portfolios = new ArrayList<>();
    public DeBankAssetListener listener;

    public DeBankPortfolioAdapter(List<DeBankProtocol.Portfolio> s, DeBankAssetListener listener) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list affect
        // what the adapter shows.
        portfolios = s;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceholderViewHolder(DeBankPortfolioViewFactory.create(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Views of any other type are left unbound.
        if (view instanceof DeBankPortfolioView) {
            DeBankPortfolioView portfolioView = (DeBankPortfolioView) view;
            portfolioView.bind(portfolios.get(position));
            portfolioView.setDeBankAssetListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return portfolios.size();
    }

    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View view) {
            super(view);
            // Rows fill the parent's width and size their height to their content.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
