package com.melrofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Holds the mnemonic word cells of the seed screens. */
public class KeyWordView extends LinearLayout {
    public KeyWordView(Context context) {
        super(context);
    }

    public KeyWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One numbered cell per word, in order; null or empty leaves the view empty. */
    public void setKeyWords(List<String> words) {
        removeAllViews();
        setOrientation(VERTICAL);
        if (words == null) {
            return;
        }
        for (int i = 0; i < words.size(); i++) {
            TextView cell = new TextView(getContext());
            cell.setText((i + 1) + ". " + words.get(i));
            addView(cell);
        }
    }
}
