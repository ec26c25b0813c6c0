package com.walletconnect;

import com.melrofen.model.invitecode.InviteCode;

/** Callbacks of the invitation code list. */
public class InviteCodeListeners {
    public interface OnInviteCodeClickListener {
        void onInviteCodeClick(InviteCode inviteCode);
    }
}
