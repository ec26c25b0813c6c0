package com.walletconnect;

import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.ui.base.pickerview.FiatTradeOrderChoodeYearMonthPickerView;

import java.util.Calendar;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Bottom dialog choosing the month of the order list: a year and a month picker, starting at
 * date ("yyyy-MM", this month when unset). Confirm hands the chosen month as "yyyy-MM".
 */
@EFragment(R.layout.dialog_choose_fiat_trade_orders_time)
public class FiatTradeOrderTimeBaseDialog extends BaseBottomDialog {

    public interface OnDateChosenListener {
        void onDateChosen(String date);
    }

    /** The first year orders can be listed for. */
    public static final int FIRST_YEAR = 2017;

    @FragmentArg
    public String date;

    @ViewById(R.id.pv_year)
    public FiatTradeOrderChoodeYearMonthPickerView yearPicker;
    @ViewById(R.id.pv_month)
    public FiatTradeOrderChoodeYearMonthPickerView monthPicker;

    public OnDateChosenListener listener;

    public FiatTradeOrderTimeBaseDialog setListener(OnDateChosenListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @AfterViews
    public void initViews() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        if (date != null && date.matches("\\d{4}-\\d{2}")) {
            year = Integer.parseInt(date.substring(0, 4));
            month = Integer.parseInt(date.substring(5, 7));
        }
        yearPicker.setMinValue(FIRST_YEAR);
        yearPicker.setMaxValue(now.get(Calendar.YEAR));
        yearPicker.setValue(year);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);
    }

    @Click(R.id.tv_cancel)
    public void onCancelClicked() {
        dismiss();
    }

    @Click(R.id.tv_confirm)
    public void onConfirmClicked() {
        dismiss();
        if (listener != null) {
            listener.onDateChosen(String.format(Locale.US, "%04d-%02d", yearPicker.getValue(), monthPicker.getValue()));
        }
    }
}
