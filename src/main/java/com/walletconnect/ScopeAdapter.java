package com.walletconnect;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Suggestions of the scope field of the device password screen, one plain text row each. */
public class ScopeAdapter extends ArrayAdapter<String> {

    public ScopeAdapter(Context context, int resource, List<String> scopes) {
        super(context, resource, scopes);
    }
}
