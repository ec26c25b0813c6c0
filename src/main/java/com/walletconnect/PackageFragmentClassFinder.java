/*
 * Resolves a ClassId by going through the fragments the provider returns for the class's package.
 * Only LazyPackageFragment instances are consulted, each through its own class finder, and the
 * first non-null descriptor is returned.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PackageFragmentClassFinder implements ProviderResolver {
    @NotNull
    public final PackageFragmentProvider packageFragmentProvider;

    public PackageFragmentClassFinder(@NotNull PackageFragmentProvider packageFragmentProvider) {
        this.packageFragmentProvider = packageFragmentProvider;
    }

    @Override
    @Nullable
    public ClassDescriptor2 resolveProvider(@NotNull ClassId classId) {
        for (PackageFragment fragment : PackageFragmentProviderKt.packageFragments(this.packageFragmentProvider, classId.getPackageFqName())) {
            if (fragment instanceof LazyPackageFragment) {
                ClassDescriptor2 descriptor =
                        ((LazyPackageFragment) fragment).getClassFinder().resolveProvider(classId);
                if (descriptor != null) {
                    return descriptor;
                }
            }
        }

        // Null when no lazy fragment of that package knows the class, including when the package
        // has no fragments.
        return null;
    }
}
