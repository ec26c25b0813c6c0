/*
 * Shows one verified-information row, such as a bank or Alipay number, a KYC level, a phone or a
 * real name, and reacts to taps on it. bind stores the item, hides every value widget, then
 * reveals the one that fits the item's type. That is a plain text value, a KYC label, or a spinner
 * when the user has more than one phone or real name. A tap on the value either dials a phone
 * after confirmation or copies the value. A tips tap explains the KYC level, and a root tap goes
 * to the registered listener.
 */
package com.walletconnect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.KycLevel;
import com.melrofen.model.PandaPhones;
import com.melrofen.model.User;
import com.melrofen.model.VerifiedInfo;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_verified_info_item)
public class VerifiedInfoItemView extends FrameLayout {
    public interface OnVerifiedInfoClickedListener {
        void onClicked();
    }

    @ViewById
    public TextView title;
    @ViewById
    public TextView value;
    @ViewById
    public TextView subtitle;

    @ViewById
    public TextView kycText;
    // Skips the selection event fired when the phone adapter is first set
    public boolean initialSelection = true;

    @ViewById
    public FrameLayout textContainer;

    @ViewById
    public Spinner realNameSpinner;

    @ViewById
    public Spinner phoneSpinner;

    public VerifiedInfo info;

    public OnVerifiedInfoClickedListener clickedListener;

    public VerifiedInfoItemView(Context context) {
        super(context);
    }

    @Click
    public void onTipsClick() {
        // Only KYC items have tips; before bind has run, info is null and the tap is ignored.
        if (info == null || info.getType() != VerifiedInfo.Type.Kyc) {
            return;
        }
        // The stored value is the level's name, mapped back to a KycLevel to get its tips text.
        KycLevel level = KycLevel.fromName(info.getValue());
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(level.displayTipsName());
        ConfirmDialog tipsDialog = builder.build();
        // The view must sit in a BaseDialogActivity; any other context fails this cast.
        tipsDialog.showDialog(((BaseDialogActivity) getContext()).getSupportFragmentManager());
    }

    /**
     * Fills phone into the phone_dial_confirm string for the confirmation text and opens the
     * dialer only on confirm. ACTION_DIAL shows the number in the dialer without calling it; for
     * example, phone 12345 becomes the URI tel:12345.
     */
    public final void dialPhone(final String phone) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(String.format(getResources().getString(R.string.phone_dial_confirm), phone));
        builder.cancelText(getResources().getString(R.string.cancel));
        ConfirmDialog confirmDialog = builder.build();

        // The context must be a BaseActivity here, not the BaseDialogActivity used elsewhere in
        // this view.
        confirmDialog.showDialog(((BaseActivity) getContext()).getSupportFragmentManager());
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }

    @Click
    public void onValueClick() {
        // Phone rows dial; every other type copies the raw stored value, so bank numbers are
        // copied without the grouping applied for display.
        if (info == null) {
            return;
        }
        if (info.getType() == VerifiedInfo.Type.Phone) {
            dialPhone(info.getValue());
        } else {
            ClipboardHelper.copy(info.getValue());
            ToastUtils.show((BaseDialogActivity) getContext(), R.string.instant_order_copy_success);
        }
    }

    /**
     * Run before each bind so a reused row shows no value widget left over from its previous type.
     */
    public final void hideAllValues() {
        textContainer.setVisibility(GONE);
        kycText.setVisibility(GONE);
        phoneSpinner.setVisibility(GONE);
        realNameSpinner.setVisibility(GONE);
    }

    public void bind(VerifiedInfo verifiedInfo, User user, boolean isFirst) {
        info = verifiedInfo;
        // The subtitle is shown only on the row marked as first.
        subtitle.setVisibility(isFirst ? VISIBLE : GONE);

        hideAllValues();

        title.setText(verifiedInfo.getTitle());
        // A type not handled here leaves every value widget hidden. user is read only for Phone
        // and RealName rows, so other types never dereference it.
        switch (info.getType()) {
            case Bank:
            case Alipay: {
                textContainer.setVisibility(VISIBLE);
                String originalValue = verifiedInfo.getValue();
                if (info.getType() == VerifiedInfo.Type.Bank) {
                    // Bank numbers are shown in groups of four. Alipay values are shown unchanged.
                    value.setText(AddressFormatter.format(originalValue, 4, originalValue.length() + 1));
                } else {
                    value.setText(originalValue);
                }
                break;
            }
            case Kyc:
                kycText.setVisibility(VISIBLE);
                kycText.setText(verifiedInfo.getValue());
                break;
            case Phone:
                bindPhones(user.getPhones());
                break;
            case RealName:
                bindRealNames(user.getRealNames());
                break;
        }
    }

    public final void bindPhones(final List<PandaPhones> phoneList) {
        // With two or more phones a spinner replaces the text; with zero or one, the item's own
        // value is shown rather than an entry from the list.
        if (phoneList.size() > 1) {
            textContainer.setVisibility(GONE);
            phoneSpinner.setVisibility(VISIBLE);
            PhoneSpinnerAdapter phoneSelectAdapter = new PhoneSpinnerAdapter(getContext(), phoneList);
            phoneSpinner.setAdapter(phoneSelectAdapter);
            // Reset on each bind so the selection event from the newly set adapter is skipped
            // again; after that, every pick dials the chosen number.
            initialSelection = true;
            phoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (initialSelection) {
                        initialSelection = false;
                        return;
                    }

                    // position indexes phoneList directly, because the adapter was built from that
                    // same list.
                    PandaPhones phone = phoneList.get(position);
                    dialPhone(phone.getPhone());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            value.setText(info.getValue());
            phoneSpinner.setVisibility(GONE);
            textContainer.setVisibility(VISIBLE);
        }
    }

    public final void bindRealNames(String[] realNames) {
        // The real-name spinner gets no selection handler, so picking a name only changes what is
        // displayed.
        if (realNames.length > 1) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.list_item_real_name_dropdown, realNames);
            realNameSpinner.setAdapter(adapter);
            realNameSpinner.setVisibility(VISIBLE);
            textContainer.setVisibility(GONE);
        } else {
            value.setText(info.getValue());
            realNameSpinner.setVisibility(GONE);
            textContainer.setVisibility(VISIBLE);
        }
    }

    @Click
    public void onRootClick() {
        // Root taps are dropped when no listener has been set; setting a new listener replaces the
        // old one.
        if (clickedListener != null) {
            clickedListener.onClicked();
        }
    }

    public void setVerifiedInfoClickedListener(OnVerifiedInfoClickedListener listener) {
        clickedListener = listener;
    }
}
