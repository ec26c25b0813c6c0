package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * A message with one OK button, which closes it and runs the caller's action. The binder takes no
 * arguments, so the message is handed in with setMessage before the dialog is shown.
 */
@EFragment
public class MessageOkDialog extends BaseLayoutDialogFragment {
    @ViewById(R.id.tv_message)
    public TextView messageView;

    public CharSequence message;
    public Runnable onOk;

    public MessageOkDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public MessageOkDialog setOnOk(Runnable onOk) {
        this.onOk = onOk;
        return this;
    }

    @Override
    public int getLayoutResId() {
        // The one-button notice shares the bottom alert's layout; its title and second
        // button stay hidden.
        return R.layout.dialog_bottom_alert;
    }

    @AfterViews
    public void initViews() {
        View root = getView();
        if (root != null) {
            hide(root.findViewById(R.id.tv_title));
            hide(root.findViewById(R.id.tv_cancel));
        }
        messageView.setText(message);
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Click(R.id.tv_ok)
    public void onOkClicked() {
        dismissAllowingStateLoss();
        if (onOk != null) {
            onOk.run();
        }
    }
}
