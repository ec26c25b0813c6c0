package com.walletconnect;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Action sheets opened by a tap: an Opener lists its items (a text and the action it runs) in an
 * ActionSheetDialog under a cancel button.
 */
public class ActionSheet {

    public static class Item {
        public final int textRes;
        public final Runnable action;

        public Item(int textRes, Runnable action) {
            this.textRes = textRes;
            this.action = action;
        }
    }

    public abstract static class Opener implements View.OnClickListener {
        public final FragmentManager fragmentManager;

        public Opener(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public abstract List<Item> getItems();

        @Override
        public void onClick(View v) {
            final List<Item> items = getItems();
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = v.getContext().getString(items.get(i).textRes);
            }
            ActionSheetBuilder.create(v.getContext())
                    .setCancelText(com.melrofen.R.string.cancel)
                    .setItems(texts)
                    .setListener(new ActionSheetBuilder.ActionSheetListener() {
                        @Override
                        public boolean onItemSelected(ActionSheetDialog dialog, int index) {
                            // Index 0 is the cancel button; the items follow from 1.
                            if (index > 0) {
                                items.get(index - 1).action.run();
                            }
                            return false;
                        }
                    })
                    .build().show();
        }
    }
}
