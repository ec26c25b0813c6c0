/*
 * Overview: resolves name indices against a string table and a qualified-name table.
 * getQualifiedNameParts follows each entry to the next index until it reaches -1. Package names go
 * to one list and class or local names to another, each prepended so the outermost name comes
 * first, and any local entry sets the Boolean flag. getQualifiedName joins the package parts with
 * "/" and the class parts with ".", and isLocal reads the Boolean part of the triple.
 */
package com.walletconnect;

import java.util.LinkedList;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$QualifiedNameTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$StringTable;

import org.jetbrains.annotations.NotNull;

public final class NameResolverImpl implements NameResolver2 {
    @NotNull
    public final ProtoBuf$StringTable stringTable;
    @NotNull
    public final ProtoBuf$QualifiedNameTable qualifiedNameTable;

    public NameResolverImpl(@NotNull ProtoBuf$StringTable strings, @NotNull ProtoBuf$QualifiedNameTable qualifiedNames) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(qualifiedNames, "qualifiedNames");
        this.stringTable = strings;
        this.qualifiedNameTable = qualifiedNames;
    }

    @Override // com.walletconnect.NameResolver2
    public boolean isLocal(int i) {
        return getQualifiedNameParts(i).d().booleanValue();
    }

    @Override // com.walletconnect.NameResolver2
    @NotNull
    public String getQualifiedName(int i) {
        Triple<List<String>, List<String>, Boolean> qualifiedNameParts = getQualifiedNameParts(i);
        List<String> packageParts = qualifiedNameParts.a();
        String className = CollectionsKt___CollectionsKt.d0(qualifiedNameParts.b(), ".", null, null, 0, null, null, 62, null);
        // Without package parts the class string is returned alone. Otherwise, for packages [a, b]
        // and classes [C, D], the result is "a/b/C.D".
        if (packageParts.isEmpty()) {
            return className;
        }
        return CollectionsKt___CollectionsKt.d0(packageParts, "/", null, null, 0, null, null, 62, null) + "/" + className;
    }

    public final Triple<List<String>, List<String>, Boolean> getQualifiedNameParts(int i) {
        ProtoBuf$QualifiedNameTable.QualifiedName name;
        LinkedList linkedList = new LinkedList();
        LinkedList linkedList2 = new LinkedList();
        boolean z = false;
        // Entries are visited from the innermost outwards, so addFirst puts them back in
        // outer-to-inner order.
        while (i != -1) {
            name = this.qualifiedNameTable.s(i);
            String simpleName = this.stringTable.s(name.w());
            ProtoBuf$QualifiedNameTable.QualifiedName.Kind kind = name.u();
            Intrinsics.checkNotNull(kind);
            switch (kind) {
                case CLASS:
                    linkedList2.addFirst(simpleName);
                    break;
                case PACKAGE:
                    linkedList.addFirst(simpleName);
                    break;
                case LOCAL:
                    linkedList2.addFirst(simpleName);
                    // A LOCAL entry goes into the class list and also marks the whole name as
                    // local.
                    z = true;
                    break;
                // Entries of any other kind add nothing, but the walk still continues.
                default:
                    break;
            }
            i = name.v();
        }
        return new Triple<>(linkedList, linkedList2, Boolean.valueOf(z));
    }

    @Override // com.walletconnect.NameResolver2
    @NotNull
    public String getString(int i) {
        String s = this.stringTable.s(i);
        Intrinsics.checkNotNullExpressionValue(s, "strings.getString(index)");
        return s;
    }
}
