/*
 * Shows a list of validators in a RecyclerView, one row per validator, and passes row clicks to an
 * optional listener along with the validator at that row. Rows come from
 * BindableValidatorView_.build and all share one view type. The list given to the constructor is
 * kept by reference and read for both the item count and binding.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.oasis.OasisValidator;

import java.util.ArrayList;
import java.util.List;

public class ValidatorListAdapter extends BaseListAdapter {
    public OnValidatorClickListener listener;
    /**
     * The empty list is replaced at once by the constructor argument, which is stored by reference
     * rather than copied.
     */
    public List<OasisValidator> validators = new ArrayList();

    public ValidatorListAdapter(List<OasisValidator> list, OnValidatorClickListener onValidatorClickListener){
        this.validators = list;
        this.listener = onValidatorClickListener;
    }

    public interface OnValidatorClickListener {
        void onValidatorClick(OasisValidator oasisValidator);
    }

    public static final class ValidatorViewHolder extends RecyclerView.ViewHolder {
        public ValidatorViewHolder(View view) {
            super(view);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the parent's width
            // and wraps its content's height.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        }
    }

    /**
     * The click listener below reads the listener and list through these accessors at click time,
     * not at bind time.
     */
    public static OnValidatorClickListener getListener(ValidatorListAdapter validatorListAdapter) {
        return validatorListAdapter.listener;
    }

    public static List getValidators(ValidatorListAdapter validatorListAdapter) {
        return validatorListAdapter.validators;
    }

    @Override
    public int getItemCount() {
        return this.validators.size();
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        BindableValidatorView itemView = (BindableValidatorView) viewHolder.itemView;
        // The flag is true only for the final row: with 3 validators, only position 2 gets true.
        itemView.bindOasisValidator(this.validators.get(i), i == this.validators.size() - 1);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on each click, so a listener that is null does nothing and no exception
                // is thrown.
                if (ValidatorListAdapter.getListener(ValidatorListAdapter.this) != null) {
                    // Uses the position captured when the row was bound; if the list shifts
                    // without a rebind, the click picks the validator now at that index.
                    ValidatorListAdapter.getListener(ValidatorListAdapter.this).onValidatorClick((OasisValidator) ValidatorListAdapter.getValidators(ValidatorListAdapter.this).get(i));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, matching the single type from getItemViewType.
        return new ValidatorViewHolder(BindableValidatorView_.build(viewGroup.getContext()));
    }
}
