/*
 * Links a class descriptor to a receiver context. The constructor passes both arguments through
 * jb4.f with their parameter names before the superclass is built, and toString prints the type
 * and the descriptor.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClassReceiverContext extends ReceiverContext implements ParentContext {
   @NotNull
   public final kf4 classDescriptor;

   public ClassReceiverContext(@NotNull kf4 classDescriptor, @NotNull ox4 receiverType, @Nullable ParentContext contextOfReceiver) {
      super(checkArguments(classDescriptor, receiverType), contextOfReceiver);
      this.classDescriptor = classDescriptor;
   }

   /**
    * Returns receiverType unchanged, so the argument checks can run inside the super call, where
    * no statements are allowed before it.
    */
   private static ox4 checkArguments(kf4 classDescriptor, ox4 receiverType) {
      jb4.f(classDescriptor, "classDescriptor");
      jb4.f(receiverType, "receiverType");
      return receiverType;
   }

   @NotNull
   public String toString() {
      return this.getType() + ": Ctx { " + this.classDescriptor + " }";
   }
}
