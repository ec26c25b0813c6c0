package com.melrofen.ui.base.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.model.Country;

import java.util.ArrayList;

/**
 * Picks a shipping region in three steps: province, then one of its cities, then one of that
 * city's areas (skipped when the city has none). The lists come in the arguments "provinces",
 * "cities" (per province) and "areas" (per province and city).
 */
public class DialogShippingAddress extends DialogFragment {

    /** Where the picked address lies; this picker gives a region of the lists it was handed. */
    public enum ShippingAddressType {
        Region
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(ShippingAddressType type, String province, String city, String area, Country country);
    }

    public ArrayList<String> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    public OnAddressSelectedListener listener;
    public int provinceIndex = -1;
    public int cityIndex = -1;
    /** The screen's context: the later steps show after the first step's dialog (and this fragment) has gone. */
    public Context context;

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("provinces")) {
                provinces = (ArrayList<String>) args.getSerializable("provinces");
            }
            if (args.containsKey("cities")) {
                cities = (ArrayList<ArrayList<String>>) args.getSerializable("cities");
            }
            if (args.containsKey("areas")) {
                areas = (ArrayList<ArrayList<ArrayList<String>>>) args.getSerializable("areas");
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = requireContext();
        return new AlertDialog.Builder(context)
                .setItems(provinces.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        provinceIndex = which;
                        pickCity();
                    }
                })
                .create();
    }

    public final void pickCity() {
        final ArrayList<String> cityList = provinceIndex < cities.size() ? cities.get(provinceIndex) : new ArrayList<String>();
        if (cityList.isEmpty()) {
            deliver(null, null);
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(cityList.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cityIndex = which;
                        pickArea(cityList.get(which));
                    }
                })
                .show();
    }

    public final void pickArea(final String city) {
        ArrayList<ArrayList<String>> provinceAreas = provinceIndex < areas.size() ? areas.get(provinceIndex) : null;
        final ArrayList<String> areaList = provinceAreas != null && cityIndex < provinceAreas.size()
                ? provinceAreas.get(cityIndex) : new ArrayList<String>();
        if (areaList.isEmpty()) {
            deliver(city, null);
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(areaList.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(city, areaList.get(which));
                    }
                })
                .show();
    }

    public final void deliver(String city, String area) {
        if (listener != null) {
            listener.onAddressSelected(ShippingAddressType.Region, provinces.get(provinceIndex), city, area, null);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, "DialogShippingAddress");
    }
}
