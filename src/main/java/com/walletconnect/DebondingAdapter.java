package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.oasis.OasisValidator;

import java.util.List;

/**
 * The Oasis debonding list: one validator row per debonding record, with the blocks left until the
 * tokens come free once the chain's block height is known.
 */
public class DebondingAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public final List<OasisValidator> validators;
    /** The chain's current block height; 0 until known. */
    public long blockHeight;

    public DebondingAdapter(List<OasisValidator> validators) {
        this.validators = validators;
    }

    public void attachLayoutManager(LinearLayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void setLoadThreshold(int threshold) {
        setLoadMoreThreshold(threshold);
    }

    public void setEmptyView(int iconRes, String text) {
        setEmptyView(iconRes, text, null);
    }

    public void setLoadComplete(boolean complete) {
        setNoMoreData(complete);
    }

    public void setBlockHeight(long blockHeight) {
        this.blockHeight = blockHeight;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return validators.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ValidatorListAdapter.ValidatorViewHolder(BindableValidatorView_.build(parent.getContext()));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindableValidatorView itemView = (BindableValidatorView) holder.itemView;
        OasisValidator validator = validators.get(position);
        itemView.bindOasisValidator(validator, position == validators.size() - 1);
        long left = validator.getDebondEndHeight() - blockHeight;
        if (blockHeight > 0 && validator.getDebondEndHeight() > 0 && left > 0) {
            itemView.detailText.setVisibility(View.VISIBLE);
            itemView.detailText.setText(itemView.getResources().getString(R.string.coin_undelegate_time_countdown, String.valueOf(left)));
        } else {
            itemView.detailText.setVisibility(View.GONE);
        }
    }
}
