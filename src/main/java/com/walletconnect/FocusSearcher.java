/*
 * Scans a range of child views and tests each child's decorated start and end edges against the
 * parent's padded start and end, using bit flags that say which comparison results are allowed.
 * findFocusable walks from fromIndex toward toIndex, returning the first child that meets the
 * preferred flags, or else the last child that met the acceptable flags, or else null. ChildLayout
 * supplies all the geometry. One FocusCandidate is reused for every test, so its bounds and flags
 * are overwritten on each check.
 */
package com.walletconnect;

import android.view.View;

public class FocusSearcher {
    public FocusCandidate candidate;
    public final ChildLayout layout;

    public FocusSearcher(ChildLayout childLayout) {
        layout = childLayout;
        candidate = new FocusCandidate();
    }

    /**
     * toIndex is exclusive, so equal indices return null. A later acceptable match overwrites an
     * earlier one, which leaves the last match in scan order.
     */
    public View findFocusable(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        int parentStart = layout.getStartAfterPadding();
        int parentEnd = layout.getEndAfterPadding();
        // Going from 5 to 0 visits the children at 5, 4, 3, 2 and 1.
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptable = null;
        int index = fromIndex;
        while (index != toIndex) {
            View unfiltered = layout.getChildAt(index);
            int start = layout.getDecoratedStart(unfiltered);
            int end = layout.getDecoratedEnd(unfiltered);
            candidate.setBounds(parentStart, parentEnd, start, end);
            // Zero flags are skipped, because meetsPreferences with no flags set would accept
            // every child.
            if (preferredFlags != 0) {
                // addFlag ORs its bits in, so the flags must be cleared first or the previous
                // test's bits would remain.
                candidate.clearFlags();
                candidate.addFlag(preferredFlags);
                if (candidate.meetsPreferences()) {
                    return unfiltered;
                }
            }
            if (acceptableFlags != 0) {
                candidate.clearFlags();
                candidate.addFlag(acceptableFlags);
                if (candidate.meetsPreferences()) {
                    acceptable = unfiltered;
                }
            }
            index += step;
        }
        return acceptable;
    }

    /**
     * A zero mask gives false here, not a match.
     */
    public boolean isCandidate(View view, int boundFlags) {
        candidate.setBounds(layout.getStartAfterPadding(), layout.getEndAfterPadding(), layout.getDecoratedStart(view), layout.getDecoratedEnd(view));
        if (boundFlags != 0) {
            candidate.clearFlags();
            candidate.addFlag(boundFlags);
            return candidate.meetsPreferences();
        }
        return false;
    }

    public interface ChildLayout {
        View getChildAt(int index);

        int getDecoratedEnd(View view);

        int getDecoratedStart(View view);

        int getEndAfterPadding();

        int getStartAfterPadding();
    }

    /**
     * Holds one child's edges, the parent's edges and the flag mask for a single test.
     */
    public static class FocusCandidate {
        public int childEnd;
        public int childStart;
        public int boundFlags;
        public int parentEnd;
        public int parentStart;

        public void addFlag(int flags) {
            this.boundFlags |= flags;
        }

        // Each 4-bit group of the flags lists the accepted comparison results
        // (1 greater, 2 equal, 4 less) for one child edge against one parent edge.
        public boolean meetsPreferences() {
            int flags = this.boundFlags;
            // The masks 7, 112, 1792 and 28672 select groups 0 to 3. For example, flags 24579 (3 |
            // 6<<12) mean childStart >= parentStart and childEnd <= parentEnd. A child at 10..50
            // in a parent at 0..100 gives compare 1 against 3 in group 0, then 4<<12 against the
            // mask in group 3, and so passes.
            if ((flags & 7) != 0 && (flags & (compareBounds(this.childStart, this.parentStart) << 0)) == 0) {
                return false;
            }
            int flags2 = this.boundFlags;
            if ((flags2 & 112) != 0 && (flags2 & (compareBounds(this.childStart, this.parentEnd) << 4)) == 0) {
                return false;
            }
            int flags3 = this.boundFlags;
            if ((flags3 & 1792) != 0 && (flags3 & (compareBounds(this.childEnd, this.parentStart) << 8)) == 0) {
                return false;
            }
            int flags4 = this.boundFlags;
            // A group with no bits set places no constraint and passes.
            return (flags4 & 28672) == 0 || (flags4 & (compareBounds(this.childEnd, this.parentEnd) << 12)) != 0;
        }

        /**
         * Returns a single bit, so it can be ANDed with one group of the mask after shifting.
         */
        public int compareBounds(int value, int reference) {
            if (value > reference) {
                return 1;
            }
            return value == reference ? 2 : 4;
        }

        public void clearFlags() {
            this.boundFlags = 0;
        }

        public void setBounds(int parentStart, int parentEnd, int childStart, int childEnd) {
            this.parentStart = parentStart;
            this.parentEnd = parentEnd;
            this.childStart = childStart;
            this.childEnd = childEnd;
        }
    }
}
