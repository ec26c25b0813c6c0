/*
 * Collects a shipping address and phone number for the gift passed in as an extra. After the views
 * are bound, setupViews loads the region lists from assets, wires the input watchers, shows the
 * recipient and message, and locks the form if the gift was already submitted.
 * onSelectAddressClick hands the three region lists to a picker and stores the chosen province,
 * city and area. onSubmitClick validates the form and asks for confirmation. submitGift then joins
 * the address on a background thread, calls the service, and reports back on the UI thread through
 * onSubmitSuccess or showError.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Country;
import com.melrofen.model.eth2.Eth2Gift;
import com.melrofen.ui.base.dialog.DialogShippingAddress;
import com.melrofen.util.Utils;

import java.io.InputStream;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_eth2_gift)
public class Eth2GiftActivity extends BaseDialogActivity {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView recipientView;
    @ViewById
    public TextView messageView;
    @ViewById
    public TextView addressView;
    @ViewById
    public ImageView phoneClearIcon;
    @ViewById
    public ImageView addressClearIcon;
    @ViewById
    public EditText phoneEdit;
    @ViewById
    public EditText addressEdit;
    @ViewById
    public Button submitButton;
    @ViewById
    public LinearLayout addressLayout;
    @ViewById
    public LinearLayout phoneLayout;
    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra
    public Eth2Gift gift;

    /**
     * Parallel lists: provinces.get(i) has its cities in cities.get(i), and areas.get(i).get(j)
     * holds the areas of city j in province i.
     */
    public ArrayList<String> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    /**
     * The picker's current selection; these stay null until a valid choice is made in
     * onSelectAddressClick.
     */
    public String areaName;
    public String provinceName;
    public String cityName;

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            // getSupportActionBar is only non-null after setSupportActionBar above, so these two
            // calls must stay in this order.
            getSupportActionBar().setElevation(0);
        }

        // Fills the region lists before any address click can need them; the three assets are read
        // on this thread.
        loadRegionData();
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The border is re-evaluated on every keystroke against the trimmed text,
                // switching between the normal and error backgrounds.
                String phone = phoneEdit.getText().toString().trim();
                if (AddressValidator.isValidPhone(phone)) {
                    phoneLayout.setBackground(getDrawable(R.drawable.bg_eth2_gift_input));
                } else {
                    phoneLayout.setBackground(getDrawable(R.drawable.bg_eth2_input_error));
                }

                // The trimmed text decides visibility, so input made only of spaces keeps the
                // clear icon hidden.
                if (!Utils.isEmpty(phone)) {
                    phoneClearIcon.setVisibility(View.VISIBLE);
                } else {
                    phoneClearIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String address = addressEdit.getText().toString().trim();
                if (!Utils.isEmpty(address)) {
                    addressClearIcon.setVisibility(View.VISIBLE);
                } else {
                    addressClearIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A null or empty recipient or message is shown as empty text, not left at the layout's
        // default.
        if (!Utils.isEmpty(gift.getRecipient())) {
            recipientView.setText(gift.getRecipient());
        } else {
            recipientView.setText("");
        }

        if (!Utils.isEmpty(gift.getMessage())) {
            messageView.setText(gift.getMessage());
        } else {
            messageView.setText("");
        }

        // A submitted gift makes the form read-only; the button label then tells completed gifts
        // apart from ones that are only submitted.
        if (gift.isSubmitted()) {
            phoneEdit.setEnabled(false);
            addressEdit.setEnabled(false);
            submitButton.setEnabled(false);

            if (gift.isCompleted()) {
                submitButton.setText(getString(R.string.eth2_gift_completed));
            } else {
                submitButton.setText(getString(R.string.eth2_gift_submited));
            }

        }

    }

    /**
     * Clearing the text fires the address watcher, which hides the clear icon again.
     */
    @Click
    public void clearAddress() {
        addressEdit.setText("");
        addressEdit.setSelection(0);
    }

    @Click
    public void clearPhone() {
        phoneEdit.setText("");
        phoneEdit.setSelection(0);
    }

    /**
     * Runs on the UI thread, so submitGift can call it from the background; the wait dialog is
     * always closed, and the toast is skipped when the message is empty.
     */
    @UiThread
    public void showError(String errorMessage) {
        dismissProgressDialog();
        if (!Utils.isEmpty(errorMessage)) {
            ToastUtils.showToast(Eth2GiftActivity.this, errorMessage);
        }
    }

    /**
     * Runs off the UI thread and joins the parts with no separator, unlike the "|" display string.
     * Example: province "A", city "B", area null, address "C" gives "ABC".
     */
    @Background
    public void submitGift(String address, String phone) {
        String shippingAddress = provinceName;
        if (!Utils.isEmpty(cityName)) {
            shippingAddress += cityName;
        }

        if (!Utils.isEmpty(areaName)) {
            shippingAddress += areaName;
        }

        if (!Utils.isEmpty(address)) {
            shippingAddress += address;
        }

        try {
            // A synchronous call; success goes to onSubmitSuccess, and a RetrofitError is turned
            // into a message for showError.
            ApiClient2.getService(Eth2Service.class).submitAddress(shippingAddress, phone);
            onSubmitSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void onSubmitSuccess() {
        dismissProgressDialog();

        // The result is set before the dialog so that a later finish returns RESULT_OK to the
        // caller; the dialog cannot be dismissed, so only confirming closes the screen.
        setResult(RESULT_OK);
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.message(getString(R.string.feedback_submit_success));
        ConfirmDialog confirmDialog = dialogBuilder.build();
        confirmDialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        confirmDialog.setDismissible(false);
        confirmDialog.show(getSupportFragmentManager());
    }

    @Click
    public void onSubmitClick() {
        hideKeyboard();

        // Only claimable, unsubmitted gifts proceed. The checks run in order (phone, region,
        // detail address), and the first failure shows a toast and stops. The phone only has to be
        // non-empty here; its format is signalled only by the border.
        if (gift.isClaimable() && !gift.isSubmitted()) {
            final String phone = phoneEdit.getText().toString().trim();
            if (Utils.isEmpty(phone)) {
                ToastUtils.showToast(this, getString(R.string.pie_product_phone_invalid));
                return;
            }

            // Matches the picker's rule: a province is needed, plus at least a city or an area.
            if (Utils.isEmpty(this.provinceName) || (Utils.isEmpty(cityName) && Utils.isEmpty(areaName))) {
                ToastUtils.showToast(this, getString(R.string.eth2_gift_submit_address_invalid));
                return;
            }

            final String address = addressEdit.getText().toString().trim();
            if (Utils.isEmpty(address)) {
                ToastUtils.showToast(this, getString(R.string.eth2_gift_submit_detail_address_invalid));
                return;
            }

            ConfirmDialog confirmDialog = null;
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.message(getString(R.string.eth2_gift_submit_confirm_remind));
            dialogBuilder.positiveText(getString(R.string.ok));
            dialogBuilder.negativeText(getString(R.string.cancel));
            confirmDialog = dialogBuilder.build();

            confirmDialog.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    // The wait dialog opened here is closed by onSubmitSuccess or showError once
                    // the background call ends.
                    showDefaultWaitDialog();
                    submitGift(address, phone);
                }
            });
            confirmDialog.show(getSupportFragmentManager());
        }
    }

    @Click
    public void onSelectAddressClick() {

        if (gift != null && gift.isSubmitted()) return;

        hideKeyboard();

        // The picker opens only when all three lists loaded; if an asset failed, the click does
        // nothing.
        if (provinces.size() > 0 && cities.size() > 0 && areas.size() > 0) {
            DialogShippingAddressBuilder.Builder builder = DialogShippingAddressBuilder.builder();
            builder.provinces(provinces);
            builder.cities(cities);
            builder.areas(areas);
            final DialogShippingAddress dialogShippingAddress = builder
                    .build();
            dialogShippingAddress.setOnAddressSelectedListener(new DialogShippingAddress.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(DialogShippingAddress.ShippingAddressType type, String province, String city, String area, Country country) {
                    // An incomplete choice is ignored, and the earlier selection stays in place.
                    if (Utils.isEmpty(province) || (Utils.isEmpty(city) && Utils.isEmpty(area))) {
                        return;
                    }
                    provinceName = province;
                    cityName = city;
                    areaName = area;

                    // Builds the display string with "|" between parts. Example: "A", "B" and an
                    // empty area give "A|B".
                    String address = provinceName;
                    if (!Utils.isEmpty(cityName)) {
                        address += "|" + cityName;
                    }

                    if (!Utils.isEmpty(areaName)) {
                        address += "|" + areaName;
                    }

                    addressView.setText(address);
                    addressView.setTextColor(getColor(R.color.black));
                    addressLayout.setVisibility(View.VISIBLE);
                    // Moves focus to the detail-address field, the next input the user must fill.
                    addressEdit.requestFocus();
                }
            });
            dialogShippingAddress.show(getSupportFragmentManager());
        }
    }

    // Builds the province / city / area lists from the bundled JSON assets.
    public void loadRegionData() {

        AssetManager assetManager = getAssets();
        JSONArray provinceData = null;
        try {
            InputStream input = assetManager.open("province.json");
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            String text = new String(buffer, "UTF-8");
            provinceData = new JSONArray(text);

            input.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject cityData = null;
        try {
            InputStream input = assetManager.open("city.json");
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            String text = new String(buffer, "UTF-8");
            cityData = new JSONObject(text);
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject areaData = null;
        try {
            InputStream input = assetManager.open("area.json");
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            String text = new String(buffer, "UTF-8");
            areaData = new JSONObject(text);
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (provinceData == null || cityData == null || areaData == null) {
            return;
        }

        try {
            for (int i = 0; i < provinceData.length(); i++) {
                JSONObject province = provinceData.getJSONObject(i);
                String name = province.getString("name");
                String id = province.getString("id");

                ArrayList<String> cityList = new ArrayList<>();
                ArrayList<ArrayList<String>> areaList = new ArrayList<>();

                // A province with no city entry still gets empty city and area lists, so the
                // indexes stay aligned with provinces.
                if (cityData.has(id)) {
                    JSONArray cities = cityData.getJSONArray(id);
                    for (int j = 0; j < cities.length(); j++) {
                        JSONObject city = cities.getJSONObject(j);
                        String cityName = city.getString("name");
                        String cityId = city.getString("id");
                        cityList.add(cityName);

                        // Holds the area names of one city; it is added even when empty, so
                        // areaList lines up with cityList.
                        ArrayList<String> countryList = new ArrayList<>();
                        if (areaData.has(cityId)) {
                            JSONArray areas = areaData.getJSONArray(cityId);
                            for (int k = 0; k < areas.length(); k++) {
                                JSONObject area = areas.getJSONObject(k);
                                countryList.add(area.getString("name"));
                            }
                        }
                        areaList.add(countryList);
                    }

                }
                // All three lists grow together at the end of each iteration, so a JSONException
                // partway through still leaves them the same length.
                provinces.add(name);
                cities.add(cityList);
                areas.add(areaList);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public final void hideKeyboard() {
        // Without a focused view there is no window token to pass, so there is no keyboard to
        // hide.
        if (getCurrentFocus() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Applies the gift screen's status-bar color once the activity is created.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eth2_gift_status_color));
    }

}
