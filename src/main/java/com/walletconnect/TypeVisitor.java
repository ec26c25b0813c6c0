/*
 * A visitor with one visit overload for each of 13 descriptor types. The result is of type R, and
 * a value of type D is passed through with each call. Java picks the overload at compile time from
 * the argument's static type.
 */
package com.walletconnect;

public interface TypeVisitor<R, D> {
    R visit(kf4 descriptor, D data);

    R visit(qg4 descriptor, D data);

    R visit(ug4 descriptor, D data);

    R visit(dh4 descriptor, D data);

    R visit(wg4 descriptor, D data);

    R visit(hh4 descriptor, D data);

    R visit(vg4 descriptor, D data);

    R visit(mg4 descriptor, D data);

    R visit(cg4 descriptor, D data);

    R visit(qf4 descriptor, D data);

    R visit(jg4 descriptor, D data);

    R visit(xg4 descriptor, D data);

    R visit(eh4 descriptor, D data);
}
