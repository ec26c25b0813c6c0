/*
 * Static helpers on xp4: getClassId builds a pq4 through pq4.f from the resolver's b(i) and a(i),
 * and getNameKind passes getString(i) to tq4.g; both pass the receiver and the result to jb4
 * checks.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public final class NameResolverKt {
    @NotNull
    public static final pq4 getClassId(@NotNull xp4 nameResolver, int i) {
        jb4.f(nameResolver, "<this>");
        pq4 classId = pq4.f(nameResolver.b(i), nameResolver.a(i));
        jb4.e(classId, "fromString(getQualifiedC\u2026 isLocalClassName(index))");
        return classId;
    }

    @NotNull
    public static final tq4 getNameKind(@NotNull xp4 nameResolver, int i) {
        jb4.f(nameResolver, "<this>");
        tq4 name = tq4.g(nameResolver.getString(i));
        jb4.e(name, "guessByFirstCharacter(getString(index))");
        return name;
    }
}
