/*
 * Dialog listing every BithdLanguage in a list whose height depends on the number of languages.
 * Picking a language forwards it to the listener and closes the dialog. OK copies defaultAction
 * into dismissAction, and onDismiss runs dismissAction on every close, so the default runs on OK
 * but not when closing after a selection.
 */
package com.walletconnect;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrofen.R;
import com.melrofen.bithd.model.BithdLanguage;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class BithdLanguageDialog extends BaseLayoutDialogFragment {

    @ViewById
    public ListView languageList;

    public LanguageAdapter adapter;
    public LanguageAdapter.OnLanguageSelectedListener languageListener;
    public Runnable defaultAction;
    public Runnable dismissAction;

    @Click
    public void onOkClicked() {
        // The action is copied rather than run here so that it runs from onDismiss after the
        // dialog is gone; a language selection leaves dismissAction unchanged.
        dismissAction = defaultAction;
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_bithd_language;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    public BithdLanguageDialog setLanguageListener(LanguageAdapter.OnLanguageSelectedListener languageListener) {
        this.languageListener = languageListener;
        return this;
    }

    @AfterViews
    public void setUpViews() {
        // Touches outside the dialog do not close it, so it closes only through OK, a selection or
        // back.
        getDialog().setCanceledOnTouchOutside(false);
        int listCount = BithdLanguage.values().length;
        float height = 157.5f;
        // Fewer than four languages get 45dp each (three give 135dp); four or more are capped at
        // 157.5dp, three and a half rows, which shows that the list scrolls.
        if (listCount < 4) {
            height = 45 * listCount;
        }
        ViewGroup.LayoutParams listLayoutParams = languageList.getLayoutParams();
        listLayoutParams.height = BrowserUtils.dpToPx(height);
        languageList.setLayoutParams(listLayoutParams);

        // The adapter is kept across view re-creation rather than rebuilt.
        if (adapter == null) {
            adapter = new LanguageAdapter(new LanguageAdapter.OnLanguageSelectedListener() {
                @Override
                public void onLanguageSelected(BithdLanguage bithdLanguage) {
                    // With no listener set, tapping a language neither reports it nor closes the
                    // dialog.
                    if (languageListener != null) {
                        languageListener.onLanguageSelected(bithdLanguage);
                        dismiss();
                    }
                }
            });
        }
        languageList.setAdapter(adapter);
    }
}
