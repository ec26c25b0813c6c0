/*
 * Defines how a menu view and its item views are filled from menu and item data.
 */
package com.walletconnect;

public interface MenuView {
    void initialize(MenuData menu);

    public interface ItemView {
        public MenuItemData getItemData();

        void initialize(MenuItemData data, int type);

        public boolean prefersCondensedTitle();
    }
}
