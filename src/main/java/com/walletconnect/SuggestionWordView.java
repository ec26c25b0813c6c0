package com.walletconnect;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One suggested mnemonic word under the word input; tapping it enters the word. Chips sit in a
 * row with a gap after each but the last.
 */
public class SuggestionWordView extends AppCompatTextView {

    public SuggestionWordView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(8);
        setPadding(padding, dp(4), padding, dp(4));
    }

    public void bind(String word) {
        bind(word, true);
    }

    public void bind(String word, boolean last) {
        setText(word);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(last ? 0 : dp(8));
        setLayoutParams(params);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
