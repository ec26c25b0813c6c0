package com.melrofen.fragment.markets;

/**
 * The markets tab. Its screen stands nowhere in the tree; the market lists use its sort order.
 */
public class MarketsFragment {

    /** How a market list is ordered: by supply value, by rise (descending change), by fall. */
    public enum SortType {
        SupplyValue,
        Rise,
        Fall;

        /** The order a tap on the sort control moves to: supply value, rise, fall, and round again. */
        public SortType getNext() {
            return values()[(ordinal() + 1) % values().length];
        }
    }
}
