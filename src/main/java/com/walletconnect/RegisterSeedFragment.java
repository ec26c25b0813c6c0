/*
 * Registration step that shows the seed words from a SeedSession in two KeyWordViews. It lets the
 * user switch the word language between English and the app's localized language, and it leads to
 * the next step or skips registration through confirm dialogs. initSeedWords runs after view
 * injection. If the seed isn't ready, it starts loadWhenReady, which polls on a background thread
 * and then calls initSeedWords again on the UI thread. hideWithoutAnimation turns off the fragment
 * transition, and onResume turns it back on. setLoading swaps the word view for a loading view
 * during the skip flow and while the mnemonic alert is open.
 */
package com.walletconnect;

import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Language;
import com.melrofen.view.KeyWordView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_register_seed)
public class RegisterSeedFragment extends BaseRegisterFragment {
    @ViewById(resName = "e")
    public KeyWordView primaryWords;
    @ViewById(resName = "f")
    public KeyWordView secondaryWords;
    @ViewById(resName = "g")
    public TextView nextButton;
    @ViewById(resName = "h")
    public TextView hintButton;
    @ViewById(resName = "j")
    public TextView contentText;
    @ViewById(resName = "k")
    public TextView languageText;
    @ViewById(resName = "l")
    public View topView;
    @ViewById(resName = "m")
    public View bottomView;
    @ViewById(resName = "n")
    public View loadingView;
    @ViewById(resName = "p")
    public View overlayView;

    /**
     * Holds the app's localized language, which is the non-English choice when the user switches
     * the word language.
     */
    public Language language;
    public LoadingDialog dialog;
    /**
     * Read by onCreateAnimation. While false, fragment transitions run without animation.
     */
    public boolean animationEnabled = true;

    /**
     * The null checks allow this to be called before the mask and overlay views are injected.
     */
    public void hideWithoutAnimation() {
        animationEnabled = false;
        if (getMaskView() != null) {
            getMaskView().setVisibility(View.INVISIBLE);
        }
        if (getLoadingOverlay() != null) {
            getLoadingOverlay().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With REUSE, a call made on the main thread runs at once. A call from loadWhenReady's
     * background thread is posted to the main thread.
     */
    @AfterViews
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void initSeedWords() {
        LoadingDialogBuilder builder = LoadingDialogBuilder.builder();
        builder.message(R.string.please_wait);
        dialog = builder.build();

        language = Language.language(getString(R.string.localization_language_code));
        contentText.setText(Html.fromHtml(getResources().getString(R.string.register_on_chain_seed_content)));

        // If no session is set, the top activity is used as the session, so that activity must
        // implement SeedSession or the cast fails.
        if (session == null) {
            session = (SeedSession) AppContextProvider.getInstance().getTopActivity();
        }

        // The hint and next buttons are enabled only here, once words exist. If the seed is not
        // ready, they wait for the second pass through loadWhenReady.
        if (session.isSeedReady()) {
            primaryWords.setVisibility(View.VISIBLE);
            List<String> words = session.getSeedWords();
            primaryWords.setKeyWords(words);
            secondaryWords.setKeyWords(words);

            hintButton.setEnabled(true);
            nextButton.setEnabled(true);
        } else {
            loadWhenReady();
        }

        if (isNewWallet()) {
            hintButton.setVisibility(View.VISIBLE);
        }
        // The language switch appears only for a new wallet in a non-English locale, so English
        // users never see it.
        if (language != Language.En && isNewWallet()) {
            Language current = Language.language(session.getSeedLanguageCode());
            if (current != null) {
                updateLanguageLabel(current);
            }
            languageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label always names the language a click switches to. If it reads English, the seed
     * switches to English and the label changes to the localized name. Otherwise the seed switches
     * to the localized language and the label changes to English.
     */
    @Click(resName = "E")
    public void onSwitchLanguageClick() {
        dialog.show(getFragmentManager());
        String currentName = languageText.getText().toString();
        Language selected = Language.En;
        String englishName = getString(selected.getNameRes());
        if (currentName.equals(englishName)) {
            languageText.setText(language.getNameRes());
        } else {
            languageText.setText(englishName);
            selected = language;
        }
        final Language selectedLanguage = selected;
        // The loading dialog stays up for one second. Then the seed language is set and both word
        // views are refilled with the new words.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                session.setSeedLanguage(selectedLanguage);
                List<String> words = session.getSeedWords();
                primaryWords.setKeyWords(words);
                secondaryWords.setKeyWords(words);
                dialog.dismiss();
            }
        }, 1000);

    }

    /**
     * After the user confirms, a progress dialog is shown and registration is submitted with true
     * plus the session's restore mode, which is false when there is no session. The two callbacks
     * show and hide the loading view. A RetrofitError is only logged.
     */
    @Click(resName = "F")
    public void onSkipClick() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.register_on_chain_skip_dialog);
        builder.cancelText(getResources().getString(R.string.cancel));
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressDialog == null) {
                        progressDialog = LoadingDialogBuilder.builder().build();
                    }
                    // The context must be a BaseDialogActivity, or this cast throws.
                    progressDialog.show(((BaseDialogActivity) getContext()).getSupportFragmentManager());
                    submitRegistration(true, session == null ? false : session.isRestoreMode(), new Runnable() {
                        @Override
                        public void run() {
                            setLoading(true);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            setLoading(false);
                        }
                    });
                } catch (RetrofitError e) {
                    Log.v("Exception", e.toString());
                }
            }
        });
        confirmDialog.show(getFragmentManager());
    }

    /**
     * Checks every 200 ms until the seed is ready or the session becomes null. An interrupt is
     * ignored and the loop goes on.
     */
    @Background
    public void loadWhenReady() {
        // Wait until the seed words have been generated
        while (session != null && !session.isSeedReady()) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
        }
        initSeedWords();
    }

    @Override
    public View getLoadingOverlay() {
        return bottomView;
    }

    @Override
    public View getMaskView() {
        return topView;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null tells the fragment manager to run the transition with no animation.
        return animationEnabled ? super.onCreateAnimation(transit, enter, nextAnim) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageVisible();
        animationEnabled = true;
    }

    /**
     * Sets the label to the language other than the one given. With English it shows the localized
     * name, and with any other language it shows English.
     */
    public void updateLanguageLabel(Language language) {
        String current = getString(language.getNameRes());
        String english = getString(Language.En.getNameRes());

        if (current.equals(english)) {
            languageText.setText(this.language.getNameRes());
        } else {
            languageText.setText(english);
        }
    }

    /**
     * The alert cannot be cancelled from outside. After confirming, prepareLeave runs, and the
     * next step opens 500 ms later through a post on contentText.
     */
    @Click(resName = "w")
    public void onContinueClick() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.register_on_chain_continue_alert);
        builder.cancelText(getResources().getString(R.string.register_on_chain_continue_alert_cancel));
        builder.confirmText(getResources().getString(R.string.register_on_chain_continue_alert_continue));

        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                prepareLeave();
                contentText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        session.showNextStep(RegisterSeedFragment.this);
                    }
                }, 500);
            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show(getFragmentManager());
    }

    @Click(resName = "x")
    public void onShowOverlayClick() {
        // The listener takes every touch, so nothing under the overlay responds while it is
        // visible.
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        overlayView.setVisibility(View.VISIBLE);
    }

    @Click(resName = "y")
    public void onHideOverlayClick() {
        overlayView.setVisibility(View.GONE);
    }

    /**
     * With DETACHED ignored, calls that arrive after the fragment leaves its activity are dropped,
     * so late registration callbacks do not touch views that are gone.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void setLoading(boolean loading) {
        if (loading) {
            primaryWords.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            primaryWords.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The words stay hidden behind the loading view until OK is pressed, and the back button
     * cannot close the alert.
     */
    public void showMnemonicAlert() {
        setLoading(true);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.show_mnemonic_words_alert));
        builder.singleButton(true);
        builder.centerText(true);
        builder.confirmText(getString(R.string.ok));
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                setLoading(false);
            }
        });
        confirmDialog.setBackCancelable(false);
        confirmDialog.show(getFragmentManager());
    }
}
