/*
 * Finds the class descriptor for a Java class node by one of three routes. A named class of SOURCE
 * origin is looked up in javaResolverCache. A nested class is found by resolving its outer class
 * recursively and searching that descriptor's member scope by name. A top-level class is taken
 * from the first package fragment that packageFragmentProvider returns for a value derived from
 * its fqName. Any lookup that finds nothing yields null.
 */
package com.walletconnect;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JavaClassResolver {
    @NotNull
    public final LazyJavaPackageFragmentProvider packageFragmentProvider;

    @NotNull
    public final dm4 javaResolverCache;

    public JavaClassResolver(@NotNull LazyJavaPackageFragmentProvider packageFragmentProvider, @NotNull dm4 javaResolverCache) {
        this.packageFragmentProvider = packageFragmentProvider;
        this.javaResolverCache = javaResolverCache;
    }

    @NotNull
    public final LazyJavaPackageFragmentProvider getPackageFragmentProvider() {
        return this.packageFragmentProvider;
    }

    @Nullable
    public final kf4 resolveClassDescriptor(@NotNull JavaClassNode javaClass) {
        eu4 memberScope;
        mf4 classOrObjectDescriptor;
        qq4 fqName = javaClass.getFqName();
        // This check runs first, so a named SOURCE class uses the cache even when it is nested.
        if (fqName != null && javaClass.getOriginKind() == LightClassOriginKind.SOURCE) {
            return this.javaResolverCache.d(fqName);
        }
        JavaClassNode outerClass = javaClass.getOuterClass();
        if (outerClass != null) {
            // The recursion climbs one outer level per call until a class resolves or has no outer
            // class.
            kf4 outerDescriptor = resolveClassDescriptor(outerClass);
            classOrObjectDescriptor = (outerDescriptor == null || (memberScope = outerDescriptor.P()) == null) ? null : memberScope.f(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER);
            // A found descriptor of another type is discarded, so the result is null rather than
            // the wrong type.
            if (!(classOrObjectDescriptor instanceof kf4)) {
                classOrObjectDescriptor = null;
            }
            return (kf4) classOrObjectDescriptor;
        }
        // A top-level class with no fqName cannot be looked up.
        if (fqName == null) {
            return null;
        }
        LazyJavaPackageFragmentProvider lazyJavaPackageFragmentProvider = this.packageFragmentProvider;
        qq4 fqNameParent = fqName.e();
        LazyJavaPackageFragment packageFragment = CollectionsKt___CollectionsKt.W(lazyJavaPackageFragmentProvider.a(fqNameParent));
        return packageFragment != null ? packageFragment.G0(javaClass) : null;
    }
}
