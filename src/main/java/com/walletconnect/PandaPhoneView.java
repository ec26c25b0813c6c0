/*
 * Shows one phone entry in a list, with views injected from the layout named in the annotation.
 * bind shows the formatted number and then either a default badge or a switch for making the
 * number the default. Turning the switch on reports the stored position to the listener as a
 * default change, and clicking the item reports it as a selection. toggleDefaultLayout flips the
 * default panel between shown and hidden.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.PandaPhones;
import com.melrofen.util.Utils;
import com.kyleduo.switchbutton.SwitchButton;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_panda_phone)
public class PandaPhoneView extends FrameLayout {

    @ViewById
    public TextView titleView, defaultBadgeView;
    @ViewById
    public SwitchButton switchButton;
    @ViewById
    public LinearLayout switchLayout;
    @ViewById
    public LinearLayout defaultLayout;
    public int position;
    /**
     * May be null, and every callback checks for that before use.
     */
    public PhoneActionListener listener;

    public PandaPhoneView(Context context) {
        super(context);
    }

    public void bind(PandaPhones pandaPhones, int position, boolean isDefault) {
        if (pandaPhones != null) {
            titleView.setText(Utils.formatPhone(pandaPhones.getPhone()));

            if (pandaPhones.getIsDefault() == PandaPhones.IsDefault.isDefault.value()) {
                defaultBadgeView.setVisibility(VISIBLE);
                // For the default number, the badge replaces both the switch row and the default
                // panel; the other branch leaves the default panel's visibility as it was.
                switchLayout.setVisibility(GONE);
                defaultLayout.setVisibility(GONE);
            } else {
                defaultBadgeView.setVisibility(GONE);
                switchLayout.setVisibility(VISIBLE);
                // Unchecked before the new listener is attached, and any listener left from an
                // earlier bind ignores this because it reports only when the switch is on.
                switchButton.setChecked(false);
            }
            // Only set when pandaPhones is non-null; a null model keeps the previous position
            // while the listener is still replaced.
            this.position = position;
        }
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the switch being turned on is reported; turning it off calls nothing.
                if (switchButton.isChecked()) {
                    if (listener != null) {
                        listener.onPhoneDefaultChanged(position);
                    }
                }
            }
        });
    }

    @Click
    public void onItemClick() {
        if (listener != null) {
            listener.onPhoneSelected(position);
        }
    }

    @Click
    public void toggleDefaultLayout() {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
        defaultLayout.setVisibility(defaultLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public PhoneActionListener getmOnSwipeListener() {
        return listener;
    }

    public void setmOnSwipeListener(PhoneActionListener onSwipeListener) {
        this.listener = onSwipeListener;
    }

    public interface PhoneActionListener {
        void onPhoneSelected(int position);

        void onPhoneDefaultChanged(int position);
    }
}
