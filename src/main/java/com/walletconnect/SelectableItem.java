/*
 * Contract for a parcelable selectable entry: it supplies a color, a title, ranges of long pairs
 * and ids, builds its own view that reports to a SelectionListener typed by S, and exposes its
 * current value.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public interface SelectableItem<S> extends Parcelable {


    int getColor(Context context);

    String getTitle(Context context);

    Collection<Pair<Long, Long>> getRanges();

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, ViewConstraints constraints, SelectionListener<S> listener);

    boolean isSelectable();

    void select(long value);

    Collection<Long> getIds();

    S getValue();
}
