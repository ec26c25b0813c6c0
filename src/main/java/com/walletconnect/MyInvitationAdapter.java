/*
 * RecyclerView adapter that shows a list of invitations as a table: position 0 is always a header
 * row of column titles, and each later position shows one invitation. Both kinds of row share one
 * view type and one layout, so each bind sets every text, colour and background it uses.
 * setInvitations swaps the backing list and redraws everything. setShowAmount only stores the
 * flag, so the header labels follow it the next time row 0 is bound.
 */
package com.walletconnect;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.MyInvitation.MyInvitationTxList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyInvitationAdapter extends BaseListAdapter<MyInvitationAdapter.MyInvitationViewHolder> {

    /**
     * Backing rows, offset by one for the header: adapter position p shows invitations.get(p - 1).
     */
    public List<MyInvitationTxList> invitations = new ArrayList<>();

    /**
     * Picks which title strings the header shows. It is unboxed when row 0 is bound, so a null
     * value would throw there.
     */
    public Boolean showAmount = true;

    @Override
    public MyInvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new MyInvitationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.acticity_my_invitation, parent, false));
    }

    @Override
    public void onBindViewHolder(MyInvitationViewHolder holder, int position) {
        // Row 0 is the header and reads nothing from the list.
        if (position == 0) {
            if (showAmount) {
                holder.amountText.setText(R.string.my_invitation_amount_title);
                holder.dateText.setText(R.string.my_invitation_date_title);
            } else {
                holder.amountText.setText(R.string.my_invitation_number_title);
                holder.dateText.setText(R.string.my_invitation_amount_title);
            }

            holder.uidText.setText(R.string.my_invitation_user_uid_title);
            holder.coinCodeText.setText(R.string.my_invitation_user_coin_code_title);
            holder.uidText.setText(R.string.my_invitation_user_uid_title);
            holder.uidText.setTextColor(Color.parseColor("#32AADC"));
            holder.coinCodeText.setTextColor(Color.parseColor("#32AADC"));
            holder.dateText.setTextColor(Color.parseColor("#32AADC"));
            holder.amountText.setTextColor(Color.parseColor("#32AADC"));
            // A recycled data row may still carry its tint, so the header clears it.
            holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // Data rows are shifted by one: position 1 shows invitations[0] and position 3 shows
            // invitations[2].
            MyInvitationTxList i = invitations.get(position - 1);
            holder.uidText.setText(String.valueOf(i.getUid()));
            holder.amountText.setText(i.getAmount());
            holder.coinCodeText.setText(i.getCoinCode());
            // Only month and day are shown, with a new formatter on each bind.
            holder.dateText.setText(new SimpleDateFormat("MM-dd").format(i.getDate()));
            // Alternate striping: position 1 (the first invitation) gets a faint white tint with
            // alpha 8 of 255, position 2 is transparent, and so on.
            if (position % 2 == 1) {
                holder.itemLayout.setBackgroundColor(Color.argb(0x08, 0xFF, 0xFF, 0xFF));
            } else {
                holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            // Colours are reset because this holder may last have been the header, which uses a
            // different text colour.
            holder.uidText.setTextColor(Color.parseColor("#ffffff"));
            holder.dateText.setTextColor(Color.parseColor("#ffffff"));
            holder.amountText.setTextColor(Color.parseColor("#ffffff"));
            holder.coinCodeText.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so header and data rows recycle into each other's holders.
        return 0;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, not a lone header; n invitations give n + 1 rows.
        if (invitations.size() != 0)
            return invitations.size() + 1;
        else return 0;
    }

    public static class MyInvitationViewHolder extends RecyclerView.ViewHolder {

        public TextView uidText, amountText, dateText, coinCodeText;
        public LinearLayout itemLayout;

        public MyInvitationViewHolder(View itemView) {
            super(itemView);
            uidText = itemView.findViewById(R.id.tv_uid);
            amountText = itemView.findViewById(R.id.tv_amount);
            dateText = itemView.findViewById(R.id.tv_date);
            coinCodeText = itemView.findViewById(R.id.tv_coin_code);
            itemLayout = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Stores the caller's list reference and redraws every row, header included.
     */
    public void setInvitations(List<MyInvitationTxList> invitations) {
        this.invitations = invitations;
        this.notifyDataSetChanged();
    }

    public void setShowAmount(Boolean showAmount) {
        this.showAmount = showAmount;
    }

}
