package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.bithd.multisig.model.MultisigUser;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a multisig account on its setup screen, one 72 dp row each: the user id and the
 * address the member signs with. While the account is prepared, a member without an address has
 * not joined yet.
 */
public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MultisigUser> members = new ArrayList<>();
    public boolean prepared;

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public void setMembers(List<MultisigUser> members) {
        this.members = members == null ? new ArrayList<MultisigUser>() : members;
        notifyDataSetChanged();
    }

    /**
     * The current user is a member and has given the address to sign with.
     */
    public boolean hasJoined() {
        int userId = User.getInstance().getUserId();
        for (MultisigUser member : members) {
            if (member.userId == userId && !Utils.isEmpty(member.getAddress())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BrowserUtils.dpToPx(72)));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultisigUser member = members.get(position);
        String address = member.getAddress();
        if (Utils.isEmpty(address) && prepared) {
            address = holder.itemView.getContext().getString(com.melrofen.R.string.bithd_multisig_setup3_btn_wait4confirm);
        }
        ((TextView) holder.itemView).setText(member.userId + "\n" + (address == null ? "" : address));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
