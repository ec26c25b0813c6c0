package com.walletconnect;

import android.content.Context;

/** Makes a candidate row of the vote detail list. */
public class CandidateViewFactory {
    public static CandidateItemView build(Context context) {
        return new CandidateItemView(context);
    }
}
