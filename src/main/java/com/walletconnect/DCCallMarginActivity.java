/*
 * Shows one margin call, fetched by the marginCallId extra, and lets the user submit a margin
 * amount for it. init sets up the toolbar, opens a wait dialog and starts loadMarginCall on a
 * background thread. On success, showMarginCall fills the views on the UI thread; on failure, only
 * the dialog is dismissed. onSubmitClicked checks the input, reopens the wait dialog and starts
 * submitAmount, whose success shows a confirmation that finishes the activity. The marginCall
 * field is written on the background thread and read on the UI thread only after that write.
 */
package com.walletconnect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Dc.DCMarginCall;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates a DCCallMarginActivity_ subclass that inflates this layout, injects
 * the annotated views and extra, and wires the thread and click annotations, so the activity is
 * started through that subclass.
 */
@EActivity(R.layout.activity_dc_call_margin)
public class DCCallMarginActivity extends BaseDialogActivity {

    @ViewById
    public TextView amountText;

    @ViewById
    public TextView balanceText;

    @ViewById
    public EditText amountInput;

    /**
     * Both the fetch and the submission pass this same id.
     */
    @Extra
    public Integer marginCallId;

    @ViewById
    public Toolbar toolbar;

    /**
     * Null until loadMarginCall succeeds.
     */
    public DCMarginCall marginCall;

    public void setupToolbar() {
        Toolbar toolbar = this.toolbar;
        // Skipped when the layout has no toolbar view; the empty title leaves the bar itself
        // without text.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }
    }

    @AfterViews
    public void init() {
        setupToolbar();
        // The dialog is opened before the load starts, so the hideLoading call on either load path
        // has a dialog to dismiss.
        showDefaultWaitDialog();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        loadMarginCall();
    }

    @Background
    public void loadMarginCall() {
        try {
            marginCall = ApiClient2.getService(DCMessageApi.class).getMarginCall(marginCallId);
            showMarginCall();
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @UiThread
    public void showMarginCall() {
        hideLoading();
        balanceText.setText(getString(R.string.dc_cash_balance, marginCall.getCoinName(), marginCall.getAmount()));
        amountText.setText(marginCall.getAmount());
        amountInput.setText(marginCall.getMarginAmount());
        amountInput.setHint(marginCall.getCoinName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Click(R.id.submit)
    public void onSubmitClicked() {
        try {
            // Examples: empty text, "0" or "-2" do nothing; "abc" throws and is ignored below;
            // "0.5" starts the submission.
            if (!TextUtils.isEmpty(amountInput.getText().toString()) && Double.valueOf(amountInput.getText().toString()) > 0.0d) {
                showDefaultWaitDialog();
                submitAmount();
            }
        } catch (NumberFormatException e) {
            // Text that is not a number does nothing either.
        }
    }

    @Background
    public void submitAmount() {
        try {
            // The raw input text is sent, not the parsed number, so "0.50" goes out exactly as
            // typed.
            ApiClient2.getService(DCMessageApi.class).addMargin(amountInput.getText().toString(), marginCallId);
            showSuccessDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A toast appears only when e.getResponse() is non-null, but loading is hidden on every failure.
            if (e.getResponse() != null) {
                ToastUtils.showToast(this, ApiErrorParser.getErrorMessage(e));
            }
            hideLoading();
        }
    }

    @UiThread
    public void showSuccessDialog() {
        hideLoading();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.feedback_submit_success));
        builder.confirmText(getResources().getString(R.string.ok));
        builder.cancelText(getResources().getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        // Only confirm gets a handler here, so it alone finishes the activity.
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                DCCallMarginActivity.this.finish();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Routed to the UI thread so the background methods can call it directly.
     */
    @UiThread
    public void hideLoading() {
        dismissProgressDialog();
    }
}
