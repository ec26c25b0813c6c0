package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.melrofen.R;
import com.melrofen.activity.web.BPWebActivity_;
import com.melrofen.activity.walletconnect.WCConnectingActivity_;
import com.melrofen.activity.walletconnect.WCConnectSessionsActivity_;
import com.melrofen.fragment.main.AssetsFragment_;
import com.melrofen.model.dapp.DappFloat;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The main screen: the bottom tab bar switches between the app's main fragments (home, assets,
 * the dapp page, me); the WalletConnect float shows while a WalletConnect session is stored, the DeFi float while a DApp page
 * is floating.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseDialogActivity {
    @ViewById(R.id.tab_bar)
    public BottomNavigationBar tabBar;
    @ViewById(R.id.v_wc)
    public FrameLayout walletConnectFloat;
    @ViewById(R.id.ll_defi_float)
    public LinearLayout defiFloat;
    @ViewById(R.id.tv_defi_title)
    public TextView defiTitle;
    @ViewById(R.id.iv_defi_icon)
    public ImageView defiIcon;
    @ViewById(R.id.iv_defi_close)
    public ImageView defiClose;
    @Pref
    public AppPreferences_ prefs;

    public Fragment[] tabFragments;
    public int currentTab = -1;
    public BitHdConnector bitHdConnector;

    @AfterViews
    public void initViews() {
        tabFragments = new Fragment[]{new HomePageFragmentViews(), new AssetsFragment_(), new DefiContentFragment(), new MeFragment_()};
        tabBar.addItem(new BottomNavigationItem(R.drawable.icon_tabbar_dc_selector, R.string.tab_bar_home_title))
                .addItem(new BottomNavigationItem(R.drawable.icon_tabbar_dc_selector, R.string.tab_bar_assets_title))
                .addItem(new BottomNavigationItem(R.drawable.icon_tabbar_dc_selector, R.string.tab_bar_dapp_title))
                .addItem(new BottomNavigationItem(R.drawable.icon_tabbar_dc_selector, R.string.tab_bar_me_title))
                .setFirstSelectedPosition(0)
                .initialise();
        tabBar.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                showTab(position);
            }
        });
        showTab(0);
        checkWalletConnectSession();
    }

    /**
     * Fragments are added once and then shown or hidden, so each tab keeps its state.
     */
    public void showTab(int position) {
        if (position == currentTab || position < 0 || position >= tabFragments.length) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            Fragment fragment = tabFragments[i];
            if (i == position) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_main_content, fragment, "main_tab_" + i);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        currentTab = position;
    }

    @UiThread
    public void setWalletConnectFloatVisibility(int visibility) {
        walletConnectFloat.setVisibility(visibility);
    }

    @Background
    public void checkWalletConnectSession() {
        setWalletConnectFloatVisibility(Utils.isEmpty(prefs.getSessionUriPref().getOr(""))
                && WalletConnectManager.getInstance().walletClient.getListOfActiveSessions().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the stored WalletConnect (v1) session again, or else the list of the v2 sessions.
     */
    @Click(R.id.v_wc)
    public void onWalletConnectFloatClick() {
        String uri = prefs.getSessionUriPref().getOr("");
        if (!Utils.isEmpty(uri)) {
            WCConnectingActivity_.intentBuilder(this).withWcUri(uri).start();
        } else {
            WCConnectSessionsActivity_.intent(this).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showDefiFloat();
    }

    /**
     * The float of the DApp page sent to floating last (its title and icon); hidden while none floats.
     */
    public void showDefiFloat() {
        DappFloat dappFloat = FloatViewManager.getInstance().getLatestFloat();
        if (dappFloat == null) {
            defiFloat.setVisibility(View.GONE);
            return;
        }
        defiTitle.setText(dappFloat.getTitle());
        ImageLoader.load(this, dappFloat.getIconUrl(), getResources().getDrawable(R.drawable.icon_defi_default), defiIcon);
        defiFloat.setVisibility(View.VISIBLE);
    }

    /** Reopens the floating DApp page as it was left. */
    @Click(R.id.ll_defi_float)
    public void onDefiFloatClick() {
        DappFloat dappFloat = FloatViewManager.getInstance().getLatestFloat();
        if (dappFloat != null) {
            BPWebActivity_.intentBuilder(this).dappFloat(dappFloat).start();
        }
    }

    /** Drops the floating DApp page. */
    @Click(R.id.iv_defi_close)
    public void onDefiCloseClick() {
        DappFloat dappFloat = FloatViewManager.getInstance().getLatestFloat();
        if (dappFloat != null) {
            FloatViewManager.getInstance().removeFloat(dappFloat.getFloatId());
        }
        showDefiFloat();
    }

    /**
     * Runs the listener once the hardware wallet of the current account is connected again.
     */
    public void addFlowCallback(BitHdConnector.ReconnectListener listener) {
        if (bitHdConnector == null) {
            bitHdConnector = new BitHdConnector(this);
        }
        bitHdConnector.setListener(listener);
        bitHdConnector.startScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (bitHdConnector != null) {
            bitHdConnector.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        if (bitHdConnector != null) {
            bitHdConnector.release();
        }
        super.onDestroy();
    }
}
