/*
 * Gates a dialog activity on account type and permissions before handing control to subclasses
 * through onPermissionsReady. When permissions are missing, a BitHdConnector shows its dialog and
 * receives the permission results forwarded from this activity. It then calls back onReconnected,
 * which leads to the same onPermissionsReady.
 */
package com.walletconnect;

import android.os.Bundle;

import com.melrofen.R;

public abstract class PermissionGuardActivity extends BaseDialogActivity implements
        BitHdConnector.ReconnectListener{

    public BitHdConnector permissionHelper3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes only when the current account is not custom and isGuestAllowed is false. Since
        // isGuestAllowed defaults to true, only subclasses that override it can be closed here.
        if (!WalletManager.getInstance().isCustomAccount() && !isGuestAllowed()) {
            finish();
            return;
        }
        if(!HardwareWalletChecker.hasPermissions()){
            permissionHelper3 = new BitHdConnector(this);
            permissionHelper3.setListener(this);
            permissionHelper3.showAlertDialog();

        }else {
            onPermissionsReady();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionHelper3 != null) {
            permissionHelper3.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissionHelper3!=null) {
            // The helper exists only when permissions were missing in onCreate, so results
            // arriving otherwise are not forwarded.
            permissionHelper3.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public abstract void onPermissionsReady();

    @Override
    public void onReconnected() {
        onPermissionsReady();
    }


    @Override
    public void setTheme(int resid) {
        if (isTranslucentTheme()) {
            super.setTheme(R.style.Activity_Bar_White_Translucent);
        }
    }

    public boolean isTranslucentTheme(){
        return true;
    }


    public boolean isGuestAllowed() {
        return true;
    }


}
