package com.walletconnect;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One address book row: the entry's name and address with its coin, the first letter heading its
 * letter group, and a QR code of the address on tap. An entry whose coin the app no longer knows
 * is marked for migration.
 */
@EViewGroup(R.layout.list_item_address_book)
public class BaseAddressBookItemView extends FrameLayout {

    public interface OnAddressBookClickListener {
        void onAddressBookClick(AddressBook addressBook);
    }

    @ViewById(R.id.tv_des)
    public TextView tvDes;
    @ViewById(R.id.tv_address)
    public TextView tvAddress;
    @ViewById(R.id.tv_address_coin)
    public TextView tvAddressCoin;
    @ViewById(R.id.tv_migration)
    public TextView tvMigration;
    @ViewById(R.id.tv_first_letter)
    public TextView tvFirstLetter;
    @ViewById(R.id.iv_address_qr)
    public ImageView ivAddressQr;
    @ViewById(R.id.v_line)
    public View vLine;
    @ViewById(R.id.ll_content)
    public LinearLayout llContent;

    public AddressBook addressBook;
    public OnAddressBookClickListener listener;

    public BaseAddressBookItemView(Context context) {
        super(context);
    }

    /**
     * firstLetter is null inside a letter group (only its first row shows the letter).
     */
    public void bind(AddressBook addressBook, String firstLetter, boolean known, OnAddressBookClickListener listener) {
        this.addressBook = addressBook;
        this.listener = listener;
        tvDes.setText(Utils.isEmpty(addressBook.getName()) ? "" : addressBook.getName());
        tvAddress.setText(addressBook.getAddress());
        tvAddressCoin.setText(Utils.isEmpty(addressBook.getCoinCode()) ? "" : CoinHelper.getSimpleCode(addressBook.getCoinCode()));
        tvMigration.setVisibility(known ? View.GONE : View.VISIBLE);
        tvFirstLetter.setVisibility(firstLetter == null ? View.GONE : View.VISIBLE);
        tvFirstLetter.setText(firstLetter == null ? "" : firstLetter);
        vLine.setVisibility(firstLetter == null ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.ll_content)
    public void llContentClicked() {
        if (listener != null && addressBook != null) {
            listener.onAddressBookClick(addressBook);
        }
    }

    @Click(R.id.tv_address)
    public void tvAddressClicked() {
        if (addressBook != null) {
            ClipboardHelper.copy(addressBook.getAddress());
            ToastUtils.show(getContext(), addressBook.getAddress());
        }
    }

    @Click(R.id.iv_address_qr)
    public void ivAddressQrClicked() {
        if (addressBook == null) {
            return;
        }
        ImageView qr = new ImageView(getContext());
        int size = BrowserUtils.getScreenWidth() * 2 / 3;
        qr.setImageBitmap(QrCodeGenerator.encode(addressBook.getAddress(), size));
        new AlertDialog.Builder(getContext()).setTitle(addressBook.getAddress()).setView(qr).show();
    }
}
