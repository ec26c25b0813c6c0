/*
 * Reads a versioned package fragment from a stream: first the version header, then the protobuf
 * fragment, but only when that version is compatible. The result pairs the fragment, or null if
 * incompatible, with the version read. The stream is closed on both the normal and the failing
 * path, and any error is rethrown after closing.
 */
package com.walletconnect;

import java.io.InputStream;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$PackageFragment;

import org.jetbrains.annotations.NotNull;

public final class PackageFragmentReader {
    @NotNull
    public static final Pair<ProtoBuf$PackageFragment, BuiltInsVersion> readPackageFragment(@NotNull InputStream inputStream) {
        ParameterChecks.checkNotNullParameter(inputStream, "<this>");
        Pair<ProtoBuf$PackageFragment, BuiltInsVersion> pair;
        try {
            BuiltInsVersion version = BuiltInsVersion.Companion.readFrom(inputStream);
            ProtoBuf$PackageFragment protoBuf$PackageFragment = null;
            // the fragment is only parsed when the stored version is compatible
            if (version.isCompatible()) {
                ExtensionRegistry2 registry = ExtensionRegistry2.newInstance();
                ProtoExtensions.registerAllExtensions(registry);
                // Parsing continues from the position just after the version header, using a
                // registry that has all proto extensions registered.
                protoBuf$PackageFragment = ProtoBuf$PackageFragment.T(inputStream, registry);
            }
            // For an incompatible version the first element is null, so callers must check it
            // before use.
            pair = Pairs.of(protoBuf$PackageFragment, version);
        } catch (Throwable throwable) {
            // The stream is closed with the failure before it is rethrown, so it does not stay
            // open.
            CloseableUtils.closeFinally(inputStream, throwable);
            throw throwable;
        }
        CloseableUtils.closeFinally(inputStream, null);
        return pair;
    }
}
