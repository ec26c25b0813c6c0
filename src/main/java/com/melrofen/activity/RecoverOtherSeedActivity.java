/*
 * Collects a recovery phrase one word at a time, checks each word against a mnemonic word list and
 * shows the accepted words in a three-column grid. Once the phrase is complete, it derives an HD
 * seed, optionally with a passphrase returned by PassphraseActivity, and acts on it according to
 * the Operation extra. Depending on that extra, it compares the seed with the stored wallet seed,
 * verifies a device wipe on the server, returns the words to the caller, or restores or registers
 * an account on the server. Words can be committed by a space (through the InputFilter), by an
 * editor action, by the add button or by a suggestion chip. All of these go through
 * addWordFromInput, and then onNextClicked and processSeedPassphrase. The shared state is the
 * words list, the derived seed, the current mnemonicCoder and pendingPassword. AndroidAnnotations
 * runs @Background methods off the UI thread, and @UiThread methods post their work back to it.
 */
package com.melrofen.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.passphrase.PassphraseActivity_;
import com.melrofen.activity.walletguide.WalletGuideActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.crypto.mnemonic.MnemonicException;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.model.Language;
import com.melrofen.model.User;
import com.melrofen.model.systemconfigure.PureTradeShowConfigure;
import com.melrofen.pin.PinCodeChangeActivity;
import com.melrofen.util.DialogManagerUtil;
import com.melrofen.util.UploadActionUtils;
import com.melrofen.util.Utils;
import com.walletconnect.ActionSheetBuilder;
import com.walletconnect.ActionSheetDialog;
import com.walletconnect.ActivityInitializer;
import com.walletconnect.AddressResolver;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.ApiHeaderInterceptor;
import com.walletconnect.BrowserUtils;
import com.walletconnect.CoinAccount;
import com.walletconnect.AccountCache;
import com.walletconnect.CoinEventRecorder;
import com.walletconnect.CoinUtils;
import androidx.core.content.ContextCompat;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.MnemonicRemindManager;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.MnemonicUtils;
import com.walletconnect.PassphraseStore;
import com.walletconnect.ReplaceWordDialog;
import com.walletconnect.ReplaceWordDialogBuilder;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.StringListAdapter;
import com.walletconnect.SuggestionWordView;
import com.walletconnect.ToastUtils;
import com.walletconnect.TxBroadcastHelper;
import com.walletconnect.UserApi;
import com.walletconnect.WalletManager;
import com.walletconnect.XpubStore;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The activity is its own InputFilter, so a typed space is caught in filter and commits the
 * current word instead of reaching the text field.
 */
@EActivity(R.layout.activity_recover_other_seed)
public class RecoverOtherSeedActivity extends BaseDialogActivity implements InputFilter {

    /**
     * Result extra key; finishWithSuccess sets it to true when the account was newly registered
     * and false when an existing one was restored.
     */
    public static String IS_IMPORT_EXTRA = "is_import";
    /**
     * Result extra key under which PassphrasePasswordRetrieval returns the raw word list without
     * deriving any seed.
     */
    public static String EXTRACT_SEED_EXTRA = "extract_seed";

    /**
     * addWordFromInput stops accepting words at this count and calls onNextClicked automatically
     * as soon as the last slot is filled.
     */
    public static int MAX_WORD_COUNT = 24;

    /**
     * Chooses both the title and hint texts and what onNextClicked and processSeedPassphrase do
     * once the phrase is complete.
     */
    public enum Operation {
        Verify,
        SignOutVerify,
        Recover,
        BithdWipeVerify,
        PassphraseRecover,
        InitPinCodeVerify,
        PassphrasePasswordRetrieval,
        DeleteAccount,
        ;

        /**
         * The five verification-style operations share one title, and Recover or any operation not
         * listed gets the recover title through the default case.
         */
        public int getTitle() {
            switch (this) {
                case DeleteAccount:
                case BithdWipeVerify:
                case PassphrasePasswordRetrieval:
                case SignOutVerify:
                case Verify:
                    return R.string.main_drawer_item_verify_seed;
                case PassphraseRecover:
                    return R.string.recover_passphrase_account_title;
                case InitPinCodeVerify:
                    return R.string.pin_code_forget_init_title;
                case Recover:
                default:
                    return R.string.recover_seed_title;
            }
        }

        /**
         * Only the two passphrase operations get their own hint; every other operation breaks out
         * of the switch to the common hint.
         */
        public int getHintTitle() {
            switch (this) {
                case PassphrasePasswordRetrieval:
                case PassphraseRecover:
                    return R.string.recover_passphrase_account_input_mnemonic_remind;
                default:
                    break;
            }
            return R.string.recover_account_input_mnemonic_remind;
        }
    }

    @Extra
    public Operation operation = Operation.Recover;

    @Extra
    public ArrayList<String> extraWords;

    @Extra
    public String extraSeedSource;

    @Pref
    public AppPreferences_ prefs;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView hintView, wordCountHint, titleView, subtitle;
    @ViewById
    public RecyclerView wordRecycler;
    @ViewById
    public AutoCompleteTextView wordInput;
    @ViewById
    public LinearLayout wordChipsLayout, suggestionLayout;
    @ViewById
    public FrameLayout wordListContainer;
    @ViewById
    public LinearLayout emptyContainer;
    @ViewById
    public LinearLayout wordListPanel;

    @SystemService
    public InputMethodManager inputMethodManager;

    /**
     * Built over the same words instance, so any change to words shows in the grid once
     * notifyDataSetChanged runs in clearSeedAndRefresh.
     */
    public StringListAdapter wordAdapter;
    public ArrayList<String> words = new ArrayList<>();

    /**
     * Replaced on every accepted word by the list that MnemonicUtils.findWord matched, so it
     * reflects the last word added; getSeedBytes and getSeedLanguageName decode with it, and
     * updateSuggestions falls back to the English list while it is null.
     */
    public MnemonicUtils mnemonicCoder;
    /**
     * Derived only in processSeedPassphrase and cleared whenever the word list changes; the
     * background server calls read it and expect it to be set.
     */
    public HDSeed seed;

    /**
     * Keeps the passphrase while the phone-state permission prompt is open, so
     * onRequestPermissionsResult can resume the recovery with it.
     */
    public String pendingPassword;

    /**
     * Retry action of the no-account alert: it reuses the signature and the salt (passed in the
     * nonce slot) already computed in recoverAccountOnServer, and it sends isRegister true, so a
     * new account is registered instead of an existing one being restored.
     */
    private void continueRecoverWithSeed(UserService apiInstance, String xpub, String nonce, String sig, DeterministicKey masterKey, String msg, String password) {
        showDefaultWaitDialog();
        submitRecoverRequest(true, apiInstance, xpub, nonce, sig, masterKey, msg, password);
    }

    // ==================== Lifecycle ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes the launch intent through the same onNewIntent path that later intents take.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    // ==================== Word Management ====================

    public final void clearSeedAndRefresh() {
        // Any change to the words makes a previously derived seed stale, so it is dropped and
        // processSeedPassphrase must derive it again.
        seed = null;
        // The count hint shows only at a non-zero multiple of three: 12 words shows it, 13 hides
        // it, and an empty list hides it.
        setWordCountVisible(words.size() > 0 && words.size() % 3 == 0);
        wordAdapter.notifyDataSetChanged();
    }

    public void updateWordListLayout() {
        // Ceiling division of the word count by the three grid columns; for example, 7 words gives
        // 2 + 1 = 3 rows.
        int rows = words.size() / 3 + (words.size() % 3 > 0 ? 1 : 0);

        // With words present, the list panel is pinned to the top and the empty placeholder is
        // hidden; with none, the placeholder is centred and the panel is hidden.
        if (words.size() > 0) {
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            containerParams.gravity = Gravity.TOP;
            wordListContainer.setLayoutParams(containerParams);
            emptyContainer.setVisibility(View.GONE);
            wordListPanel.setVisibility(View.VISIBLE);
            // The grid is given 40dp per row, so 3 rows give a 120dp-tall RecyclerView, which
            // grows as words are added.
            int recyclerHeight = BrowserUtils.dpToPx(rows * 40);
            LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    recyclerHeight);
            recyclerParams.setMargins(
                    BrowserUtils.dpToPx(30.0F), BrowserUtils.dpToPx(25.0F),
                    BrowserUtils.dpToPx(30.0F), BrowserUtils.dpToPx(30.0F));
            wordRecycler.setLayoutParams(recyclerParams);
        } else {
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            containerParams.gravity = Gravity.CENTER;
            wordListContainer.setLayoutParams(containerParams);
            emptyContainer.setVisibility(View.VISIBLE);
            wordListPanel.setVisibility(View.GONE);
        }

        // The hint numbers the next position to fill: after 3 words it asks for word 4.
        wordInput.setHint(getString(R.string.recover_account_input_mnemonic_first, words.size() + 1));
    }

    public final void setWordCountVisible(boolean visible) {
        wordCountHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // ==================== Validation ====================

    public final String getSeedLanguageName() {
        // Maps the word list of the current mnemonicCoder to its language; it therefore needs at
        // least one accepted word or a suggestion lookup to have set mnemonicCoder.
        return Language.fromMnemonicWordList(mnemonicCoder.getMnemonicWordList()).displayName();
    }

    /**
     * Decodes the words back to entropy with the current word list. It returns null on a bad
     * length, an unknown word or a checksum mismatch, and processSeedPassphrase uses that null as
     * its phrase-validity test.
     */
    public final byte[] getSeedBytes() {
        try {
            return mnemonicCoder.toEntropy(words);
        } catch (MnemonicException.MnemonicLengthException |
                 MnemonicException.MnemonicWordException |
                 MnemonicException.MnemonicChecksumException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // ==================== Keyboard & Navigation ====================

    @Override
    public void finish() {
        // Closes the keyboard while the input still has a window token; after the activity is gone
        // there would be none to pass.
        hideKeyboard();
        super.finish();
    }

    public void hideKeyboard() {
        try {
            // Any failure while hiding the keyboard is only logged, so finish and the other
            // callers carry on.
            inputMethodManager.hideSoftInputFromWindow(wordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== Word Chips & Suggestions ====================

    public static void onWordInputChanged(RecoverOtherSeedActivity activity) {
        // Static bridge that the TextWatcher calls on every text change to rebuild the suggestion
        // chips.
        activity.updateSuggestions();
    }

    public final void updateSuggestions() {
        // An empty input hides the suggestion row instead of listing the whole word list.
        if (wordInput.getText() == null || Utils.isEmpty(wordInput.getText().toString())) {
            suggestionLayout.setVisibility(View.GONE);
            return;
        }
        try {
            if (mnemonicCoder == null) {
                // Before any word has been accepted, suggestions come from the English list.
                mnemonicCoder = new MnemonicUtils(R.raw.mnemonic_wordlist_english);
            }
            List<String> wordList = mnemonicCoder.getWords();
            List<String> words = new ArrayList<>();
            for (String word : wordList) {
                // Case-insensitive prefix match against the trimmed input. The loop stops once 10
                // matches are collected, and they keep word-list order; for example, typing "ab"
                // yields the first ten list words starting with "ab".
                if (word.toLowerCase().startsWith(wordInput.getText().toString().trim().toLowerCase())) {
                    words.add(word);
                }
                if (words.size() >= 10) break;
            }
            if (words.size() == 0) {
                suggestionLayout.setVisibility(View.GONE);
            } else {
                suggestionLayout.setVisibility(View.VISIBLE);
                // showSuggestionViews clears the previous chips before adding these, so the row
                // always matches the current prefix.
                showSuggestionViews(words);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showSuggestionViews(List<String> words) {
        if (words == null || words.size() == 0) return;
        wordChipsLayout.removeAllViews();
        for (int i = 0, l = words.size(); i < l; i++) {
            String word = words.get(i);
            SuggestionWordView wordChip = new SuggestionWordView(this);
            // A lone match uses the one-argument bind; otherwise the flag is true only for the
            // last chip.
            if (words.size() == 1)
                wordChip.bind(word);
            else
                wordChip.bind(word, (i == words.size() - 1));
            wordChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Filling in the full word and then committing it clears the input again,
                    // which in turn hides the suggestion row through the text watcher.
                    wordInput.setText(word);
                    addWordFromInput();
                }
            });
            wordChipsLayout.addView(wordChip);
        }
    }

    // ==================== Confirmation Dialogs & Toasts ====================

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showErrorToast(String message) {
        // REUSE runs the body at once when already on the UI thread, and posts it there otherwise.
        dismissProgressDialog();
        ToastUtils.showToast(this, message);
    }

    @UiThread
    public void showSecurityDialog(String message) {
        dismissProgressDialog();
        // The word grid stays hidden while the notice is up and is shown again only from the
        // confirm action; setDismissible(false) leaves confirm as the only way out.
        wordRecycler.setVisibility(View.GONE);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        builder.singleButton(true);
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                wordRecycler.setVisibility(View.VISIBLE);
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    @UiThread
    public void showErrorDialog(String message) {
        dismissProgressDialog();
        // An empty message shows no dialog at all; only the progress dialog is closed.
        if (!Utils.isEmpty(message)) {
            wordRecycler.setVisibility(View.GONE);
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(message);
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    wordRecycler.setVisibility(View.VISIBLE);
                }
            });
            dialog.setDismissOnTouchOutside(false);
            dialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Confirm runs retryAction, which registers a new account, and cancel runs cancelAction;
     * touching outside does not close the dialog.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showNoMelrofenAlert(Runnable retryAction, Runnable cancelAction) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(R.string.recover_account_no_melrofen_alert);
        builder.setPositiveText(getString(R.string.recover_account_no_melrofen_alert_ok));
        builder.setNegativeText(getString(R.string.recover_account_no_melrofen_alert_cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(retryAction);
        dialog.setOnCancel(cancelAction);
        dialog.setDismissOnTouchOutside(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRetryDialog(String password) {
        // INVISIBLE keeps the grid's space in the layout while the dialog is up, so nothing shifts
        // when it returns.
        wordRecycler.setVisibility(View.INVISIBLE);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(R.string.register_on_chain_retry);
        builder.setNegativeText(getResources().getString(R.string.register_on_chain_retry_exit));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                wordRecycler.setVisibility(View.VISIBLE);
                showDefaultWaitDialog();
                // A retry repeats the whole flow with the same passphrase, including fetching a
                // new nonce and salt.
                recoverAccountOnServer(password);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                // Leaving returns the custom result code 99 to the caller instead of RESULT_OK or
                // RESULT_CANCELED.
                setResult(99);
                finish();
            }
        });
        dialog.setDismissOnTouchOutside(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleRegisterError(RetrofitError error) {
        // When the error cannot be parsed into an ApiError, no dialog is shown.
        ApiError apiError = ApiErrorParser.getApiError(error);
        if (apiError != null) {
            ConfirmDialog dialog;
            // Two specific API codes get exit-oriented dialogs; any other code gets a plain
            // message dialog that restores the grid on either confirm or dismiss.
            if (apiError.getCode() == 10100) {
                String errorMessage = Utils.isEmpty(apiError.getMessage()) ? getString(R.string.coin_system_unknow_upgrade_version) : apiError.getMessage();
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(errorMessage);
                builder.setPositiveText(getString(R.string.bithd_upgrade_btn_upgrade));
                builder.setNegativeText(getString(R.string.register_on_chain_retry_exit));
                dialog = builder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        // Confirm hands true to syncLatestSettings through the static
                        // setLoadingState wrapper.
                        setLoadingState(RecoverOtherSeedActivity.this, true);
                    }
                });
                dialog.setOnCancel(new Runnable() {
                    @Override
                    public void run() {
                        // Cancel terminates the whole process rather than just this screen.
                        System.exit(0);
                    }
                });
                dialog.setDismissOnTouchOutside(false);
            } else if (apiError.getCode() == 10117) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(apiError.getMessage());
                builder.setPositiveText(getString(R.string.register_on_chain_retry_exit));
                dialog = builder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                });
                dialog.setDismissOnTouchOutside(false);
            } else {
                wordRecycler.setVisibility(View.GONE);
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(ApiErrorParser.getErrorMessage(error));
                dialog = builder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        wordRecycler.setVisibility(View.VISIBLE);
                    }
                });
                dialog.setOnDismiss(new Runnable() {
                    @Override
                    public void run() {
                        wordRecycler.setVisibility(View.VISIBLE);
                    }
                });
            }
            dialog.showDialog(getSupportFragmentManager());
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishWithSuccess(boolean isRegister) {
        // Marks that dialogs should refresh, returns RESULT_OK with the register flag, and closes
        // the screen after the 500ms delay of finishAfterDelay.
        DialogManagerUtil.getInstance().setNeedRefresh(true);
        dismissProgressDialog();
        Intent result = new Intent();
        result.putExtra(IS_IMPORT_EXTRA, isRegister);
        setResult(RESULT_OK, result);
        finishAfterDelay();
    }

    @UiThread(delay = 500L)
    public void finishAfterDelay() {
        finish();
    }

    @Background
    public void verifyWipeOnServer() {
        // Runs off the UI thread and expects seed to have been derived by processSeedPassphrase
        // first.
        String xpub = seed.getAccountKey().toXpub();
        // The device account's token is set on the shared interceptor instance and is not reset here.
        ApiHeaderInterceptor.getInstance().setToken(extraSeedSource);
        try {
            BooleanResult result = ApiClient2.getService(UserApi.class).verifyWipeXpub(xpub);
            // A null or unsuccessful result counts as a failed wipe check and closes the progress
            // dialog.
            if (result != null && result.isSuccess()) {
                onWipeVerified();
            } else {
                ToastUtils.showToast(this, R.string.bithd_verify_xpub_wipe_valid_failure);
                dismissProgressDialog();
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            // A forbidden response gets its own message; any other Retrofit error shows the parsed
            // server message.
            if (ApiErrorParser.isForbiddenError(error)) {
                ToastUtils.showToast(this, R.string.bithd_verify_xpub_wipe_valid_login_invalid);
            } else {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(error));
            }
            dismissProgressDialog();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onWipeVerified() {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(R.string.bithd_verify_xpub_wipe_valid_success);
        // Only confirm returns RESULT_OK and closes the screen; cancel just closes the dialog and
        // leaves the words in place.
        builder.setNegativeText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.setDismissOnTouchOutside(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void recoverAccountOnServer(String pincode) {
        // Shows the wait dialog first, because both the retry dialog and the permission callback
        // enter here directly.
        showDefaultWaitDialog();
        UserService apiInstance = ApiClient2.getServiceForUrl(UserService.class, null);
        try {
            String xpub = seed.getAccountKey().toXpub();
            UserService.NonceResult authCode = apiInstance.getLoginNonceNoCoin(xpub);
            // The salt is the hex SHA-256 of 16 fresh random bytes, so it is always 64 hex
            // characters.
            byte[] saltBytes = new byte[16];
            new SecureRandom().nextBytes(saltBytes);
            String salt = CoinUtils.toHexString((Sha256Hash.of(saltBytes)).getBytes());
            // The signed message embeds both the salt and the server nonce; the same msg is later
            // signed by every BTC account key when registering.
            String msg = String.format("bitid://wallet.example/password/%s/nonce/%s", salt, authCode.getNonce());
            DeterministicKey masterKey = seed.getMasterKey();
            String sig = masterKey.signMessage(msg);

            BooleanResult importedXpubResult = apiInstance.checkImportedXpub(xpub);
            // A null or unsuccessful check is treated as "no account for this xpub": the user is
            // offered registration, or can cancel and stay on the screen.
            if (importedXpubResult == null || !importedXpubResult.isSuccess()) {
                dismissProgressDialog();
                showNoMelrofenAlert(
                        () -> continueRecoverWithSeed(apiInstance, xpub, salt, sig, masterKey, msg, pincode),
                        this::dismissProgressDialog);
                return;
            }

            // The xpub is already known to the server, so the existing account is restored with
            // the master-key signature alone.
            submitRecoverRequest(false, apiInstance, xpub, salt, sig, masterKey, msg, pincode);
        } catch (RetrofitError error) {
            dismissProgressDialog();
            error.printStackTrace();
            // Only retryable errors that are not HTTP 400 offer a retry; any other Retrofit error
            // just closes the progress dialog.
            if (ApiErrorParser.isRetryable(error)) {
                if (error.getResponse() == null || error.getResponse().code() != 400) {
                    showRetryDialog(pincode);
                }
            }
        }
    }

    // isRegister: register a new account with the seed's BTC keys instead of restoring an existing one
    @Background
    public void submitRecoverRequest(boolean isRegister, UserService apiInstance, String xpub, String nonce, String sig, DeterministicKey masterKey, String msg, String pincode) {
        UserService.RegisterResult registerResult = null;
        try {
            if (!isRegister) {
                // The master key has already signed msg in recoverAccountOnServer, so it is wiped
                // before the network call.
                masterKey.wipe();
                registerResult = apiInstance.restoreAuth(xpub, nonce, sig, WalletManager.getInstance().getSavedToken(), Utils.getDeviceId(), Utils.getDeviceName(), Utils.getOsVersion(), Utils.getAppVersion(), Utils.getChannel());
            } else {
                // Registration derives three BTC accounts from the same seed, one per purpose
                // path, and sends each one's xpub along with its own signature over msg.
                CoinAccount p2shAccount = seed.getAccount(Coin.BTC, HDSeed.PurposePathLevel.P2SHP2WPKH);
                CoinAccount p2wAccount = seed.getAccount(Coin.BTC, HDSeed.PurposePathLevel.P2WPKH);
                CoinAccount p2trAccount = seed.getAccount(Coin.BTC, HDSeed.PurposePathLevel.P2TR);

                String p2shXpub = p2shAccount.getXpub();
                String p2wXpub = p2wAccount.getXpub();
                String p2trXpub = p2trAccount.getXpub();

                AltDeterministicKey p2shKey = p2shAccount.getKey();
                AltDeterministicKey p2wKey = p2wAccount.getKey();
                ECKey p2trKey = p2trAccount.getKey();

                String p2shSig = p2shKey.signMessage(msg);
                String p2wSig = p2wKey.signMessage(msg);
                // The Taproot account signs through signTaprootMessage, while the other two use
                // signMessage.
                String p2trSig = p2trKey.signTaprootMessage(msg);

                masterKey.wipe();
                p2shKey.wipe();
                p2wKey.wipe();

                // The constant 6 sent here is the same value stored as addressType for registered
                // accounts; a restored account stores 0 instead.
                registerResult = apiInstance.registerAuth(xpub, nonce, sig, p2shSig, p2shXpub, p2wSig, p2wXpub, p2trSig, p2trXpub, 6, WalletManager.getInstance().getSavedToken(), Utils.getDeviceId(), Utils.getDeviceName(), Utils.getOsVersion(), Utils.getAppVersion(), Utils.getChannel());
            }

            // A null result or an id below 100001 shows the generic server-error toast; an id that
            // passes but fails verifySeed shows that id in showRecoverError.
            if (registerResult != null && registerResult.getId() >= 100001) {
                if (registerResult.verifySeed(seed)) {
                    // The token and passphrase are saved first, then one editor call writes the
                    // seed and profile, nulls every cached list and removes pendingRestore before
                    // apply.
                    AddressResolver.saveToken(prefs, registerResult.getToken());
                    PassphraseStore.savePassphrase(pincode);

                    prefs.edit().hdSeed()
                                    .put(seed.toString())
                                    .nickname()
                                    .put(registerResult.getNickname())
                                    .userId()
                                    .put(registerResult.getId())
                                    .avatar()
                                    .put(registerResult.getAvatar())
                                    .inviteCode()
                                    .put(registerResult.getInviteCode())
                                    .registerTime()
                                    .put(registerResult.getRegisterTime())
                                    .address()
                                    .put(registerResult.getAddress())
                                    .seedVerified()
                                    .put(true)
                                    .seedBackedUp()
                                    .put(true)
                                    .level()
                                    .put(registerResult.getLevel())
                                    .cachedBalance()
                                    .put(null)
                                    .cachedCoinList()
                                    .put(null)
                                    .cachedAssetList()
                                    .put(null)
                                    .cachedOrderList()
                                    .put(null)
                                    .cachedContactList()
                                    .put(null)
                                    .cachedMessageList()
                                    .put(null)
                                    .cachedNoticeList()
                                    .put(null)
                                    .cachedBannerList()
                                    .put(null)
                                    .cachedConfig()
                                    .put(null)
                                    .addressType()
                                    .put(isRegister ? 6 : 0)
                                    .pendingRestore()
                                    .remove()
                                    .apply();
                    // Clears the process-wide seed, event, account and reminder state so nothing
                    // from the previous wallet survives, then switches the active account to the
                    // new token and records the xpub.
                    HDSeed.clearCache();
                    CoinEventRecorder.reset();
                    MnemonicRemindManager.getInstance().setCheckTime(null);
                    WalletManager.getInstance().setMelrofenAccountAndSwitch(registerResult.getToken());
                    AccountCache.clear();
                    XpubStore.save(xpub);

                    // The entropy and its language are stored only when both resolve; the entropy
                    // is stored as hex.
                    byte[] seedBytes = getSeedBytes();
                    String languageName = getSeedLanguageName();
                    if (seedBytes != null && languageName != null) {
                        prefs.edit()
                                        .mnemonicEntropy()
                                        .put(CoinUtils.toHexString(seedBytes))
                                        .mnemonicLanguage()
                                        .put(languageName)
                                .apply();
                    }
                    finishWithSuccess(isRegister);
                } else {
                    showRecoverError(registerResult.getId());
                }
            } else {
                showErrorToast(getString(R.string.network_server_error));
            }
        } catch (RetrofitError error) {
            // HTTP 400 goes to handleRegisterError; other retryable errors offer a retry;
            // non-retryable ones only close the progress dialog.
            dismissProgressDialog();
            error.printStackTrace();
            if (ApiErrorParser.isRetryable(error)) {
                int errorCode = error.getResponse() != null ? error.getResponse().code() : -1;
                if (errorCode == 400) {
                    handleRegisterError(error);
                } else {
                    showRetryDialog(pincode);
                }
            }
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
            if (!(e instanceof SocketTimeoutException)) {
                showRetryDialog(pincode);
            }
        }
    }

    @Background
    public void checkSecurityNotice() {
        // The notice text from the helper callback is shown in the undismissible security dialog.
        TxBroadcastHelper.checkNotice(new TxBroadcastHelper.ResultCallback() {
            @Override
            public void onResult(String message) {
                showSecurityDialog(message);
            }
        });
    }

    @Background
    public void checkAccountDeleted() {
        try {
            // Asks the server to close the account of the current user id; success clears local
            // data through signOutToGuide.
            BooleanResult result = ApiClient2.getService(UserService.class).closeUserByUid(String.valueOf(User.current().getUserId()));
            if (result.isSuccess()) {
                dismissProgressDialog();
                signOutToGuide();
            } else {
                // If the server does not report success, the security notice check runs instead of
                // signing out.
                checkSecurityNotice();
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            // showErrorDialog also closes the progress dialog, and it shows nothing when the
            // parsed message is empty.
            showErrorDialog(ApiErrorParser.getErrorMessage(error));
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only an insertion that is exactly one space commits the word and is dropped; a paste
        // such as "word " is a different string and passes through unchanged.
        if (source.equals(" ")) {
            addWordFromInput();
            return "";
        }
        return null;
    }

    // ==================== UI Changes & Events ====================

    @AfterViews
    public void initViews() {
        setScreenSecure(true);
        setSupportActionBar(toolbar);

        titleView.setText(operation.getTitle());
        hintView.setText(operation.getHintTitle());

        // Tapping a word opens the delete/replace sheet for that word and its position.
        wordAdapter = new StringListAdapter(words, new StringListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                showWordActions(item, position);
            }
        });
        // Three columns, matching the row count that updateWordListLayout uses to size the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        wordRecycler.setLayoutManager(layoutManager);
        wordRecycler.setAdapter(wordAdapter);

        wordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next and Done both commit the current word, and returning true consumes every
                // editor action, so the IME does not act on it itself.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    addWordFromInput();
                }
                return true;
            }
        });

        wordInput.setHint(getString(R.string.recover_account_input_mnemonic_first, 1));
        // Installs this activity as the only filter, which enables the space-to-commit behaviour
        // in filter.
        wordInput.setFilters(new InputFilter[]{this});
        wordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onWordInputChanged(RecoverOtherSeedActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ActivityInitializer.init(this, null, null);

        // Prefilled words go through the same relayout, seed reset and scroll as typed words, but
        // they are not checked against a word list here.
        if (extraWords != null && extraWords.size() > 0) {
            words.addAll(extraWords);
            updateWordListLayout();
            clearSeedAndRefresh();
            wordRecycler.smoothScrollToPosition(words.size() - 1);
        }
    }

    @Click
    public void onAddWordClicked() {
        addWordFromInput();
    }

    @Click
    public void onNextClicked() {
        hideKeyboard();
        PassphraseActivity_.PassphraseActivityIntentBuilder intentBuilder;
        // Verification operations ask for a passphrase only when one is stored. Retrieval returns
        // the words without deriving a seed. PassphraseRecover always asks. Every other case
        // derives the seed with an empty passphrase.
        switch (operation) {
            case Verify:
            case SignOutVerify:
            case DeleteAccount:
            case InitPinCodeVerify:
                if (PassphraseStore.hasPassphrase()) {
                    intentBuilder = PassphraseActivity_.intent(this).setVerify(true);
                    // Request code 7032 is matched in onActivityResult, which then feeds the
                    // returned passphrase to processSeedPassphrase.
                    intentBuilder.startForResult(7032);
                    return;
                }
                break;
            case PassphrasePasswordRetrieval:
                Intent result = new Intent();
                // The words travel as a serializable ArrayList extra.
                result.putExtra(EXTRACT_SEED_EXTRA, words);
                setResult(RESULT_OK, result);
                finish();
                return;
            case PassphraseRecover:
                intentBuilder = PassphraseActivity_.intent(this).setRecover(true);
                intentBuilder.startForResult(7032);
                return;
            default:
                break;
        }
        processSeedPassphrase("");
    }

    public void showWordActions(String seedWord, int index) {
        hideKeyboard();
        String deleteText = getString(R.string.register_on_chain_delete);
        String replaceText = getString(R.string.recover_seed_word_replace);
        String[] items = new String[]{deleteText, replaceText};
        ActionSheetBuilder builder = ActionSheetBuilder.create(this);
        builder.setCancelText(R.string.cancel);
        builder.setItems(items);
        builder.setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int selectIndex) {
                // selectIndex is offset by one against items, so 0 matches no item and nothing
                // happens.
                if (selectIndex > 0) {
                    if (items[selectIndex - 1].equals(deleteText)) {
                        // Deletion needs the word to still be in the list and the position to
                        // still be in range; the seed reset and relayout run either way.
                        if (getWordList(RecoverOtherSeedActivity.this).contains(seedWord) && getWordList(RecoverOtherSeedActivity.this).size() > index)
                            getWordList(RecoverOtherSeedActivity.this).remove(index);
                        onWordListUpdated(RecoverOtherSeedActivity.this);
                        updateWordListLayout();
                    } else if (items[selectIndex - 1].equals(replaceText)) {
                        ReplaceWordDialogBuilder.Builder builder = ReplaceWordDialogBuilder.builder();
                        builder.setIndex(index);
                        ReplaceWordDialog dialog1 = builder.build();
                        dialog1.setOnReplaceListener(new ReplaceWordDialog.OnReplaceListener() {
                            @Override
                            public void onReplace(int index1, String word1) {
                                // Replacement is skipped if the list has shrunk below the dialog's
                                // index, but the refresh still runs.
                                if (getWordList(RecoverOtherSeedActivity.this).size() > index1)
                                    getWordList(RecoverOtherSeedActivity.this).set(index1, word1);
                                onWordListUpdated(RecoverOtherSeedActivity.this);
                                updateWordListLayout();
                            }
                        });
                        dialog1.show(getSupportFragmentManager(), "");
                    }
                }
                return false;
            }
        });
        builder.build().show();
    }

    // ==================== Seed Processing ====================

    public final void processSeedPassphrase(String seedPassphrase) {
        // The seed is derived afresh on every call, so the given seedPassphrase always takes effect.
        seed = null;
        if (seed == null) {
            try {
                // The words and passphrase are stretched into seed bytes; any failure here only
                // logs and leaves seed null.
                byte[] bseedBytes = MnemonicUtils.toSeed(words, seedPassphrase);
                seed = new HDSeed(bseedBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A phrase is rejected when derivation failed or when the words do not decode to valid
            // entropy, for example because of a checksum mismatch.
            if (seed == null || getSeedBytes() == null) {
                seed = null;
                ToastUtils.showToast(this, R.string.import_hd_seed_phrase_error);
                return;
            }
        }
        switch (operation) {
            case Verify:
            case SignOutVerify:
            case DeleteAccount:
            case InitPinCodeVerify:
                // The verification operations compare against the stored seed on a background
                // thread behind the wait dialog.
                showDefaultWaitDialog();
                checkSeedMatch();
                break;
            case BithdWipeVerify:
                showDefaultWaitDialog();
                verifyWipeOnServer();
                break;
            case Recover:
            default:
                // Below Android 10, recovery waits for the phone-state permission; the passphrase
                // is parked in pendingPassword and recovery resumes in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                    pendingPassword = seedPassphrase;
                    // Request code 7 is matched in onRequestPermissionsResult.
                    requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 7);
                } else {
                    recoverAccountOnServer(seedPassphrase);
                }
                return;
        }
    }

    public void addWordFromInput() {
        // Once the list is full, further input is ignored without any message.
        if (words.size() >= MAX_WORD_COUNT) {
            return;
        }
        // The input is lowercased and trimmed before lookup, so "Abandon " is checked and stored
        // as "abandon".
        String seedWord = wordInput.getText().toString().toLowerCase().trim();
        if (Utils.isEmpty(seedWord))
            return;

        try {
            // findWord returns the coder for a word list containing the word, or null; the field
            // always takes the result, so an unknown word also leaves mnemonicCoder null.
            this.mnemonicCoder = MnemonicUtils.findWord(seedWord);
            if (this.mnemonicCoder == null) {
                ToastUtils.showToast(RecoverOtherSeedActivity.this, R.string.recover_seed_word_wrong);
                return;
            }
            words.add(seedWord);
            // Clearing the input triggers the text watcher, which hides the suggestion row for the
            // now-empty input.
            wordInput.setText("");
            updateWordListLayout();
            clearSeedAndRefresh();
            wordRecycler.smoothScrollToPosition(words.size() - 1);
            setWordCountVisible(words.size() % 3 == 0);
            // Filling the last slot proceeds automatically, so a 24th word goes straight to the
            // passphrase or server step.
            if (words.size() >= MAX_WORD_COUNT) {
                onNextClicked();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ==================== Operation Methods ====================

    @Background
    public void checkSeedMatch() {
        // The stored seed string defaults to empty when the preference is missing; both seeds are
        // compared by their account-level xpub.
        String xpub = seed.getAccountKey().toXpub();
        String oldXpub = new HDSeed(prefs.hdSeed().getOr("")).getAccountKey().toXpub();
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = null;
        ConfirmDialog dialog = null;
        if (xpub.equals(oldXpub)) {
            switch (operation) {
                case Verify:
                    // The verification timestamp is sent in whole seconds, the millisecond time
                    // divided by 1000.
                    UploadActionUtils.postVerifySeed((new Date()).getTime() / 1000, this);

                    builder = ConfirmDialogBuilder.builder();
                    builder.setMessage(R.string.setting_verify_seed_success);
                    dialog = builder.build();
                    dialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            prefs.edit()
                                            .seedVerified()
                                            .put(true)
                                            .seedBackedUp()
                                            .put(true)
                                    .apply();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    // The success dialog cannot be cancelled, so the verified flags are written
                    // only through confirm.
                    dialog.setCancelable(false);
                    break;
                case DeleteAccount:
                case SignOutVerify:
                    int dialog_msg = operation == Operation.DeleteAccount
                            ? R.string.delete_app_account_verify_mnemonic_success_remind
                            : R.string.sign_out_verify_seed_success;
                    builder = ConfirmDialogBuilder.builder();
                    builder.setMessage(dialog_msg);
                    builder.setNegativeText(getString(R.string.cancel));
                    dialog = builder.build();
                    dialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            if (operation == Operation.DeleteAccount) {
                                // Account deletion needs one more verification step through the
                                // activity result helper before the server call runs.
                                getActivityResultHelper().verify(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDefaultWaitDialog();
                                        checkAccountDeleted();
                                    }
                                });
                            } else {
                                signOutToGuide();
                            }
                        }
                    });
                    dialog.setDismissOnTouchOutside(false);
                    break;
                case InitPinCodeVerify:
                    showDefaultWaitDialog();
                    // The PIN reset flow starts only after the server accepts the forget-PIN
                    // action; on error, a toast is shown and the user stays on this screen.
                    UploadActionUtils.postAction(UploadActionUtils.ActionType.UserForgetPin, new UploadActionUtils.ActionCallback() {
                        @Override
                        public void success() {
                            dismissProgressDialog();
                            prefs.edit()
                                            .seedVerified()
                                            .put(true)
                                            .seedBackedUp()
                                            .put(true)
                                    .apply();

                            Intent intent = new Intent(RecoverOtherSeedActivity.this, PinCodeChangeActivity.class);
                            intent.putExtra("IS_VERIYF_SEED_INIT_PIN_CDDE", true);
                            // The result of the PIN change screen comes back under 7043 and is
                            // passed straight to this activity's caller.
                            startActivityForResult(intent, 7043);
                        }

                        @Override
                        public void onError(String msg) {
                            showErrorToast(msg);
                        }
                    });
                    // This branch shows its own flow, and dialog is still null here, so it must
                    // return before the common showDialog.
                    return;
                default:
                    // Operations without a match branch show nothing after a matching seed.
                    return;
            }
        } else {
            builder = ConfirmDialogBuilder.builder();
            builder.setMessage(R.string.setting_verify_seed_failed);
            dialog = builder.build();
            dialog.setDismissOnTouchOutside(false);
        }
        // Reached only by Verify, DeleteAccount and SignOutVerify on a match, and by every
        // operation on a mismatch.
        dialog.showDialog(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRecoverError(int errorCode) {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        // The rejected server id is formatted into the message so it is visible to the user.
        builder.setMessage(getString(R.string.user_address_validation_fail, errorCode));
        ConfirmDialog dialog = builder.build();
        dialog.showDialog(getSupportFragmentManager());
    }

    @UiThread
    public void signOutToGuide() {
        wordRecycler.setVisibility(View.GONE);
        // Wipes every app preference, including the stored seed, and then resets the same
        // process-wide caches that a successful restore resets.
        new AppPreferences_(MelrofenApplication_.getInstance()).clear();
        PureTradeShowConfigure.getInstance().reset();
        HDSeed.clearCache();
        CoinEventRecorder.reset();
        AccountCache.clear();
        MnemonicRemindManager.getInstance().setCheckTime(null);
        int msg = operation == Operation.DeleteAccount ? R.string.delete_app_account_success : R.string.sign_out_success;

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(msg);
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // Every activity is closed and the guide is started from the application context,
                // which requires FLAG_ACTIVITY_NEW_TASK.
                finishAllActivities();
                Intent intent = new Intent(MelrofenApplication_.getInstance().getApplicationContext(), WalletGuideActivity_.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MelrofenApplication_.getInstance().getApplicationContext().startActivity(intent);
            }
        });
        dialog.setDismissOnTouchOutside(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelling or any other result from the passphrase screen is ignored, and the user stays
        // on the word list.
        if (requestCode == 7032 && resultCode == RESULT_OK) {
            String passphrase = data.getStringExtra("passphrase");
            if (Utils.isEmpty(passphrase)) {//禁止创建空密码的钱包
                ToastUtils.showToast(RecoverOtherSeedActivity.this, R.string.bithd_passcode_error);
                return;
            }
            processSeedPassphrase(passphrase);
        } else if (requestCode == 7043) {
            // Whatever result code the PIN change screen returns is passed on unchanged, and this
            // screen closes.
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Recovery resumes with the parked passphrase whether or not the permission was granted.
        if (requestCode == 7) {
            recoverAccountOnServer(pendingPassword);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static void setLoadingState(RecoverOtherSeedActivity recoverOtherSeedActivity, boolean flag) {
        // Static bridge so the upgrade dialog's callback can call the base class's
        // syncLatestSettings.
        recoverOtherSeedActivity.syncLatestSettings(flag);
    }

    public static ArrayList<String> getWordList(RecoverOtherSeedActivity recoverOtherSeedActivity) {
        // Returns the live list rather than a copy; callers that change it must then call
        // onWordListUpdated so that the seed and grid stay in step.
        return recoverOtherSeedActivity.words;
    }

    public static void onWordListUpdated(RecoverOtherSeedActivity activity) {
        // Static bridge used after deleting or replacing a word, to drop the stale seed and redraw
        // the grid.
        activity.clearSeedAndRefresh();
    }
}
