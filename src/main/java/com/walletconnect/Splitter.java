/*
 * Splits a character sequence into string pieces lazily: split returns an Iterable, and each
 * iterator() call asks the Strategy for a fresh SplittingIterator over the input. The settings
 * limit, omitEmptyStrings and trimmer are final and copied into each iterator. withTrimmer and
 * trimResults return a new Splitter instead of changing this one. on(char) and onMatcher build the
 * only Strategy shown, in which each separator is one character wide.
 */
package com.walletconnect;

import com.google.common.base.AbstractIterator;
import com.google.common.base.Joiner;

import java.util.Iterator;

public final class Splitter {
    public final int limit;
    public final boolean omitEmptyStrings;
    public final Strategy strategy;
    public final jf3 trimmer;


    public interface Strategy {
        Iterator<String> iterate(Splitter splitter, CharSequence toSplit);
    }

    public Splitter(Strategy strategy) {
        // Default settings: empty pieces are kept, and Integer.MAX_VALUE places no practical limit
        // on the number of pieces.
        this(strategy, false, jf3.f(), Integer.MAX_VALUE);
    }

    public Splitter(Strategy strategy, boolean omitEmptyStrings, jf3 trimmer, int limit) {
        this.strategy = strategy;
        this.omitEmptyStrings = omitEmptyStrings;
        this.trimmer = trimmer;
        this.limit = limit;
    }

    public static Splitter on(char separator) {
        return onMatcher(jf3.d(separator));
    }

    public static Splitter onMatcher(final jf3 separatorMatcher) {
        qf3.n(separatorMatcher);
        return new Splitter(new Strategy() {
            @Override
            public SplittingIterator iterate(final Splitter splitter, final CharSequence toSplit) {
                return new SplittingIterator(splitter, toSplit) {
                    @Override
                    public int separatorStart(int start) {
                        return separatorMatcher.c(toSplit, start);
                    }

                    @Override
                    public int separatorEnd(int separatorPosition) {
                        return separatorPosition + 1;
                    }
                };
            }
        });
    }

    public Iterable<String> split(final CharSequence sequence) {
        qf3.n(sequence);

        return new Iterable<String>() {
            @Override
            public Iterator<String> iterator() {
                return splitToIterator(sequence);
            }

            // Runs a full split to print the pieces; for example, splitting "a,,b" on ',' prints
            // [a, , b].
            @Override
            public String toString() {
                Joiner joiner = Joiner.on(", ");
                StringBuilder builder = new StringBuilder();
                builder.append('[');
                joiner.appendTo(builder, this);
                builder.append(']');
                return builder.toString();
            }
        };
    }

    public final Iterator<String> splitToIterator(CharSequence sequence) {
        return strategy.iterate(this, sequence);
    }

    public abstract static class SplittingIterator extends AbstractIterator<String> {
        public final jf3 trimmer;
        public int offset = 0;
        public final boolean omitEmpty;
        /**
         * Per-iterator countdown copied from the splitter, so a second iteration starts again from
         * the full limit.
         */
        public int limit;
        public final CharSequence toSplit;

        public SplittingIterator(Splitter splitter, CharSequence toSplit) {
            this.trimmer = splitter.trimmer;
            this.omitEmpty = splitter.omitEmptyStrings;
            this.limit = splitter.limit;
            this.toSplit = toSplit;
        }

        public abstract int separatorStart(int start);

        public abstract int separatorEnd(int separatorPosition);

        /**
         * Each call returns the next piece or signals the end; offset is where the next separator
         * search starts, and -1 means the input is used up. Trace for "a,,b" split on ',': the
         * separator at 1 gives "a" with offset 2. The separator at 2 gives the empty piece from 2
         * to 2 with offset 3. With no further separator, "b" runs from 3 to 4 and offset becomes
         * -1, and the next call ends the data.
         */
        @Override
        public String computeNext() {

            int nextStart = offset;
            while (offset != -1) {
                int start = nextStart;
                int end;

                int separatorPosition = separatorStart(offset);
                if (separatorPosition == -1) {
                    end = toSplit.length();
                    offset = -1;
                } else {
                    end = separatorPosition;
                    offset = separatorEnd(separatorPosition);
                }
                // A separator that ends where this piece started made no progress, so offset steps
                // one character forward and the search repeats. nextStart is kept so the piece
                // stays anchored, and iteration stops once offset passes the end.
                if (offset == nextStart) {
                    offset++;
                    if (offset > toSplit.length()) {
                        offset = -1;
                    }
                    continue;
                }

                // Characters for which trimmer.e returns true are removed from both ends of the
                // piece.
                while (start < end && trimmer.e(toSplit.charAt(start))) {
                    start++;
                }
                while (end > start && trimmer.e(toSplit.charAt(end - 1))) {
                    end--;
                }

                // Skipped pieces do not count against the limit; with omitEmpty, the "a,,b" trace
                // above yields only "a" and "b".
                if (omitEmpty && start == end) {
                    // Don't include empty strings.
                    nextStart = offset;
                    continue;
                }

                // Example with limit 2 on "a,b,c": "a" drops limit to 1, then the second piece,
                // starting at index 2, is stretched to the end and returned as "b,c".
                if (limit == 1) {
                    // The limit has been reached, return the rest of the sequence as this sequence's final element and stop.
                    end = toSplit.length();
                    offset = -1;
                    // Since we may have changed the end, we need to trim it again.
                    while (end > start && trimmer.e(toSplit.charAt(end - 1))) {
                        end--;
                    }
                } else {
                    limit--;
                }

                return toSplit.subSequence(start, end).toString();
            }
            return endOfData();
        }

    }

    /**
     * Static accessors that start an iteration or read a splitter's settings from outside an
     * instance.
     */
    public static Iterator iterator(
            Splitter splitter, final CharSequence toSplit) {
        return splitter.splitToIterator(toSplit);
    }

    public static jf3 getTrimmer(Splitter splitter) {
        return splitter.trimmer;
    }

    public static boolean isOmitEmptyStrings(Splitter splitter) {
        return splitter.omitEmptyStrings;
    }

    public static int getLimit(Splitter splitter) {
        return splitter.limit;
    }


    /**
     * Returns a copy with jf3.h() as trimmer; the receiver keeps its own trimmer.
     */
    public Splitter trimResults() {
        return withTrimmer(jf3.h());
    }

    public Splitter withTrimmer(jf3 trimmer) {
        qf3.n(trimmer);
        return new Splitter(strategy, omitEmptyStrings, trimmer, limit);
    }
}
