package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One cell of a mnemonic word grid (StringListAdapter): the word and its 1-based place. The
 * binder is RecoverMnemonicWordView.
 */
@EViewGroup(R.layout.list_item_recover_mnemonic)
public class MnemonicWordItemView extends LinearLayout {
    @ViewById(R.id.tv_word)
    public TextView wordText;
    @ViewById(R.id.tv_index)
    public TextView indexText;

    public MnemonicWordItemView(Context context) {
        super(context);
    }

    public void bind(String word, int position) {
        wordText.setText(word);
        indexText.setText(String.valueOf(position + 1));
    }
}
