/*
 * Abstract visibility that hands ordering, public-API status and its text form to a delegate
 * Visibility. Subclasses supply the delegate, an internal name, the access check and
 * normalization.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DescriptorVisibility {
   @NotNull
   public abstract Visibility getDelegate();

   @NotNull
   public abstract String getInternalName();

   @Nullable
   public final Integer compareVisibility(@NotNull DescriptorVisibility visibility) {
      // Fails on a null argument before comparing. The result is the delegates' comparison, which
      // the annotation allows to be null.
      ParameterChecks.checkNotNullParameter(visibility, "visibility");
      return this.getDelegate().compareTo(visibility.getDelegate());
   }

   public abstract boolean isVisibleFrom(@Nullable ParentContext receiver, @NotNull MemberDescriptor what, @NotNull ContainerDescriptor from, boolean flag);

   public final boolean isPublicApi() {
      return this.getDelegate().isPublicApi();
   }

   @Override
   @NotNull
   public final String toString() {
      return this.getDelegate().toString();
   }

   @NotNull
   public abstract DescriptorVisibility normalize();
}
