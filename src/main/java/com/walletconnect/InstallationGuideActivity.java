/*
 * Shows a guide screen that reports whether Wi-Fi and mobile data are switched off, and offers an
 * update button that downloads an APK from the downloadUrl extra. Each status row shows "closed"
 * with a pass icon when its network is off; otherwise it shows a fail icon and an arrow, and
 * tapping the row opens system settings. updateWifiStatus refreshes both rows. It runs after the
 * views are bound (once permissions are granted), on every resume, on return from settings, and
 * when the network broadcast receiver fires. That receiver is registered in onResume and
 * unregistered in onPause, so it listens only while the screen is in front.
 */
package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.util.Utils;
import com.melrofen.util.update.AppUpdateManager;

import java.lang.reflect.Method;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_app_installation_guide)
public class InstallationGuideActivity extends BaseDialogActivity {
    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TextView wifiStatusText;

    @ViewById
    public TextView mobileDataStatusText;

    @ViewById
    public LinearLayout wifiStatusLayout;

    @ViewById
    public LinearLayout mobileDataLayout;

    /**
     * An empty value, as Utils.isEmpty judges it, makes the update button do nothing.
     */
    @Extra
    public String downloadUrl;

    /**
     * updateWifiStatus and updateMobileDataStatus write these flags; when a flag is true, the
     * matching settings click is ignored because that check has already passed.
     */
    public boolean wifiDisabled = false;
    public boolean mobileDataDisabled = false;
    /**
     * These codes tell onActivityResult which request is returning.
     */
    public int settingsRequestCode = 50001;
    public int permissionRequestCode = 50002;
    
    /**
     * 更新应用按钮点击事件
     */
    @Click
    public void onUpdateClicked() {
        if (Utils.isEmpty(downloadUrl)) {
            return;
        }
        AppUpdateManager.downloadApk(this,downloadUrl);
    }

    /**
     * 跳转系统设置页面
     */
    @Click
    public void onMobileDataSettingsClicked() {
        if (mobileDataDisabled) {
            return;
        }
        // Opens the top-level settings screen rather than a page just for mobile data.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        this.startActivityForResult(intent, this.settingsRequestCode);
    }

    /**
     * 点击打开WiFi设置
     */
    @Click
    public void onWifiSettingsClicked() {
        if (this.wifiDisabled) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        this.startActivityForResult(intent, this.settingsRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both own request codes lead to a fresh status read; any other code goes to the
        // superclass.
        if(requestCode == this.settingsRequestCode){
            updateWifiStatus();
        }else if(requestCode == this.permissionRequestCode){
            updateWifiStatus();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // The listener ignores its boolean and re-reads both states, posting the update through
        // MainHandler. The receiver is only created here and is registered in onResume.
        this.networkReceiver = new NetworkStateReceiver( new NetworkStateListener() {
            @Override
            public void onNetworkChanged(boolean isConnected) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateWifiStatus();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status is re-read on each resume, since the user may have changed the networks while
        // away.
        updateWifiStatus();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.networkReceiver, filter);
    }

    @AfterViews
    public void setupViews() {

       if(this.toolbar != null) {

           toolbar.setTitle("");
           setSupportActionBar(toolbar);
           getSupportActionBar().setElevation(0.0F);
       }
        // Both network-state permissions are needed before the status can be read; otherwise they
        // are requested with permissionRequestCode.
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_WIFI_STATE)== PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_NETWORK_STATE)== PackageManager.PERMISSION_GRANTED) {
            updateWifiStatus();
        }else {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.ACCESS_NETWORK_STATE
                    },
                    this.permissionRequestCode);
        }

    }

    /**
     * 是否开启数据
     */
    public boolean isMobileDataEnabled() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // On O and later this reports whether the active network uses cellular transport. While
        // Wi-Fi is the active network it returns false even if mobile data is on, and with no
        // active network it also returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null) {
                boolean isCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                return isCellular;
            }
            return false;
        } else {
            // Before O, the hidden getMobileDataEnabled method is called by reflection; any
            // failure counts as enabled, so the row shows "not closed".
            try {
                Class<?> clazz = Class.forName(connectivityManager.getClass().getName());
                Method method = clazz.getDeclaredMethod("getMobileDataEnabled");
                method.setAccessible(true);
                boolean isEnabled = (Boolean) method.invoke(connectivityManager);

                return isEnabled;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
    }
    public void updateMobileDataStatus(boolean isDisabled) {

        // A disabled network gets the pass icon and no arrow; an enabled one gets the arrow, which
        // hints that tapping opens settings.
        if(isDisabled){
            mobileDataStatusText.setText(getString(R.string.app_installation_guide_closed));
            mobileDataStatusText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.icon_check_pass), null, null, null);
            mobileDataDisabled = true;
        }else {
            mobileDataStatusText.setText(getString(R.string.app_installation_guide_no_close));
            mobileDataStatusText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.icon_check_unpass), null, getDrawable(R.drawable.icon_defi_token_arrow_right_black), null);
            mobileDataDisabled = false;
        }
    }
    public void updateWifiStatus() {

        try{
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

            // Wi-Fi counts as disabled only when the manager exists and reports it off; a null
            // manager falls through to the enabled branch.
            boolean isDisabled = true;
            if (wifiManager != null && !wifiManager.isWifiEnabled()) {
                wifiStatusText.setText(getString(R.string.app_installation_guide_closed));
                wifiStatusText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.icon_check_pass), null, null, null);
            } else {
                wifiStatusText.setText(getString(R.string.app_installation_guide_no_close));
                wifiStatusText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.icon_check_unpass), null, getDrawable(R.drawable.icon_defi_token_arrow_right_black), null);
                isDisabled = false;
            }
            this.wifiDisabled  = isDisabled;

            boolean mobileDataEnabled = isMobileDataEnabled();
            // The "enabled" result is inverted here because updateMobileDataStatus takes a
            // "disabled" flag.
            this.updateMobileDataStatus(!mobileDataEnabled);
        } catch(Exception e){
            // An exception anywhere in the refresh skips the remaining row updates.
            e.printStackTrace();
        }
    }

    public static interface NetworkStateListener {
        void onNetworkChanged(boolean isEnabled);
    }
    public NetworkStateReceiver networkReceiver;
    /**
     * This is an inner class, so it can call the activity's isMobileDataEnabled.
     */
    public class NetworkStateReceiver extends BroadcastReceiver {
        public NetworkStateListener listener;

        public NetworkStateReceiver(NetworkStateListener listener) {
            this.listener  = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // Only WIFI_STATE_DISABLED maps to false, so the UNKNOWN default and the
                // transitional states all report true.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (listener != null) {
                    listener.onNetworkChanged(wifiState != WifiManager.WIFI_STATE_DISABLED);
                }
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean mobileDataEnabled = isMobileDataEnabled();
                if (listener != null) {
                    listener.onNetworkChanged(mobileDataEnabled);
                }
            }
        }
    }

}
