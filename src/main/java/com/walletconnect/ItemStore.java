/*
 * Contract for loading, saving, attaching and detaching item lists keyed by a ClassDescriptor,
 * plus a shared default. DEFAULT points at the single DefaultItemStoreHolder. The holder's store
 * is one DefaultItemStore, created when the holder class initializes and built over a list from
 * ListUtils.newList().
 */
package com.walletconnect;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemStore {
    @NotNull
    List<TypeParameter> loadItems(@NotNull ClassDescriptor parentClass);

    void saveItems(@NotNull ClassDescriptor parentClass, @NotNull List<MemberDescriptor> members);

    void attachItems(@NotNull ClassDescriptor parentClass, @NotNull TypeParameter instanceClass, @NotNull Collection<FieldDescriptor> instanceFields);

    void detachItems(@NotNull ClassDescriptor parentClass, @NotNull TypeParameter instanceClass, @NotNull Collection<FieldDescriptor> instanceFields);

    @NotNull List<TypeParameter> loadAllItems(@NotNull ClassDescriptor parentClass);

    final class DefaultItemStoreHolder {
        @NotNull
        public static final DefaultItemStore store = new DefaultItemStore(ListUtils.newList());

        public static final DefaultItemStoreHolder INSTANCE = new DefaultItemStoreHolder();

        @NotNull
        public final DefaultItemStore getStore() {
            return store;
        }
    }

    @NotNull
    DefaultItemStoreHolder DEFAULT = DefaultItemStoreHolder.INSTANCE;
}
