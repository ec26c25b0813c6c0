/*
 * Read-only list iterator over positions 0 to size, driven entirely by the subclass's get. index
 * is the cursor between elements: next reads get(index) and then advances, while previous steps
 * back and then reads.
 */
package com.walletconnect;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends ReadOnlyListIterator<E> {
  public final int size;
  public int index;

  /**
   * Example: size 3 and index 3 start at the end, so hasNext is false and previous returns get(2),
   * leaving index 2; at index 0 previousIndex is -1.
   */
  public IndexedListIterator(int size, int index) {
    IndexChecks.checkPositionIndex(index, size);
    this.size = size;
    this.index = index;
  }

  public abstract E get(int index);

  @Override
  public final boolean hasNext() {
    return this.index < this.size;
  }

  @Override
  public final boolean hasPrevious() {
    return this.index > 0;
  }

  @Override
  public final E next() {
    if (this.hasNext()) {
      return this.get(this.index++);
    } else {
      throw new NoSuchElementException();
    }
  }

  @Override
  public final int nextIndex() {
    return this.index;
  }

  @Override
  public final E previous() {
    if (this.hasPrevious()) {
      return this.get(--this.index);
    } else {
      throw new NoSuchElementException();
    }
  }

  @Override
  public final int previousIndex() {
    return this.index - 1;
  }
}
