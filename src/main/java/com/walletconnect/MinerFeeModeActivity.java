/*
 * Shows one switch for the miner fee mode and a link to a help page. The switch starts from the
 * minerFeeCheck preference, and each toggle writes the new state straight to minerFeeMode.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.kyleduo.switchbutton.SwitchButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_miner_fee_mode)
public class MinerFeeModeActivity extends BaseDialogActivity {

    @Pref
    public AppPreferences_ prefs;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public SwitchButton feeModeSwitch;

    public static String HELP_URL = "https://support.example/hc/zh-cn/articles/4405001491215";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar for this screen before the views are set up.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @AfterViews
    public void setupViews() {
        // Only when the layout has a toolbar is its title cleared and its elevation set to zero,
        // which removes its shadow.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);
        }
        // The switch shows the minerFeeMode preference that toggling writes.
        feeModeSwitch.setChecked(prefs.minerFeeCheck().getOr(false));
        feeModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved on every change, so leaving the screen needs no separate save step.
                prefs.edit().minerFeeMode().put(isChecked).apply();
            }
        });
    }

    @Click
    public void openHelp() {
        BrowserUtils.openUrl(this, HELP_URL, true);
    }

}
