/*
 * Parcelable pair of lists: names, and Selection2 items. writeToParcel writes names then items,
 * and the Parcel constructor reads them back in that same order, so the two must stay in step.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SelectionState implements Parcelable {
    public final List<String> names;
    public final List<Selection2> items;

    public SelectionState(Parcel dest) {
        names = dest.createStringArrayList();
        items = dest.createTypedArrayList(Selection2.CREATOR);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<SelectionState> CREATOR = new Parcelable.Creator<SelectionState>() {
        @Override
        public SelectionState createFromParcel(Parcel source) {
            return new SelectionState(source);
        }

        @Override
        public SelectionState[] newArray(int size) {
            return new SelectionState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(names);
        dest.writeTypedList(items);
    }
}
