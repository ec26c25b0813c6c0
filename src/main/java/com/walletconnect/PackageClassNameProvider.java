/*
 * Supplies the class names of a package given its fully qualified name. The nested
 * EmptyClassNameProvider is a shared instance that passes the name to a not-null check and returns
 * an empty list.
 */
package com.walletconnect;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PackageClassNameProvider {
    @NotNull
    List<String> getClassNames(@NotNull String packageFqName);

    final class EmptyClassNameProvider implements PackageClassNameProvider {
        @NotNull
        public static final EmptyClassNameProvider instance = new EmptyClassNameProvider();

        @Override
        @NotNull
        public List<String> getClassNames(@NotNull String packageFqName) {
            KotlinIntrinsics.checkNotNull(packageFqName, "packageFqName");
            return ListUtils.emptyList();
        }
    }
}
