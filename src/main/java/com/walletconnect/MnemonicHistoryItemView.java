/*
 * List row for one mnemonic-view log entry, showing the index it is given and the entry's time
 * formatted as year-month-day hours:minutes:seconds.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.user.ViewMnemonicLog;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_view_mnemonic_history)
public class MnemonicHistoryItemView extends LinearLayout {
    @ViewById
    public TextView indexView;

    @ViewById
    public TextView timeView;

    public MnemonicHistoryItemView(Context context) {
        super(context);
    }

    public void bind(ViewMnemonicLog viewMnemonicLog, int index) {
        indexView.setText(String.valueOf(index));
        // Formats with the device's default locale and time zone, and getTime() must return a
        // value SimpleDateFormat.format accepts, such as a Date or a millisecond Number.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeView.setText(sdf.format(viewMnemonicLog.getTime()));
    }
}
