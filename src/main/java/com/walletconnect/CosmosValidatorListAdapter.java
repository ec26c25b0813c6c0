/*
 * Shows validators in a RecyclerView and reports a tapped validator to an optional listener.
 * onCreateViewHolder builds a generated CosmosUndelegateItemView_ inside a ValidatorViewHolder
 * that fills the parent's width. onBindViewHolder casts the holder's view back to
 * CosmosUndelegateItemView, binds the validator, and flags the last row. The list passed to the
 * constructor is kept as given, not copied.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.cosmos.Validator;

import java.util.ArrayList;
import java.util.List;

public class CosmosValidatorListAdapter extends BaseListAdapter {
    public interface OnValidatorClickListener {
        void onValidatorClick(Validator validator);
    }

    public List<Validator> validators = new ArrayList<>();
    public OnValidatorClickListener listener = null;

    public CosmosValidatorListAdapter(List<Validator> validators, OnValidatorClickListener listener) {
        this.validators = validators;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return validators.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type, so every holder holds the same kind of item view.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CosmosUndelegateItemView itemView = (CosmosUndelegateItemView) holder.itemView;
        // The flag is true only for the final row; with three validators, only position 2 gets
        // true.
        itemView.bind(validators.get(position), position == validators.size() - 1);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener makes taps do nothing.
                if (listener != null) {
                    // Reads the validator at the position given to this bind call.
                    listener.onValidatorClick(validators.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ValidatorViewHolder(CosmosUndelegateItemView_.build(parent.getContext()));
    }

    public static final class ValidatorViewHolder extends RecyclerView.ViewHolder {
        public ValidatorViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
