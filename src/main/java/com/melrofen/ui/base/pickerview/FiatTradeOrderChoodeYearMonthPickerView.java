package com.melrofen.ui.base.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** The year or month wheel of the trade-order date filter. */
public class FiatTradeOrderChoodeYearMonthPickerView extends NumberPicker {
    public FiatTradeOrderChoodeYearMonthPickerView(Context context) {
        super(context);
    }

    public FiatTradeOrderChoodeYearMonthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
