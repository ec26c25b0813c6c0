/*
 * Shows Dapp rows in a RecyclerView, all drawn by one DappItemView type, and passes the
 * DappListener into every bind so row clicks go back to the owner. Row positions are worked out
 * from the current list: the dapps come first, then, when the base adapter reports a footer, an
 * add-button row and a footer row. setDapps, removeDapp and setNoMoreData each end in a full
 * notifyDataSetChanged.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.dapp.Dapp;

import java.util.ArrayList;
import java.util.List;

public class DappListAdapter extends BaseListAdapter
{
    public static interface DappListener
    {

        public abstract void onAddClick();

        public abstract void onDappRemoved(Dapp dapp);

        public abstract void onDappSelected(Dapp dapp);

        public abstract void onFooterClick();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder
    {

        public ItemViewHolder(View view)
        {
            super(view);
            // Gives each row the full list width and a height that wraps its content.
            view.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }


    public DappListAdapter.DappListener listener;
    public List<Dapp> dapps;

    public DappListAdapter(DappListAdapter.DappListener dapplistener)
    {
        // Starts with an empty list so counting and binding work before setDapps. setDapps ignores
        // null, so through these methods dapps stays non-null.
        dapps = new ArrayList<>();
        listener = dapplistener;
    }

    public void removeDapp(Dapp dapp)
    {
        // An empty list returns without a redraw. Otherwise List.remove drops the first equal
        // dapp, if any, and the whole list is redrawn even when nothing matched.
        if (dapps == null || dapps.size() == 0)
        {
            return;
        } else
        {
            dapps.remove(dapp);
            notifyDataSetChanged();
            return;
        }
    }

    public List<Dapp> getDapps()
    {
        // Returns the live list, not a copy, so edits made through it show after the next redraw.
        return dapps;
    }

    @Override
    public int getItemCount()
    {
        int i;
        if (dapps != null)
        {
            i = dapps.size();
        } else
        {
            i = 0;
        }
        // With a footer, two extra rows follow the dapps. Example: 3 dapps give 5 rows, but
        // without a footer they give 3 and neither extra row is ever bound.
        if (hasFooter())
        {
            return i + 2;
        } else
        {
            return i;
        }
    }

    @Override
    public int getItemViewType(int i)
    {
        // Every row shares one view type, so any recycled DappItemView can be rebound as a dapp,
        // the add button or the footer.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        View itemView = holder.itemView;
        if (itemView instanceof DappItemView)
        {
            DappItemView dappItemView = (DappItemView)itemView;
            // Position alone picks the binding, matching getItemCount: below the list size a dapp,
            // at the size the add button, past it the footer.
            if (i < dapps.size())
            {
                dappItemView.bindDapp(dapps.get(i), listener);
                return;
            }
            if (i == dapps.size())
            {
                dappItemView.bindAddButton(listener);
                return;
            } else
            {
                dappItemView.bindFooter(listener);
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return new ItemViewHolder(GeneratedDappItemView.create(viewgroup.getContext()));
    }

    public void setDapps(List<Dapp> list)
    {
        if (list == null)
        {
            return;
        } else
        {
            // Keeps the caller's list itself, so the caller's later edits appear after the next
            // redraw.
            dapps = list;
            notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void setNoMoreData(boolean flag)
    {
        super.setNoMoreData(flag);
        // Only a true value triggers a full redraw here.
        if (flag)
        {
            notifyDataSetChanged();
        }
    }


}
