/*
 * Binds a copy-address dialog onto the fields and actions of BaseCopyAddressDialogFragment through
 * AndroidAnnotations' notifier, bean and builder interfaces. Builder writes the address and
 * isHiddenAddAddressBook flag into the argument Bundle, and onCreate copies them into the base
 * fields through init. onCreateView supplies the dialog_copy_address layout, and onViewCreated
 * triggers onViewChanged. That method looks up the views, attaches the copy, add-to-address-book
 * and close click handlers, then calls initViews. onDestroyView drops every view reference again,
 * so those fields are only non-null between view creation and destruction.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 复制地址
 */
public final class CopyAddressDialogFragment extends BaseCopyAddressDialogFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; internalFindViewById searches it and returns null while
     * it is unset.
     */
    public View contentView;

    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Storage behind getBean and putBean, keyed by class; a later put for the same class replaces
     * the earlier value.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static CopyAddressDialogFragment.Builder builder() {
        return new CopyAddressDialogFragment.Builder();
    }

    public final void init(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to this
        // fragment's own notifier, so the later notifyViewChanged reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    public final void injectFragmentArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each value is copied only when its key is present, so a missing argument leaves the
            // base class's value as it was.
            if (arguments.containsKey("address")) {
                address = arguments.getString("address");
            }
            if (arguments.containsKey("isHiddenAddAddressBook")) {
                isHiddenAddAddressBook = arguments.getBoolean("isHiddenAddAddressBook");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; returns null when nothing was put for the key.
        return (T) beans.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init, and the old notifier is restored after super.onCreate so
        // registrations made outside this fragment do not go to its notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; otherwise the layout is inflated without attaching,
        // since the fragment manager adds the returned view to the container.
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.dialog_copy_address, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references keeps a destroyed view hierarchy from being held while the
        // fragment itself lives on, for example on the back stack.
        contentView = null;
        vContent = null;
        tvAddress = null;
        tvAddAddressBook = null;
    }

    @Override
    public void onViewChanged(HasViews views) {
        vContent = (LinearLayout) views.internalFindViewById(R.id.v_content);
        tvAddress = (TextView) views.internalFindViewById(R.id.tv_address);
        this.tvAddAddressBook = (TextView) views.internalFindViewById(R.id.tv_add_address_book);
        View copyView = views.internalFindViewById(R.id.tv_copy);
        View closeView = views.internalFindViewById(R.id.iv_close);
        // Lookups return null when the layout has no such id, and handlers are attached only to
        // views that were found.
        if (copyView != null) {
            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CopyAddressDialogFragment.this.copyAddress();
                }
            });
        }
        TextView addAddressBookView = this.tvAddAddressBook;
        if (addAddressBookView != null) {
            addAddressBookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CopyAddressDialogFragment.this.addToAddressBook();
                }
            });
        }
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CopyAddressDialogFragment.this.close();
                }
            });
        }
        // Runs last so the base class's setup sees the bound views and attached listeners.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super so the view exists; contentView was already set in onCreateView, so
        // lookups through this fragment find it.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans.put(key, value);
    }

    public static class Builder extends FragmentBuilder<CopyAddressDialogFragment.Builder, BaseCopyAddressDialogFragment> {
        public CopyAddressDialogFragment.Builder address(String address) {
            args.putString("address", address);
            return this;
        }

        @Override
        public BaseCopyAddressDialogFragment build() {
            CopyAddressDialogFragment fragment = new CopyAddressDialogFragment();
            // Keeping the values in the arguments Bundle means a fragment recreated by the system
            // gets them back through injectFragmentArguments.
            fragment.setArguments(args);
            return fragment;
        }

        public CopyAddressDialogFragment.Builder isHiddenAddAddressBook(boolean isHiddenAddAddressBook) {
            args.putBoolean("isHiddenAddAddressBook", isHiddenAddAddressBook);
            return this;
        }
    }
}
