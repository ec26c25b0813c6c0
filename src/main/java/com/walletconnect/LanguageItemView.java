package com.walletconnect;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melrofen.bithd.model.BithdLanguage;

/** A row of the device language list (BithdLanguageDialog): the language's name, 45 dp high. */
public class LanguageItemView extends TextView {
    public BithdLanguage language;

    public LanguageItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, BrowserUtils.dpToPx(45)));
    }

    public void setLanguage(BithdLanguage language) {
        this.language = language;
        setText(language == null ? "" : language.name());
    }
}
