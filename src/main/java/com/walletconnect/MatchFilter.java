/*
 * Tracks which item keys the subclass's matches test selects and tells a listener whether the
 * current value passes accepts; the filter stays registered with the dispatcher only while at
 * least one key matched.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

public abstract class MatchFilter<T>
  implements ValueObserver<T>
{
  public final List<String> keys = new ArrayList();
  public Listener listener;
  public Dispatcher<T> store;
  public T value;

  public MatchFilter(Dispatcher<T> store)
  {
    this.store = store;
  }

  public final void notifyListener(Listener listener, T value)
  {
    // With no matched keys or no listener, nothing is reported; a null value counts as valid.
    if ((this.keys.isEmpty()) || (listener == null)) {
      return;
    }
    if ((value != null) && (!accepts(value)))
    {
      listener.onInvalid(this.keys);
      return;
    }
    listener.onValid(this.keys);
  }

  public void clearKeys()
  {
    if (!this.keys.isEmpty())
    {
      this.keys.clear();
      this.store.unregister(this);
    }
  }

  public boolean isMatched(String key)
  {
    return (this.value != null) && (accepts(this.value)) && (this.keys.contains(key));
  }

  public abstract boolean matches(KeyedItem item);

  public abstract boolean accepts(T value);

  /**
   * Rebuilds keys from scratch, so keys not matched this time are dropped; an empty result
   * unregisters the filter.
   */
  public void refresh(Iterable<KeyedItem> items)
  {
    this.keys.clear();
    for (KeyedItem item : items)
    {
      if (matches(item)) {
        this.keys.add(item.key);
      }
    }
    if (this.keys.isEmpty()) {
      this.store.unregister(this);
    } else {
      this.store.register(this);
    }
    notifyListener(this.listener, this.value);
  }

  public void setListener(Listener listener)
  {
    // Setting the same listener again does not report a second time.
    if (this.listener != listener)
    {
      this.listener = listener;
      notifyListener(listener, value);
    }
  }

  @Override
  public void setValue(T value)
  {
    this.value = value;
    notifyListener(listener, value);
  }

  public interface Listener
  {
    void onInvalid(List<String> keys);

    void onValid(List<String> keys);
  }
}
