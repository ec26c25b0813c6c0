package com.walletconnect;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.User;
import com.melrofen.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP traders of VIpAdsGroupActivity as grid cells (avatar over name), followed by the paging
 * footer of BaseListAdapter. There is no header row.
 */
public class VipGroupAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {

    public List<User> items = new ArrayList<>();

    public VipGroupAdapter() {
        setMode(MODE_PAGED);
    }

    public void setItems(List<User> users) {
        this.items = users == null ? new ArrayList<User>() : users;
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return false;
    }

    public boolean isFooter(int position) {
        return getItemViewType(position) == TYPE_FOOTER;
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        cell.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(parent.getContext());
        name.setSingleLine(true);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        User user = items.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        ImageView avatar = (ImageView) cell.getChildAt(0);
        if (!Utils.isEmpty(user.getAvatar())) {
            Picasso.get().load(user.getAvatar()).into(avatar);
        } else {
            Picasso.get().cancelRequest(avatar);
            avatar.setImageDrawable(null);
        }
        ((TextView) cell.getChildAt(1)).setText(user.getDisplayName());
    }
}
