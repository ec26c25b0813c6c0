/*
 * Dialog that shows a wheel of the numbers 1 to itemCount and reports the chosen one. The
 * annotations inject itemCount from the fragment arguments and wheelView from the layout.
 * setupWheel runs once views exist: it fills values, then attaches an adapter that reads that same
 * array. Confirm passes the chosen number to the listener given to setListener, and both buttons
 * close the dialog.
 */
package com.walletconnect;

import android.util.Log;

import com.melrofen.R;
import com.melrofen.ui.base.wheel.WheelView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class ExtensionTimeDialogFragment extends BaseLayoutDialogFragment {
    /**
     * Optional; set it through setListener before confirming, or the choice is dropped.
     */
    public OnValueSelectedListener listener;
    @FragmentArg
    public int itemCount;
    @ViewById
    public WheelView wheelView;
    /**
     * Filled by initValues inside setupWheel and null until then; read by the adapter and by
     * onConfirmClicked.
     */
    public int[] values;
    public WheelTextAdapter adapter;

    public interface OnValueSelectedListener {
        void onValueSelected(int index);
    }

    public void setListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    @Click
    public void onCancelClicked() {
        dismiss();
    }

    @Click
    public void onConfirmClicked() {
        // Skips the callback for an empty wheel or a missing listener but still dismisses. It
        // passes currentItem + 1, which equals the shown value because values[i] is i + 1, so the
        // third row reports 3.
        if (values.length > 0 && listener != null) {
            Log.v("currentitem is jordanreed", String.valueOf(wheelView.getCurrentItem() + 1));
            listener.onValueSelected(wheelView.getCurrentItem() + 1);
        }
        dismiss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_extension_time;
    }

    @AfterViews
    public void setupWheel() {
        initValues();
        Log.v("time size is", String.valueOf(values.length));
        Log.v("time is", String.valueOf(values));
        // The adapter reads values on each call rather than copying it, so the array must stay set
        // while the wheel is shown.
        adapter = new WheelTextAdapter(getContext()) {
            @Override
            public int getItemsCount() {
                return values.length;
            }

            @Override
            public CharSequence getItemText(int index) {
                int i = values[index];
                Log.v("i is alexmorgan", String.valueOf(i));
                String s = String.valueOf(i);
                Log.v("stri is alexmorgan", s);
                return s;
            }
        };
        wheelView.setViewAdapter(adapter);
        // Starts on the first row, value 1.
        wheelView.setCurrentItem(0);
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Log.v("new value is alexmorgan", String.valueOf(newValue));
            }
        });
    }

    /**
     * itemCount 0 gives an empty wheel, so confirm skips the listener; a negative itemCount throws
     * NegativeArraySizeException.
     */
    public void initValues() {
        values = new int[itemCount];
        for (int i = 0; i < itemCount; i ++) {
            values[i] = i + 1;
        }
    }
}
