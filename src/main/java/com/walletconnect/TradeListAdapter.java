package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.Ad;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.Order;
import com.melrofen.model.puretrade.PureTradeToDo;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows a mixed list of Order, MultisigOrder, Ad and PureTradeToDo
 * items, all in one row view type. Every row is an OrderItemView from OrderItemViewFactory, and
 * onBindViewHolder picks the bind method by the item's runtime class. The keyword and listener
 * fields are shared state read during binding. Changing the keyword empties the list, so the
 * caller has to load items again afterwards.
 */
public class TradeListAdapter extends BaseListAdapter {
  /**
   * This is the only view type; getItemViewType returns it for every position.
   */
  private static final int TYPE_ORDER = 0;

  public String keyword;
  public TradeActionListener listener;

  public List<Object> items = new ArrayList<>();

  @Override
  public void setNoMoreData(boolean userVisible) {
    super.setNoMoreData(userVisible);
    // The list is redrawn only when userVisible is true; otherwise only the base class state
    // changes.
    if (userVisible) {
      notifyDataSetChanged();
    }
  }

  public void clearItems() {
    items.clear();
    notifyDataSetChanged();
  }

  public List<Object> getItems() {
    return items;
  }

  public void setListener(TradeActionListener listener) {
    this.listener = listener;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
    items.clear();
    notifyDataSetChanged();
  }

  public void setItems(List<Object> items) {
    // The list is stored by reference rather than copied, and a null list is counted as zero rows
    // by getItemCount.
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return TYPE_ORDER;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // Every row is created the same way and ignores the view type argument, since all item kinds
    // share OrderItemView.
    return new ItemViewHolder(OrderItemViewFactory.create(viewGroup.getContext()));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    View view = viewHolder.itemView;
    // Rows whose view is not an OrderItemView are left unbound.
    if (view instanceof OrderItemView) {
      Object item = items.get(position);
      OrderItemView orderItemView = (OrderItemView) view;
      if (item instanceof Order) {
        orderItemView.bindOrder((Order) item);
      } else if(item instanceof MultisigOrder) {
        MultisigOrder multisigOrder = ((MultisigOrder) item);
        // The label is the keyword when one is set; when the keyword is empty, the order's own
        // coin code is used instead.
        orderItemView.bindMultisigOrder(multisigOrder, Utils.isEmpty(keyword) ? multisigOrder.getCoinCode() : keyword);
      } else if(item instanceof Ad) {
        // Ad and PureTradeToDo rows also receive the listener, so their clicks and accept or
        // reject actions reach TradeActionListener.
        orderItemView.bindAd((Ad) item, listener);
      } else if(item instanceof PureTradeToDo) {
        orderItemView.bindPureTrade((PureTradeToDo) item, listener);
      }
    }
  }

  public static final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
      super(view);
      // The row spans the parent's width and wraps its height, since the factory builds the view
      // without a parent to supply layout params.
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
  }

  public interface TradeActionListener {

    /**
     * Callbacks are invoked from bound rows: onAdClicked for ads, and the accept and reject
     * callbacks for PureTradeToDo items.
     */
    void onAdClicked(Ad ad);

    void onPureTradeAccepted(PureTradeToDo pureTradeToDo);

    void onPureTradeRejected(PureTradeToDo pureTradeToDo);
  }
}
