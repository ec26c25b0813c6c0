/*
 * Interface extending pa4 with an accepts test on a single P value.
 */
package com.walletconnect;

public interface MappingPredicate<P, R> extends pa4<P, R> {

    boolean accepts(P predicate);

}
