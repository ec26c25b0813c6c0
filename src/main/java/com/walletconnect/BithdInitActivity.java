/*
 * Hosts the first step of device initialisation: a label field prefilled with the connected device
 * type, a Next button, and a popup that changes the seed-phrase word count. Next either goes
 * straight to the backup reminder or first shows a language dialog, whose choice is kept in
 * language. The reminder is started for result. When it returns OK, onActivityResult reads the
 * label and opens device setup (mode 0, with language and wordCount) or the mnemonic words option
 * screen (other modes, language only), then finishes this screen. language, wordCount and mode are
 * the state these steps share.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.melrofen.R;
import com.melrofen.activity.mnemonic.BackupMnemonicRemindActivity_;
import com.melrofen.bithd.BithdSupportWordCount;
import com.melrofen.bithd.activity.BithdMnemonicWordsOptionActivity_;
import com.melrofen.bithd.activity.SetupDeviceActivity_;
import com.melrofen.bithd.model.BithdLanguage;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bithd_init)
public class BithdInitActivity extends BaseDialogActivity {

    @ViewById
    public EditText wordInput;

    @ViewById
    public ImageView infoIcon;
    /**
     * Stays English unless a row in the language dialog is picked; its getValue() is what the next
     * screen receives.
     */
    public BithdLanguage language = BithdLanguage.English;

    /**
     * Read from the launching intent; 0 shows the info icon and routes to device setup, and any
     * other value routes to the mnemonic words option screen.
     */
    @Extra
    public int mode = 0;
    /**
     * Tags the backup reminder launch so onActivityResult can tell its result apart from others.
     */
    public int requestCode = 10001;


    /**
     * Starts at twelve words and changes only through the word count dialog; only the mode 0 path
     * passes it on.
     */
    public BithdSupportWordCount wordCount = BithdSupportWordCount.Twelve;

    @Click(R.id.back_image)
    public void onBackClicked() {
        finish();
    }

    @Click
    public void onClearClicked() {
        wordInput.setText("");
    }

    @Click
    public void onNextClicked() {
        // Whether a language must be chosen depends on this device type, as judged by
        // BithdInfoProvider.
        boolean isRazor = BleConnectionManager.getInstance().isRazorDevice();
        if (!BithdInfoProvider.needsLanguageSelection(this, isRazor)) {
            openBackupReminder();
        } else {
            BithdLanguageDialog languageDialog = BithdLanguageDialog_.builder().build();
            languageDialog.setLanguageListener(new LanguageAdapter.OnLanguageSelectedListener() {
                @Override
                public void onLanguageSelected(BithdLanguage data) {
                    // The picked language is stored before moving on, so onActivityResult later
                    // sends it to the next screen.
                    language = data;
                    openBackupReminder();
                }
            });
            // OK without a row tapped keeps the default language and goes on the same way.
            languageDialog.defaultAction = new Runnable() {
                @Override
                public void run() {
                    openBackupReminder();
                }
            };
            languageDialog.show(getSupportFragmentManager());
        }
    }

    @AfterViews
    public void setupViews() {
        // In other modes the icon keeps whatever visibility the layout gives it.
        if (mode == 0) {
            infoIcon.setVisibility(View.VISIBLE);
        }
        // The prefilled text is the default device label; the user may edit it or clear it before
        // pressing Next.
        if (BleConnectionManager.getInstance().isRazorDevice()) {
            wordInput.setText("RAZOR");

        } else {
            wordInput.setText("BITHD");
        }
    }

    @Click
    public void onChangeSeedPhraseClicked(View menuButton) {
        showChangePopup(menuButton);
    }

    public final void showChangePopup(View moreIcon) {
        // There is one entry only, and the popup height below adds exactly one item height to the
        // arrow height, so both must change together.
        final String[] copyTypes = {getString(R.string.bithd_init_change_seed_phrase_format)};

        final ListPopup popup = new ListPopup(moreIcon.getContext());
        popup.setAnchorView(moreIcon);
        popup.setModal(true);
        popup.setDropDownGravity(Gravity.CENTER_VERTICAL);

        // Chinese locales (zh_CN, zh_TW) get the narrower popup width.
        boolean chooseChinese = false;
        String languageCode = getString(R.string.localization_language_code);
        if (languageCode.equals("zh_CN") || languageCode.equals("zh_TW")) {
            chooseChinese = true;
        }

        popup.setWidth(getResources().getDimensionPixelSize(chooseChinese ? R.dimen.popup_window_width_165 : R.dimen.popup_window_width_245));
        popup.setHeight(getResources().getDimensionPixelSize(R.dimen.popup_window_height_arrow) + getResources().getDimensionPixelSize(R.dimen.popup_window_height_item) * 1);
        popup.setHorizontalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_min));
        popup.setVerticalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_large_middle));
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popup_b_t_2));
        popup.setAdapter(new PopupListAdapter<>(moreIcon.getContext(), copyTypes));
        popup.setListSelector(getResources().getDrawable(R.drawable.background_touchable));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseWordCountDialog_.Builder wordCountBuilder = BaseWordCountDialog_.builder();
                wordCountBuilder.isInitBithd(true);
                // The dialog opens on the count currently held by this screen.
                wordCountBuilder.currentWordCount(wordCount);

                BaseWordCountDialog wordCountDialog = wordCountBuilder.build();
                wordCountDialog.setWordCountCallback(new BaseWordCountDialog.WordCountCallback() {
                    @Override
                    public void onWordCountSelected(BithdSupportWordCount wordCount) {
                        // The parameter shadows the field, so the chosen count is written back
                        // through the qualified name.
                        BithdInitActivity.this.wordCount = wordCount;
                    }
                });

                wordCountDialog.show(getSupportFragmentManager());
                // The popup closes as soon as the dialog is shown; the dialog's choice arrives
                // later through the callback.
                popup.dismiss();
            }
        });
        popup.show();
        popup.getListView().setDivider(null);
        popup.getListView().setVerticalScrollBarEnabled(false);
    }

    public final void openBackupReminder() {
        // Both paths in onNextClicked end here; the outcome returns to onActivityResult tagged
        // with requestCode.
        BackupMnemonicRemindActivity_.createIntentBuilder(this).withBithdBackup(true).startForResult(requestCode);
    }

    @SystemService
    public InputMethodManager inputMethodManager;

    @Override
    public void finish() {
        // Every close, including back and the delayed close after a successful result, first hides
        // the soft keyboard bound to the label field.
        inputMethodManager.hideSoftInputFromWindow(wordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.finish();
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        // A cancelled result, or one for another request, falls through to super and leaves this
        // screen open.
        if (request == requestCode && result == RESULT_OK) {
            // The label is the field's current text, which may be empty after the clear button.
            String keySeed = wordInput.getText().toString();

            if (mode == 0) {
                SetupDeviceActivity_
                        .intent(this)
                        .setDeviceLabel(keySeed)
                        .setLanguage(language.getValue())
                        .setWordCount(wordCount)
                        .start();
            } else {
                BithdMnemonicWordsOptionActivity_
                        .intentBuilder(this)
                        .setDeviceLabel(keySeed)
                        .setLanguage(language.getValue())
                        .start();
            }

            // Handler() binds to the calling thread's looper; this screen finishes 400 ms after
            // the next one is started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 400);
        } else {
            super.onActivityResult(request, result, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }
}
