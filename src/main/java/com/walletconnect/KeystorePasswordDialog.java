/*
 * Shows a keystore password dialog, built on BaseKeystoreDialogFragment, with a title, two
 * password fields, a clear button for each field, a confirm button and a close control. The nested
 * builder creates an instance that carries the collected arguments. Before the base class
 * initialises, onCreate registers the fragment on its own view-change notifier and fetches the
 * input method and vibrator services from the host activity. Once the view exists, onViewCreated
 * fires the notifier. Its onViewChanged call stores the widgets in inherited fields, routes four
 * kinds of click to their handlers and finally calls afterViews; onDestroyView sets those fields
 * to null again.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KeystorePasswordDialog extends BaseKeystoreDialogFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Each build() call returns a new fragment that holds the builder's argument bundle.
     */
    public static class KeystorePasswordDialogBuilder extends FragmentBuilder<KeystorePasswordDialogBuilder, BaseKeystoreDialogFragment> {
        @Override
        public BaseKeystoreDialogFragment build() {
            KeystorePasswordDialog keystorePasswordDialog = new KeystorePasswordDialog();
            keystorePasswordDialog.setArguments(this.args);
            return keystorePasswordDialog;
        }
    }

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();
    public View contentView_;

    public static KeystorePasswordDialogBuilder builder() {
        return new KeystorePasswordDialogBuilder();
    }

    /**
     * Called from onCreate, when the fragment is already attached, so getActivity() returns the
     * host. The two names are the platform keys for the input-method and vibrator services, and
     * both results are stored in inherited fields.
     */
    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        this.vibrator = (Vibrator) getActivity().getSystemService("vibrator");
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register this fragment on its own notifier while the base class initialises, then restore the previous one
        OnViewChangedNotifier onViewChangedNotifierReplaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Runs before super.onCreate, so the services are set by the time the base class
        // initialises. Because of the swap above, the registration lands on
        // onViewChangedNotifier_.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifierReplaceNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; the dialog layout is inflated only when super returns
        // null, with attachToRoot false because the fragment framework attaches the returned view.
        View viewOnCreateView = super.onCreateView(inflater, container, savedInstanceState);
        this.contentView_ = viewOnCreateView;
        if (viewOnCreateView == null) {
            this.contentView_ = inflater.inflate(R.layout.dialog_keystore_password, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every stored widget so none outlives the destroyed view; the next onViewChanged
        // binds them again.
        this.contentView_ = null;
        this.titleView = null;
        this.passwordEdit = null;
        this.passwordAgainEdit = null;
        this.confirmButton = null;
        this.passwordClearButton = null;
        this.passwordAgainClearButton = null;
        this.containerLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.passwordEdit = (EditText) hasViews.internalFindViewById(R.id.et_password);
        this.passwordAgainEdit = (EditText) hasViews.internalFindViewById(R.id.et_password_again);
        this.confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_confirm);
        this.passwordClearButton = (ImageButton) hasViews.internalFindViewById(R.id.ibtn_password_clear);
        this.passwordAgainClearButton = (ImageButton) hasViews.internalFindViewById(R.id.ibtn_password_again_clear);
        this.containerLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_container);
        // The close control is looked up as a plain View and not stored; it is only used to attach
        // its click listener.
        View viewInternalFindViewById = hasViews.internalFindViewById(R.id.iv_close);
        // Any lookup returns null when its id is missing from the layout, so each listener is
        // attached only after a null check.
        Button button = this.confirmButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeystorePasswordDialog.this.onConfirmClick();
                }
            });
        }
        if (viewInternalFindViewById != null) {
            viewInternalFindViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeystorePasswordDialog.this.onCloseClick();
                }
            });
        }
        ImageButton imageButton = this.passwordClearButton;
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeystorePasswordDialog.this.onPasswordClearClick();
                }
            });
        }
        ImageButton imageButton2 = this.passwordAgainClearButton;
        if (imageButton2 != null) {
            imageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeystorePasswordDialog.this.onPasswordAgainClearClick();
                }
            });
        }
        // Runs last, so all seven widget fields and the click listeners are in place when it runs.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged(this), which searches contentView_, already set in onCreateView.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        this.beans.put(cls, t);
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        // Looks up a bean by its class key; a class that was never put yields null.
        return (T) this.beans.get(cls);
    }
}
