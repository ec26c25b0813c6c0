/*
 * Lazily created singleton holding one shared CommandPresenter; getPresenter returns null before
 * setPresenter or after clearPresenter.
 */
package com.walletconnect;

import com.melrofen.lib.client.presenter.impl.CommandPresenter;

public class CommandPresenterHolder {
    public static CommandPresenterHolder instance;
    /**
     * Replaced by each setPresenter call; callers must null-check it.
     */
    public CommandPresenter presenter;

    public static CommandPresenterHolder getInstance() {
        // Created on the first request; later calls return the same holder.
        if (instance == null) {
            instance = new CommandPresenterHolder();
        }
        return instance;
    }

    public void clearPresenter() {
        this.presenter = null;
    }

    public CommandPresenter getPresenter() {
        return this.presenter;
    }

    public void setPresenter(CommandPresenter commandPresenter) {
        this.presenter = commandPresenter;
    }
}
