/*
 * Defines a strategy for collecting a type constructor's supertypes, given neighbor and
 * loop-reporting callbacks; the nested implementation passes supertypes through unchanged.
 */
package com.walletconnect;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface SupertypesComputer {
    @NotNull
    Collection<ox4> collectSupertypes(
            @NotNull  ky4 currentTypeConstructor,
            @NotNull Collection<? extends ox4> superTypes,
            @NotNull pa4<? super ky4, ? extends Iterable<? extends ox4>> neighbors,
            @NotNull pa4<? super ox4, g74> reportLoop
    );

    /**
     * Stateless shared implementation whose callbacks are never invoked.
     */
    final class IgnoringSupertypesComputer implements SupertypesComputer {
        @NotNull
        public static final SupertypesComputer.IgnoringSupertypesComputer INSTANCE;

        /**
         * Returns the very collection passed in, so changes made through either reference are
         * visible to both.
         */
        @Override
        @NotNull
        public Collection<ox4> collectSupertypes(@NotNull ky4 currentTypeConstructor, @NotNull Collection<? extends ox4> superTypes, @NotNull pa4<? super ky4, ? extends Iterable<? extends ox4>> neighbors, @NotNull pa4<? super ox4, g74> reportLoop) {
            // Supertypes are returned unchanged; no loop checking is done.
            return (Collection<ox4>) superTypes;
        }

        static {
            // Created once during class initialization, so INSTANCE is set before any use.
            SupertypesComputer.IgnoringSupertypesComputer instance = new SupertypesComputer.IgnoringSupertypesComputer();
            INSTANCE = instance;
        }
    }
}
