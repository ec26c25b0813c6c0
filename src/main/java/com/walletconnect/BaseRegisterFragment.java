package com.walletconnect;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.melrofen.api.service.UserService;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Base of the registration steps shown inside RegisterActivity (the host that swaps the steps):
 * the preferences, the user service and the host.
 */
@EFragment
public class BaseRegisterFragment extends Fragment {
    @Pref
    public AppPreferences_ appPreferences;

    public UserService userService = ApiClient2.getService(UserService.class);

    /** The registration screen showing this step; null while detached or in another screen. */
    public RegisterActivity host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = context instanceof RegisterActivity ? (RegisterActivity) context : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }
}
