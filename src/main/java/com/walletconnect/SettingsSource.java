/*
 * Named, annotatable element with modifiers that exposes a non-null settings class node.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public interface SettingsSource extends Annotatable, ModifierOwner, NamedElement {
    @NotNull
    JavaClassNode getSettings();
}
