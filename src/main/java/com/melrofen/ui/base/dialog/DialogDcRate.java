package com.melrofen.ui.base.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.model.Dc.DCAd;
import com.melrofen.model.Dc.DCCoinList;
import com.rey.material.widget.Slider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Asks for one number of a lending (DC) ad: its duration in days, its day rate (percent) or its
 * pledge rate (percent), starting from the value in use, and hands it to the OnRateListener.
 */
@EFragment(R.layout.dialog_dc_rate)
public class DialogDcRate extends DialogFragment {
    public enum Type {
        Expire,
        DayRate,
        PledgeRate
    }

    public interface OnRateListener {
        void onRateSelected(Double value, Type type);
    }

    @FragmentArg("type")
    public Type type;
    @FragmentArg("oldValue")
    public Double oldValue;
    @FragmentArg("dcCoin")
    public DCCoinList dcCoin;
    @FragmentArg("dcAd")
    public DCAd dcAd;

    @ViewById(R.id.sld_value)
    public Slider sliderValue;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_subtitle)
    public TextView subtitleView;
    @ViewById(R.id.tv_min)
    public TextView minView;
    @ViewById(R.id.tv_current)
    public TextView currentView;
    @ViewById(R.id.tv_max)
    public TextView maxView;
    @ViewById(R.id.tv_year_rate)
    public TextView yearRateView;
    @ViewById(R.id.tv_commit)
    public TextView commitView;
    @ViewById(R.id.tv_unit)
    public TextView unitView;
    @ViewById(R.id.et_dc)
    public EditText dcInput;
    @ViewById(R.id.img_close)
    public ImageView closeImage;
    @ViewById(R.id.ll_input)
    public RelativeLayout inputLayout;

    private OnRateListener onRateListener;

    public void setOnRateListener(OnRateListener onRateListener) {
        this.onRateListener = onRateListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_dc_rate, container, false);
    }

    @AfterViews
    public void afterViews() {
        unitView.setText(type == Type.Expire ? "" : "%");
        if (oldValue != null) {
            dcInput.setText(type == Type.Expire ? String.valueOf(oldValue.intValue()) : String.valueOf(oldValue));
        }
        dcInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        refresh();
    }

    /** The value typed so far, 0 when empty or unreadable. */
    private double inputValue() {
        try {
            return Double.parseDouble(dcInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shows the typed value, and for a day rate the yearly rate it makes. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        double value = inputValue();
        currentView.setText(String.valueOf(value));
        yearRateView.setText(type == Type.DayRate ? (value * 365) + "%" : "");
    }

    @Click(R.id.img_close)
    public void onCloseClick() {
        dismiss();
    }

    @Click(R.id.tv_commit)
    public void onCommitClick() {
        if (onRateListener != null) {
            onRateListener.onRateSelected(inputValue(), type);
        }
        dismiss();
    }
}
