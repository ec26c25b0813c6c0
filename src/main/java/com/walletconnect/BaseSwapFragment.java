package com.walletconnect;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.model.swap.SwapConfigure;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * The swap settings dialog: slippage tolerance (typed in percent, or automatic) and the deadline
 * in minutes, saved in SwapSettings; the given Runnable runs after they are saved.
 */
@EFragment(R.layout.dialog_swap_setting)
public class BaseSwapFragment extends DialogFragment {
    @FragmentArg("swapConfigure")
    public SwapConfigure swapConfigure;

    @ViewById(R.id.tv_auto_slippage)
    public TextView autoSlippageView;
    @ViewById(R.id.tv_remind)
    public TextView remindView;
    @ViewById(R.id.tv_ok)
    public TextView okView;
    @ViewById(R.id.et_slippage)
    public EditText slippageEdit;
    @ViewById(R.id.et_deadline)
    public EditText deadlineEdit;
    @ViewById(R.id.v_slippage)
    public LinearLayout slippageLayout;
    @ViewById(R.id.v_container)
    public LinearLayout containerLayout;

    @SystemService
    public InputMethodManager inputMethodManager;

    public Runnable onSaved;

    /** Fills the fields from the saved settings. */
    public void updateViews() {
        String slippage = SwapSettings.getInstance().getSlippage();
        slippageEdit.setText(slippage == null ? "" : slippage);
        autoSlippageView.setSelected(slippage == null);
        deadlineEdit.setText(String.valueOf(SwapSettings.getInstance().deadlineMinutes()));
        // The remind line shows the server's description of the swap settings
        if (swapConfigure != null && swapConfigure.getDescription() != null) {
            remindView.setText(swapConfigure.getDescription());
        }
    }

    @Click(R.id.tv_auto_slippage)
    public void onAutoSlippageClick() {
        slippageEdit.setText("");
        autoSlippageView.setSelected(true);
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        hideKeyboard();
        dismissAllowingStateLoss();
    }

    @Click(R.id.tv_ok)
    public void onOkClick() {
        String slippage = slippageEdit.getText().toString().trim();
        int deadline = SwapSettings.DEFAULT_DEADLINE_MINUTES;
        try {
            if (!slippage.isEmpty() && Double.parseDouble(slippage) <= 0) {
                slippage = "";
            }
            String deadlineText = deadlineEdit.getText().toString().trim();
            if (!deadlineText.isEmpty() && Integer.parseInt(deadlineText) > 0) {
                deadline = Integer.parseInt(deadlineText);
            }
        } catch (NumberFormatException e) {
            slippage = "";
        }
        SwapSettings.getInstance().save(slippage, deadline);
        hideKeyboard();
        dismissAllowingStateLoss();
        if (onSaved != null) {
            onSaved.run();
        }
    }

    public void hideKeyboard() {
        if (inputMethodManager != null && slippageEdit != null) {
            inputMethodManager.hideSoftInputFromWindow(slippageEdit.getWindowToken(), 0);
        }
    }

    public void setOnSaved(Runnable runnable) {
        onSaved = runnable;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
