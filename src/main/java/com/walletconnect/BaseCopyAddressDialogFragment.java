package com.walletconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Dialog over an address (of a transaction, a contact, ...) offering to copy it or to save it to
 * the address book; the screen that opens it does either through its AddressActionListener.
 */
@EFragment(R.layout.dialog_copy_address)
public class BaseCopyAddressDialogFragment extends DialogFragment {
    public interface AddressActionListener {
        void onCopy(String address);

        void onAddToAddressBook(String address);
    }

    @FragmentArg
    public String address;
    @FragmentArg
    public boolean isHiddenAddAddressBook;

    @ViewById(R.id.v_content)
    public LinearLayout vContent;
    @ViewById(R.id.tv_address)
    public TextView tvAddress;
    @ViewById(R.id.tv_add_address_book)
    public TextView tvAddAddressBook;

    public AddressActionListener listener;

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    @AfterViews
    public void initViews() {
        tvAddress.setText(address);
        tvAddAddressBook.setVisibility(isHiddenAddAddressBook ? View.GONE : View.VISIBLE);
    }

    @Click
    public void copyAddress() {
        if (listener != null) {
            listener.onCopy(address);
        }
        dismissAllowingStateLoss();
    }

    @Click
    public void addToAddressBook() {
        if (listener != null) {
            listener.onAddToAddressBook(address);
        }
        dismissAllowingStateLoss();
    }

    @Click
    public void close() {
        dismissAllowingStateLoss();
    }

    public void show(androidx.fragment.app.FragmentManager manager) {
        show(manager, "copy_address");
    }
}
