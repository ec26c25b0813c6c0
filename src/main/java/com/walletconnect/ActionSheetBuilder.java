package com.walletconnect;

import android.content.Context;

/**
 * Builds an ActionSheetDialog: a list of choices sliding up from the bottom, with an optional
 * title and a cancel button under the list.
 */
public class ActionSheetBuilder {

    /**
     * Told of every tap. The cancel button is index 0 and the items are 1..n in the order given.
     * Returning true keeps the sheet open; false closes it.
     */
    public interface ActionSheetListener {
        boolean onItemSelected(ActionSheetDialog dialog, int index);
    }

    public final Context context;
    public String title;
    public String cancelText;
    public String[] items = new String[0];
    public ActionSheetListener listener;

    public ActionSheetBuilder(Context context) {
        this.context = context;
    }

    public static ActionSheetBuilder create(Context context) {
        return new ActionSheetBuilder(context);
    }

    public ActionSheetBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ActionSheetBuilder setCancelText(int cancelTextRes) {
        return setCancelText(context.getString(cancelTextRes));
    }

    public ActionSheetBuilder setItems(String... items) {
        this.items = items;
        return this;
    }

    public ActionSheetBuilder setListener(ActionSheetListener listener) {
        this.listener = listener;
        return this;
    }

    public ActionSheetDialog build() {
        return new ActionSheetDialog(context, title, items, cancelText, listener);
    }
}
