package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.feedback.FeedBackListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitFeedBackService;
import com.melrofen.api.result.ApiError;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Feedback form with content capped at maxLength characters and a required contact field, sent on
 * a background thread.
 */
@EActivity(R.layout.activity_feedback_create)
public class FeedBackActivity extends BaseActivity {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public EditText contentEdit;
    @ViewById
    public EditText contactEdit;
    @ViewById
    public Button submitButton;
    @ViewById
    public TextView wordCountView;
    @SystemService
    public InputMethodManager inputMethodManager;

    /**
     * Used by both the length filter and the counter, e.g. 37 typed characters shows "37/150"
     * followed by the limit label.
     */
    public int maxLength = 150;
    /**
     * One dialog instance serves every submit; dismissLoading checks isAdded before dismissing it.
     */
    public LoadingDialog loadingDialog = LoadingDialogBuilder.builder().build();
    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, so the counter follows the filtered text.
            updateWordCount();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @AfterViews
    public void init() {
        setupToolbar();
        setupContentInput();
    }

    public void setupToolbar() {
        if (toolbar != null) {
            // Title cleared so the toolbar shows only the up navigation.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0f);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setupContentInput() {
        // Filled once before the watcher is attached, so an empty field shows "0/150" from the
        // start.
        updateWordCount();
        // Input beyond 150 characters is cut off by the filter, so the counter cannot pass the
        // limit.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        contentEdit.addTextChangedListener(contentWatcher);
    }

    @Click
    public void openFeedbackList() {
        FeedBackListActivity_.createIntentBuilder(this).start();
    }

    @Click
    public void focusContentEdit() {
        contentEdit.requestFocus();
        inputMethodManager.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
    }

    @Click
    public void submitFeedback() {
        // Values are trimmed before the check and before sending, so whitespace-only input counts
        // as empty.
        String content = contentEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        if (Utils.isEmpty(content) || Utils.isEmpty(contact)) {
            ToastUtils.showToast(this, R.string.payment_method_completion_information);
            return;
        }

        // The keyboard is hidden and loading is shown on the UI thread before the background call
        // starts.
        inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        loadingDialog.show(getSupportFragmentManager());
        sendFeedback(content, contact);
    }

    @Background
    public void sendFeedback(String content, String contact) {
        try {
            String clientInfo = ClientInfo.getInstance().getDescription(this);
            // 提交反馈
            if (ApiClient2.getService(RenRenBitFeedBackService.class).createFeedback(content, contact, clientInfo) != null) {
                showSubmitResult(true);
            } else {
                showSubmitResult(false);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            // Only RetrofitError is caught here, but finally still dismisses loading for any
            // exception.
            showSubmitError(e);
        } finally {
            // Runs on both success and error paths, after the result has been posted.
            dismissLoading();
        }
    }

    /**
     * REUSE runs the body directly when already on the UI thread and posts it otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void dismissLoading() {
        // Skips dismissing a dialog that is not currently added.
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSubmitError(RetrofitError error) {
        // A server error or server message is only shown for a non-network error with an HTTP 4xx
        // or 5xx response; everything else gets the generic network error.
        if (error != null && error.getKind() != RetrofitError.Kind.NETWORK && error.getResponse() != null
                && error.getResponse().code() >= 400) {
            if (error.getResponse().code() >= 500) {
                ToastUtils.showToast(FeedBackActivity.this, R.string.network_server_error);
            } else {
                ApiError apiError = ApiErrorParser.getApiError(error);
                if (apiError != null && apiError.getMessage() != null) {
                    ToastUtils.showMessage(FeedBackActivity.this, apiError.getMessage());
                } else {
                    ToastUtils.showToast(FeedBackActivity.this, R.string.network_error);
                }
            }
        } else {
            ToastUtils.showToast(FeedBackActivity.this, R.string.network_error);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSubmitResult(boolean success) {
        if (success) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(R.string.feedback_submit_success_alert);
            ConfirmDialog confirmDialog = builder.build();
            confirmDialog.setAction(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            // Not dismissible, so the screen only closes through the confirm action.
            confirmDialog.setDismissible(false);
            confirmDialog.show(getSupportFragmentManager());
        } else {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(R.string.feedback_submit_failed_alert);
            builder.setConfirmText(getString(R.string.ok));
            builder.setCancelText(getString(R.string.cancel));
            ConfirmDialog confirmDialog = builder.build();
            confirmDialog.setAction(new Runnable() {
                @Override
                public void run() {
                    submitFeedback();
                }
            });
            confirmDialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            confirmDialog.setDismissible(false);
            confirmDialog.show(getSupportFragmentManager());
        }
    }

    public void updateWordCount() {
        // Counts UTF-16 chars, the same unit the LengthFilter limits.
        int inputCount = contentEdit.getText().toString().length();
        wordCountView.setText(String.valueOf(inputCount) + "/" + String.valueOf(maxLength) + getString(R.string.feedback_content_words_limit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent goes through onNewIntent, the same path later intents take.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }
}
