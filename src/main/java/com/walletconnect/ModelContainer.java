/*
 * Combines settings and type-parameter roles with a non-null list of ParameterInfo items.
 */
package com.walletconnect;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ModelContainer extends SettingsSource, TypeParameterOwner {
    @NotNull
    List<ParameterInfo> getItems();
}
