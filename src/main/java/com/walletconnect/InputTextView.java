/*
 * A framed text field with an underline whose colour shows edit state. setInputting stores the
 * flag and recolours the line, green while inputting and white otherwise, while getWord and
 * setWord read and write the inner text view.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations fills the ViewById fields from this layout after inflation, so they are null
 * until then and the text and colour methods need a built view.
 */
@EViewGroup(R.layout.layout_input_textview)
public class InputTextView extends FrameLayout {

    @ViewById(R.id.input_textview)
    public TextView inputText;
    @ViewById(R.id.line_textview)
    public TextView lineText;

    public boolean inputting;

    public String getWord() {
        return inputText.getText().toString();
    }

    public void setWord(String word) {
        inputText.setText(word);
    }

    public void setInputting(boolean inputting) {
        this.inputting = inputting;
        updateLineColor();
    }

    public final void updateLineColor() {
        TextView line;
        Resources resources;
        int colorRes;
        // Both branches colour the same line view; only the colour resource differs.
        if (this.inputting) {
            line = this.lineText;
            resources = getResources();
            colorRes = R.color.green;
        } else {
            line = this.lineText;
            resources = getResources();
            colorRes = R.color.white;
        }
        line.setBackgroundColor(resources.getColor(colorRes));
    }

    public InputTextView(Context context) {
        super(context);
    }
}
