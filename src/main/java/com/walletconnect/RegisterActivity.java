/*
 * Hosts the registration flow in one fragment container. Once the views are bound, it adds the
 * phone fragment, and callers swap in later fragments through replaceFragment. removeFragment ends
 * the flow: it launches the main screen, then finishes this activity after chained UI-thread
 * delays.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melrofen.R;
import com.melrofen.activity.MainActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseDialogActivity {

    /**
     * Bound from the layout by AndroidAnnotations; its id is the target of the add and replace
     * transactions, so it must be bound before they run.
     */
    @ViewById
    public FrameLayout fragmentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.gray_bg));
    }

    /**
     * AfterViews runs this once fragmentContainer is bound, and the UiThread delay posts it 200 ms
     * later on the main thread; the exit animation 0 means none.
     */
    @UiThread(delay = 200)
    @AfterViews
    public void showPhoneFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.register_fragment_phone_in, 0);
        ft.add(fragmentContainer.getId(), RegisterPhoneFragment_.builder().build());
        ft.commit();
    }

    public void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.register_fragment_enter, R.anim.register_fragment_exit);
        ft.replace(fragmentContainer.getId(), fragment);
        ft.commit();
    }

    /**
     * Only an exit animation is set, then goToMainActivity is queued; with its 600 ms delay plus
     * finishActivity's 500 ms, this activity finishes about 1100 ms after the call.
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(0, R.anim.register_fragment_avatar_out);
        ft.remove(fragment).commit();
        goToMainActivity();
    }

    @UiThread(delay = 600)
    public void goToMainActivity() {
        MainActivity_.intentFor(this).start();
        // Called right after start so the pending transition animates the switch to the main
        // screen.
        overridePendingTransition(R.anim.register_to_main, 0);
        finishActivity();
    }

    @UiThread(delay = 500)
    public void finishActivity() {
        finish();
    }
}
